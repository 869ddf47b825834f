/*
 * Close button that only finishes the score activity, without setting a result.
 */
package smith.vocabulary.activity;

import android.view.View;

final class ScoreaCloseClickListener implements View.OnClickListener
{
	final ScoreaActivity activity;
	
	ScoreaCloseClickListener(ScoreaActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
