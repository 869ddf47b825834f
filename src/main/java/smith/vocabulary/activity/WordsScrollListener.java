/*
 * Drives the words screen's letter status from scroll events. statusText shows the upper-cased
 * first letter of the top visible word. Each event reschedules hideStatusTask for one second
 * later, using fields shared with WordsActivity.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AbsListView;

import smith.vocabulary.data.WordGroup;

final class WordsScrollListener implements AbsListView.OnScrollListener {
    final WordsActivity activity;

    WordsScrollListener(WordsActivity activity) {
        this.activity = activity;
    }

    public final void onScrollStateChanged(AbsListView arg0, int arg1) {

    }

    public final void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While resumed is false, scroll events change nothing.
        if (!this.activity.resumed) {
            return;
        }

        // With itemCount 0 there is no top word, so the list lookup is skipped.
        if (this.activity.itemCount > 0) {
            WordGroup word = (WordGroup) this.activity.application.words.get(firstVisibleItem);
            // Show the first letter of the top visible word while scrolling
            char currentKey = Character.toUpperCase(word.name.charAt(0));
	        // Made visible only when not already marked shown and the letter changed. For example,
	        // with pendingKey 'C' and top word "dog" the letter becomes 'D'.
	        if (!this.activity.statusShown && currentKey != this.activity.pendingKey) {
                WordsActivity.markStatusShown(this.activity);
                this.activity.statusText.setVisibility(View.VISIBLE);
	        }

            this.activity.statusText.setText(String.valueOf(currentKey));
            // Hide the letter again one second after the last scroll event
            this.activity.handler.removeCallbacks(this.activity.hideStatusTask);
            this.activity.handler.postDelayed(this.activity.hideStatusTask, 1000L);
            // Stored so the next scroll event can compare against it.
            this.activity.pendingKey = currentKey;
        }
    }
}
