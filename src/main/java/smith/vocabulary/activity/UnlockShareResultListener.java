/*
 * Handles the share outcome: UPDATED logs an event, enables notes only for a logged-in user and
 * finishes; three other outcomes each show their own error toast.
 */
package smith.vocabulary.activity;

import smith.vocabulary.R;

final class UnlockShareResultListener implements com.umeng.api.c.b
{
	final NoteUnlockActivity activity;
	
	UnlockShareResultListener(NoteUnlockActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(com.umeng.api.c.d result, com.umeng.api.c.e channel)
	{
		// Outcomes not listed in the switch are ignored.
		switch (result)
		{
			case UPDATED:
				com.a.a.a_2.a(activity, "activate_share");
				// When not logged in, the activity still finishes, but enableNote is not called
				// and activated is left unchanged.
				if (activity.application.isLoggedIn())
				{
					activity.application.dataStore.enableNote();
					activity.application.activated = true;
				}
				activity.finish();
				break;
			case REPEATED:
				activity.showToast(R.string.error_sharing_timeout);
				break;
			case NETWORK_UNAVAILABLE:
				activity.showToast(R.string.error_network_unavailable_sharing);
				break;
			case SEND_TIME_EXTENDS_LIMIT:
				activity.showToast(R.string.error_sharing_counter_overload);
				break;
		}
	}
}
