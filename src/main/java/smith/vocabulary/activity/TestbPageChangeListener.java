/*
 * On each page change, records the zero-based page as counter, marks the test finished on the last
 * page, updates the header and wires the page's buttons.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.Button;
import smith.vocabulary.R;
import smith.vocabulary.support.OnItemClickListener;

final class TestbPageChangeListener implements OnItemClickListener
{
	final TestbActivity activity;
	
	TestbPageChangeListener(TestbActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int i, View view)
	{
		activity.counter = i;
		
		// The header is one-based: with 10 questions, page 9 becomes 10, equals questionCount,
		// calls setFinished and shows 10/10.
		i += 1;
		if (i == activity.questionCount)
		{
			TestbActivity.setFinished(activity);
		}
		// Each shown page gets the activity's single click listener on its four choice buttons and
		// its action button; it is attached again whenever the page is shown.
		activity.headerView.setText(String.format("%d/%d", i, activity.questionCount));
		((Button)view.findViewById(R.id.alternative_a)).setOnClickListener(activity.clickListener);
		((Button)view.findViewById(R.id.alternative_b)).setOnClickListener(activity.clickListener);
		((Button)view.findViewById(R.id.alternative_c)).setOnClickListener(activity.clickListener);
		((Button)view.findViewById(R.id.alternative_d)).setOnClickListener(activity.clickListener);
		((Button)view.findViewById(R.id.action)).setOnClickListener(activity.clickListener);
	}
}
