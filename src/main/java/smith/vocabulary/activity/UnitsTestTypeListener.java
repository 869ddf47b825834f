/*
 * Maps the item picked in the test-type dialog to a test screen: position 0 sends TESTC, 1 sends
 * TESTB and 2 sends TESTA. Each action is sent only after checkLoggedIn passes with its own label.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class UnitsTestTypeListener implements DialogInterface.OnClickListener {
    final UnitsActivity activity;

    UnitsTestTypeListener(UnitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other position does nothing.
        switch (which) {
        case 0:
            if (activity.checkLoggedIn("词义记忆")) {
                activity.sendAction("intent.view.TESTC");
            }
            break;
        case 1:
            if (activity.checkLoggedIn("单词释义")) {
                activity.sendAction("intent.view.TESTB");
            }
            break;
        case 2:
            if (activity.checkLoggedIn("单词拼写")) {
                activity.sendAction("intent.view.TESTA");
            }
            break;
        }
    }
}
