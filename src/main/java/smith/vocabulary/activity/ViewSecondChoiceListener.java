package smith.vocabulary.activity;

import android.content.DialogInterface;

final class ViewSecondChoiceListener implements DialogInterface.OnClickListener {
    final ViewActivity activity;

    ViewSecondChoiceListener(ViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the chosen playback mode, persists it through settings, then redraws.
     */
    @Override
    public final void onClick(DialogInterface dialog, int choice) {
        activity.playbackMode = choice;
        activity.application.settings.savePlaybackMode(activity.playbackMode);
        dialog.dismiss();
        activity.refreshDisplay();
    }
}
