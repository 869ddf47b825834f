package smith.vocabulary.activity;

import android.content.DialogInterface;

final class TestaSkipClickListener implements DialogInterface.OnClickListener
{
	final TestaActivity activity;
	
	TestaSkipClickListener(TestaActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The clock runs on from where the dialog stopped it; the current question stays.
		dialog.dismiss();
		activity.timer.start();
	}
}
