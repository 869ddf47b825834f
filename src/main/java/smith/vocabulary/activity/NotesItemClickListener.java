/*
 * Tapping a word row stores its position in the application's shared wordIndex, then sends the
 * view action; the index is set before the action goes out.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AdapterView;

final class NotesItemClickListener implements AdapterView.OnItemClickListener
{
	final NotesActivity activity;
	
	NotesItemClickListener(NotesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		activity.application.wordIndex = position;
		activity.sendAction("intent.view.VIEW");
	}
}
