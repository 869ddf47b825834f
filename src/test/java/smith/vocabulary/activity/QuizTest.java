/*
 * Drives the three quiz screens of the app under Robolectric, from the first unit's test tab
 * through every page to the score screen. open logs in, clicks the first dictionary, keeps the
 * units activity in the units field and returns the activity that tapTest starts; dialog items 0,
 * 1 and 2 open TestcActivity, TestbActivity and TestaActivity, as the tests assert. spell and
 * answer then fill the pages. The tests read back the score screen's texts and the QuizResult that
 * record rebuilds from the data store.
 */
package smith.vocabulary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import smith.vocabulary.AppTest;
import smith.vocabulary.R;
import smith.vocabulary.data.Answer;
import smith.vocabulary.data.ChoiceQuestion;
import smith.vocabulary.data.QuizResult;
import smith.vocabulary.data.StudyRecord;

/**
 * The three tests, opened from a unit's test tab, answered page by page to their score screens.
 */
public class QuizTest extends AppTest {

    /**
     * Set by open and reused by tapTest and by the spelling test's resume, so each test must call
     * open before either of them.
     */
    private Activity units;

    /** Logged in, the first dictionary's units, the first unit's test dialog, the chosen test. */
    private Activity open(int test) {
        Activity home = start();
        join("ivan", "ivan@example.com", "secret1");
        ListView dictionaries = (ListView) home.findViewById(R.id.mark_word_list);
        // Position 0, with a null view and id 0, is the first row of the list found by
        // mark_word_list on the home activity.
        dictionaries.performItemClick(null, 0, 0);
        units = next(home);
        return next(tapTest(test));
    }

    /**
     * Clicks a row in the list of the most recently shown AlertDialog, then settles so the click's
     * effects run before the caller goes on.
     */
    private static void choose(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        settle();
    }

    /** The page the test bound last (see StudyTest.current). */
    private static View page(Activity test) {
        return ((android.widget.ViewSwitcher) test.findViewById(R.id.view_switcher)).getNextView();
    }

    /**
     * Casts the Keyboard model to the action listener and calls onKey on it directly, so no touch
     * on the KeyboardView is simulated.
     */
    private static void key(Activity test, int code) {
        KeyboardView keyboard = (KeyboardView) test.findViewById(R.id.keyboard);
        ((KeyboardView.OnKeyboardActionListener) keyboard.getKeyboard()).onKey(code, null);
    }

    /**
     * Sends one key per character and then the -11 key; an empty text sends only -11, and the
     * answer list later shows such a page as 未作答.
     */
    private static void spell(Activity test, String text) {
        for (char c : text.toCharArray()) {
            key(test, c);
        }
        key(test, -11);
        settle();
    }

    /**
     * Rebuilds the unit list of the first book and casts its first entry, so score1, score2 and
     * score3 are read back from the data store rather than from the score screen.
     */
    private QuizResult record() {
        return (QuizResult) app.dataStore.buildUnits((StudyRecord) app.getBooks().get(0)).get(0);
    }

    @Test
    public void spellingTestScoresTypedAnswersAndKeepsTheBest() {
        Activity test = open(2);
        assertEquals(TestaActivity.class, test.getClass());
        assertEquals(30, app.answers.size());
        assertEquals("1/30", text(test, R.id.title_text));
        Answer first = (Answer) app.answers.get(0);
        assertEquals(first.prompt, text(page(test), R.id.primary));
        android.inputmethodservice.Keyboard keys = ((KeyboardView) test.findViewById(R.id.keyboard)).getKeyboard();
        assertEquals(31, keys.getKeys().size());
        assertTrue(keys.getKeys().get(keys.getShiftKeyIndex()).icon != null);
        // Indexes 0 to 23 get the right answer (24 pages), 24 to 28 get zzz (5 pages) and 29 gets
        // an empty answer, so 24 of 30 is 80%.
        for (int i = 0; i < 30; i++) {
            Answer answer = (Answer) app.answers.get(i);
            spell(test, i < 24 ? answer.answer : (i < 29 ? "zzz" : ""));
        }
        Activity score = next(test);
        assertEquals(ScoreaActivity.class, score.getClass());
        assertEquals("答对24题，共30题", text(score, R.id.hint));
        assertEquals("正确率 80%", text(score, R.id.score));
        assertEquals("很好", text(score, R.id.subject));
        assertEquals(80, record().score1);
        resume(units);
        ListView tests = (ListView) units.findViewById(R.id.reviews_views);
        // After resume, star1 on the first row of the test tab is visible, which follows from the
        // 80 stored above.
        assertEquals(View.VISIBLE, tests.getAdapter().getView(0, null, tests).findViewById(R.id.star1).getVisibility());

        score.findViewById(R.id.answers).performClick();
        ListView answers = (ListView) score.findViewById(R.id.result_list);
        // Rows 28 and 29 are the zzz page and the empty page, so the list shows the typed text for
        // one and 未作答 for the other.
        assertEquals("未作答", text(answers.getAdapter().getView(29, null, answers), R.id.anwser_result_user_input));
        assertEquals("您的作答：zzz", text(answers.getAdapter().getView(28, null, answers), R.id.anwser_result_user_input));
        score.findViewById(R.id.done).performClick();
        assertTrue(score.isFinishing());

        // a lower score leaves the best one
        test = next(tapTest(2));
        // Thirty empty answers would score 0; score1 stays 80 afterwards, so a lower run does not
        // overwrite the stored score.
        for (int i = 0; i < 30; i++) {
            spell(test, "");
        }
        next(test);
        assertEquals(80, record().score1);
    }

