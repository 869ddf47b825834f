/*
 * Tapping a category row records that category as the activity's selection and then opens its
 * notes.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
	final NoteCategoryActivity activity;
	
	CategoryItemClickListener(NoteCategoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		// Set before openCategoryNotes is called; position indexes categoryList directly, so that
		// list's order must match the rows the adapter shows.
		activity.selectedCategory = activity.categoryList.get(position);
		activity.openCategoryNotes();
	}
}
