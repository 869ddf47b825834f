/*
 * Lists the known words through a HeaderAdapter, with click, long-click and scroll listeners and
 * options and delete dialogs, each created with this activity. Package fields hold the state those
 * helpers share with it: the cached word count, the letter hint view and whether it is shown, the
 * resumed flag, the separator character and a Handler for the hide-hint runnable.
 */
package smith.vocabulary.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import smith.vocabulary.R;
import smith.vocabulary.adapter.HeaderAdapter;
import smith.vocabulary.support.DialogFactory;

public class KnownActivity extends BaseActivity {

	HeaderAdapter wordAdapter;

	Runnable hideHintTask = new KnownRefreshRunnable(this);
	private AdapterView.OnItemClickListener itemClickListener = new KnownItemClickListener(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new KnownItemLongClickListener(this);
	private DialogInterface.OnClickListener optionsDialogListener = new KnownDialogClickListener(this);
	DialogInterface.OnClickListener confirmDialogListener = new KnownDeleteClickListener(this);
	private AbsListView.OnScrollListener scrollListener = new KnownScrollListener(this);

	int wordCount = 0;
	boolean hintShown = false;
	/**
	 * True from onResume until onPause or onDestroy.
	 */
	boolean resumed = false;
	char separator = '\0';
	TextView letterHint;
	Handler handler = new Handler();

	/**
	 * Caches the adapter's row count; onResume calls it so the count matches the list each time
	 * the screen returns.
	 */
	final void updateWordCount() {
		wordCount = wordAdapter.getCount();
	}

	/**
	 * Hides the hint only when the flag says it is shown, and clears the flag first, so repeated
	 * calls do nothing.
	 */
	final void hideHint() {
		if (hintShown) {
			hintShown = false;
			letterHint.setVisibility(View.INVISIBLE);
		}
	}

	static void markHintShown(KnownActivity activity) {
		activity.hintShown = true;
	}

	@Override
	protected final void setupHeader() {
		setContentView(R.layout.known);
		// The known words are reloaded before the adapter is built over application.words.
		application.knownWordStore.reloadKnownWords();
		wordAdapter = new HeaderAdapter(this, application.words);

		final TextView title = (TextView) findViewById(R.id.title);
		title.setText("熟词");

		ListView wordList = (ListView) findViewById(R.id.mark_word_list);
		wordList.setAdapter(wordAdapter);
		wordList.setOnItemClickListener(itemClickListener);
		wordList.setOnItemLongClickListener(itemLongClickListener);
		wordList.setOnScrollListener(scrollListener);
		wordList.setSelector(application.buttonDrawables.createPressedBackground());

		letterHint = (TextView) findViewById(R.id.empty);
		// The letter hint starts hidden; markHintShown only records the flag and does not make the
		// view visible.
		letterHint.setVisibility(View.INVISIBLE);
		super.setupHeader();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Id 196 builds the options dialog with its click listener; other ids go to the base,
		// which returns null.
		case 196:
			dialog = DialogFactory.optionAdapterDialog(this, optionsDialogListener);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		resumed = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		hideHint();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		updateWordCount();
	}
}
