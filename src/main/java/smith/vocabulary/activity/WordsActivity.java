/*
 * Lists the words of the selected unit. setupHeader finds the book and unit by
 * application.bookIndex and unitIndex, stores them as the last position in prefs and the data
 * store, and fills the ListView with application.words. Item click, long click, scroll and the
 * action dialog (ID 195) go to listener classes built with this activity. statusText starts hidden
 * and is hidden again through hideStatus. The resumed flag tracks whether the activity is between
 * onResume and onPause or onDestroy.
 */
package smith.vocabulary.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import smith.vocabulary.R;
import smith.vocabulary.adapter.HeaderAdapter;
import smith.vocabulary.app.ButtonDrawables;
import smith.vocabulary.support.DialogFactory;
import smith.vocabulary.data.QuizResult;
import smith.vocabulary.data.StudyRecord;

public class WordsActivity extends BaseActivity {
    TextView statusText;
    private ListView wordList;
    private HeaderAdapter wordAdapter;
    private StudyRecord currentBook;
    private QuizResult currentRecord;
    int itemCount = 0;
    boolean statusShown = false;
    boolean resumed = false;
    char pendingKey = '\0';
    Handler handler = new Handler();
    Runnable hideStatusTask = new WordsRunnable(this);
    private AdapterView.OnItemClickListener onItemClick = new WordsItemClickListener(this);
    private AdapterView.OnItemLongClickListener onItemLongClick = new WordsItemLongClickListener(this);
    private DialogInterface.OnClickListener onDialogClick = new WordsActionDialogListener(this);
    private AbsListView.OnScrollListener onScroll = new WordsScrollListener(this);

    /**
     * Starts the "intent.view.VIEW" action with ViewMode 1, the value for which ViewActivity times
     * the study session.
     */
    static void openViewer(WordsActivity activity) {
        Intent intent = new Intent();
        intent.setAction("intent.view.VIEW");
        intent.putExtra("ViewMode", 1);
        activity.startActivity(intent);
    }

    /**
     * The statusShown flag, set by markStatusShown, makes repeat calls do nothing until the text
     * is shown again.
     */
    final void hideStatus() {
        if (!statusShown) {
            return;
        }
        statusShown = false;
        statusText.setVisibility(View.INVISIBLE);
    }

    static void markStatusShown(WordsActivity activity) {
        activity.statusShown = true;
    }

    @Override
    protected final void setupHeader() {
        setContentView(R.layout.word_list);

        // Both casts index the lists directly, so bookIndex and unitIndex must be valid before
        // this activity starts.
        currentBook = (StudyRecord)application.getBooks().get(application.bookIndex);
        currentRecord = (QuizResult)application.units.get(application.unitIndex);
        application.lastDict = currentBook.key;
        application.lastUnit = currentRecord.number;
        application.prefs.setLastPosition(application.lastDict, application.lastUnit);
        application.dataStore.setCurrentUnit(currentRecord);
        wordAdapter = new HeaderAdapter(this, application.words);
        TextView unitText = (TextView)findViewById(R.id.titletext);
        unitText.setText(String.format("第%d单元", currentRecord.number));

        wordList = (ListView)findViewById(R.id.wordlistview);
        wordList.setAdapter(wordAdapter);
        wordList.setOnItemClickListener(onItemClick);
        wordList.setOnItemLongClickListener(onItemLongClick);
        wordList.setOnScrollListener(onScroll);
        wordList.setSelector(ButtonDrawables.createPressedBackground());

        statusText = (TextView)findViewById(R.id.statustext);
        statusText.setVisibility(View.INVISIBLE);
        super.setupHeader();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 195:
                dialog = DialogFactory.optionListDialog(this, onDialogClick);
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
        hideStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Each resume scrolls back to the record's lastWordIndex and refreshes itemCount from the
        // adapter.
        wordList.setSelectionFromTop(currentRecord.lastWordIndex, 0);
        itemCount = wordAdapter.getCount();
    }
}
