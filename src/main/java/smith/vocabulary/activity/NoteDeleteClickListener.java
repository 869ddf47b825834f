/*
 * Confirm handler that deletes the word at the application's current wordIndex from the note store
 * and from the shown list, then refreshes.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;
import smith.vocabulary.data.WordGroup;

final class NoteDeleteClickListener implements DialogInterface.OnClickListener
{
	final NotesActivity activity;
	
	NoteDeleteClickListener(NotesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// wordIndex must still point at the long-pressed word; it is removed from storage first,
		// then from the in-memory list by object.
		WordGroup group = (WordGroup) activity.application.words.get(activity.application.wordIndex);
		activity.application.noteStore.removeNote(group, activity.categoryId);
		activity.application.words.remove(group);
		activity.notesAdapter.notifyDataSetChanged();
		activity.updateCount();
	}
}
