/*
 * Lists the note categories and lets the user open, rename or act on one. setupHeader seeds three
 * categories into the note store, reads the category list into an adapter and wires the item click
 * and long-click listeners. Those listeners and the dialog listeners all receive this activity and
 * work through the shared selectedCategory. The rename dialog is built once in onCreateDialog,
 * which also keeps its text field in titleView, and onPrepareDialog refills that field before each
 * showing. openCategoryNotes hands the selected category's id and text to the notes screen.
 */
package smith.vocabulary.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import smith.vocabulary.R;
import smith.vocabulary.adapter.ItemListAdapter;
import smith.vocabulary.app.ButtonDrawables;
import smith.vocabulary.data.StringPair;
import smith.vocabulary.support.DialogFactory;

public class NoteCategoryActivity extends BaseActivity{
	TextView titleView;
	/**
	 * Holds the list read from the note store; categoryAdapter is built over this same list
	 * object.
	 */
	ArrayList<StringPair> categoryList;
	ItemListAdapter categoryAdapter;
	/**
	 * Must be set before the rename dialog is shown or openCategoryNotes runs, since both read it
	 * with no null check.
	 */
	StringPair selectedCategory;
	
	private DialogInterface.OnClickListener renameListener = new CategoryRenameClickListener(this);
	private DialogInterface.OnClickListener cancelListener = new CategoryCancelClickListener(this);
	
	private DialogInterface.OnClickListener optionsListener = new CategoryOptionsClickListener(this);
	
	// Opens the notes of the selected category
	void openCategoryNotes() {
		// NotesActivity reads cid and ctext back from its intent in its own setupHeader.
		Intent intent = new Intent("intent.view.NOTES");
		intent.putExtra("cid", selectedCategory.first);
		intent.putExtra("ctext", selectedCategory.second);
		startActivity(intent);
	}

	@Override
	protected final void setupHeader(){
		setContentView(R.layout.notes);

		if (!application.activated) {
			finish();
		}
		
		// Added before getCategories so that the list read next can contain these three ids.
		application.noteStore.addCategory("c1", "自定义分类1");
		application.noteStore.addCategory("c2", "自定义分类2");
		application.noteStore.addCategory("c3", "自定义分类3");

		categoryList = application.noteStore.getCategories();
		categoryAdapter = new ItemListAdapter(this, categoryList);

		TextView hintView = (TextView) findViewById(R.id.hint);
		hintView.setText("生词");

		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(categoryAdapter);

		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);

		listView.setSelector(ButtonDrawables.createPressedBackground());
		
		super.setupHeader();
	}

	// Action

	private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);
	
	private AdapterView.OnItemLongClickListener itemLongClickListener = new CategoryItemLongClickListener(this);

	// Dialogs

	final static int DIALOG_CATEGORY_RENAME = 161;

	/**
	 * The dialog ids only have to differ from each other, since onCreateDialog and onPrepareDialog
	 * switch on them.
	 */
	final static int DIALOG_CATEGORY_OPTIONS = 197;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_CATEGORY_RENAME:
			// Android keeps a managed dialog after it is first created, so this runs once per id
			// and titleView keeps pointing at the field inside that one dialog.
			View prompt = View.inflate(this, R.layout.prompt, null);
			titleView = (TextView) prompt.findViewById(R.id.title);
			titleView.setHint("分类名称");
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(prompt);
			builder.setTitle("重命名");
			builder.setPositiveButton("确定", renameListener);
			builder.setNegativeButton("取消", cancelListener);

			dialog = builder.create();
			break;
		case DIALOG_CATEGORY_OPTIONS:
			dialog = DialogFactory.choiceListDialog(this, optionsListener);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DIALOG_CATEGORY_RENAME:
			// Runs on every showing, so the field shows the currently selected category even
			// though the dialog was built for an earlier one. titleView is already set because
			// onCreateDialog runs before the first onPrepareDialog for an id.
			titleView.setText(selectedCategory.second);
			break;
		case DIALOG_CATEGORY_OPTIONS:
			break;
		}
		super.onPrepareDialog(id, dialog);
	}

}
