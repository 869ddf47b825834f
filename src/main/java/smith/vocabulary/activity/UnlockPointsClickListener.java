/*
 * Chooses between two calls on the object returned by b.a(activity), based on the activity's
 * points.
 */
package smith.vocabulary.activity;

import android.view.View;

final class UnlockPointsClickListener implements android.view.View.OnClickListener
{
	final NoteUnlockActivity activity;
	
	UnlockPointsClickListener(NoteUnlockActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// Fewer than 100 points takes the first call; 100 or more, e.g. exactly 100, passes
		// offerCallback to the second.
		if (activity.points < 100)
		{
			com.waps.b.a(activity).d(activity);
		}
		else
		{
			com.waps.b.a(activity).b(activity.offerCallback);
		}
	}
}
