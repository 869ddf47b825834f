/*
 * Walks a joined member from home through a dictionary's units into the word list, the swipeable
 * word page, its settings dialogs and read-aloud, and the flash cards. Each test checks what a
 * screen shows and what it stores in the app's preferences and data stores. The helpers chain
 * taps: units() starts home and joins, tap() clicks a list row and returns the activity that click
 * started, and page() goes two levels deeper to a word page. SoundPool is replaced by a recording
 * shadow so speech can be checked without audio.
 */
package smith.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import org.junit.Test;

import smith.vocabulary.activity.UnitsActivity;
import smith.vocabulary.activity.ViewActivity;
import smith.vocabulary.activity.WordsActivity;
import smith.vocabulary.data.QuizResult;
import smith.vocabulary.data.StudyRecord;
import smith.vocabulary.data.WordGroup;

public class StudyTest extends AppTest {

    /**
     * Home screen from the last units() or start() call; the settings and word-list tests tap into
     * it again or resume it after deeper screens have opened.
     */
    private Activity home;

    /** Home, logged in, then the first dictionary's units. */
    private Activity units() {
        home = start();
        join("hana", "hana@example.com", "secret1");
        return tap(home, R.id.mark_word_list, 0);
    }

    private static Activity tapNoNext(Activity activity, int list, int position) {
        ListView view = (ListView) activity.findViewById(list);
        // The list has not been laid out, so a row view built from the adapter is passed as the
        // clicked view instead of a child of the list.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        settle();
        return activity;
    }

    private Activity tap(Activity activity, int list, int position) {
        // Returns whatever activity the click started; for a guest on the flash-card row that is
        // null, as the login test expects.
        return next(tapNoNext(activity, list, position));
    }

    private static View row(Activity activity, int list, int position) {
        ListView view = (ListView) activity.findViewById(list);
        return view.getAdapter().getView(position, null, view);
    }

    /** Opens the word page of the first unit at a position, the way the word list does. */
    private Activity page(int position) {
        return tap(tap(units(), R.id.list_views, 0), R.id.wordlistview, position);
    }

    /**
     * The page the app bound last. Robolectric's ViewAnimator shadow keeps its own displayed index
     * and leaves the real one at 0, so that page is the one getNextView() still names.
     */
    private static View current(Activity page) {
        return ((android.widget.ViewSwitcher) page.findViewById(R.id.viewswitcher)).getNextView();
    }

