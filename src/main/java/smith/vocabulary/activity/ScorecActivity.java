/*
 * Scores the finished test C from application.choiceQuestions, keeps the best score3 in the
 * current unit record, then fills the result layout with a summary panel and a review panel in one
 * ViewSwitcher. setupHeader reads the record at unitIndex, counts correct answers with
 * ChoiceQuestion.countCorrect, rounds the percentage and saves only on improvement, before any
 * view work. The show, close and back listeners receive this activity and can reach state,
 * viewSwitcher, listView, resultAdapter and nextButton. onKeyDown sends Back to the back listener
 * while state is 1.
 */
package smith.vocabulary.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import smith.vocabulary.R;
import smith.vocabulary.adapter.ChoiceReviewAdapter;
import smith.vocabulary.data.ChoiceQuestion;
import smith.vocabulary.data.QuizResult;
import smith.vocabulary.util.ScoreUtils;

/**
 * Result screen for test C. It scores the choice questions, keeps the best score3, and switches
 * between the summary and the review list.
 */
public class ScorecActivity extends BaseActivity {
	ViewSwitcher viewSwitcher;

	ListView listView;
	ChoiceReviewAdapter resultAdapter;

	ImageButton nextButton;

	private QuizResult currentRecord; // 需要保存用户的成绩
	
	private View.OnClickListener answerClickListener = new ScorecShowClickListener(this);
	
	private View.OnClickListener doneClickListener = new ScorecCloseClickListener(this);
	
	private View.OnClickListener backClickListener = new ScorecBackClickListener(this);
	
	int state = 0; // 显示答案，而不是测试成绩，用另一个UI

	@Override
	protected final void setupHeader() {
		// unitIndex must be a valid index into units, and the element there must be a
		// QuizResult or the cast fails.
		currentRecord = (QuizResult) application.units.get(application.unitIndex);
		// Elapsed time that the launching test passes under the key time; 0 when the extra is
		// missing.
		int duration = getIntent().getIntExtra("time", 0);
		int numberOfQuestions = application.choiceQuestions.size();
		// Counted over the same list whose size is numberOfQuestions, so the percentage stays
		// within 0 to 100 when countCorrect counts each question at most once.
		int numberOfCorrect = ChoiceQuestion.countCorrect(application.choiceQuestions);
		// Rounds the percentage to an int: 5 of 6 correct gives 83.33 and so 83. With an empty
		// list, 0 / 0.0f is NaN and Math.round gives 0.
		int score = Math.round(numberOfCorrect * 100.0f / numberOfQuestions);
		// labels needs at least two entries, because [0] and [1] fill the grade and level texts
		// below.
		String[] labels = ScoreUtils.gradeLabels(score);

		// Only a higher score is stored, so score3 holds the best result. An equal score skips the
		// update.
		if (score > currentRecord.score3)
		{
			currentRecord.score3 = score;
			application.dataStore.saveUnit(currentRecord);
		}

		// setContentView comes before every findViewById below, since those lookups search this
		// layout.
		setContentView(R.layout.wocab_result);
		super.setupHeader();

		viewSwitcher = (ViewSwitcher) findViewById(R.id.switcher);

		// Header

		TextView titleView = (TextView) findViewById(R.id.title1);
		titleView.setText("测试成绩");

		// View First

		TextView gradeText = (TextView) findViewById(R.id.subject);
		gradeText.setText(labels[0]);

		TextView levelText = (TextView) findViewById(R.id.topic);
		levelText.setText(labels[1]);

		TextView hintView = (TextView) findViewById(R.id.hint);
		hintView.setText(String.format("答对%d题，共%d题", numberOfCorrect, numberOfQuestions));

		TextView scoreView = (TextView) findViewById(R.id.score);
		scoreView.setText(String.format("正确率 %d%%", score));

		TextView durationView = (TextView) findViewById(R.id.duration);
		durationView.setText("用时 " + ScoreUtils.formatDuration(duration));

		Button answerButton = (Button) findViewById(R.id.answers);
		answerButton.setBackgroundDrawable(application.buttonDrawables.createSpinnerBackground());
		answerButton.setOnClickListener(answerClickListener);
		answerButton.setText("答案");

		Button doneButton = (Button) findViewById(R.id.done);
		doneButton.setBackgroundDrawable(application.buttonDrawables.createSpinnerBackground());
		doneButton.setOnClickListener(doneClickListener);
		doneButton.setText("完成");

		// View Second

		View resultView = findViewById(R.id.panel2);
		resultView.setBackgroundDrawable(application.buttonDrawables.createOutlinedBackground());

		nextButton = (ImageButton)findViewById(R.id.next);
		nextButton.setOnClickListener(backClickListener);
		// Hidden while the summary panel shows.
		nextButton.setVisibility(View.GONE);


		// 0 is the summary state; onKeyDown intercepts Back only when state is 1.
		state = 0;
		
		com.a.a.a_2.a(this, "test_c_done");
	}

	/**
	 * With state 1, Back runs the same listener as nextButton and returns true, so the event is
	 * consumed and the activity stays. Any other key, or Back in state 0, goes to the inherited
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && state == 1) {
			backClickListener.onClick(nextButton);
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
