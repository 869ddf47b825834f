/*
 * Lists StringPair items, showing only each pair's second string beside a shared placeholder icon.
 * The list passed in replaces the base list by reference.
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
import smith.vocabulary.data.StringPair;

/**
 * 列表项适配器。
 *
 */
public final class ItemListAdapter extends BaseListAdapter {

	/** 生词图示 */
	private Drawable placeholderIcon;
	
	/**
	 * 列表项适配器构造函数。
	 * 
	 * @param _activity 显示列表项的依附的 Activity
	 * @param items 初始的列表数据集
	 */
	public ItemListAdapter(Context _activity, ArrayList items) {
		super(_activity);
		initItems = items;
		// The icon is fetched only after super() returns, because app is set by the base
		// constructor; every row reuses this one Drawable.
		placeholderIcon = app.bitmapResources.getDrawable("C01");
	}
	
	/**
	 * 创建列表项视图。
	 * @return
	 */
	public final View makeView() {
		View v = LayoutInflater.from(context).inflate(R.layout.pair_list_item, null);		
		ImageView imageView = (ImageView) v.findViewById(R.id.list_item_image);
		// Set only when a view is created, because bindItem never changes the image.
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
		StringPair current = (StringPair) item;
		TextView textView = (TextView) view.findViewById(R.id.list_item_title);
		textView.setText(current.second);
	}
}
