/*
 * Close button that only finishes the score activity, without setting a result.
 */
package smith.vocabulary.activity;

import android.view.View;

final class ScorecCloseClickListener implements View.OnClickListener
{
	final ScorecActivity activity;
	
	ScorecCloseClickListener(ScorecActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
