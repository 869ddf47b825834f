package smith.vocabulary.activity;

import android.content.DialogInterface;

final class MainChoiceClickListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	MainChoiceClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Item 0 syncs data and item 1 notes; any other index is ignored.
		switch (which)
		{
		case 0:
			MainActivity.syncData(activity);
			break;
		case 1:
			MainActivity.syncNotes(activity);
			break;
		}
	}
}
