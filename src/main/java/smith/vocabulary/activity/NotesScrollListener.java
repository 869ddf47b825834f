/*
 * While the list scrolls, shows the capitalised first letter of the top visible word in a hint
 * view and hides it one second after the last scroll event.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AbsListView;

import smith.vocabulary.data.WordGroup;

final class NotesScrollListener implements AbsListView.OnScrollListener
{
	final NotesActivity activity;
	
	NotesScrollListener(NotesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Scroll events are ignored until the activity is resumed.
		if (!activity.resumed)
		{
			return;
		}
		// With no words there is no entry to read at firstVisibleItem, so the hint is left alone.
		if (activity.count > 0)
		{
			char letter = Character.toUpperCase(((WordGroup) activity.application.words.get(firstVisibleItem)).name.charAt(0));
			// The hint is made visible only when not already shown and the letter differs from the
			// last one, e.g. scrolling from A words into B words.
			if (!activity.hintShown && letter != activity.separator)
			{
				activity.markHintShown();
				activity.letterHint.setVisibility(View.VISIBLE);
			}
			activity.letterHint.setText(String.valueOf(letter));
			// Removing the pending task before reposting restarts the one-second countdown on
			// every scroll event.
			activity.mainHandler.removeCallbacks(activity.hideHintTask);
			activity.mainHandler.postDelayed(activity.hideHintTask, 1000);
			activity.separator = letter;
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int status)
	{
	}
}
