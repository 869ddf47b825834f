/*
 * Long-pressing a word records its position as wordIndex and opens the options dialog, whose
 * delete path later reads that same index.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AdapterView;

final class NotesItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final NotesActivity activity;
	
	NotesItemLongClickListener(NotesActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id)
	{
		activity.application.wordIndex = position;
		activity.showDialog(NotesActivity.DIALOG_OPTIONS_ADAPTER);
		// Returning true consumes the press so no ordinary click also fires.
		return true;
	}
}
