/*
 * A click only dismisses the main menu through MainActivity.dismissMenu; this class refreshes
 * nothing.
 */
package smith.vocabulary.activity;

import android.view.View;

final class MainRefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        MainActivity.dismissMenu(this.activity);
    }
}
