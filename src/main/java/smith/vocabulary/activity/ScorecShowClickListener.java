/*
 * Shows the choice review page: builds the review adapter and list view on first use, then slides
 * forward, shows the next button and sets state to 1.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.ListView;
import smith.vocabulary.R;
import smith.vocabulary.adapter.ChoiceReviewAdapter;

final class ScorecShowClickListener implements View.OnClickListener
{
	final ScorecActivity activity;
	
	ScorecShowClickListener(ScorecActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// Created once from application.choiceQuestions on the first click and reused on later
		// clicks.
		if (activity.resultAdapter == null)
		{
			activity.resultAdapter = new ChoiceReviewAdapter(activity, activity.application.choiceQuestions);
		}
		if (activity.listView == null)
		{
			activity.listView = (ListView)activity.findViewById(R.id.result_list);
		}
		// The adapter is attached on every click, even when it is already set.
		activity.listView.setAdapter(activity.resultAdapter);
		
		activity.nextButton.setVisibility(View.VISIBLE);
		// Left-slide animations here pair with the back listener's right-slide ones, which undo
		// this move and reset state to 0.
		activity.viewSwitcher.setInAnimation(activity, R.anim.slide_left_in);
		activity.viewSwitcher.setOutAnimation(activity, R.anim.slide_left_out);
		activity.viewSwitcher.showNext();
		activity.state = 1;
	}
}
