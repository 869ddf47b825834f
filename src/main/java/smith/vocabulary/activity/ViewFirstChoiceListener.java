/*
 * Saves the picked item as the activity's displayMode and persists it through prefs.setPlayMode.
 * It then dismisses the dialog and calls clearAutoPlaySuppressed, so auto-play may advance again.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class ViewFirstChoiceListener implements DialogInterface.OnClickListener {
    final ViewActivity activity;

    ViewFirstChoiceListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int choice) {
        activity.displayMode = choice;
        activity.application.prefs.setPlayMode(activity.displayMode);
        dialog.dismiss();
        ViewActivity.clearAutoPlaySuppressed(activity);
    }
}
