/*
 * Back button on the score screen: slides the switcher back to the first page, hides the next
 * button and resets state to 0.
 */
package smith.vocabulary.activity;

import android.view.View;
import smith.vocabulary.R;

final class ScoreaBackClickListener implements View.OnClickListener
{
	final ScoreaActivity activity;
	
	ScoreaBackClickListener(ScoreaActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// Animations are set before showPrevious so this move uses the right-slide pair.
		activity.viewSwitcher.setInAnimation(activity, R.anim.slide_right_in);
		activity.viewSwitcher.setOutAnimation(activity, R.anim.slide_right_out);
		activity.viewSwitcher.showPrevious();
		activity.nextButton.setVisibility(View.GONE);
		activity.state = 0;
	}
}
