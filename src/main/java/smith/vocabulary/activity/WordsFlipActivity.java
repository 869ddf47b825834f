/*
 * Runs a flash-card drill over the unit's words, kept in two lists: known and unknown. The known
 * list is loaded from a JSON array stored under a "<book key>-<unit number>" key, and every unit
 * word not in it goes into the unknown list. showNextCard draws the next card with a bias toward
 * unknown words. markKnown and markUnknown move a word between the lists and keep knownCount in
 * step. exitActivity saves the progress percentage and writes the known list back as JSON under
 * the same key.
 */
package smith.vocabulary.activity;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import smith.vocabulary.R;
import smith.vocabulary.util.FlipAnimation;
import smith.vocabulary.data.QuizResult;
import smith.vocabulary.data.StudyRecord;
import smith.vocabulary.data.WordGroup;

public class WordsFlipActivity extends BaseActivity {
    TextView wordFrontText;
    Button skipButton;
    Button nextButton;
    Button markButton;
    TextView progressText;
    ViewGroup cardContainer;
    ViewGroup cardView;
    /**
     * Created in setupHeader, either empty or parsed from the stored JSON.
     */
    ArrayList knownWords;
    ArrayList unknownWords = new ArrayList();
    WordGroup currentCard;
    private QuizResult currentRecord;
    private int totalCount;
    /**
     * Starts as knownWords.size() and changes only by one in markKnown or markUnknown. It must
     * equal the size of knownWords so that showNextCard indexes in range.
     */
    int knownCount;
    private Typeface typeface;
    /**
     * The JSON read at startup. Non-empty means a stored row already exists, so exitActivity
     * updates that row instead of saving a new one.
     */
    String savedWords = "";
    float pivotX;
    float pivotY;
    boolean frontShowing = true;
    boolean canFlip = true;
    private TextView wordHeadText;
    private TextView phoneticText;
    private TextView meaningText;
    private View.OnClickListener onCardClick = new WordsFlipSpeakClickListener(this);
    private View.OnClickListener onSkipClick = new WordsFlipNextClickListener(this);
    private View.OnClickListener onMarkClick = new WordsFlipPrevClickListener(this);
    private View.OnClickListener onNextClick = new WordsFlipRevealClickListener(this);

    /**
     * For example, 12 known words out of 40 gives "12/40".
     */
    final String progressLabel() {
        return new StringBuilder().append(knownCount).append("/").append(totalCount).toString();
    }

    /**
     * Wraps the string in a span and parses it as HTML, so any markup inside it is interpreted. An
     * empty string shows nothing.
     */
    private static void setHtmlText(TextView text, String html) {
        text.setText(Html.fromHtml(String.format("<span>%s</span>", html)));
    }

    /**
     * The contains check stops a word from being added twice or counted twice. Removing a word
     * that is not in unknownWords has no effect.
     */
    static void markKnown(WordsFlipActivity activity, String word) {
        if (!activity.knownWords.contains(word)) {
            activity.unknownWords.remove(word);
            activity.knownWords.add(word);
            activity.knownCount++;
        }
    }

