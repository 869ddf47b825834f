/*
 * Button that only opens the unlock activity's share dialog.
 */
package smith.vocabulary.activity;

import android.view.View;

final class UnlockDialogClickListener implements android.view.View.OnClickListener
{
	final NoteUnlockActivity activity;
	
	UnlockDialogClickListener(NoteUnlockActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.showDialog(NoteUnlockActivity.DIALOG_SHARE);
	}
}
