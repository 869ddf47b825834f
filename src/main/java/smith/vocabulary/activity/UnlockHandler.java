/*
 * Handler for unlock messages: what 0 and 1 update the points display, 2 shows an error toast, and
 * 3 stores points, enables notes, marks the application activated, logs an event and finishes.
 */
package smith.vocabulary.activity;

import android.os.Handler;
import android.os.Message;

final class UnlockHandler extends Handler
{
	final NoteUnlockActivity activity;
	
	UnlockHandler(NoteUnlockActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message m)
	{
		switch (m.what)
		{
			// Case 0 has no break, so after zeroing points it also shows the toast from case 2.
			case 0:
				activity.points = 0;
				activity.showPoints(0);
				
			case 2:
				activity.showToast("服务暂不可用");
				break;
				
			case 1:
				// arg1 carries the points count sent with the message.
				activity.points = m.arg1;
				activity.showPoints(activity.points);
				break;
				
			case 3:
				activity.points = m.arg1;
				activity.showPoints(activity.points);
				activity.application.dataStore.enableNote();
				activity.application.activated = true;
				com.a.a.a_2.a(activity, "activate_point");
				activity.finish();
			default:
				break;
		}
		super.handleMessage(m);
	}
}
