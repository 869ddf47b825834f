/*
 * Stores the picked alternative on the current choice question and then advances the test. The
 * question comes from the shared choiceQuestions list at the activity's counter, which the page
 * listener sets when a page is shown.
 */
package smith.vocabulary.activity;

import android.view.View;

import smith.vocabulary.R;
import smith.vocabulary.data.ChoiceQuestion;

final class TestcAnswerListener implements View.OnClickListener {
    final TestcActivity activity;

    TestcAnswerListener(TestcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ChoiceQuestion q = (ChoiceQuestion) activity.application.choiceQuestions.get(activity.counter);
        // The letter comes from the clicked view's tag, so every button given this listener needs
        // one.
        String answer = v.getTag().toString();

        // A to D become choices 1 to 4 and E becomes 0, so tag "D" stores 4. An unrecognised tag
        // still advances the page but leaves the stored choice as it was.
        if ("A".equals(answer)) {
            q.choice = 1;
        } else if ("B".equals(answer)) {
            q.choice = 2;
        } else if ("C".equals(answer)) {
            q.choice = 3;
        } else if ("D".equals(answer)) {
            q.choice = 4;
        } else if ("E".equals(answer)) {
            q.choice = 0;
        }

        // Once finished, an answer goes to the score page instead of sliding to the next
        // page.
        if (activity.finished) {
            TestcActivity.showScore(activity);
        } else {
            activity.viewSwitcher.moveNext(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }
}
