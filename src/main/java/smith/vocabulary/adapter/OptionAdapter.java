/*
 * Shows a fixed two-row option list, view and delete, added by addItems() while the base
 * constructor runs, so the rows exist as soon as the adapter does. Rows come from
 * option_list_item, the same layout the action list uses.
 */
package smith.vocabulary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import smith.vocabulary.R;
import smith.vocabulary.data.WordEntry;

/**
 * 操作选项适配器。
 *
 */
public final class OptionAdapter extends BaseListAdapter {

	/**
	 * 操作选项适配器构造函数。
	 * 
	 * @param _activity 显示列表项的依附的 Activity
	 */
	public OptionAdapter(Context _activity) {
		super(_activity);
	}
	
	/**
	 * 添加操作选项。
	 * 
	 */
	protected final void addItems() {
		initItems.add(new WordEntry(1, "V17", "查看"));
		initItems.add(new WordEntry(2, "V18", "删除"));
	}
	
	/**
	 * 创建列表项视图。
	 * @return
	 */
	public final View makeView() {
		return View.inflate(context, R.layout.option_list_item, null);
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
		WordEntry current = (WordEntry) item;
		ImageView imageView = (ImageView) view.findViewById(R.id.list_item_image);
		// The icon key, V17 or V18, is resolved through app.bitmapResources each time a row is
		// bound.
		imageView.setImageDrawable(app.bitmapResources.getDrawable(current.iconKey));
		TextView tvName = (TextView) view.findViewById(R.id.list_item_title);
		tvName.setText(current.label);
	}
}
