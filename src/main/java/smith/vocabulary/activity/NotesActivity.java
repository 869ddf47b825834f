/*
 * Shows the notes of one category, or of all notes when no category id arrives, in a list whose
 * adapter is built over application.words after the note store has loaded that category. The
 * scroll, click and long-click listeners, the unlock button listener and the dialog listeners all
 * receive this activity and share its fields: count, the hint flags and letterHint. onResume marks
 * the screen resumed, refreshes count from the adapter and shows the cover view only while the app
 * is not activated. onPause clears resumed and hides the letter hint.
 */
package smith.vocabulary.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import smith.vocabulary.R;
import smith.vocabulary.adapter.HeaderAdapter;
import smith.vocabulary.app.ButtonDrawables;
import smith.vocabulary.support.DialogFactory;

public class NotesActivity extends BaseActivity {
	/**
	 * Never null after setupHeader, because a missing cid extra becomes the empty string.
	 */
	String categoryId;
	private String categoryText;

	TextView letterHint;
	/**
	 * A copy of notesAdapter.getCount(), refreshed on each resume by updateCount.
	 */
	int count = 0;
	boolean hintShown = false;
	/**
	 * True only between onResume and the next onPause or onDestroy.
	 */
	boolean resumed = false; // 是否已显示
	char separator = 0;

	HeaderAdapter notesAdapter;

	/**
	 * Bound to the thread that constructs the activity, which is the main thread, so tasks posted
	 * to it run where views may be touched.
	 */
	Handler mainHandler = new Handler();
	
	Runnable hideHintTask = new NotesRefreshTask(this);
	
	private View.OnClickListener unlockClickListener = new NotesCloseClickListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new NotesItemClickListener(this);
	
	private AdapterView.OnItemLongClickListener itemLongClickListener = new NotesItemLongClickListener(this);
	
	// Dialogs
	private DialogInterface.OnClickListener dialogListener = new NotesActionClickListener(this);
	
	DialogInterface.OnClickListener deleteConfirmListener = new NoteDeleteClickListener(this);
	@Override
	protected final void setupHeader() {
		setContentView(R.layout.notes);

		categoryId = getIntent().getStringExtra("cid");
		categoryText = getIntent().getStringExtra("ctext");

		TextView hintView = (TextView) findViewById(R.id.hint);
		// cid is null when the screen is opened without extras instead of through
		// NoteCategoryActivity.openCategoryNotes. The id then becomes "" and the header leaves out
		// the category name.
		if (categoryId == null) {
			categoryId = "";
			hintView.setText("生词");
		} else {
			hintView.setText(String.format("生词：%s", categoryText));
		}
		// The notes are loaded before the adapter is created, so the list is built after this
		// category's load.
		application.noteStore.loadNotes(categoryId);

		notesAdapter = new HeaderAdapter(this, application.words);

		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(notesAdapter);

		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
		listView.setOnScrollListener(scrollListener);

		listView.setSelector(ButtonDrawables.createPressedBackground());

		Button unlockButton = (Button) findViewById(R.id.button1);
		unlockButton.setText("开启超级生词本");
		unlockButton.setBackgroundDrawable(application.buttonDrawables.createSpinnerBackground());
		unlockButton.setOnClickListener(unlockClickListener);

		letterHint = (TextView) findViewById(R.id.overlay);
		// The hint starts hidden, and hintShown stays false until markHintShown is called.
		letterHint.setVisibility(View.INVISIBLE);

		super.setupHeader();
	}

	private AbsListView.OnScrollListener scrollListener = new NotesScrollListener(this);
	
	final void updateCount(){
		// Needs notesAdapter, so it is only valid once setupHeader has run.
		count = notesAdapter.getCount();
	}
	
	/**
	 * This only touches the view while hintShown is true, so calls after the first do nothing.
	 */
	final void hideHint() {
		if (hintShown) {
			hintShown = false;
			letterHint.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Sets only the flag. The caller must make letterHint visible itself, or hideHint will
	 * later hide a view that was never shown.
	 */
	void markHintShown() {
		hintShown = true;
	}

	// Dialogs

	final static int DIALOG_OPTIONS_ADAPTER = 196;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_OPTIONS_ADAPTER:
			dialog = DialogFactory.optionAdapterDialog(this, dialogListener);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	// Lifecycle

	@Override
	protected void onDestroy() {
		super.onDestroy();
		resumed = false;
	}

	@Override
	protected void onPause() {
		super.onPause();

		resumed = false;
		// Hides the letter hint when leaving so it is not still showing on return; hideHint does
		// nothing if no hint is marked shown.
		hideHint();
	}

	@Override
	protected void onResume() {
		super.onResume();

		resumed = true;
		
		updateCount();

		// The cover is shown only when application.activated is false. This is checked on every
		// resume, so a change made on another screen takes effect on return.
		View cover = findViewById(R.id.cover);
		
		if (application.activated) {
			cover.setVisibility(View.GONE);
		} else {
			cover.setVisibility(View.VISIBLE);
		}
	}

}
