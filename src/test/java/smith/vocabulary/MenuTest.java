/*
 * Drives the home screen's menu, popup and start-up prompt under Robolectric and checks where each
 * leads: the help screen's tabs, a download page that walks its web history on back, the promotion
 * list, and the popup grid whose first label changes once a member has joined. Dialogs, popups and
 * started activities are read back through Robolectric shadows, and settle() runs after the clicks
 * whose effects are checked next.
 */
package smith.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import smith.vocabulary.activity.DownloadActivity;
import smith.vocabulary.activity.HelpActivity;
import smith.vocabulary.activity.PromoteActivity;
import smith.vocabulary.data.WordEntry;

public class MenuTest extends AppTest {

    @Test
    public void helpShowsItsFourTextsAndScrollsEachTabToTheTop() {
        // Menu item 6 is expected to open the help screen, and each of its four text views must
        // show the matching content string as rendered from HTML.
        Activity help = menu(start(), 6);
        assertEquals(HelpActivity.class, help.getClass());
        int[] views = { R.id.helpTips, R.id.rememderTips, R.id.donate, R.id.aboutText };
        String[] texts = { app.contentStore.getHelp1(), app.contentStore.getHelp2(), app.contentStore.getHelp3(), app.contentStore.getHelp4() };
        for (int i = 0; i < 4; i++) {
            assertTrue(texts[i].length() > 0);
            assertEquals(Html.fromHtml(texts[i]).toString(), text(help, views[i]));
        }
        // Scrolling the layout and then switching tabs checks that a tab change puts the scroll
        // position back to the top.
        help.findViewById(R.id.test_layout).scrollTo(0, 40);
        ((TabHost) help.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        settle();
        assertEquals(0, help.findViewById(R.id.test_layout).getScrollY());
    }

    @Test
    public void enginePromptSavesDontAskAgainAndConfirmOpensTheEnginePage() {
        Activity home = start();
        // The voice engine prompt is expected to be showing as soon as home starts.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("语音", shadowOf(prompt).getTitle().toString());
        ((CheckBox) prompt.findViewById(R.id.checkBox1)).setChecked(true);
        // With the checkbox ticked, declining stores the don't-ask flag, so a later start after
        // the dialog record is reset shows no prompt at all.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(app.prefs.getVoiceInstallNoAlert());

        ShadowDialog.reset();
        start();
        assertEquals(null, ShadowDialog.getLatestDialog());

        // With the flag cleared the prompt comes back, and its positive button opens the download
        // page on the engine address.
        app.prefs.setVoiceInstallNoAlert(false);
        home = start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Activity download = next(home);
        assertEquals(DownloadActivity.class, download.getClass());
        assertEquals("http://127.0.0.1:8571/download/engine", shadowOf((WebView) download.findViewById(R.id.wikipedia)).getLastLoadedUrl());
    }

    @Test
    public void bannerOpensTheCompanionPageAndBackStepsThroughItsHistory() {
        Activity home = start();
        home.findViewById(R.id.ad_banner).performClick();
        Activity download = next(home);
        WebView web = (WebView) download.findViewById(R.id.wikipedia);
        assertEquals("别忘运动下载", text(download, R.id.title));
        assertEquals("http://127.0.0.1:8571/download/sport", shadowOf(web).getLastLoadedUrl());
        // After a link is followed inside the page and history is faked, back first steps the web
        // view back once and keeps the screen open; only with no history left does back finish it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8571/download/engine");
        shadowOf(web).setCanGoBack(true);
        download.findViewById(R.id.back).performClick();
        assertFalse(download.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        download.findViewById(R.id.back).performClick();
        assertTrue(download.isFinishing());
    }

    @Test
    public void engineMenuFallsBackToTheDownloadPage() {
        Activity home = start();
        // With activity checking on, Robolectric refuses intents that no activity answers, so the
        // engine menu item has to fall back to the download screen.
        shadowOf(app).checkActivities(true);
        Activity download = menu(home, 2);
        assertEquals(DownloadActivity.class, download.getClass());
        assertEquals("别忘单词语音引擎下载", text(download, R.id.title));
    }

    @Test
    public void promoteScreenShowsAnEmptyList() {
        Activity promote = menu(start(), 7);
        assertEquals(PromoteActivity.class, promote.getClass());
        assertEquals("精品推荐", text(promote, R.id.hint));
        assertEquals(0, ((ListView) promote.findViewById(R.id.list)).getAdapter().getCount());
        promote.findViewById(R.id.back).performClick();
        assertTrue(promote.isFinishing());
    }

    @Test
    public void popupMenuNamesTheAccountItemForGuestAndMemberAndClosesOnTouch() {
        Activity home = start();
        home.findViewById(R.id.menu_button).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.popupmenu);
        // The grid holds eight entries, and item 0 is the account entry, named here for a guest.
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("登录/注册", ((WordEntry) grid.getAdapter().getItem(0)).label);
        popup.getContentView().performClick();
        assertFalse(popup.isShowing());

        join("lena", "lena@example.com", "secret1");
        // The same grid object is read after the menu key reopens the popup, so its adapter must
        // show the member's labels without a new grid.
        home.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        assertEquals("会员", ((WordEntry) grid.getAdapter().getItem(0)).label);
        assertEquals("推荐", ((WordEntry) grid.getAdapter().getItem(7)).label);
        grid.performItemClick(grid, 6, 6);
        assertFalse(popup.isShowing());

        // Back is sent as a down event and an up event, as a real key press delivers it, and the
        // home screen must then finish.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
