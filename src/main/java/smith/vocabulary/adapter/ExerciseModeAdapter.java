/*
 * Lists three fixed exercise modes. Each row shows an icon looked up by key in bitmapResources, a
 * title and a one-line description, all read from a WordEntry.
 */
package smith.vocabulary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import smith.vocabulary.R;
import smith.vocabulary.data.WordEntry;

public final class ExerciseModeAdapter extends BaseListAdapter
{
	public ExerciseModeAdapter(Context context)
	{
		super(context);
	}
	
	/**
	 * Entries are appended in display order with ids 1 to 3. The icon key of each entry is what
	 * bindItem passes to bitmapResources.getDrawable for the thumbnail.
	 */
	@Override
	protected final void addItems()
	{
		initItems.add(new WordEntry(1, "O03", "词义记忆", "根据所给的词义选择对应的单词"));
		initItems.add(new WordEntry(2, "O02", "单词释义", "根据所给的单词选择对应的解释"));
		initItems.add(new WordEntry(3, "O01", "单词拼写", "根据所给的词义拼写单词"));
	}
	
	@Override
	public final void bindItem(Object data, View convertView, int position)
	{
		WordEntry item = (WordEntry)data;
		((ImageView)convertView.findViewById(R.id.thumbnail)).setImageDrawable(app.bitmapResources.getDrawable(item.iconKey));
		((TextView)convertView.findViewById(R.id.primary)).setText(item.label);
		((TextView)convertView.findViewById(R.id.secondary)).setText(item.description);		
	}

	@Override
	public final View makeView()
	{
		return View.inflate(context, R.layout.menu_item, null);
	}
}
