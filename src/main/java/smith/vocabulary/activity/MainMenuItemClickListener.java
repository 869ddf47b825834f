/*
 * Dispatches taps on the main menu by position, closing the menu first. Positions 0 to 7 each lead
 * to a screen, a dialog or an action; any other position only closes the menu. The sync and
 * word-book entries return early when the activity's access checks fail. The word-book entries
 * reset bookIndex and unitIndex to -1 before navigating.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AdapterView;

final class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainMenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        MainActivity.dismissMenu(this.activity);
        switch (position) {
            case 0:
                // Logged-in users go to their profile and everyone else goes to the login screen.
                if (this.activity.application.isLoggedIn()) {
                    this.activity.sendAction("intent.view.PROFILE");
                } else {
                    this.activity.sendAction("intent.view.LOGIN");
                }
                break;
            case 1:
                this.activity.showDialog(193);
                break;
            case 2:
                // Open the engine app, or offer to download it if it is not installed
                try {
                    this.activity.launchApp("smith.vocabulary.engine", "smith.vocabulary.engine.MainActivity");
                } catch (Exception e) {
                    this.activity.sendAction("intent.view.DOWNLOAD");
                }
                break;
            case 3:
                // The label string is handed to checkVipAccess; a false result returns right away.
                if (!this.activity.checkVipAccess("同步")) {
                    return;
                }
                // Activated accounts get dialog 203 in place of the immediate syncData call that
                // other accounts get.
                if (this.activity.application.activated) {
                    this.activity.showDialog(203);
                } else {
                    MainActivity.syncData(this.activity);
                }
                break;
            case 4:
                if (!this.activity.checkLoggedIn("生词本")) {
                    return;
                }
                // Clears the book and unit selection before opening the notes.
                this.activity.application.bookIndex = -1;
                this.activity.application.unitIndex = -1;
                if (this.activity.application.activated) {
                    this.activity.sendAction("intent.view.NOTECATS");
                } else {
                    // Only this entry is started for a result, so the main activity can react when
                    // the notes screen returns.
                    this.activity.sendActionForResult("intent.view.NOTES");
                }
                break;
            case 5:
                if (!this.activity.checkLoggedIn("熟词本")) {
                    return;
                }
                // Clears the book and unit selection before opening the known-words screen.
                this.activity.application.bookIndex = -1;
                this.activity.application.unitIndex = -1;
                this.activity.sendAction("intent.view.KNOWN");
                break;
            case 6:
                this.activity.sendAction("intent.view.HELP");
                break;
            case 7:
                this.activity.sendAction("intent.view.PROMOTE");
                break;
            default:
                break;
        }
    }
}
