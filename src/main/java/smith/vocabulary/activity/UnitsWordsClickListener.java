/*
 * Opens the word list for a tapped unit. The position becomes the shared unitIndex before the
 * WORDS action is sent, so the index is set by the time the action goes out.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AdapterView;

final class UnitsWordsClickListener implements AdapterView.OnItemClickListener {
    final UnitsActivity activity;

    UnitsWordsClickListener(UnitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int pos, long id) {
        activity.application.unitIndex = pos;
        activity.sendAction("intent.view.WORDS");
    }
}
