/*
 * Close button that sets RESULT_OK before finishing the notes activity, so the caller receives
 * that result.
 */
package smith.vocabulary.activity;

import android.app.Activity;
import android.view.View;

final class NotesCloseClickListener implements View.OnClickListener
{
	final NotesActivity activity;
	
	NotesCloseClickListener(NotesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
