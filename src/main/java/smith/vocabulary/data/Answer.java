package smith.vocabulary.data;

/**
 * 作答结果
 */
public final class Answer {

    /** 单词索引 */
    public int id;

    /** 题目：单词的一条释义 */
    public String prompt;

    /** 正确答案 */
    public String answer;

    /** 用户输入 */
    public String userInput;

    /**
     * 判断用户作答是否正确
     * @return 用户作答正确则返回 true，否则返回 false
     */
    public final boolean isCorrect() {
        return (this.answer != null) ? this.answer.equals(this.userInput) : false;
    }
}
