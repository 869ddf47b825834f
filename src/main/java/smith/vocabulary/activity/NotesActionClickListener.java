package smith.vocabulary.activity;

import android.content.DialogInterface;
import smith.vocabulary.data.WordGroup;
import smith.vocabulary.support.DialogFactory;

final class NotesActionClickListener implements DialogInterface.OnClickListener
{
	final NotesActivity activity;
	
	NotesActionClickListener(NotesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
		// view word detail
		case 0:
			activity.sendAction("intent.view.VIEW");
			break;

		// delete word
		case 1:
			// Reads the wordIndex set by the long click; the word's name is passed to the
			// delete dialog.
			WordGroup group = (WordGroup) activity.application.words.get(activity.application.wordIndex);
			DialogFactory.deleteWordDialog(activity, activity.deleteConfirmListener, group.name);
			break;
		}
	}
}
