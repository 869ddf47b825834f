/*
 * Dialog button handler for the category screen that dismisses the dialog and changes nothing else
 * in the activity.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class CategoryCancelClickListener implements DialogInterface.OnClickListener
{
	final NoteCategoryActivity activity;
	
	CategoryCancelClickListener(NoteCategoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
