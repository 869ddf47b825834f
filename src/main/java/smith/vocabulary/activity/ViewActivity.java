/*
 * Shows the words of application.words one page at a time in a ViewSwitcher, with tab buttons for
 * marking, wordbook, settings, reading aloud, auto-play and example sentences. setupHeader reads
 * the play interval, display, pronunciation and background indexes from prefs before it builds the
 * views. The helpers are static and take the activity as an argument, and the fields are
 * package-visible, so the listener classes built in the field initialisers can drive paging and
 * playback. Auto-play runs on a java.util.Timer that startPlaying creates and that stopPlaying and
 * exitActivity cancel. With ViewMode 1, onResume and onPause time the session and add the time to
 * the current unit record.
 */
package smith.vocabulary.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Timer;
import java.util.TimerTask;

import smith.vocabulary.R;
import smith.vocabulary.adapter.WordDetailAdapter;
import smith.vocabulary.support.BrightnessDialog;
import smith.vocabulary.support.DialogFactory;
import smith.vocabulary.support.OnItemClickListener;
import smith.vocabulary.support.Stopwatch;
import smith.vocabulary.support.StopwatchListener;
import smith.vocabulary.support.ViewSwitcher;
import smith.vocabulary.data.QuizResult;
import smith.vocabulary.data.WordGroup;

public class ViewActivity extends BaseActivity {
    /**
     * Auto-play delays in milliseconds, indexed by intervalIndex, which must be 0 to 4. For
     * example, index 2 makes the first tick come after 5000 ms and each later tick 5000 ms after
     * that.
     */
    static final int[] PLAY_INTERVALS = new int[]{2000, 3000, 5000, 8000, 10000};

    View rightPanel;
    View leftPanel;
    TextView wordText;

    BrightnessDialog brightnessDialog;
    /**
     * startPlaying and scheduleSpeak speak this word's name only when it is non-null.
     */
    WordGroup currentWord;
    boolean touching;
    boolean resettingToggle;
    boolean playing;
    boolean suppressAutoPlay;
    /**
     * Display mode 0 steps through pages in order. Any other value jumps to a random page (see
     * showNextWord).
     */
    int displayMode;
    /**
     * Pronunciation mode 0 lets startPlaying and scheduleSpeak speak the word. Any other value
     * keeps them silent.
     */
    int playbackMode;
    int intervalIndex;
    int backgroundIndex;
    /**
     * Non-null only between startPlaying and stopPlaying or exitActivity, which cancel it and set
     * it back to null.
     */
    Timer playTimer;

    private Stopwatch studyTimer;
    /**
     * Read from the intent extra "ViewMode" and defaults to 0. Only 1 turns on session timing and
     * saving in onPause and onResume.
     */
    private int viewMode;
    ToggleButton sentenceToggle;
    private ToggleButton playToggle;
    Button wordButton;
    Button newWordButton;
    private Button settingsButton;
    private Button readButton;

    /**
     * The finger's x position at ACTION_DOWN. onTouchEvent compares it with touchUpX to tell the
     * swipe direction.
     */
    private float touchDownX;
    private float touchUpX;
    ViewSwitcher flipper;
    WordDetailAdapter pagerAdapter;

    Handler uiHandler = new ViewTimerHandler(this);
    private View.OnClickListener onWordClick = new ViewAddMasteredClickListener(this);
    private View.OnClickListener onNewWordClick = new ViewAddToWordbookClickListener(this);
    private View.OnClickListener onSettingsClick = new ViewShowDialogClickListener(this);
    private View.OnClickListener onReadClick = new ViewReadClickListener(this);
    private CompoundButton.OnCheckedChangeListener onPlayCheckedChange = new ViewCheckedListener(this);
    private CompoundButton.OnCheckedChangeListener onSentenceCheckedChange = new ViewFlipAnimationListener(this);
    private DialogInterface.OnClickListener onSettingsMenuClick = new ViewMenuClickListener(this);
    private DialogInterface.OnClickListener onIntervalDialogClick = new ViewIntervalDialogListener(this);
    private DialogInterface.OnClickListener onDisplayModeDialogClick = new ViewFirstChoiceListener(this);
    private DialogInterface.OnClickListener onModeDialogClick = new ViewSecondChoiceListener(this);
    private DialogInterface.OnClickListener onBackgroundDialogClick = new ViewThirdChoiceListener(this);
    private DialogInterface.OnCancelListener onDialogCancel = new ViewCancelListener(this);

