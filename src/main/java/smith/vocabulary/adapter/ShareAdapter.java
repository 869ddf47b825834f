/*
 * Lists three fixed share targets as rows of an icon and a label. It uses WordEntry objects built
 * without a description and the favorite_item layout that WordStatusAdapter also uses.
 */
package smith.vocabulary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import smith.vocabulary.R;
import smith.vocabulary.data.WordEntry;

public final class ShareAdapter extends BaseListAdapter
{
	public ShareAdapter(Context context)
	{
		super(context);
	}
	
	/**
	 * Entries appear in the order added, with ids 1 to 3. bindItem reads only their icon key and
	 * label.
	 */
	@Override
	protected final void addItems()
	{
		initItems.add(new WordEntry(1, "S01", "分享到人人网"));
		initItems.add(new WordEntry(2, "S02", "分享到新浪微博"));
		initItems.add(new WordEntry(3, "S03", "分享到腾讯微博"));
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
