/*
 * Turns the two callbacks into handler messages so the activity is updated on the handler's
 * looper: no-argument a sends what 0, and a(points) sends what 1 with points in arg1.
 */
package smith.vocabulary.activity;

import android.os.Message;

final class UnlockProgressListener implements com.waps.f
{
	final NoteUnlockActivity activity;
	
	UnlockProgressListener(NoteUnlockActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		Message m = activity.handler.obtainMessage(0);
		activity.handler.sendMessage(m);
	}

	@Override
	public final void a(int points)
	{
		Message m = activity.handler.obtainMessage(1, points, 0);
		activity.handler.sendMessage(m);
	}
}
