/*
 * Click listener that ends the given BaseActivity by calling its exitActivity method whenever the
 * view is tapped.
 */
package smith.vocabulary.activity;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {

    final BaseActivity activity;

    ActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.exitActivity();
    }
}
