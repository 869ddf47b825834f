/*
 * Long-pressing a category row selects it and opens the category options dialog for every row but
 * the first.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AdapterView;

final class CategoryItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final NoteCategoryActivity activity;
	
	CategoryItemLongClickListener(NoteCategoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id)
	{
		activity.selectedCategory = activity.categoryList.get(position);
		// Row 0 is still selected but gets no options dialog; returning true consumes the long
		// press so no ordinary click follows.
		if (position > 0)
		{
			activity.showDialog(NoteCategoryActivity.DIALOG_CATEGORY_OPTIONS);
		}
		return true;
	}
}
