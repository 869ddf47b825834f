/*
 * Applies a background pick. It dismisses the dialog, stores the index on the activity and in
 * prefs, redraws with changeBackground, and calls clearAutoPlaySuppressed.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class ViewThirdChoiceListener implements DialogInterface.OnClickListener {
    final ViewActivity activity;

    ViewThirdChoiceListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int choice) {
        dialog.dismiss();
        activity.backgroundIndex = choice;
        activity.application.prefs.setBackground(activity.backgroundIndex);
        ViewActivity.changeBackground(activity, activity.backgroundIndex);
        ViewActivity.clearAutoPlaySuppressed(activity);
    }
}
