/*
 * Binds review multiple-choice questions to rows the same way ChoiceQuizAdapter does; only the
 * layout that makeView inflates differs. bindItem sets one ChoiceQuestion's prompt and writes its
 * four options as the A to D button labels. It styles each button, the action button included,
 * with a text color list and background from ButtonDrawables.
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

public final class ReviewChoiceAdapter extends BaseListAdapter
{
	/**
	 * The caller's list is kept as the item list itself. Every element must be a ChoiceQuestion,
	 * or bindItem's cast fails.
	 */
	public ReviewChoiceAdapter(Context context, ArrayList questions)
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
		
		// Each option gets its letter and a full-width colon, e.g. "A：" plus optionA. A null
		// option shows as "null".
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
		
		// The action button always reads 跳过, whatever the question.
		button = (Button)convertView.findViewById(R.id.action);
		button.setText("跳过");
		button.setTextColor(ButtonDrawables.createTextColorList());
		button.setBackgroundDrawable(app.buttonDrawables.createBottomTopBackground());
	}

	@Override
	public final View makeView()
	{
		// The inflated layout must contain the primary, alternative_a to alternative_d and action
		// ids. Otherwise findViewById returns null and bindItem throws NullPointerException.
		return LayoutInflater.from(context).inflate(R.layout.review_choice_item, null);
	}
}
