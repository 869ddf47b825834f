/*
 * Lists multiple-choice results: each ChoiceQuestion row shows its number, prompt and options A to
 * D, colored to show the right answer and the user's pick. The list passed in replaces the base's
 * list by reference. makeView gives the number label a chip background once per new view, and
 * bindItem recolors every option on each bind because rows are recycled. Rows are disabled.
 */
package smith.vocabulary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import smith.vocabulary.R;
import smith.vocabulary.data.ChoiceQuestion;

/**
 * 测试结果列表项适配器。
 *
 */
public final class ChoiceResultAdapter extends BaseListAdapter {

	/**
	 * 测试结果列表项适配器构造函数。
	 * 
	 * @param _activity 显示列表项的依附的 Activity
	 * @param items 初始的列表数据集
	 */
	public ChoiceResultAdapter(Context _activity, ArrayList items) {
		super(_activity);
		initItems = items;

	}

	/**
	 * 创建列表项视图。
	 * 
	 */
	public final View makeView() {
		View v = View.inflate(context, R.layout.choice_result_list_item, null);
		TextView tvName = (TextView) v.findViewById(R.id.list_item_sub);
		tvName.setBackgroundDrawable(app.buttonDrawables.createChipBackground());
		return v;
	}
	
	/**
	 * 显示列表项。
	 * 
	 * @param item
	 *            当前数据项
	 * @param view
	 *            布局视图
	 * @param position
	 *            数据项的下标
	 * @return 空
	 */
	public final void bindItem(Object item, View view, int position) {
		ChoiceQuestion current = (ChoiceQuestion) item;
		
		TextView sub = (TextView) view.findViewById(R.id.list_item_sub);
		sub.setText("#" + (position + 1));

		TextView question = (TextView) view.findViewById(R.id.list_item_title);
		question.setText(current.prompt);
		
		// All four options are reset to this grey first, so colors from a recycled row never carry
		// over.
		int defaultColor = 0xFF4B4E53;

		TextView tvA = (TextView) view.findViewById(R.id.choice_result_option_a);
		tvA.setText("A：" + current.optionA);
		tvA.setTextColor(defaultColor);
		TextView tvB = (TextView) view.findViewById(R.id.choice_result_option_b);
		tvB.setText("B：" + current.optionB);
		tvB.setTextColor(defaultColor);
		TextView tvC = (TextView) view.findViewById(R.id.choice_result_option_c);
		tvC.setText("C：" + current.optionC);
		tvC.setTextColor(defaultColor);
		TextView tvD = (TextView) view.findViewById(R.id.choice_result_option_d);
		tvD.setText("D：" + current.optionD);
		tvD.setTextColor(defaultColor);
		
		// choice 0 means nothing was picked, so only the correct option is marked, in amber;
		// values 1 to 4 stand for A to D, and anything else leaves all four grey.
		if(current.choice == 0) {
			int correctColor = 0xFFFFAA00;
			
			switch(current.correctChoice) {
			case 1:
				tvA.setTextColor(correctColor);
				break;
			case 2:
				tvB.setTextColor(correctColor);
				break;
			case 3:
				tvC.setTextColor(correctColor);
				break;
			case 4:
				tvD.setTextColor(correctColor);
				break;
			default:
				break;
			}
		}
		else {
			// An answered question marks the correct option green whether or not the pick was
			// right.
			int correctColor = 0xFF008800;
			int wrongColor = 0xFFDD0000;

			switch(current.correctChoice) {
			case 1:
				tvA.setTextColor(correctColor);
				break;
			case 2:
				tvB.setTextColor(correctColor);
				break;
			case 3:
				tvC.setTextColor(correctColor);
				break;
			case 4:
				tvD.setTextColor(correctColor);
				break;
			default:
				break;
			}
			
			// The wrong pick is colored after the correct one, so for correctChoice 3 and choice 1
			// the row shows C green, A red, and B and D grey.
			if(!current.isCorrect()) {
				switch(current.choice) {
				case 1:
					tvA.setTextColor(wrongColor);
					break;
				case 2:
					tvB.setTextColor(wrongColor);
					break;
				case 3:
					tvC.setTextColor(wrongColor);
					break;
				case 4:
					tvD.setTextColor(wrongColor);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * 子项不可选择。
	 * 
	 * @param position 数据项的下标
	 * @return 子项是否可选择
	 */
	public final boolean isEnabled(int position) {
		return false;
	}
}