    Runnable delayedSpeakTask = new ViewPlaySoundRunnable(this);
    private OnItemClickListener onPageChange = new ViewPageChangeListener(this);
    private StopwatchListener studyTimerListener = new ViewTaskListener(this);
    /**
     * Puts the drawable above the button text with 4 pixels of padding between them.
     */
    private static void setButtonIcon(Button button, Drawable drawable) {
        button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        button.setCompoundDrawablePadding(4);
    }

    /**
     * 0 gives a plain white background and 1 to 4 give drawables. Any other value leaves the
     * background as it is. It needs setContentView to have run so that mainlayout can be found.
     */
    private void applyBackground(int index) {
        View base = findViewById(R.id.mainlayout);
        switch (index) {
            case 0:
                base.setBackgroundColor(Color.WHITE);
                break;
            case 1:
                base.setBackgroundResource(R.drawable.bkcrad);
                break;
            case 2:
                base.setBackgroundResource(R.drawable.brownredcardpic);
                break;
            case 3:
                base.setBackgroundResource(R.drawable.cradpic);
                break;
            case 4:
                base.setBackgroundResource(R.drawable.darkcrdpic);
                break;
        }
    }

    static void showNextWord(ViewActivity activity) {
        if (activity.displayMode == 0) {
            activity.flipper.moveNext(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            activity.flipper.showRandomPage();
        }
    }

    /**
     * Builds a fresh task on each call, because a java.util.TimerTask cannot be scheduled a second
     * time.
     */
    final TimerTask createPlayTask() {
        return new ViewTimerTask(this);
    }

    static void setAutoPlaySuppressed(ViewActivity activity) {
        activity.suppressAutoPlay = true;
    }

    static void changeBackground(ViewActivity activity, int index) {
        activity.applyBackground(index);
    }

    /**
     * Does nothing while playing is already true, so a second call never starts a second timer.
     * The marking and wordbook buttons stay disabled until stopPlaying. When logged in with
     * pronunciation mode 0, the current word is spoken right away. The timer then first fires one
     * interval later; for example, intervalIndex 1 gives ticks at 3000 ms, 6000 ms and so on.
     */
    static void startPlaying(ViewActivity activity) {
        if (!activity.playing) {
            activity.wordButton.setEnabled(false);
            activity.newWordButton.setEnabled(false);
            activity.playing = true;
            activity.showToast("开始播放");
            if (activity.application.isLoggedIn() && activity.currentWord != null && activity.playbackMode == 0) {
                activity.application.soundPlayer.playSound(activity.currentWord.name);
            }
            int interval = PLAY_INTERVALS[activity.intervalIndex];
            activity.playTimer = new Timer();
            activity.playTimer.schedule(activity.createPlayTask(), interval, interval);
        }
    }

    /**
     * The playing guard keeps cancel from running on a null timer. It re-enables the two buttons
     * that startPlaying disabled.
     */
    static void stopPlaying(ViewActivity activity) {
        if (activity.playing) {
            activity.wordButton.setEnabled(true);
            activity.newWordButton.setEnabled(true);
            activity.playing = false;
            activity.showToast("停止播放");
            activity.playTimer.cancel();
            activity.playTimer = null;
        }
    }

    static void clearAutoPlaySuppressed(ViewActivity activity) {
        activity.suppressAutoPlay = false;
    }

    /**
     * Posts delayedSpeakTask on the UI handler 350 ms later, under the same login, word and
     * pronunciation-mode conditions as startPlaying.
     */
    static void scheduleSpeak(ViewActivity activity) {
        if (activity.application.isLoggedIn() && activity.currentWord != null && activity.playbackMode == 0) {
            activity.uiHandler.postDelayed(activity.delayedSpeakTask, 350L);
        }
    }

    /**
     * Inflates the layout first, because every findViewById and applyBackground call needs it. It
     * then reads the four indexes from prefs, builds the six tab buttons, attaches the adapter
     * before showing page application.wordIndex, and calls super.setupHeader last.
     */
    @Override
    protected final void setupHeader() {
        setContentView(R.layout.word_view);

        wordText = (TextView)findViewById(R.id.titletext);
        intervalIndex = application.prefs.getPlayInterval();
        displayMode = application.prefs.getPlayMode();
        playbackMode = application.prefs.getPronMode();
        backgroundIndex = application.prefs.getBackground();
        applyBackground(backgroundIndex);
        wordButton = (Button)findViewById(R.id.mastertitlebutton);
        wordButton.setOnClickListener(onWordClick);
        wordButton.setBackgroundDrawable(application.buttonDrawables.createTabBackground());
        wordButton.setTextColor(application.buttonDrawables.createEnabledTextColors());
        wordButton.setText("熟词");
        setButtonIcon(wordButton, application.bitmapResources.getFirstVariantDrawable());
        newWordButton = (Button)findViewById(R.id.newwordbutton);
        newWordButton.setOnClickListener(onNewWordClick);
        newWordButton.setBackgroundDrawable(application.buttonDrawables.createTabBackground());
        newWordButton.setText("生词");
        newWordButton.setTextColor(application.buttonDrawables.createEnabledTextColors());
        setButtonIcon(newWordButton, application.bitmapResources.getSecondVariantDrawable());
        settingsButton = (Button)findViewById(R.id.modebutton);
        settingsButton.setOnClickListener(onSettingsClick);
        settingsButton.setBackgroundDrawable(application.buttonDrawables.createTabBackground());
        settingsButton.setText("设置");
        settingsButton.setTextColor(application.buttonDrawables.createEnabledTextColors());
        setButtonIcon(settingsButton, application.bitmapResources.getThirdVariantDrawable());
        readButton = (Button)findViewById(R.id.readbutton);
        readButton.setOnClickListener(onReadClick);
        readButton.setBackgroundDrawable(application.buttonDrawables.createTabBackground());
        readButton.setText("朗读");
        readButton.setTextColor(application.buttonDrawables.createEnabledTextColors());
        // The read button's enabled state is decided once here, from whether the sound player
        // reports being loaded.
        readButton.setEnabled(application.soundPlayer.isLoaded());
        setButtonIcon(readButton, application.bitmapResources.getFourthVariantDrawable());
        playToggle = (ToggleButton)findViewById(R.id.playtobutton);
        playToggle.setOnCheckedChangeListener(onPlayCheckedChange);
        playToggle.setBackgroundDrawable(application.buttonDrawables.createTabBackground());
        playToggle.setText("播放");
        playToggle.setTextColor(application.buttonDrawables.createEnabledTextColors());
        playToggle.setTextOn("播放");
        playToggle.setTextOff("播放");
        setButtonIcon(playToggle, application.bitmapResources.getFifthVariantDrawable());
        sentenceToggle = (ToggleButton)findViewById(R.id.sentencebutton);
        sentenceToggle.setOnCheckedChangeListener(onSentenceCheckedChange);
        sentenceToggle.setBackgroundDrawable(application.buttonDrawables.createTabBackground());
        sentenceToggle.setText("例句");
        sentenceToggle.setTextColor(application.buttonDrawables.createEnabledTextColors());
        sentenceToggle.setTextOn("例句");
        sentenceToggle.setTextOff("例句");
        setButtonIcon(sentenceToggle, application.bitmapResources.getSixthVariantDrawable());
        pagerAdapter = new WordDetailAdapter(this, application.words);
        flipper = (ViewSwitcher)findViewById(R.id.viewswitcher);
        flipper.setListener(onPageChange);
        flipper.setAdapter(pagerAdapter);
        flipper.setAnimateFirstView(true);
        flipper.showPage(application.wordIndex, 0, 0);
        studyTimer = new Stopwatch(studyTimerListener);
        Intent intent = getIntent();
        viewMode = intent.getIntExtra("ViewMode", 0);
        brightnessDialog = new BrightnessDialog(this);
        brightnessDialog.applyBrightness(this);
        super.setupHeader();
    }

    /**
     * Cancels any running play timer so no tick fires after the activity leaves. The playing flag
     * and button states are left unchanged.
     */
    @Override
    protected final void exitActivity() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
        super.exitActivity();
    }