    /** Taps the first unit on the test tab and picks a test in dialog 194. */
    private Activity tapTest(int test) {
        ListView tests = (ListView) units.findViewById(R.id.reviews_views);
        tests.performItemClick(null, 0, 0);
        choose(test);
        return units;
    }

    /** Taps the right option on the first pages and a wrong one or skip on the rest. */
    private static void answer(Activity test, int right) {
        // The count is read once. Each page's buttons are found through page(test), the view the
        // switcher shows next.
        int count = app().choiceQuestions.size();
        for (int i = 0; i < count; i++) {
            ChoiceQuestion question = (ChoiceQuestion) app().choiceQuestions.get(i);
            // A wrong pick is the next option in turn, which needs correctChoice in 1 to 4 for the
            // buttons index: (c % 4) + 1 turns 1 into 2, 2 into 3, 3 into 4, and 4 into 4 % 4 + 1
            // = 1.
            int choice = i < right ? question.correctChoice : (question.correctChoice % 4) + 1;
            int[] buttons = { R.id.alternative_a, R.id.alternative_b, R.id.alternative_c, R.id.alternative_d };
            // Only the last page, and only when it is not among the right ones, clicks the action
            // view instead of an option button; with right = 30 every page clicks its correct
            // option.
            page(test).findViewById(i == count - 1 && i >= right ? R.id.action : buttons[choice - 1]).performClick();
            settle();
        }
    }

    /**
     * Static lookup of the Robolectric application, so the static answer helper can read
     * choiceQuestions without an instance.
     */
    private static smith.vocabulary.app.Application app() {
        return (smith.vocabulary.app.Application) org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void meaningChoiceTestScoresTheTappedOptions() {
        Activity test = open(1);
        assertEquals(TestbActivity.class, test.getClass());
        assertEquals(30, app.choiceQuestions.size());
        assertEquals("03:00", text(test, R.id.top_timer));
        ChoiceQuestion first = (ChoiceQuestion) app.choiceQuestions.get(0);
        assertTrue(first.prompt.matches("[a-z]+"));
        // Pages 0 to 20 are right, 21 to 28 wrong and page 29 clicks action, so 21 of 30 gives the
        // 70% asserted below.
        answer(test, 21);
        Activity score = next(test);
        assertEquals(ScorebActivity.class, score.getClass());
        assertEquals("答对21题，共30题", text(score, R.id.hint));
        assertEquals("正确率 70%", text(score, R.id.score));
        assertEquals(70, record().score2);
        score.findViewById(R.id.answers).performClick();
        assertEquals(30, ((ListView) score.findViewById(R.id.result_list)).getAdapter().getCount());
    }

    @Test
    public void wordChoiceTestScoresTheTappedOptions() {
        Activity test = open(0);
        assertEquals(TestcActivity.class, test.getClass());
        ChoiceQuestion first = (ChoiceQuestion) app.choiceQuestions.get(0);
        assertEquals(first.prompt, text(page(test), R.id.primary));
        answer(test, 30);
        Activity score = next(test);
        assertEquals(ScorecActivity.class, score.getClass());
        assertEquals("正确率 100%", text(score, R.id.score));
        assertEquals("完美", text(score, R.id.subject));
        assertEquals(100, record().score3);
    }

    @Test
    public void backAsksToLeaveAndCancelKeepsTheClockRunning() throws Exception {
        TestbActivity test = (TestbActivity) open(1);
        test.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // The timer counts down. If the negative button left it running, a 1.8 s real sleep lets
        // at least one second pass and the value drops.
        int before = test.timer.getSeconds();
        Thread.sleep(1800);
        assertTrue(test.timer.getSeconds() < before);
        assertTrue(!test.isFinishing());
    }

    @Test
    public void timeUpShowsTheScoreWithTheWholeTimeUsed() throws Exception {
        TestaActivity test = (TestaActivity) open(2);
        spell(test, ((Answer) app.answers.get(0)).answer);
        // With one second left, the real sleep lets the countdown reach zero. settle then lets the
        // time-up dialog appear, so it is the latest dialog.
        test.timer.setSeconds(1);
        Thread.sleep(1800);
        settle();
        AlertDialog timeUp = (AlertDialog) ShadowDialog.getLatestDialog();
        timeUp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Activity score = next(test);
        // Only one page was answered, yet the duration shows 5 minutes, the whole allowed time,
        // not the few seconds that really passed.
        assertEquals("用时 5分钟", text(score, R.id.duration));
        assertEquals("答对1题，共30题", text(score, R.id.hint));
    }
}
