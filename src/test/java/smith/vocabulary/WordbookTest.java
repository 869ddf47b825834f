/*
 * Covers the known-word list, the wordbook and its categories, the unlock screen that turns on the
 * category wordbook by points or by sharing, sharing from the menu, and moving notes from older
 * databases into a joined member's store. Most tests join a member from a fresh home screen, drive
 * list long-presses and their dialogs through small helpers, and read the results back from the
 * app's stores. Static settings on com.waps.b and com.umeng.api.a.b are put back after every test.
 */
package smith.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import smith.vocabulary.activity.KnownActivity;
import smith.vocabulary.activity.NoteCategoryActivity;
import smith.vocabulary.activity.NoteUnlockActivity;
import smith.vocabulary.activity.NotesActivity;
import smith.vocabulary.activity.ViewActivity;
import smith.vocabulary.data.StringPair;
import smith.vocabulary.data.WordGroup;

public class WordbookTest extends AppTest {

    private Activity home;

    @After
    public void resetStandIns() {
        // Back to zero points and a null result, so a value set by one test can't leak into the
        // next.
        com.waps.b.setPoints(0);
        com.umeng.api.a.b.setResult(null);
    }

    private void member() {
        home = start();
        join("judy", "judy@example.com", "secret1");
    }

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    private static void longPress(Activity activity, int id, int position) {
        ListView list = list(activity, id);
        // Fires the long-click listener directly with no row view, then settles so the dialog it
        // opens is ready for choose().
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        settle();
    }

