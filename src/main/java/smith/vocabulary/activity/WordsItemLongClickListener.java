/*
 * Handles a long press on the word list by storing the position as wordIndex and then showing
 * dialog 195, whose actions use that index.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AdapterView;

final class WordsItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final WordsActivity activity;

    WordsItemLongClickListener(WordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int pos, long id) {
        activity.application.wordIndex = pos;
        activity.showDialog(195);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
