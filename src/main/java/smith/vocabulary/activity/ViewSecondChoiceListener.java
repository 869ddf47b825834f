/*
 * Stores the picked item as the activity's playbackMode and persists it through prefs.setPronMode.
 * It then closes the dialog and calls clearAutoPlaySuppressed, so auto-play may advance again.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class ViewSecondChoiceListener implements DialogInterface.OnClickListener {
    final ViewActivity activity;

    ViewSecondChoiceListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int choice) {
        activity.playbackMode = choice;
        activity.application.prefs.setPronMode(activity.playbackMode);
        dialog.dismiss();
        ViewActivity.clearAutoPlaySuppressed(activity);
    }
}
