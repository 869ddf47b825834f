/*
 * Close button that only finishes the score activity, without setting a result.
 */
package smith.vocabulary.activity;

import android.view.View;

final class ScorebCloseClickListener implements View.OnClickListener
{
	final ScorebActivity activity;
	
	ScorebCloseClickListener(ScorebActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
