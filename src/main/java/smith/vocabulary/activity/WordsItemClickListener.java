/*
 * Handles a tap on the word list by storing the position as the shared wordIndex and then opening
 * the viewer, so the index is set before openViewer runs.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AdapterView;

final class WordsItemClickListener implements AdapterView.OnItemClickListener {
    final WordsActivity activity;

    WordsItemClickListener(WordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int pos, long id) {
        activity.application.wordIndex = pos;
        WordsActivity.openViewer(activity);
    }
}
