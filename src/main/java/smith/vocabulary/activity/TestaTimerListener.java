/*
 * Forwards stopwatch events to the test's timerHandler as empty messages whose what is the seconds
 * value, so the clock is updated on the handler's looper.
 */
package smith.vocabulary.activity;

import smith.vocabulary.support.StopwatchListener;

final class TestaTimerListener implements StopwatchListener
{
	final TestaActivity activity;
	
	TestaTimerListener(TestaActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onFinished()
	{
		// Finishing sends 0, so a tick reporting 0 seconds is handled the same way.
		activity.timerHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onTick(int seconds)
	{
		activity.timerHandler.sendEmptyMessage(seconds);
	}
}
