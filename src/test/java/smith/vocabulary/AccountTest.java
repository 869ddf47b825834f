/*
 * Exercises login, registration, the profile screen and the score, wordbook and use-count syncs
 * against the account server that the base class runs for each test. Accounts are created through
 * join(), which also logs them in, so tests clear app.member when they need the logged-out menu.
 * Screens are driven through the home popup menu and checked by their toasts, titles and
 * app.member. Stopping the server mid-test makes the later requests fail.
 */
package smith.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import smith.vocabulary.activity.JoinActivity;
import smith.vocabulary.activity.LoginActivity;
import smith.vocabulary.activity.ProfileActivity;
import smith.vocabulary.data.QuizResult;
import smith.vocabulary.data.StudyRecord;
import smith.vocabulary.data.WordGroup;
import smith.vocabulary.support.UseCountSyncTask;

public class AccountTest extends AppTest {

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Menu item 0 opens the login screen when no member is set; the screen is returned so the
     * caller can check whether it finished.
     */
    private Activity login(Activity home, String email, String password) {
        Activity login = menu(home, 0);
        assertEquals(LoginActivity.class, login.getClass());
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        login.findViewById(R.id.signin).performClick();
        settle();
        return login;
    }

    @Test
    public void loginShowsNicknameOrTheFormsMessage() {
        Activity home = start();
        join("alice", "alice@example.com", "secret1");
        app.member = null;

        // The checks run in order: empty email, then empty password, then a wrong password, which
        // keeps the screen open and leaves no member.
        login(home, "", "x");
        assertEquals("请填写邮箱", ShadowToast.getTextOfLatestToast());
        login(home, "alice@example.com", "");
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        Activity wrong = login(home, "alice@example.com", "wrong99");
        assertEquals("用户名或密码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        assertNull(app.member);

        Activity ok = login(home, "alice@example.com", "secret1");
        assertTrue(ok.isFinishing());
        // Resuming home refreshes its title to the logged-in nickname.
        resume(home);
        assertEquals("alice", text(home, R.id.title));
    }

    @Test
    public void joinLogsInAndRefusesATakenEmail() {
        Activity home = start();
        join("bob", "bob@example.com", "secret1");
        app.member = null;
        Activity login = menu(home, 0);
        login.findViewById(R.id.register).performClick();
        Activity join = next(login);
        assertEquals(JoinActivity.class, join.getClass());
        type(join, R.id.nickname, "bobby");
        type(join, R.id.email, "bob@example.com");
        type(join, R.id.password, "secret2");
        type(join, R.id.confirm_password, "secret2");
        // A taken email shows a toast and logs nobody in; the same form then succeeds with a new
        // email, and the member takes the nickname field's value.
        join.findViewById(R.id.register).performClick();
        settle();
        assertEquals("邮箱已注册", ShadowToast.getTextOfLatestToast());
        assertNull(app.member);

        type(join, R.id.email, "bobby@example.com");
        join.findViewById(R.id.register).performClick();
        settle();
        assertTrue(join.isFinishing());
        assertEquals("bobby", app.member.name);
    }

    @Test
    public void profileShowsMemberAndLogoutClearsIt() {
        start();
        join("carol", "carol@example.com", "secret1");
        Activity home = start();
        // a member restored at start is checked against the server and comes back online
        assertEquals("carol", text(home, R.id.title));
        // With a member set, menu item 0 opens the profile instead of the login screen; logging
        // out there finishes it, and home then shows the logged-out title.
        Activity profile = menu(home, 0);
        assertEquals(ProfileActivity.class, profile.getClass());
        assertEquals("carol", text(profile, R.id.text1));
        assertEquals("carol@example.com", text(profile, R.id.text2));
        assertEquals("会员", text(profile, R.id.text3));
        profile.findViewById(R.id.logout).performClick();
        assertTrue(profile.isFinishing());
        resume(home);
        assertEquals("未登录", text(home, R.id.title));
    }

    @Test
    public void savedMemberRefusedByTheServerStaysOffline() {
        start();
        join("dave", "dave@example.com", "secret1");
        // With the server down at start, the saved member stays offline; the sync menu then shows
        // a dialog whose positive button leads to the login screen.
        server.stop();
        Activity home = start();
        assertEquals("dave (离线)", text(home, R.id.title));
        assertFalse(app.isMemberActive());
        menu(home, 3);
        android.app.AlertDialog refused = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("同步", shadowOf(refused).getTitle().toString());
        refused.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(LoginActivity.class, next(home).getClass());
    }

    @Test
    public void scoreSyncSendsRecordsAndSavesWhatComesBack() {
        start();
        join("erin", "erin@example.com", "secret1");
        Activity home = start();
        ArrayList units = app.dataStore.buildUnits((StudyRecord) app.getBooks().get(0));
        QuizResult unit = (QuizResult) units.get(0);
        // The first upload stores a score1 of 80 and a lastWordIndex of 5 on the server.
        unit.score1 = 80;
        unit.lastWordIndex = 5;
        app.dataStore.saveUnit(unit);
        menu(home, 3);
        assertEquals("同步完成", ShadowToast.getTextOfLatestToast());

        unit.score1 = 10;
        unit.progressPercent = "50.0";
        unit.studySeconds = 120;
        app.dataStore.saveUnit(unit);
        menu(home, 3);
        // After a second sync with a worse local score, the server's 80 and word index 5 overwrite
        // the local values.
        unit = (QuizResult) app.dataStore.buildUnits((StudyRecord) app.getBooks().get(0)).get(0);
        assertEquals(80, unit.score1);
        assertEquals(5, unit.lastWordIndex);
        // what the server does not keep stays as it was here
        assertEquals("50.0", unit.progressPercent);
        assertEquals(120, unit.studySeconds);

        // With the server down, the sync ends with the unavailable toast.
        server.stop();
        menu(home, 3);
        assertEquals("服务暂不可用，请稍候再试。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wordbookSyncRestoresNotesFromTheServer() {
        start();
        join("fred", "fred@example.com", "secret1");
        app.dataStore.enableNote();
        Activity home = start();
        app.noteStore.addNote(new WordGroup("apple"), "");
        menu(home, 3);
        // Item 1 of the sync dialog runs the wordbook sync.
        shadowOfDialogClick(1);
        assertEquals("同步完成", ShadowToast.getTextOfLatestToast());

        // Removing apple locally and syncing again brings it back from the server, while the new
        // word in c1 stays.
        app.noteStore.removeNote(new WordGroup("apple"), "");
        app.noteStore.addCategory("c1", "自定义分类1");
        app.noteStore.addNote(new WordGroup("road"), "c1");
        menu(home, 3);
        shadowOfDialogClick(1);
        assertEquals("[apple]", app.noteStore.getNotes("").toString());
        assertEquals("[road]", app.noteStore.getNotes("c1").toString());
    }

    @Test
    public void useCountUpdateStoresTheServersCounters() throws Exception {
        start();
        join("gina", "gina@example.com", "secret1");
        // get() blocks until the task has finished, so the member's counters can be checked at
        // once against what the server replied.
        new UseCountSyncTask(app).execute(0).get();
        assertEquals(2, app.member.syncCount);
        assertEquals(2, app.member.noteSyncCount);
    }

    /**
     * Clicks the row at position item in the latest dialog's list, then lets the work it started
     * finish.
     */
    private static void shadowOfDialogClick(int item) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        settle();
    }
}
