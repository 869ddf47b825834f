package smith.vocabulary.data;

import java.util.Date;

/**
 * 计划表信息
 */
public final class ScheduleRecord {

    /** 计划安排表备注文字 */
    public String title;
    /** 发布人 */
    public String author;
    /** 文件路径 */
    public String path;
    /** 日均单词数 */
    public int count;
    /** 创建日期 */
    public Date createdDate;
    /** 修改日期 */
    public Date modifiedDate;
    /** 起始位置 */
    public int startIndex;
    /** 结束位置 */
    public int endIndex;
    /** 是否曾被启用 */
    public boolean enabled;

}
