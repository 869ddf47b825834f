/*
 * Opens the word view for a tapped row of the known-words list. The row position is first
 * published as the application's wordIndex so the next screen can find the word.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AdapterView;

final class KnownItemClickListener implements AdapterView.OnItemClickListener {
    final KnownActivity activity;

    KnownItemClickListener(KnownActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        this.activity.application.wordIndex = position;
        this.activity.sendAction("intent.view.VIEW");
    }
}
