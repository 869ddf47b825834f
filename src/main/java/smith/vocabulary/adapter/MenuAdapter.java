/*
 * Builds the fixed eight-entry menu, each WordEntry carrying an id, icon key and label, filled by
 * addItems() while the base constructor runs. bindItem draws icon and label, and setLoggedIn
 * rewrites the first entry's label in place.
 */
package smith.vocabulary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import smith.vocabulary.R;
import smith.vocabulary.data.WordEntry;

/**
 * 菜单项列表适配器。
 *
 */
public final class MenuAdapter extends BaseListAdapter {

	/**
	 * 菜单项列表适配器构造函数。
	 * 
	 * @param _activity 显示列表项的依附的 Activity
	 */
	public MenuAdapter(Context _activity) {
		super(_activity);
	}
	
	/**
	 * 添加默认菜单项。
	 * 
	 */
	protected final void addItems() {
		// Must stay first: setLoggedIn edits index 0 directly.
		initItems.add(new WordEntry(1, "I01", "登录/注册"));
		initItems.add(new WordEntry(2, "I02", "分享"));
		initItems.add(new WordEntry(3, "I03", "语音"));
		initItems.add(new WordEntry(4, "I04", "同步"));
		initItems.add(new WordEntry(5, "I05", "生词"));
		initItems.add(new WordEntry(6, "I06", "熟词"));
		initItems.add(new WordEntry(7, "I07", "帮助"));
		initItems.add(new WordEntry(8, "I09", "推荐"));
	}
	
	/**
	 * 创建列表项视图。
	 * @return
	 */
	public final View makeView() {
		return View.inflate(context, R.layout.menu_list_item, null);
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
		imageView.setImageDrawable(app.bitmapResources.getDrawable(current.iconKey));
		TextView tvName = (TextView) view.findViewById(R.id.list_item_title);
		// A fresh color list is requested on every bind rather than once per view.
		tvName.setTextColor(app.buttonDrawables.createEnabledTextColors());
		tvName.setText(current.label);
	}
	
	/**
	 * 设置登录项状态。
	 * 
	 * @param isLoggedIn 是否已登录
	 * @return 空
	 */
	public final void setLoggedIn(boolean isLoggedIn) {
		// Logged out restores the login/register label and logged in shows the member label;
		// notifyDataSetChanged makes visible rows rebind so the new label appears.
		if(!isLoggedIn) {
			((WordEntry) initItems.get(0)).label = "登录/注册";
		}
		else {
			((WordEntry) initItems.get(0)).label = "会员";
		}
		notifyDataSetChanged();
	}
}
