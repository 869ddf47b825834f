/*
 * Close button that clears the application's stored member before finishing the profile activity.
 */
package smith.vocabulary.activity;

import android.view.View;

final class ProfileCloseClickListener implements View.OnClickListener
{
	final ProfileActivity activity;
	
	ProfileCloseClickListener(ProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.application.member = null;
		activity.finish();
	}
}
