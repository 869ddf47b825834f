/*
 * Dialog button that dismisses the dialog and finishes the test activity without showing a score.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class TestbExitClickListener implements DialogInterface.OnClickListener
{
	final TestbActivity activity;
	
	TestbExitClickListener(TestbActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.finish();
	}
}
