/*
 * Runs once a second for a Stopwatch, counting up and reporting each value, or counting down until
 * it reaches zero.
 */
package smith.vocabulary.support;

import java.util.TimerTask;

final class StopwatchTask extends TimerTask {
	final Stopwatch stopwatch;

	StopwatchTask(Stopwatch stopwatch) {
		this.stopwatch = stopwatch;
	}

	@Override
	public final void run() {
		if (stopwatch.countingDown) {
			stopwatch.seconds--;

			// For example, after setSeconds(2), the first run calls onTick(1). The second run
			// reaches 0, calls onFinished and stops the timer.
			if (stopwatch.seconds == 0) {
				if (stopwatch.listener != null) {
					stopwatch.listener.onFinished();
				}

				stopwatch.stop();
			}
			else {
				if (stopwatch.listener != null) {
					stopwatch.listener.onTick(stopwatch.seconds);
				}
			}
		}
		else {
			stopwatch.seconds++;

			if (stopwatch.listener != null) {
				stopwatch.listener.onTick(stopwatch.seconds);
			}
		}
	}
}
