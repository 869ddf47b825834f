/*
 * Stopwatch listener for the viewer that ignores the finish callback. On the tick reporting 360,
 * it starts a UseCountSyncTask if canSync allows.
 */
package smith.vocabulary.activity;

import smith.vocabulary.support.StopwatchListener;
import smith.vocabulary.support.UseCountSyncTask;

final class ViewTaskListener implements StopwatchListener {
    final ViewActivity activity;

    ViewTaskListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onTick(int elapsedTime) {
        // Only a tick equal to 360 matches, so other values, including larger ones, do nothing.
        if (elapsedTime == 360) {
            UseCountSyncTask task = new UseCountSyncTask(activity.application);
            if (task.canSync()) {
                task.execute(0);
            }
        }
    }
}
