package smith.vocabulary.model;

import java.util.Date;

/**
 * 会员信息
 */
public final class Member {

    /** 登录邮箱 */
    public String email;
    /** 登录密码 */
    public String password;
    /** 昵称 */
    public String name;
    /** 会员类型 */
    public int memberType;
    /** 最近同步日期 */
    public Date lastSyncDate;
    /** 最近同步生词日期 */
    public Date lastNoteSyncDate;
    /** 同步次数 */
    public int syncCount;
    /** 同步生词次数 */
    public int noteSyncCount;
    /** 是否已通过服务器验证 */
    public boolean active;
    /** 最近学习日期 */
    public Date lastStudyDate;
    /** 连续学习天数 */
    public int streakDays;

}
