/*
 * Stores the tapped row position as the application's bookIndex, then opens the units screen
 * through the shared application state.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AdapterView;

final class MainUnitsItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    
    MainUnitsItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        this.activity.application.bookIndex = position;
        this.activity.sendAction("intent.view.UNITS");
    }
}
