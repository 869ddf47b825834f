/*
 * Runs plain JUnit checks on two rule sets: the join form's validation, driven one field at a time
 * through a helper that returns the form's error, and the score helpers that map a score to
 * labels, format seconds and round-trip a unit record through JSON.
 */
package smith.vocabulary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import smith.vocabulary.data.QuizResult;
import smith.vocabulary.support.RegisterForm;
import smith.vocabulary.util.ScoreUtils;

/**
 * Rules that need no Android: the join form's checks and the score screens' labels and times.
 */
public class FormAndScoreRulesTest {

    /**
     * Fills every field, runs validate() and returns the message it left; the last assertion of
     * the join test expects null when every field is valid.
     */
    private static String register(String name, String email, String password, String confirm) {
        RegisterForm form = new RegisterForm();
        form.username = name;
        form.email = email;
        form.password = password;
        form.confirmPassword = confirm;
        form.validate();
        return form.errorMessage;
    }

    @Test
    public void joinFormChecksEachField() {
        // Each call breaks one rule while the other fields stay valid: names of 2 and 16
        // characters fall on either side of the length range, "a b c" has spaces, "a@b" has no
        // dotted domain, and "12345" has only five characters.
        assertEquals("请填写昵称", register("", "ab@b.cn", "secret1", "secret1"));
        assertEquals("用户名太短（3到15个字符）", register("ab", "ab@b.cn", "secret1", "secret1"));
        assertEquals("用户名太长（3到15个字符）", register("abcdefghijklmnop", "ab@b.cn", "secret1", "secret1"));
        assertEquals("昵称格式不正确，仅允许包含汉字、数字、字母和下划线", register("a b c", "ab@b.cn", "secret1", "secret1"));
        assertEquals("邮箱格式不正确", register("小明_1", "a@b", "secret1", "secret1"));
        assertEquals("密码不少于6个字符", register("小明_1", "ab@b.cn", "12345", "12345"));
        assertEquals("两次输入的密码不一致", register("小明_1", "ab@b.cn", "secret1", "secret2"));
        assertNull(register("小明_1", "ab@b.cn", "secret1", "secret1"));
    }

    @Test
    public void gradesAndTimesFollowTheirBoundaries() {
        // Scores sit on or just below each label boundary; 3601 seconds is one hour and one
        // second, with the zero minutes left out, and 300 seconds shows as a zero-padded
        // minutes:seconds clock.
        assertArrayEquals(new String[] { "完美", "PERFECT" }, ScoreUtils.gradeLabels(100));
        assertEquals("优秀", ScoreUtils.gradeLabels(90)[0]);
        assertEquals("良好", ScoreUtils.gradeLabels(79)[0]);
        assertEquals("及格", ScoreUtils.gradeLabels(60)[0]);
        assertEquals("继续努力", ScoreUtils.gradeLabels(59)[0]);
        assertEquals("0秒", ScoreUtils.formatDuration(0));
        assertEquals("1小时1秒", ScoreUtils.formatDuration(3601));
        assertEquals("05:00", ScoreUtils.formatClock(300));
        // A fresh record written out and read back keeps its number and the default progress text;
        // an empty string yields no record rather than an exception.
        QuizResult record = ScoreUtils.fromJson(2, ScoreUtils.toJson(new QuizResult(2)));
        assertEquals(2, record.number);
        assertEquals("0.0", record.progressPercent);
        assertNull(ScoreUtils.fromJson(1, ""));
    }
}
