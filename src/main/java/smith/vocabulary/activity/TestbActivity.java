/*
 * Runs a timed multiple-choice test in which generateChoiceQuestions fills
 * application.choiceQuestions for the current unit and ChoiceQuizAdapter pages through them in a
 * view switcher. When fewer questions arrive than were requested, setupHeader shrinks both the
 * count and the time limit before it seeds the clock label and the stopwatch. Listener, handler
 * and click objects built with this activity use its package-private fields, and showScore passes
 * the seconds used to the score screen. The stopwatch stops on pause and whenever the exit or
 * time-up dialog is prepared, and it starts again on resume.
 */
package smith.vocabulary.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import smith.vocabulary.R;
import smith.vocabulary.adapter.ChoiceQuizAdapter;
import smith.vocabulary.support.DialogFactory;
import smith.vocabulary.support.OnItemClickListener;
import smith.vocabulary.support.Stopwatch;
import smith.vocabulary.support.StopwatchListener;
import smith.vocabulary.support.ViewSwitcher;
import smith.vocabulary.data.QuizResult;
import smith.vocabulary.util.ScoreUtils;

/**
 * 测试B：看单词选一个正确的释义
 */
public class TestbActivity extends BaseActivity {

    /**
     * 标题
     */
    TextView headerView;
    /**
     * 计时器
     */
    TextView timeView;
    /**
     * adapter
     */
    private ChoiceQuizAdapter adapter;
    /**
     * pager
     */
    ViewSwitcher viewSwitcher;

    /**
     * 用户所学的词组
     */
    private QuizResult currentRecord;
    /**
     * 计时器
     */
    Stopwatch timer;

    /**
     * 退出测试
     */
    private DialogInterface.OnClickListener positiveListener = new TestbExitClickListener(this);
    /**
     * 时间到的重来一次
     */
    private DialogInterface.OnClickListener retryListener = new TestbRetryClickListener(this);

    /**
     * 退出测试
     */
    private DialogInterface.OnClickListener negativeListener = new TestbSkipClickListener(this);

    /**
     * 页面切换
     */
    private OnItemClickListener switchListener = new TestbPageChangeListener(this);

    /**
     * Handler tied to this activity; it is package-private so the helper classes that share the
     * activity's state can reach it.
     */
    Handler timerHandler = new TestbHandler(this);

    /**
     * 时间到
     */
    private StopwatchListener tickListener = new TestbMessageSender(this);

    /**
     * Click handler built from this activity; it is package-private, so code in this package can
     * attach it to views.
     */
    View.OnClickListener clickListener = new TestbAnswerListener(this);

    /**
     * Starts at zero with each new instance of the screen.
     */
    int counter = 0;
    /**
     * 问题数量
     */
    int questionCount = 50;
    /**
     * 时间限制
     */
    int timeLimit = 300;
    /**
     * 测试完成
     */
    boolean finished = false;

    /**
     * 跳转到成绩页面，传入所用的秒数
     */
    static void showScore(TestbActivity activity) {
        // Seconds used: with a shortened limit of 120 and the stopwatch at 45, the extra "time" is
        // 75.
        int time = activity.timeLimit - activity.timer.getSeconds();
        Intent intent = new Intent();
        // This test's score screen is chosen by its intent action, and startActivity fails if no
        // activity declares that action.
        intent.setAction("intent.view.SCOREB");
        intent.putExtra("time", time);
        activity.startActivity(intent);
        // Finishing removes the test from the back stack, so Back from the score screen skips it.
        activity.finish();
    }

    static void setFinished(TestbActivity activity) {
        // Only sets the flag; the timer and pages are not touched.
        activity.finished = true;
    }

    @Override
    protected final void setupHeader() {
        // Must come first, because all later findViewById calls search this layout.
        setContentView(R.layout.activity_word_test);

        super.setupHeader();

        // The cast assumes units holds a QuizResult at unitIndex and that the index is in range.
        currentRecord = (QuizResult) application.units.get(application.unitIndex);
        application.choiceQuestions = application.quizGenerator.generateChoiceQuestions(currentRecord, questionCount);

        // When the unit yields fewer than 50 questions, the limit becomes 6 seconds per question,
        // e.g. 20 questions give 120 seconds and an empty list gives 0 for both values; a full 50
        // keeps 300, which is also 50 × 6.
        if (application.choiceQuestions.size() < questionCount) {
            questionCount = application.choiceQuestions.size();
            timeLimit = questionCount * 6;
        }

        ((TextView) findViewById(R.id.lower_first_row)).setText("单词释义");
        ((TextView) findViewById(R.id.lower_second_row)).setText("根据所给的单词选择对应的解释");

        headerView = (TextView) findViewById(R.id.title_text);
        headerView.setBackgroundDrawable(application.buttonDrawables.createChipBackground());
        timeView = (TextView) findViewById(R.id.top_timer);
        // The label is formatted from the limit after any shortening above.
        timeView.setText(ScoreUtils.formatClock(timeLimit));

        adapter = new ChoiceQuizAdapter(this, application.choiceQuestions);

        viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);
        viewSwitcher.setAdapter(adapter);
        viewSwitcher.setListener(switchListener);
        viewSwitcher.setAnimateFirstView(true);
        // Shows the first question, index 0.
        viewSwitcher.showPage(0, 0, 0);

        timer = new Stopwatch(tickListener);
        timer.setSeconds(timeLimit);
        // The stopwatch is seeded with the same limit as the label and then started.
        timer.start();

        Analytics.onEvent(this, "test_b_start");
    }

    /**
     * 按键，回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Consumed: the exit dialog appears instead of the activity closing.
                showDialog(211);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Built once per id; Android reuses the instance for later showDialog calls with the same
        // id.
        Dialog dialog;
        switch (id) {
            case 211:
                dialog = DialogFactory.exitTestDialog(this, positiveListener, negativeListener);
                break;
            case 212:
                dialog = DialogFactory.timeUpDialog(this, retryListener);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guards the case where setupHeader has not yet created the timer.
        if (timer != null)
            timer.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counting restarts every time the screen returns to the foreground.
        if (timer != null)
            timer.start();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Called on every showing, so both dialogs stop the clock each time they appear.
        super.onPrepareDialog(id, dialog);
        switch (id) {
            case 211:
            case 212:
                timer.stop();
                break;
            default:
                break;
        }
    }
}
