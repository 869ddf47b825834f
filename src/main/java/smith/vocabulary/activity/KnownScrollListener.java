/*
 * Drives the known-words letter hint from scroll events, sharing hintShown, separator, letterHint
 * and hideHintTask with the activity. Each scroll event reposts the hide task, so the hint stays
 * up until one second after the last event.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.AbsListView;

import smith.vocabulary.data.WordGroup;

/**
 * Shows the upper-cased first letter of the top visible word in letterHint while scrolling.
 */
final class KnownScrollListener implements AbsListView.OnScrollListener {
    final KnownActivity activity;

    KnownScrollListener(KnownActivity activity) {
        this.activity = activity;
    }

    public final void onScrollStateChanged(AbsListView arg0, int arg1) {

    }

    public final void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While resumed is false, scroll events change nothing.
        if (!this.activity.resumed) {
            return;
        }

        // With wordCount 0 there is no top word to read, so the list lookup is skipped.
        if (this.activity.wordCount > 0) {
            WordGroup word = (WordGroup) this.activity.application.words.get(firstVisibleItem);
            // Show the first letter of the top visible word while scrolling
            char currentSeparator = Character.toUpperCase(word.name.charAt(0));
            // The hint is made visible only when it is not already marked shown and the letter
            // differs from the last one. For example, scrolling from "apple" to "banana" changes
            // 'A' to 'B'.
            if (!this.activity.hintShown && currentSeparator != this.activity.separator) {
                KnownActivity.markHintShown(this.activity);
                this.activity.letterHint.setVisibility(View.VISIBLE);
	        }

            this.activity.letterHint.setText(String.valueOf(currentSeparator));
            // Removing the pending hide task before reposting keeps a single timer; otherwise an
            // older task would hide the hint in the middle of a scroll.
            this.activity.handler.removeCallbacks(this.activity.hideHintTask);
            this.activity.handler.postDelayed(this.activity.hideHintTask, 1000L);
            // Remembered so the next event can tell whether the leading letter changed.
            this.activity.separator = currentSeparator;
        }
    }
}
