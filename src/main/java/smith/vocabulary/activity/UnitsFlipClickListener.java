/*
 * Stores the tapped unit's position in the shared unitIndex and, if checkLoggedIn passes with its
 * label, sends the FLIP action.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AdapterView;

final class UnitsFlipClickListener implements AdapterView.OnItemClickListener {
    final UnitsActivity activity;

    UnitsFlipClickListener(UnitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int pos, long id) {
        // The index is stored even when the login check fails, so a later action still sees this
        // unit.
        activity.application.unitIndex = pos;
        if (activity.checkLoggedIn("别忘")) {
            activity.sendAction("intent.view.FLIP");
        }
    }
}
