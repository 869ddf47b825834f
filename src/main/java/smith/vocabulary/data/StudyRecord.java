package smith.vocabulary.data;

/**
 * 词典记录
 */
public final class StudyRecord {

    /** 词典键 */
    public String key;
    /** 词典名称 */
    public String name;
    /** 单元数 */
    public int unitCount;
    /** 单词数 */
    public int wordCount;
    /** 层级，0 为顶层 */
    public int level;

}
