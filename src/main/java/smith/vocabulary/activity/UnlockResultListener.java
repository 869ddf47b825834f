/*
 * Turns the two callbacks into handler messages: no-argument a sends what 2, the error toast, and
 * a(points) sends what 3 with points in arg1, the unlocking path.
 */
package smith.vocabulary.activity;

import android.os.Message;

final class UnlockResultListener implements com.waps.f
{
	final NoteUnlockActivity activity;
	
	UnlockResultListener(NoteUnlockActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		Message m = activity.handler.obtainMessage(2);
		activity.handler.sendMessage(m);
	}

	@Override
	public final void a(int points)
	{
		Message m = activity.handler.obtainMessage(3, points, 0);
		activity.handler.sendMessage(m);
	}
}
