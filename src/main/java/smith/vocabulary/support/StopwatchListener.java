/*
 * Per-second callbacks from StopwatchTask: onTick with the current count, and onFinished when a
 * countdown reaches zero.
 */
package smith.vocabulary.support;

public interface StopwatchListener {
	public void onFinished();

	public void onTick(int secondsUntilFinished);
}
