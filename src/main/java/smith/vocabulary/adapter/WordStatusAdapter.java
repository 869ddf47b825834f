/*
 * Offers three fixed word actions as icon-and-label rows in the favorite_item layout, with the
 * same binding ShareAdapter uses.
 */
package smith.vocabulary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import smith.vocabulary.R;
import smith.vocabulary.data.WordEntry;

public final class WordStatusAdapter extends BaseListAdapter
{
	public WordStatusAdapter(Context context)
	{
		super(context);
	}
	
	/**
	 * Entries are listed with ids 1 to 3 in the order added. bindItem reads only their icon key
	 * and label.
	 */
	@Override
	protected final void addItems()
	{
		initItems.add(new WordEntry(1, "V17", "查看"));
		initItems.add(new WordEntry(2, "V12", "生词"));
		initItems.add(new WordEntry(3, "V11", "熟词"));
	}
	
	@Override
	public final void bindItem(Object data, View convertView, int position)
	{
		WordEntry item = (WordEntry)data;
		((ImageView)convertView.findViewById(R.id.thumbnail)).setImageDrawable(app.bitmapResources.getDrawable(item.iconKey));
		((TextView)convertView.findViewById(R.id.primary)).setText(item.label);
	}

	@Override
	public final View makeView()
	{
		return View.inflate(context, R.layout.favorite_item, null);
	}
}