    @Test
    public void wordPageShowsTheDetailsAndSavesStudyTime() throws Exception {
        Activity page = page(2);
        WordGroup word = (WordGroup) app.words.get(2);
        // Position 2 is the third word, so the counter reads 3 of the unit's 34 words, and the
        // first line of the meaning view matches the word's first meaning line.
        assertEquals(word.name, text(current(page), R.id.word));
        assertEquals("[" + word.phonetic + "]", text(current(page), R.id.phonetic));
        assertEquals(word.lines.get(0), text(current(page), R.id.meaning).split("\n")[0]);
        assertEquals("3/34", text(page, R.id.titletext));

        // A drag from x 300 to x 100 is a leftward swipe, which moves on to the fourth word, 4/34.
        page.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 300, 100, 0));
        page.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals("4/34", text(page, R.id.titletext));
        assertEquals(((WordGroup) app.words.get(3)).name, text(current(page), R.id.word));

        // Sleeping 1.7 seconds before the pause gives at least one whole second of study time, and
        // the pause is expected to save it with index 3, the word on screen.
        Thread.sleep(1700);
        pause(page);
        QuizResult unit = (QuizResult) app.dataStore.buildUnits((StudyRecord) app.getBooks().get(0)).get(0);
        assertTrue(unit.studySeconds >= 1);
        assertEquals(3, unit.lastWordIndex);
    }

    @Test
    public void autoplayStepsThroughTheWords() throws Exception {
        Activity page = page(0);
        ((android.widget.ToggleButton) page.findViewById(R.id.playtobutton)).setChecked(true);
        // While autoplay runs, the mastered and wordbook buttons are disabled; after 2.7 seconds
        // and a settle the page has moved from the first word to the second.
        assertFalse(page.findViewById(R.id.mastertitlebutton).isEnabled());
        assertFalse(page.findViewById(R.id.newwordbutton).isEnabled());
        Thread.sleep(2700);
        settle();
        assertEquals("2/34", text(page, R.id.titletext));
        ((android.widget.ToggleButton) page.findViewById(R.id.playtobutton)).setChecked(false);
        assertTrue(page.findViewById(R.id.mastertitlebutton).isEnabled());
    }

    private static void choose(int item) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Clicks an item of the latest list dialog; a choice may open the next dialog, so callers
        // chain these calls in order.
        dialog.getListView().performItemClick(null, item, item);
        settle();
    }

    @Test
    public void settingsAreSavedAndAppliedWhenThePageOpensAgain() {
        Activity page = page(0);
        // Mode menu item 0 opens the play interval list, where item 3 is picked; item 4 opens the
        // background list, where item 2 is picked; item 3 opens the brightness dialog.
        page.findViewById(R.id.modebutton).performClick();
        choose(0);
        choose(3);
        page.findViewById(R.id.modebutton).performClick();
        choose(4);
        choose(2);
        page.findViewById(R.id.modebutton).performClick();
        choose(3);
        // A seek position of 100 is expected to be stored as brightness 130, which the reopened
        // page applies as 130/255 of the window brightness.
        android.app.AlertDialog brightness = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.SeekBar) brightness.findViewById(R.id.brightness_seek)).setProgress(100);
        brightness.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(3, app.prefs.getPlayInterval());
        assertEquals(2, app.prefs.getBackground());
        assertEquals(130, app.prefs.getBrightness());

        // The page is opened again from home so its settings are read fresh: background 2 must
        // show the brownredcardpic drawable, and the interval list reopens with row 3 checked.
        Activity again = tap(tap(home, R.id.mark_word_list, 0), R.id.list_views, 0);
        again = tap(again, R.id.wordlistview, 0);
        assertEquals(R.drawable.brownredcardpic, shadowOf(again.findViewById(R.id.mainlayout).getBackground()).getCreatedFromResId());
        assertEquals(130 / 255f, again.getWindow().getAttributes().screenBrightness, 0.001);
        again.findViewById(R.id.modebutton).performClick();
        choose(0);
        android.app.AlertDialog interval = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(3, interval.getListView().getCheckedItemPosition());
    }

    /** Records what the app loads into and plays through SoundPool. */
    @org.robolectric.annotation.Implements(android.media.SoundPool.class)
    public static class VoicePool extends org.robolectric.shadows.ShadowSoundPool {
        /**
         * One [offset, length] pair per load; the sound id returned is the count so far, so the
         * first load gets id 1.
         */
        static final java.util.ArrayList<long[]> loads = new java.util.ArrayList<>();
        static final java.util.ArrayList<Integer> plays = new java.util.ArrayList<>();

        @org.robolectric.annotation.Implementation
        protected int load(java.io.FileDescriptor fd, long offset, long length, int priority) {
            loads.add(new long[] { offset, length });
            return loads.size();
        }

        @org.robolectric.annotation.Implementation
        protected int play(int soundId, float left, float right, int priority, int loop, float rate) {
            // Each play is logged by its sound id and reports stream 1.
            plays.add(soundId);
            return 1;
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = VoicePool.class)
    public void readAloudPlaysTheWordFromTheVoicePack() throws Exception {
        // The voice pack is copied from test resources to the external storage path the app reads,
        // and storage is marked mounted so the read button is enabled.
        java.io.File voice = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "data/smith.vocabulary/voice.zip");
        voice.getParentFile().mkdirs();
        java.nio.file.Files.copy(getClass().getResourceAsStream("/voice.zip"), voice.toPath());
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity page = page(0);
        assertTrue(page.findViewById(R.id.readbutton).isEnabled());
        page.findViewById(R.id.readbutton).performClick();
        page.findViewById(R.id.readbutton).performClick();
        // The two taps reuse the one loaded sound and do not load it again.
        assertEquals(1, VoicePool.loads.size());
        // once as the page opens (pronunciation mode 0 speaks each page), then once per tap
        assertEquals(java.util.Arrays.asList(1, 1, 1), VoicePool.plays);
        // The first four bytes at the loaded offset of voice.zip read RIFF, the header of a WAV
        // sound, so the app loads a slice of the archive file itself.
        byte[] sound = new byte[4];
        java.io.RandomAccessFile file = new java.io.RandomAccessFile(voice, "r");
        file.seek(VoicePool.loads.get(0)[0]);
        file.readFully(sound);
        file.close();
        assertEquals("RIFF", new String(sound, "ascii"));

    }

    @Test
    public void masteredAndWordbookButtonsStoreTheWord() {
        Activity page = page(0);
        // Without a voice pack on storage, the read button is disabled.
        assertFalse(page.findViewById(R.id.readbutton).isEnabled());
        String word = ((WordGroup) app.words.get(0)).name;
        page.findViewById(R.id.mastertitlebutton).performClick();
        assertEquals("已添加到熟词本", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(app.knownWordStore.getKnownWords().contains(word));
        page.findViewById(R.id.newwordbutton).performClick();
        assertEquals("已添加到生词本", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(app.noteStore.getNotes("").contains(word));

        java.util.ArrayList<String> many = new java.util.ArrayList<>();
        for (int i = 0; i < 2001; i++) {
            many.add("w" + i);
        }
        // 2001 extra notes fill the default wordbook, and zebra is put at index 1 so that the
        // button tries a word not yet stored; that add must be refused with the full message.
        app.noteStore.addNotes("", many);
        app.words.set(1, new WordGroup("zebra"));
        app.wordIndex = 1;
        page.findViewById(R.id.newwordbutton).performClick();
        assertEquals("生词本已满，暂时无法添加。", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wordbookButtonOffersTheCategoriesOnceActivated() {
        Activity page = page(0);
        // With a second category added and activation on, the wordbook button asks for a category,
        // and item 1 is expected to be c1.
        app.noteStore.addCategory("c1", "自定义分类1");
        app.activated = true;
        page.findViewById(R.id.newwordbutton).performClick();
        choose(1);
        assertTrue(app.noteStore.getNotes("c1").contains(((WordGroup) app.words.get(0)).name));

        java.util.ArrayList<String> many = new java.util.ArrayList<>();
        for (int i = 0; i < 2001; i++) {
            many.add("w" + i);
        }
        // Filling c1 the same way makes the add to that category fail with the full message too.
        app.noteStore.addNotes("c1", many);
        app.wordIndex = 1;
        page.findViewById(R.id.newwordbutton).performClick();
        choose(1);
        assertEquals("生词本已满，暂时无法添加。", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wordbookButtonAddsAtOnceWhenOnlyTheDefaultCategoryExists() {
        Activity page = page(0);
        app.activated = true;
        // The latest dialog is captured first, so the test can show that no category dialog
        // appears when only the default category exists.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        page.findViewById(R.id.newwordbutton).performClick();
        assertEquals("已添加到生词本", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(before, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertTrue(app.noteStore.getNotes("").contains(((WordGroup) app.words.get(0)).name));
    }

    @Test
    public void flashCardProgressIsSavedAndRestored() {
        Activity units = units();
        Activity cards = tap(units, R.id.test_views, 0);
        assertEquals(smith.vocabulary.activity.WordsFlipActivity.class, cards.getClass());
        // Flash cards start at 0 of 34, and the card's head and phonetic must match the top word
        // as loaded from the data store.
        assertEquals("0/34", text(cards, R.id.titletext));
        String word = text(cards, R.id.topwordtext);
        WordGroup shown = new WordGroup(word);
        app.dataStore.loadWord(shown);
        assertEquals(word, text(cards, R.id.wordheadtext));
        assertEquals("[" + shown.phonetic + "]", text(cards, R.id.phonetictext));

        // Next reveals the skip button, and skip moves the counter to 1/34.
        cards.findViewById(R.id.nextbutton).performClick();
        settle();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.skipbutton).getVisibility());
        cards.findViewById(R.id.skipbutton).performClick();
        settle();
        assertEquals("1/34", text(cards, R.id.titletext));
        cards.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(cards.isFinishing());
        // Back saves the word just passed as a JSON string array under key D1-1, and the unit's
        // progress becomes 2.9, which is 1 of 34 words (2.94%) to one decimal.
        assertEquals("[\"" + word + "\"]", app.dataStore.getKnownWord("D1-1"));
        QuizResult unit = (QuizResult) app.dataStore.buildUnits((StudyRecord) app.getBooks().get(0)).get(0);
        assertEquals("2.9", unit.progressPercent);

        // Reopening the same unit resumes at 1/34.
        Activity again = tap(units, R.id.test_views, 0);
        assertEquals("1/34", text(again, R.id.titletext));
    }

    @Test
    public void flashCardsKeepAPhraseAndStartOverOnUnreadableProgress() {
        Activity units = units();
        // The unquoted [get up] can't be read as a JSON string array, so unit 2's cards start over
        // at 0; once quoted, the two-word phrase is restored whole as one word, and leaving and
        // reopening keeps 1/34.
        app.dataStore.saveKnownWord("D1-2", "[get up]");
        Activity cards = tap(units, R.id.test_views, 1);
        assertEquals("0/34", text(cards, R.id.titletext));
        cards.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);

        app.dataStore.updateKnownWord("D1-2", "[\"get up\"]");
        cards = tap(units, R.id.test_views, 1);
        assertEquals("1/34", text(cards, R.id.titletext));
        cards.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals("1/34", text(tap(units, R.id.test_views, 1), R.id.titletext));
    }

    @Test
    public void guestIsAskedToLogInBeforeFlashCards() {
        home = start();
        Activity units = tap(home, R.id.mark_word_list, 0);
        // A guest gets no new activity from the flash-card row, only a dialog, and that dialog's
        // positive button leads to the login screen.
        assertNull(tap(units, R.id.test_views, 0));
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(smith.vocabulary.activity.LoginActivity.class, next(units).getClass());
    }

    @Test
    public void unitsShowThreeTabsWithTheUnitRecords() {
        home = start();
        join("hana", "hana@example.com", "secret1");
        // The first unit's record gets score 95, 9000 seconds of study and 35.0 progress before
        // the units screen opens, so each tab's row reflects it.
        QuizResult record = (QuizResult) app.dataStore.buildUnits((StudyRecord) app.getBooks().get(0)).get(0);
        record.score1 = 95;
        record.studySeconds = 9000;
        record.progressPercent = "35.0";
        app.dataStore.saveUnit(record);
        Activity units = tap(home, R.id.mark_word_list, 0);
        assertEquals(UnitsActivity.class, units.getClass());
        TabHost tabs = (TabHost) units.findViewById(android.R.id.tabhost);
        String[] labels = { "学习", "测试", "别忘" };
        for (int i = 0; i < 3; i++) {
            // Each tab's indicator, tagged tab1 to tab3, must carry its label in btn_text.
            View indicator = shadowOf(shadowOf(tabs).getSpecByTag("tab" + (i + 1))).getIndicatorAsView();
            assertEquals(labels[i], text(indicator, R.id.btn_text));
        }
        assertEquals(2, ((ListView) units.findViewById(R.id.list_views)).getAdapter().getCount());

        View learn = row(units, R.id.list_views, 0);
        // With 9000 seconds the learn row shows only a first star image; with score 95 the test
        // row shows star1 and hides star2; the third tab's row shows the progress with a percent
        // sign added.
        assertNotNull(((android.widget.ImageView) learn.findViewById(R.id.star1)).getDrawable());
        assertNull(((android.widget.ImageView) learn.findViewById(R.id.star2)).getDrawable());
        View test = row(units, R.id.reviews_views, 0);
        assertEquals(View.VISIBLE, test.findViewById(R.id.star1).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.star2).getVisibility());
        assertEquals("35.0%", text(row(units, R.id.test_views, 0), R.id.score));

        // Switching to the second tab is expected to start animations on both the test and the
        // learn layouts.
        tabs.setCurrentTab(1);
        assertNotNull(units.findViewById(R.id.test_layout).getAnimation());
        assertNotNull(units.findViewById(R.id.learn_layout).getAnimation());
    }

    @Test
    public void wordListLeavesOutKnownWordsAndRemembersTheUnit() {
        Activity units = units();
        app.knownWordStore.addKnownWord(new WordGroup("apple"));
        // Apple is marked known, so the word list holds 33 of the unit's 34 words and none of them
        // is apple.
        Activity words = tap(units, R.id.list_views, 0);
        assertEquals(WordsActivity.class, words.getClass());
        ListView list = (ListView) words.findViewById(R.id.wordlistview);
        assertEquals(33, list.getAdapter().getCount());
        for (int i = 0; i < 33; i++) {
            assertFalse("apple".equals(((WordGroup) list.getAdapter().getItem(i)).name));
        }
        // Opening the list records D1 and unit 1 as the last place studied, and once home resumes,
        // that dictionary's row title ends with " *".
        assertEquals("D1", app.prefs.getLastDict());
        assertEquals(1, app.prefs.getLastUnit());
        resume(home);
        assertTrue(text(row(home, R.id.mark_word_list, 0), R.id.list_item_title).endsWith(" *"));

        // With index 5 as the first visible row, the status text shows that word's first letter in
        // upper case and becomes visible.
        shadowOf(list).getOnScrollListener().onScroll(list, 5, 10, 33);
        String fifth = ((WordGroup) list.getAdapter().getItem(5)).name;
        assertEquals(fifth.substring(0, 1).toUpperCase(), text(words, R.id.statustext));
        assertEquals(View.VISIBLE, words.findViewById(R.id.statustext).getVisibility());

        ListView rows = (ListView) words.findViewById(R.id.wordlistview);
        // A long press on row 0, then item 2 of its menu, marks that word as known.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        choose(2);
        assertTrue(app.knownWordStore.getKnownWords().contains(((WordGroup) app.words.get(0)).name));

        Activity page = tap(words, R.id.wordlistview, 2);
        assertEquals(ViewActivity.class, page.getClass());
        // A row tapped in the word list opens the word page with ViewMode 1.
        assertEquals(1, page.getIntent().getIntExtra("ViewMode", 0));
    }
}
