/*
 * Stores the chosen auto-play interval index and persists it. If auto-play is running, the timer
 * is replaced so that the new period takes effect at once.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

import java.util.Timer;

final class ViewIntervalDialogListener implements DialogInterface.OnClickListener {
    final ViewActivity activity;

    ViewIntervalDialogListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int choice) {
        activity.intervalIndex = choice;
        activity.application.prefs.setPlayInterval(activity.intervalIndex);

        dialog.dismiss();

        // Restart the running auto-play timer with the new interval
        if (activity.playing) {
            if (activity.playTimer != null) {
                // The old timer is cancelled and dropped first, so its schedule stops instead of
                // firing alongside the new one.
                activity.playTimer.cancel();
                activity.playTimer = null;
            }

            // The chosen index selects from PLAY_INTERVALS, and that value serves as both the
            // first delay and the repeat period, in milliseconds as Timer uses them.
            int interval = ViewActivity.PLAY_INTERVALS[activity.intervalIndex];
            activity.playTimer = new Timer();
            activity.playTimer.schedule(activity.createPlayTask(), interval, interval);
        }

        // Suppression is lifted whether or not the timer was restarted.
        ViewActivity.clearAutoPlaySuppressed(activity);
    }
}
