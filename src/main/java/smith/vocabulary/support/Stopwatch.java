/*
 * Counts seconds up from zero, or down from a value given to setSeconds, on a Timer thread that
 * StopwatchTask drives once a second. seconds and countingDown are shared with that thread, which
 * is why they are volatile.
 */
package smith.vocabulary.support;

import java.util.Timer;

public final class Stopwatch {
	volatile int seconds = 0;
	volatile boolean countingDown;
	private Timer timer;
	StopwatchListener listener = null;

	public Stopwatch() {
	}

	public Stopwatch(StopwatchListener listener) {
		this.listener = listener;
	}

	public final int getSeconds() {
		return seconds;
	}

	public final void reset() {
		seconds = 0;
		countingDown = false;
	}

	public final void setSeconds(int seconds) {
		this.seconds = seconds;
		this.countingDown = true;
	}

	/**
	 * Any running timer is cancelled first. The first tick comes one second after start.
	 */
	public final void start() {
		stop();
		timer = new Timer();
		timer.scheduleAtFixedRate(new StopwatchTask(this), 1000, 1000);
	}

	public final void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}
