/*
 * Share dialog handler: dismisses the dialog, then for items 0 to 2 fetches a key for one channel
 * and starts a share with the activity's share callback.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class UnlockShareClickListener implements DialogInterface.OnClickListener
{
	final NoteUnlockActivity activity;
	
	UnlockShareClickListener(NoteUnlockActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// Indices outside 0 to 2 only dismiss the dialog.
		switch (which)
		{
			case 0:
				// Each channel is wrapped on its own, so any exception from the key lookup or the
				// share call becomes a toast instead of leaving the click handler.
				try
				{
					// The key is looked up with the channel constant for this item, RENR, SINA or
					// TENC, and passed to the matching call a, b or c.
					String akey = com.umeng.api.c.a_2.b(activity, com.umeng.api.c.e.RENR);
					com.umeng.api.c.a_2.a(activity, akey, activity.shareCallback);
				}
				catch (Exception e)
				{
					activity.showToast("服务暂不可用");
				}
				break;
			case 1:
				try
				{
					String akey = com.umeng.api.c.a_2.b(activity, com.umeng.api.c.e.SINA);
					com.umeng.api.c.a_2.b(activity, akey, activity.shareCallback);
				}
				catch (Exception e)
				{
					activity.showToast("服务暂不可用");
				}
				break;
			case 2:
				try
				{
					String akey = com.umeng.api.c.a_2.b(activity, com.umeng.api.c.e.TENC);
					com.umeng.api.c.a_2.c(activity, akey, activity.shareCallback);
				}
				catch (Exception e)
				{
					activity.showToast("服务暂不可用");
				}
				break;
		}
	}
}
