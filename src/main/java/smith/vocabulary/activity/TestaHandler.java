/*
 * Handler whose message what carries the seconds sent by the timer listener: every message updates
 * the clock text, and 0 also opens dialog 212.
 */
package smith.vocabulary.activity;

import android.os.Handler;
import android.os.Message;
import smith.vocabulary.util.ScoreUtils;

final class TestaHandler extends Handler
{
	final TestaActivity activity;
	
	TestaHandler(TestaActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message m)
	{
		super.handleMessage(m);
		int msg = m.what;
		// The clock is set before the switch, so the final 0 is displayed before the dialog
		// appears.
		activity.timeView.setText(ScoreUtils.formatClock(msg));
		switch (msg)
		{
		case 0:
			activity.showDialog(212);
			break;
		}
	}
}
