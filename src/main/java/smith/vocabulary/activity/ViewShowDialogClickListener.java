/*
 * Calls setAutoPlaySuppressed before opening dialog 198. The choice and cancel listeners call
 * clearAutoPlaySuppressed afterwards.
 */
package smith.vocabulary.activity;

import android.view.View;

final class ViewShowDialogClickListener implements View.OnClickListener {
    final ViewActivity activity;

    ViewShowDialogClickListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ViewActivity.setAutoPlaySuppressed(activity);
        activity.showDialog(198);
    }
}
