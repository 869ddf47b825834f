/*
 * Dialog button handler that, whichever button is pressed, asks the owning BaseActivity to send
 * the login action string.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class BaseLoginClickListener implements DialogInterface.OnClickListener
{
	final BaseActivity activity;

	BaseLoginClickListener(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.sendAction("intent.view.LOGIN");
	}
}
