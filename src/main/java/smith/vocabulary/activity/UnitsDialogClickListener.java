/*
 * Handles a tap on a unit by storing its position as the application-wide unitIndex before showing
 * dialog 194. This way, the index is already set when that dialog appears.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AdapterView;

final class UnitsDialogClickListener implements AdapterView.OnItemClickListener {
    final UnitsActivity activity;

    UnitsDialogClickListener(UnitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int pos, long id) {
        activity.application.unitIndex = pos;
        activity.showDialog(194);
    }
}
