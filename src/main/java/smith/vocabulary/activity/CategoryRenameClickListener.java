/*
 * Renames the selected category from the title field, saves it to the note store and refreshes the
 * category list.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class CategoryRenameClickListener implements DialogInterface.OnClickListener
{
	final NoteCategoryActivity activity;
	
	CategoryRenameClickListener(NoteCategoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		String title = activity.titleView.getText().toString();
		// An empty title returns before anything is changed, stored or refreshed.
		if (title == null || title.length() <= 0)
		{
			return;
		}
		// second holds the name; it is changed on the selected object, which is then passed to
		// updateCategory.
		activity.selectedCategory.second = title;
		activity.application.noteStore.updateCategory(activity.selectedCategory);
		activity.categoryAdapter.notifyDataSetInvalidated();
		dialog.dismiss();
	}
}
