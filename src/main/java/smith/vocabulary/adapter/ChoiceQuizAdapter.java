/*
 * Shows multiple-choice questions as list rows. makeView inflates the quiz row layout. bindItem
 * writes one ChoiceQuestion's prompt into the primary text and its four options into buttons
 * labelled A to D, then labels the action button. On each bind, every button also gets its text
 * colors and background from ButtonDrawables.
 */
package smith.vocabulary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import smith.vocabulary.R;
import smith.vocabulary.app.ButtonDrawables;
import smith.vocabulary.data.ChoiceQuestion;

public final class ChoiceQuizAdapter extends BaseListAdapter
{
	/**
	 * The caller's list itself becomes the item list, not a copy. Each element must be a
	 * ChoiceQuestion, or the cast in bindItem throws ClassCastException.
	 */
	public ChoiceQuizAdapter(Context context, ArrayList questions)
	{
		super(context);
		this.initItems = questions;
	}
	
	@Override
	public final void bindItem(Object data, View convertView, int position)
	{
		ChoiceQuestion question = (ChoiceQuestion)data;
		Button button;
		
		TextView text = (TextView)convertView.findViewById(R.id.primary);
		text.setText(question.prompt);
		
		// The letter prefix uses a full-width colon, so the label reads "A：" followed by optionA.
		// A null option would print as "null".
		button = (Button)convertView.findViewById(R.id.alternative_a);
		button.setText("A：" + question.optionA);
		button.setTextColor(ButtonDrawables.createTextColorList());
		button.setBackgroundDrawable(app.buttonDrawables.createBottomTopBackground());
		
		button = (Button)convertView.findViewById(R.id.alternative_b);
		button.setText("B：" + question.optionB);
		button.setTextColor(ButtonDrawables.createTextColorList());
		button.setBackgroundDrawable(app.buttonDrawables.createBottomTopBackground());

		button = (Button)convertView.findViewById(R.id.alternative_c);
		button.setText("C：" + question.optionC);
		button.setTextColor(ButtonDrawables.createTextColorList());
		button.setBackgroundDrawable(app.buttonDrawables.createBottomTopBackground());

		button = (Button)convertView.findViewById(R.id.alternative_d);
		button.setText("D：" + question.optionD);
		button.setTextColor(ButtonDrawables.createTextColorList());
		button.setBackgroundDrawable(app.buttonDrawables.createBottomTopBackground());

		// The action button text is fixed as 跳过 for every question, and no click handling is
		// attached here.
		button = (Button)convertView.findViewById(R.id.action);
		button.setText("跳过");
		button.setTextColor(ButtonDrawables.createTextColorList());
		button.setBackgroundDrawable(app.buttonDrawables.createBottomTopBackground());
	}

	@Override
	public final View makeView()
	{
		return LayoutInflater.from(context).inflate(R.layout.choice_quiz_item, null);
	}
}