    /**
     * IDs 198 to 202 build the settings menu and four single-choice dialogs. Each dialog
     * preselects the current interval, display, pronunciation or background index, and all of them
     * share onDialogCancel.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 198:
                dialog = DialogFactory.settingsDialog(this, onSettingsMenuClick, onDialogCancel);
                break;
            case 199:
                dialog = DialogFactory.singleChoiceDialog(this,
                    intervalIndex, onIntervalDialogClick, onDialogCancel);
                break;
            case 200:
                dialog = DialogFactory.pickItemDialog(this,
                    displayMode, onDisplayModeDialogClick, onDialogCancel);
                break;
            case 201:
                dialog = DialogFactory.pickOptionDialog(this,
                    playbackMode, onModeDialogClick, onDialogCancel);
                break;
            case 202:
                dialog = DialogFactory.singleChoiceListDialog(this,
                    backgroundIndex, onBackgroundDialogClick, onDialogCancel);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    /**
     * Volume keys change the sound player's volume and are consumed. Back goes through
     * exitActivity, so the play timer is cancelled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                application.soundPlayer.increaseVolume();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                application.soundPlayer.decreaseVolume();
                break;
            case KeyEvent.KEYCODE_BACK:
                exitActivity();
                break;
            default:
                consumed = super.onKeyDown(keyCode, event);
                break;
        }
        return consumed;
    }

    /**
     * Releases the sound pool on every pause. Study time is booked only in ViewMode 1, for a
     * logged-in user, and when unitIndex is within 0 to units.size() - 1. For example,
     * studySeconds 300 plus 90 timed seconds saves 390, along with the current wordIndex. The
     * stopwatch is reset in all ViewMode 1 cases, so time for a logged-out user is dropped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        application.soundPlayer.releaseSoundPool();
        if (viewMode != 1) {
            return;
        }
        studyTimer.stop();
        if (application.isLoggedIn()) {
            QuizResult result = null;
            if (application.unitIndex >= 0 && application.units.size() > application.unitIndex) {
                result = (QuizResult)application.units.get(application.unitIndex);
            }
            if (result != null) {
                result.studySeconds += studyTimer.getSeconds();
                result.lastWordIndex = application.wordIndex;
                application.dataStore.saveUnit(result);
            }
        }
        studyTimer.reset();
    }

    /**
     * Recreates the sound pool that onPause released. In ViewMode 1 it restarts the stopwatch from
     * zero, so each resume starts a new timed span.
     */
    @Override
    protected void onResume() {
        super.onResume();
        application.soundPlayer.createSoundPool();
        if (viewMode != 1) {
            return;
        }
        studyTimer.reset();
        studyTimer.start();
    }

    /**
     * A horizontal move of more than 10 pixels between down and up changes the page, and smaller
     * moves do nothing. For example, down at 200 and up at 150 is a 50 pixel leftward swipe, which
     * goes to the next page. Swipes are ignored while auto-play runs. Other actions return false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                touchUpX = event.getX();
                if (playing) {
                    break;
                }
                if (touchUpX - touchDownX > 10) {
                    flipper.movePrevious();
                } else if (touchDownX - touchUpX > 10) {
                    flipper.moveNext(R.anim.push_down_in, R.anim.push_down_out);
                }
                break;
            default:
                consumed = false;
                break;
        }
        return consumed;
    }
}