    /**
     * Acts only while frontShowing is true. It shows the next button, hides skip and mark, and
     * plays card_flip with fill-after so the card keeps its final state.
     */
    static void returnToFront(WordsFlipActivity activity) {
        if (activity.frontShowing) {
            activity.nextButton.setVisibility(View.VISIBLE);
            activity.skipButton.setVisibility(View.GONE);
            activity.markButton.setVisibility(View.GONE);
            activity.wordFrontText.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.card_flip);
            animation.setFillAfter(true);
            animation.setAnimationListener(new WordsFlipAnimationListener(activity));
            activity.cardView.startAnimation(animation);
        }
    }

    /**
     * Only a word that is currently known moves back, so the count never drops for an unknown
     * word.
     */
    static void markUnknown(WordsFlipActivity activity, String word) {
        if (activity.knownWords.contains(word)) {
            activity.unknownWords.add(word);
            activity.knownWords.remove(word);
            activity.knownCount--;
        }
    }

    /**
     * Example: 40 words with 30 known leaves 10 remaining, so ratio is 0.25 and weight is 0.3 ×
     * cos(0.393), about 0.277. That gives a chance of 52, so a roll of 53 to 100 (48 of the 101
     * values) picks a known word. With nothing known, ratio is 1, the weight is about 0 and the
     * chance is 100, so an unknown word is always picked. When remaining is 0, both branches draw
     * from the known list.
     */
    final void showNextCard() {
        int remaining = totalCount - knownCount;
        double ratio = (double)remaining * 1.0D / (double)totalCount;
        // the fewer words remain unknown, the more often an already known word is repeated
        double weight = 0.3D * Math.cos((ratio * Math.PI) / 2D);
        int chance = (int)((ratio + weight) * 100D);
        int roll = (int)(Math.random() * 101D);
        if (roll > chance) {
            int n = (int)(Math.random() * (double)knownCount);
            String word = (String)knownWords.get(n);
            currentCard = new WordGroup(word);
        } else if (remaining == 0) {
            int n = (int)(Math.random() * (double)knownCount);
            String word = (String)knownWords.get(n);
            currentCard = new WordGroup(word);
        } else {
            int n = (int)(Math.random() * (double)remaining);
            String word = (String)unknownWords.get(n);
            currentCard = new WordGroup(word);
        }
        // Details are loaded from the database only when the card is not loaded yet.
        if (!currentCard.loaded) {
            application.dataStore.loadWord(currentCard);
        }
        progressText.setText(progressLabel());
        wordFrontText.setText(currentCard.name);
    }

    final void updateCardText() {
        // Reads currentCard, so showNextCard must run first. An empty or null phonetic clears the
        // phonetic line.
        wordHeadText.setText(currentCard.name);
        phoneticText.setTypeface(typeface);
        if (currentCard.phonetic != null && !"".equals(currentCard.phonetic)) {
            setHtmlText(phoneticText, "[" + currentCard.phonetic + "]");
        } else {
            setHtmlText(phoneticText, "");
        }
        meaningText.setText(TextUtils.join("\r\n", currentCard.lines));
    }

    /**
     * The pivot is the centre of cardContainer. A FlipAnimation with angles 360 and 270 runs for
     * 375 ms at a linear rate on the front text, and WordsFlipSwapAnimationListener handles its
     * events.
     */
    static void flipCard(WordsFlipActivity activity) {
        activity.pivotX = activity.cardContainer.getWidth() / 2.0F;
        activity.pivotY = activity.cardContainer.getHeight() / 2.0F;
        FlipAnimation animation = new FlipAnimation(360.0F, 270.0F, activity.pivotX, activity.pivotY, true);
        animation.setDuration(375L);
        animation.setFillBefore(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new WordsFlipSwapAnimationListener(activity));
        activity.wordFrontText.startAnimation(animation);
    }

    /**
     * Order matters here. The word lists must be filled and knownCount set before showNextCard
     * reads them, and showNextCard must run before updateCardText.
     */
    @Override
    protected final void setupHeader() {
        setContentView(R.layout.word_flip);
        application.soundPlayer.createSoundPool();
        currentRecord = (QuizResult)application.units.get(application.unitIndex);
        application.dataStore.setCurrentUnit(currentRecord);
        totalCount = application.words.size();
        // The key is "<book key>-<unitIndex + 1>", so unitIndex 0 gives "…-1". exitActivity
        // rebuilds the same key, and the two must match.
        String key = new StringBuilder()
            .append(((StudyRecord)application.getBooks().get(application.bookIndex)).key)
            .append("-")
            .append(application.unitIndex + 1).toString();
        savedWords = application.dataStore.getKnownWord(key);
        ArrayList words = application.words;
        String json = savedWords;
        // With nothing stored, every unit word starts as unknown, in list order.
        if (json == null || "".equals(json)) {
            knownWords = new ArrayList();
            int n = 0;
            for (;n < totalCount;n++) {
                String name = ((WordGroup)words.get(n)).name;
                unknownWords.add(name);
            }
        } else {
            // The unknown list gets the unit words that are missing from the stored list, keeping
            // unit order.
            knownWords = parseJsonList(json);
            int n = 0;
            for (;n < totalCount;n++) {
                String name = ((WordGroup)words.get(n)).name;
                if (!knownWords.contains(name)) {
                    unknownWords.add(name);
                }
            }
        }
        cardContainer = (ViewGroup)findViewById(R.id.cardcontainer);
        wordFrontText = (TextView)findViewById(R.id.topwordtext);
        cardView = (FrameLayout)findViewById(R.id.wordflipview);
        nextButton = (Button)findViewById(R.id.nextbutton);
        skipButton = (Button)findViewById(R.id.skipbutton);
        markButton = (Button)findViewById(R.id.markbutton);
        progressText = (TextView)findViewById(R.id.titletext);
        wordHeadText = (TextView)findViewById(R.id.wordheadtext);
        phoneticText = (TextView)findViewById(R.id.phonetictext);
        meaningText = (TextView)findViewById(R.id.meaningtext);
        com.waps.a_2 ad = new com.waps.a_2(this, (LinearLayout)findViewById(R.id.promo_wrap));
        ad.a();
        nextButton.setOnClickListener(onNextClick);
        skipButton.setOnClickListener(onSkipClick);
        markButton.setOnClickListener(onMarkClick);
        wordFrontText.setOnClickListener(onCardClick);
        cardView.setOnClickListener(onCardClick);
        knownCount = knownWords.size();
        // The font loaded here is applied to the phonetic line in updateCardText.
        typeface = Typeface.createFromAsset(getAssets(), "SEGOEUI.TTF");
        showNextCard();
        updateCardText();
        super.setupHeader();
    }

    /**
     * Turns a JSON array into a list of strings in the same order. Returns an empty list when the
     * text is not a valid array.
     */
    private static ArrayList parseJsonList(String json) {
        ArrayList list = null;
        try {
            JSONArray array = new JSONArray(json);
            list = new ArrayList();
            int len = array.length();
            for (int n = 0;n < len;n++) {
                String element = array.getString(n);
                list.add(element);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Replaces any partly filled list, so one bad element leaves the whole result empty.
            list = new ArrayList();
        }
        return list;
    }

    @Override
    protected final void exitActivity() {
        // Shows one decimal; for example, 12 of 40 gives "30.0". String.format uses the default
        // locale, so the decimal separator can vary.
        currentRecord.progressPercent = String.format("%.1f", new Object[]{
            Double.valueOf((100D * (double)knownCount) / (double)totalCount)
        });
        application.dataStore.saveUnit(currentRecord);
        application.soundPlayer.releaseSoundPool();
        // Chooses update or insert by whether a saved list existed at startup, not by whether the
        // list has changed since.
        if (savedWords != null && !"".equals(savedWords)) {
            application.dataStore.updateKnownWord(new StringBuilder()
                .append(((StudyRecord)application.getBooks().get(application.bookIndex)).key)
                .append("-")
                .append(application.unitIndex + 1).toString(), new JSONArray(knownWords).toString());
        } else {
            application.dataStore.saveKnownWord(new StringBuilder()
                .append(((StudyRecord)application.getBooks().get(application.bookIndex)).key)
                .append("-")
                .append(application.unitIndex + 1).toString(), new JSONArray(knownWords).toString());
        }
        super.exitActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;
        switch (keyCode) {
            // Back goes through exitActivity, so progress and the known list are saved before
            // leaving.
            case KeyEvent.KEYCODE_BACK:
                exitActivity();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                application.soundPlayer.increaseVolume();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                application.soundPlayer.decreaseVolume();
                break;
            default:
                consumed = super.onKeyDown(keyCode, event);
                break;
        }
        return consumed;
    }
}
