/*
 * Runs each time the question pager lands on a page. It makes that page current, marks the test
 * finished on the last page, updates the header, and wires the page's buttons to the activity's
 * shared click listener.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.Button;

import smith.vocabulary.R;
import smith.vocabulary.support.OnItemClickListener;

final class TestcPageChangeListener implements OnItemClickListener {
    final TestcActivity activity;

    TestcPageChangeListener(TestcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int gridIndex, View gridView) {
        // Setting counter is what lets the answer listener find this page's question in
        // choiceQuestions.
        activity.counter = gridIndex;
        // gridIndex is zero-based, so with 20 questions the page at index 19 is the last one and
        // triggers setFinished.
        if (gridIndex + 1 == activity.questionCount) {
            TestcActivity.setFinished(activity);
        }

        activity.headerView.setText(String.format("%d/%d", gridIndex + 1, 
                activity.questionCount));

        // Buttons are looked up inside this page's own view, so each newly shown page gets its
        // listeners. The action button gets the same listener as the four alternatives.
        Button b = (Button) gridView.findViewById(R.id.alternative_a);
        b.setOnClickListener(activity.clickListener);
        b = (Button) gridView.findViewById(R.id.alternative_b);
        b.setOnClickListener(activity.clickListener);
        b = (Button) gridView.findViewById(R.id.alternative_c);
        b.setOnClickListener(activity.clickListener);
        b = (Button) gridView.findViewById(R.id.alternative_d);
        b.setOnClickListener(activity.clickListener);
        b = (Button) gridView.findViewById(R.id.action);
        b.setOnClickListener(activity.clickListener);
    }
}
