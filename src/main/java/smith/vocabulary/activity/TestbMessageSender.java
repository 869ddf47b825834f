/*
 * Forwards stopwatch callbacks to the activity's timerHandler as empty messages whose what field
 * carries the value: the seconds left on each tick, and 0 when finished.
 */
package smith.vocabulary.activity;

import smith.vocabulary.support.StopwatchListener;

final class TestbMessageSender implements StopwatchListener {
    final TestbActivity activity;

    TestbMessageSender(TestbActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        activity.timerHandler.sendEmptyMessage(0);
    }

    @Override
    public final void onTick(int secondsUntilFinished) {
        // To the handler, a tick reporting 0 seconds looks the same as onFinished.
        activity.timerHandler.sendEmptyMessage(secondsUntilFinished);
    }
}
