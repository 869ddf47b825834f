/*
 * On each page change, records the zero-based page as counter, marks the test finished on the last
 * page, updates the header and clears the typed input.
 */
package smith.vocabulary.activity;

import android.view.View;
import smith.vocabulary.support.OnItemClickListener;

final class TestaPageChangeListener implements OnItemClickListener
{
	final TestaActivity activity;
	
	TestaPageChangeListener(TestaActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int i, View view)
	{
		activity.counter = i;
		
		// The header is one-based: with 5 questions, page 4 becomes 5, equals questionCount, calls
		// setFinished and shows 5/5.
		i += 1;
		if (i == activity.questionCount)
		{
			TestaActivity.setFinished(activity);
		}
		activity.headerView.setText(String.format("%d/%d", i, activity.questionCount));
		activity.answerInput.setText("");
	}
}
