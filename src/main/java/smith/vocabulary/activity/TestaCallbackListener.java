/*
 * Key callbacks for the typed-answer test: confirm saves the typed text into the current answer,
 * then confirm and skip both show the score once finished or move to the next page.
 */
package smith.vocabulary.activity;

import smith.vocabulary.R;
import smith.vocabulary.data.Answer;
import smith.vocabulary.support.KeyActionListener;

final class TestaCallbackListener implements KeyActionListener
{
	final TestaActivity activity;
	
	TestaCallbackListener(TestaActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onConfirm()
	{
		// counter is set by the page change listener, so the text is stored on the answer for the
		// page shown.
		Answer answer = (Answer) activity.application.answers.get(activity.counter);
		answer.userInput = activity.answerInput.getText().toString();
		if (activity.finished)
		{
			TestaActivity.showScore(activity);
		}
		else
		{
			activity.viewSwitcher.moveNext(R.anim.af0, R.anim.af1);
		}
	}

	@Override
	public final void onSkip()
	{
		// Skip leaves the answer's userInput as it was.
		if (activity.finished)
		{
			TestaActivity.showScore(activity);
		}
		else
		{
			activity.viewSwitcher.moveNext(R.anim.af0, R.anim.af1);
		}
	}
}
