package smith.vocabulary.activity;

import android.content.DialogInterface;

final class CategoryOptionsClickListener implements DialogInterface.OnClickListener
{
	final NoteCategoryActivity activity;
	
	CategoryOptionsClickListener(NoteCategoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Item 0 opens the selected category and item 1 shows the rename dialog; other indices do
		// nothing.
		switch (which)
		{
		case 0:
			activity.openCategoryNotes();
			break;
		case 1:
			activity.showDialog(NoteCategoryActivity.DIALOG_CATEGORY_RENAME);
			break;
		}
	}
}