    private static void choose(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        settle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void knownWordIsListedAndDeletedBackIntoItsUnit() {
        member();
        app.knownWordStore.addKnownWord(new WordGroup("apple"));
        app.knownWordStore.addKnownWord(new WordGroup("bread"));
        Activity known = menu(home, 5);
        assertEquals(KnownActivity.class, known.getClass());
        assertEquals(2, list(known, R.id.mark_word_list).getAdapter().getCount());
        // Long-pressing row 0 (apple), picking item 1 and confirming deletes it, leaving bread as
        // the only known word.
        longPress(known, R.id.mark_word_list, 0);
        choose(1);
        confirm();
        assertEquals(1, list(known, R.id.mark_word_list).getAdapter().getCount());
        assertEquals("[bread]", app.knownWordStore.getKnownWords().toString());
        // Apple goes back into its unit, so with bread still known the first unit lists 33 of its
        // 34 words.
        ArrayList units = app.dataStore.buildUnits((smith.vocabulary.data.StudyRecord) app.getBooks().get(0));
        assertEquals(33, app.dataStore.loadWordList((smith.vocabulary.data.QuizResult) units.get(0)).size());
    }

    @Test
    public void wordbookListsNotesOpensAndDeletesThem() {
        member();
        app.noteStore.addNote(new WordGroup("apple"), "");
        app.noteStore.addNote(new WordGroup("bread"), "");
        Activity notes = menu(home, 4);
        assertEquals(NotesActivity.class, notes.getClass());
        // Without the category wordbook the cover view is visible, and tapping row 1 opens the
        // word page on bread.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.cover).getVisibility());
        assertEquals(2, list(notes, R.id.list).getAdapter().getCount());
        list(notes, R.id.list).performItemClick(null, 1, 1);
        Activity page = next(notes);
        assertEquals(ViewActivity.class, page.getClass());
        assertEquals("bread", ((WordGroup) app.words.get(app.wordIndex)).name);

        // Deleting row 0 the same way leaves only bread in the default category.
        longPress(notes, R.id.list, 0);
        choose(1);
        confirm();
        assertEquals("[bread]", app.noteStore.getNotes("").toString());
        assertEquals(1, list(notes, R.id.list).getAdapter().getCount());
    }

    /** The wordbook's "开启超级生词本" button, its result handed back to home, the unlock screen. */
    private Activity unlockScreen() {
        // The wordbook's button finishes that screen with a result code, which is handed back to
        // home through the shadow as a real result would be; home then starts the unlock screen.
        Activity notes = menu(home, 4);
        notes.findViewById(R.id.button1).performClick();
        assertTrue(notes.isFinishing());
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(request, shadowOf(notes).getResultCode(), null);
        Activity unlock = next(home);
        assertEquals(NoteUnlockActivity.class, unlock.getClass());
        return unlock;
    }

    @Test
    public void gateRefusesByDefault() {
        member();
        Activity unlock = unlockScreen();
        // By default the screen reports not activated and 0 points, and its third text mentions
        // 100.
        assertEquals("当前状态：未激活", text(unlock, R.id.text1));
        assertEquals("您的积分：0", text(unlock, R.id.text2));
        assertTrue(text(unlock, R.id.text3).contains("100"));

        // With no points, button 2 leaves the screen open; button 1 with sharing choice 1 ends in
        // the network-unavailable toast, and nothing is enabled.
        unlock.findViewById(R.id.button2).performClick();
        settle();
        unlock.findViewById(R.id.button1).performClick();
        choose(1);
        assertEquals(app.getString(R.string.error_network_unavailable_sharing), ShadowToast.getTextOfLatestToast());
        assertFalse(unlock.isFinishing());
        assertFalse(app.dataStore.isNoteEnabled());
    }

    @Test
    public void hundredPointsActivateTheSuperWordbook() {
        member();
        // With 100 points, button 2 activates and finishes, and after home resumes the wordbook
        // menu opens the category screen with four categories.
        com.waps.b.setPoints(100);
        Activity unlock = unlockScreen();
        assertEquals("您的积分：100", text(unlock, R.id.text2));
        unlock.findViewById(R.id.button2).performClick();
        settle();
        assertTrue(unlock.isFinishing());
        assertTrue(app.dataStore.isNoteEnabled());

        resume(home);
        Activity categories = menu(home, 4);
        assertEquals(NoteCategoryActivity.class, categories.getClass());
        assertEquals(4, list(categories, R.id.list).getAdapter().getCount());
    }

    @Test
    public void sharingActivatesTheSuperWordbook() {
        member();
        // A share result of UPDATED from choice 2 activates the category wordbook and closes the
        // unlock screen.
        com.umeng.api.a.b.setResult(com.umeng.api.c.d.UPDATED);
        Activity unlock = unlockScreen();
        unlock.findViewById(R.id.button1).performClick();
        choose(2);
        assertTrue(unlock.isFinishing());
        assertTrue(app.dataStore.isNoteEnabled());
    }

    @Test
    public void categoryIsRenamedAndOpensItsNotes() {
        member();
        app.dataStore.enableNote();
        resume(home);
        Activity categories = menu(home, 4);
        // A note is put in c2, so that category at row 2 has one word to show after it is renamed.
        app.noteStore.addNote(new WordGroup("road"), "c2");
        longPress(categories, R.id.list, 2);
        choose(1);
        // Item 1 of the long-press menu opens a rename dialog whose title field takes the new
        // name; both the list and the stored category must show it.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.title)).setText("旅行");
        confirm();
        assertEquals("旅行", ((StringPair) list(categories, R.id.list).getAdapter().getItem(2)).second);
        assertEquals("旅行", ((StringPair) app.noteStore.getCategories().get(2)).second);

        list(categories, R.id.list).performItemClick(null, 2, 2);
        Activity notes = next(categories);
        // Opening the renamed category lists its one note, puts its name in the hint and hides the
        // cover.
        assertEquals("生词：旅行", text(notes, R.id.hint));
        assertEquals(1, list(notes, R.id.list).getAdapter().getCount());
        assertEquals(View.GONE, notes.findViewById(R.id.cover).getVisibility());
    }

    @Test
    public void shareFromTheMenuToastsEachResult() {
        member();
        // Menu item 1 shares three times against no result, REPEATED and UPDATED in turn, each
        // with its own toast; UPDATED also enables the category wordbook.
        menu(home, 1);
        choose(0);
        assertEquals(app.getString(R.string.share_network_error), ShadowToast.getTextOfLatestToast());
        com.umeng.api.a.b.setResult(com.umeng.api.c.d.REPEATED);
        menu(home, 1);
        choose(1);
        assertEquals(app.getString(R.string.share_repeated), ShadowToast.getTextOfLatestToast());
        com.umeng.api.a.b.setResult(com.umeng.api.c.d.UPDATED);
        menu(home, 1);
        choose(2);
        assertEquals(app.getString(R.string.share_updated), ShadowToast.getTextOfLatestToast());
        assertTrue(app.dataStore.isNoteEnabled());
    }

    @Test
    public void legacyNotesMoveToTheMemberAtStart() {
        // An older dynamic.data database with a Notes table of two keys is created before start;
        // joining moves both keys into the member's default category and deletes that file.
        SQLiteDatabase legacy = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("dynamic.data"), null);
        legacy.execSQL("CREATE TABLE Notes (Key TEXT)");
        for (String key : new String[] { "apple", "road" }) {
            ContentValues row = new ContentValues();
            row.put("Key", key);
            legacy.insert("Notes", null, row);
        }
        legacy.close();
        member();
        assertFalse(app.getDatabasePath("dynamic.data").exists());
        assertEquals("[apple, road]", app.noteStore.getNotes("").toString());
    }

    @Test
    public void schemaThreeDatabaseKeepsItsNotesInTheDefaultCategory() {
        // A user.data database at schema version 3, with one note row for the member's email, is
        // opened at start, and after joining with that email its note is in the default category.
        app.getDatabasePath("user.data").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("user.data"), null);
        old.execSQL("CREATE TABLE notes (mid TEXT NOT NULL, key TEXT NOT NULL)");
        old.execSQL("CREATE TABLE known (mid TEXT NOT NULL, key TEXT NOT NULL)");
        old.execSQL("CREATE TABLE units (mid TEXT NOT NULL, key TEXT NOT NULL, uid INTEGER NOT NULL, data TEXT)");
        old.execSQL("CREATE TABLE config (mid TEXT NOT NULL, key INTEGER NOT NULL, value TEXT NOT NULL)");
        old.execSQL("INSERT INTO notes VALUES ('kim@example.com', 'apple')");
        old.setVersion(3);
        old.close();
        home = start();
        join("kim", "kim@example.com", "secret1");
        assertEquals("[apple]", app.noteStore.getNotes("").toString());
    }
}
