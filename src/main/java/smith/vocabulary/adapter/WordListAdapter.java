/*
 * Lists StudyRecord words and starts with the base's empty list until setItems supplies one. It
 * marks the record whose key matches the selected key by appending " *" to its name, and both
 * setters make the list redraw its visible rows.
 */
package smith.vocabulary.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import smith.vocabulary.R;
import smith.vocabulary.data.StudyRecord;

/**
 * 生词列表项适配器。
 *
 */
public final class WordListAdapter extends BaseListAdapter {

	/** 生词图示 */
	private Drawable placeholderIcon;
	
	/** 当前选定的单词 */
	private String selectedKey;
	
	/**
	 * 生词列表项适配器构造函数。
	 */
	public WordListAdapter(Context _activity) {
		super(_activity);
		placeholderIcon = app.bitmapResources.getDrawable("C01");
	}

	/**
	 * 设置当前选定的单词键值，选定项以 " *" 标记。
	 */
	public final void setSelectedKey(String selection) {
		selectedKey = selection;
		// A selection change uses notifyDataSetInvalidated while setItems uses
		// notifyDataSetChanged; in both cases rows are bound again, so the marker is reapplied.
		notifyDataSetInvalidated();
	}
	
	/**
	 * 设置列表项。
	 * 
	 */
	public final void setItems(ArrayList items) {
		initItems = items;
		notifyDataSetChanged();
	}
	
	public final View makeView() {
		View v = LayoutInflater.from(context).inflate(R.layout.plain_list_item, null);		
		ImageView imageView = (ImageView) v.findViewById(R.id.list_item_image);
		imageView.setImageDrawable(placeholderIcon);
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
		StudyRecord current = (StudyRecord) item;
		TextView textView = (TextView) view.findViewById(R.id.list_item_title);
		// Calling equals on the record's key means every key must be non-null; with no selection
		// set, nothing matches. Example: selected key k1 and a record named apple with key k1
		// shows "apple *".
		if(current.key.equals(selectedKey)) {
			textView.setText(current.name + " *");
		}
		else {
			textView.setText(current.name);
		}
		
		ImageView imageView = (ImageView) view.findViewById(R.id.list_item_image);
		imageView.setImageDrawable(placeholderIcon);
	}
}
