/*
 * Shows word groups as header rows that carry only the group name beside one common icon.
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
import smith.vocabulary.data.WordGroup;

public final class HeaderAdapter extends BaseListAdapter
{
	/**
	 * This is fetched once in the constructor and set in makeView, so every row inflated by this
	 * adapter shows the same Drawable instance.
	 */
	private Drawable headerIcon;
	
	public HeaderAdapter(Context context, ArrayList groups)
	{
		super(context);
		this.initItems = groups;
		headerIcon = app.bitmapResources.getDrawable("C01");
	}
	
	@Override
	public final void bindItem(Object data, View convertView, int position)
	{
		// Only the name changes per row. The icon was set when the view was made, so a recycled
		// view keeps it.
		WordGroup group = (WordGroup)data;
		((TextView)convertView.findViewById(R.id.primary)).setText(group.name);
	}

	@Override
	public final View makeView()
	{
		View view = LayoutInflater.from(context).inflate(R.layout.header_item, null);
		((ImageView)view.findViewById(R.id.thumbnail)).setImageDrawable(headerIcon);
		return view;
	}
}
