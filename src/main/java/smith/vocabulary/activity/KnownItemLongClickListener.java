/*
 * On a long press, records the row position as wordIndex and opens dialog 196. Returning true
 * consumes the event, so no ordinary item click follows.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AdapterView;

final class KnownItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final KnownActivity activity;

    KnownItemLongClickListener(KnownActivity activity) {
        this.activity = activity;
    }

    public final boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
        this.activity.application.wordIndex = position;
        this.activity.showDialog(196);
        return true;
    }
}
