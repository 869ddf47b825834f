package smith.vocabulary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

import smith.vocabulary.app.Application;

/**
 * 列表控件的数据适配器基类。
 *
 */
public abstract class BaseListAdapter extends BaseAdapter implements ViewSwitcher.ViewFactory {
	
	/** 初始的数据集 */
	protected ArrayList initItems = new ArrayList();

	/** 显示列表项的依附的 Activity */
	protected Context context;
	
	/** APP 基类 */
	protected Application app;
	
	/**
	 * 列表数据适配器构造函数。
	 * 
	 * @param _activity
	 *            上下文
	 */
	public BaseListAdapter(Context _activity) {
		context = _activity;
		this.app = (Application) context.getApplicationContext();
		addItems();
	}
	
	/**
	 * 创建列表项视图。
	 * @return
	 */
	public abstract View makeView();
	
	/**
	 * 绑定数据至视图。
	 * 
	 * @return 空
	 */
	public final void bindView(View view, int position) {
		Object item = getItem(position);
		this.bindItem(item, view, position);
	}
	
	/**
	 * 绑定数据至视图。
	 * 
	 * @param item
	 *            项
	 * @param view
	 *            视图
	 * @param position
	 *            数据位置
	 * @return 空
	 */
	public void bindItem(Object item, View view, int position) {
		// default does nothing
	}
	
	/**
	 * 获得数据个数。
	 * 
	 * @return 数据个数
	 */
	public int getCount() {
		return initItems == null ? 0 : initItems.size();
	}

	/**
	 * 获得数据。
	 * 
	 * @param position
	 *            键值位置
	 * @return 数据
	 */
	public Object getItem(int position) {
		return initItems == null ? null : initItems.get(position);
	}

	/**
	 * 获得数据键值。
	 * 
	 * @param position
	 *            键值位置
	 * @return 键值
	 */
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 获得列表项视图。
	 * 
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView != null ? convertView : makeView();
		bindView(itemView, position);
		return itemView;
	}
	
	/**
	 * 在此子类型中添加需要初始化的数据项。
	 * 
	 * @return 空
	 */
	protected void addItems() {
		// default does nothing
	}
}
