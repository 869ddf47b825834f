/*
 * Runs a timed spelling test over the unit selected in the shared application state. setupHeader
 * generates questions into application.answers, binds them to a page switcher, and starts a
 * stopwatch seeded with timeLimit seconds, while the on-screen keyboard passes key actions to
 * inputListener. Listener and handler objects in this package receive the activity and can reach
 * its package-private fields, such as timer and finished, as well as the static showScore and
 * setFinished helpers. The stopwatch stops on pause and whenever the exit or time-up dialog is
 * prepared, and it starts again on resume.
 */
package smith.vocabulary.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import smith.vocabulary.R;
import smith.vocabulary.adapter.SpellingPromptAdapter;
import smith.vocabulary.support.DialogFactory;
import smith.vocabulary.support.KeyActionListener;
import smith.vocabulary.support.OnItemClickListener;
import smith.vocabulary.support.SoftKeyboardView;
import smith.vocabulary.support.Stopwatch;
import smith.vocabulary.support.StopwatchListener;
import smith.vocabulary.support.ViewSwitcher;
import smith.vocabulary.data.QuizResult;
import smith.vocabulary.util.ScoreUtils;

/**
 * 测试页面
 */
public class TestaActivity extends BaseActivity {
    /**
     * 标题
     */
    TextView headerView;
    /**
     * 计时器
     */
    TextView timeView;
    /**
     * 单词输入框
     */
    EditText answerInput;
    /**
     * 软键盘
     */
    private SoftKeyboardView keyboard;
    /**
     * adapter
     */
    private SpellingPromptAdapter adapter;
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
    private DialogInterface.OnClickListener positiveListener = new TestaExitClickListener(this);
    /**
     * 时间到的重来一次
     */
    private DialogInterface.OnClickListener retryListener = new TestaRetryClickListener(this);

    /**
     * 退出测试
     */
    private DialogInterface.OnClickListener negativeListener = new TestaSkipClickListener(this);

    /**
     * Receives key actions from the soft keyboard once setupHeader attaches it to answerInput.
     */
    private KeyActionListener inputListener = new TestaCallbackListener(this);
    /**
     * 页面切换
     */
    private OnItemClickListener switchListener = new TestaPageChangeListener(this);

    /**
     * Handler built around this activity; it is package-private so the helper classes in this
     * package can reach it.
     */
    Handler timerHandler = new TestaHandler(this);

    /**
     * 时间到
     */
    private StopwatchListener tickListener = new TestaTimerListener(this);

    /**
     * Starts at zero with each new instance of the screen.
     */
    int counter = 0;
    /**
     * Number of questions requested from generateQuestions; this class does not change it
     * afterwards.
     */
    int questionCount = 30;
    /**
     * Limit in seconds; it seeds both the clock label and the stopwatch, and showScore subtracts
     * the stopwatch's seconds from it.
     */
    int timeLimit = 300;
    /**
     * Changed only through setFinished in this file; it is false for each new instance.
     */
    boolean finished = false;

    /**
     * 跳转到成绩页面，传入所用的秒数
     */
    static void showScore(TestaActivity activity) {
        // Time used is the limit minus the stopwatch's current seconds: if the stopwatch reports
        // 120, the extra "time" is 300 - 120 = 180.
        int time = activity.timeLimit - activity.timer.getSeconds();
        Intent intent = new Intent();
        // The score screen is reached by an implicit intent action, so startActivity needs an
        // activity whose intent filter declares that action.
        intent.setAction("intent.view.SCOREA");
        intent.putExtra("time", time);
        activity.startActivity(intent);
        // Finishing after the start removes the test from the back stack, so Back on the score
        // screen does not return here.
        activity.finish();
    }

    static void setFinished(TestaActivity activity) {
        // Only sets the flag; the timer and dialogs are left as they are.
        activity.finished = true;
    }

    @Override
    protected final void setupHeader() {
        // The layout must be set first, because every findViewById below searches it.
        setContentView(R.layout.activity_word_spelling);

        super.setupHeader();

        // The cast assumes application.units holds a QuizResult at unitIndex and that the index is
        // in range.
        currentRecord = (QuizResult) application.units.get(application.unitIndex);
        // The questions are stored in shared application state rather than in a field here, so
        // other code reading application.answers sees this run's set.
        application.answers = application.quizGenerator.generateQuestions(currentRecord, questionCount);

        ((TextView) findViewById(R.id.lower_first_row)).setText("单词拼写");
        ((TextView) findViewById(R.id.lower_second_row)).setText("根据所给的词义拼写单词");

        headerView = (TextView) findViewById(R.id.title_text);
        headerView.setBackgroundDrawable(application.buttonDrawables.createChipBackground());
        timeView = (TextView) findViewById(R.id.top_timer);
        // The label shows the full limit before the stopwatch has ticked.
        timeView.setText(ScoreUtils.formatClock(timeLimit));

        answerInput = (EditText) findViewById(R.id.answer_input);
        answerInput.setHint("请输入");

        keyboard = (SoftKeyboardView) findViewById(R.id.keyboard);
        // Typed keys fill answerInput, and key actions go to inputListener.
        keyboard.attachEditText(answerInput, inputListener);

        adapter = new SpellingPromptAdapter(this, application.answers);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);
        viewSwitcher.setAdapter(adapter);
        viewSwitcher.setListener(switchListener);
        viewSwitcher.setAnimateFirstView(true);
        // Opens the first question page, index 0.
        viewSwitcher.showPage(0, 0, 0);

        timer = new Stopwatch(tickListener);
        timer.setSeconds(timeLimit);
        // Counting starts only after every view is bound.
        timer.start();

        Analytics.onEvent(this, "test_a_start");
    }

    /**
     * 按键，回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and shows the exit dialog instead of leaving the screen; other keys
        // keep the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showDialog(211);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // For managed dialogs Android calls this once per id and reuses the instance on later
        // showDialog calls.
        Dialog dialog;
        switch (id) {
            case 211:
                dialog = DialogFactory.exitTestDialog(this, positiveListener, negativeListener);
                break;
            case 212:
                dialog = DialogFactory.timeUpDialog(this, retryListener);
                break;
            default:
                // Any other id falls back to the base class.
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // timer is assigned only in setupHeader, so the null check guards pause and resume calls
        // that run before it exists.
        if (timer != null)
            timer.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same null guard as in onPause; counting restarts each time the screen returns to the
        // foreground.
        if (timer != null)
            timer.start();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Unlike onCreateDialog, this runs before every display, so the timer stops each time the
        // exit or time-up dialog appears.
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
