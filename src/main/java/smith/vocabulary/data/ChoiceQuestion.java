/*
 * Holds one four-option question with its chosen and correct option numbers, and counts the
 * correct answers over a list of them.
 */
package smith.vocabulary.data;

import java.util.ArrayList;

/**
 * 四选一选择题
 */
public final class ChoiceQuestion {

    /** 题目序号 */
    public int index;

    /** 题干 */
    public String prompt;

    /** 四个选项 */
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;

    /** 正确选项，1 到 4 */
    public int correctChoice;

    /** 用户所选，1 到 4；0 表示跳过或未答 */
    public int choice;

    /** 作答次数 */
    public int attempts;

    /**
     * A skipped question (choice 0) counts as wrong as long as correctChoice holds 1 to 4.
     */
    public final boolean isCorrect() {
        return this.choice == this.correctChoice;
    }

    /**
     * 统计答对的题数
     * @param questions 选择题列表
     * @return 答对的题数
     */
    public static int countCorrect(final ArrayList questions) {
        // Every element is cast to ChoiceQuestion, so any other type throws ClassCastException; an
        // empty list gives 0.
        int count = 0;
        for (Object question : questions) {
            if (((ChoiceQuestion)question).isCorrect()) {
                count++;
            }
        }
        return count;
    }

}
