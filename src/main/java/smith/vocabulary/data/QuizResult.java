/*
 * Plain record of one unit's best score per test, time spent, last word position and review
 * progress, whose progress starts at "0.0".
 */
package smith.vocabulary.data;

/**
 * 单元学习与测试记录
 */
public final class QuizResult {

    /** 所属词典 */
    public String dictKey;

    /** 单元序号，从 1 开始 */
    public int number;

    /** 拼写测试最好成绩 */
    public int score1;

    /** 释义测试最好成绩 */
    public int score2;

    /** 词义测试最好成绩 */
    public int score3;

    /** 累计学习秒数 */
    public int studySeconds;

    /** 累计复习秒数 */
    public int reviewSeconds;

    /** 上次学习到的单词位置 */
    public int lastWordIndex;

    /** 卡片复习进度百分比，例如 "35.0" */
    public String progressPercent = "0.0";

    public QuizResult() { }

    /**
     * Sets only the unit number; dictKey stays null and every count stays zero.
     */
    public QuizResult(final int number) {
        this.number = number;
    }

}
