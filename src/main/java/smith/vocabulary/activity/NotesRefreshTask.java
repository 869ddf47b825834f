/*
 * Runnable that only asks the notes activity to hide its letter hint.
 */
package smith.vocabulary.activity;

final class NotesRefreshTask implements Runnable
{
	final NotesActivity activity;
	
	NotesRefreshTask(NotesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.hideHint();
	}
}
