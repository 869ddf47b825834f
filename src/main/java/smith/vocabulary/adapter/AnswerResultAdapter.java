/*
 * Lists written-answer results, one row per Answer with its number, prompt, the user's input and
 * the correct answer. The list passed in replaces the base's initial list and is kept by
 * reference, not copied, so later changes to it show after a refresh. Rows are disabled, so they
 * cannot be selected.
 */
package smith.vocabulary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import smith.vocabulary.R;
import smith.vocabulary.data.Answer;

/**
 * 主观题练习结果列表数据适配器。
 *
 */
public final class AnswerResultAdapter extends BaseListAdapter {

	/**
	 * 主观题练习结果列表数据适配器构造函数。
	 * 
	 * @param _activity 显示列表项的依附的 Activity
	 * @param items 初始的列表数据集
	 */
	public AnswerResultAdapter(Context _activity, ArrayList items) {
		super(_activity);
		initItems = items;

	}

	/**
	 * 创建列表项视图。
	 * @return
	 */
	public final View makeView() {
		View v = View.inflate(context, R.layout.anwser_result_list_item, null);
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
		Answer current = (Answer) item;
		
		TextView sub = (TextView) view.findViewById(R.id.list_item_sub);
		// Row numbers are 1-based: position 0 shows #1.
		sub.setText("#" + (position + 1));
		TextView textView = (TextView) view.findViewById(R.id.list_item_title);
		textView.setText(current.prompt);
		
		TextView userInput = (TextView) view.findViewById(R.id.anwser_result_user_input);
		int statusColor;
		// A null or empty input counts as unanswered and is shown amber (0xFFFFAA00); otherwise
		// isCorrect() picks green (0xFF008800) or red (0xFFDD0000).
		if(current.userInput == null || current.userInput.length() == 0) {
			userInput.setText("未作答");
			statusColor = 0xFFFFAA00;
		}
		else {
			userInput.setText("您的作答：" + (current.userInput != null ? current.userInput : ""));
			if(current.isCorrect()) {
				statusColor = 0xFF008800;
			}
			else {
				statusColor = 0xFFDD0000;
			}
		}
		// The color is set on every bind because a recycled row still carries the previous row's
		// color.
		userInput.setTextColor(statusColor);
		TextView correctAnswer = (TextView) view.findViewById(R.id.anwser_result_correct_answers);
		correctAnswer.setText("正确答案：" + current.answer);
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
