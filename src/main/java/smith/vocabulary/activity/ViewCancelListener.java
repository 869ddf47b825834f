/*
 * When a dialog is cancelled, calls clearAutoPlaySuppressed. This undoes the suppression that
 * ViewShowDialogClickListener sets before opening its dialog.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class ViewCancelListener implements DialogInterface.OnCancelListener {
    final ViewActivity activity;

    ViewCancelListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ViewActivity.clearAutoPlaySuppressed(activity);
    }
}
