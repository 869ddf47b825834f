package smith.vocabulary.data;

/**
 * 学习记录
 */
public final class StudyRecord {

    /** 单词 */
    public String word;
    /** 释义 */
    public String translation;
    /** 正确次数 */
    public int correctCount;
    /** 错误次数 */
    public int wrongCount;
    /** 掌握程度 */
    public int level;

}
