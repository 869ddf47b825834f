/*
 * Dialog button that dismisses the dialog and goes straight to the score, whichever question is
 * current.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class TestaRetryClickListener implements DialogInterface.OnClickListener
{
	final TestaActivity activity;
	
	TestaRetryClickListener(TestaActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Closes the dialog and shows the score.
		dialog.dismiss();
		TestaActivity.showScore(activity);
	}
}
