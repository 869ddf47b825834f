package smith.vocabulary.activity;

import android.view.View;
import android.widget.AbsListView;

import smith.vocabulary.data.WordGroup;

/**
 * Shows the upper-cased first letter of the top visible word in emptyView while scrolling.
 */
final class KnownScrollListener implements AbsListView.OnScrollListener {
    final KnownActivity activity;

    KnownScrollListener(KnownActivity activity) {
        this.activity = activity;
    }

    public final void onScrollStateChanged(AbsListView arg0, int arg1) {

    }

    public final void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
        // Scroll events that arrive before resume are ignored.
        if (!this.activity.resumed) {
            return;
        }

        if (this.activity.wordCount > 0) {
            WordGroup g = (WordGroup) this.activity.application.words.get(arg1);
            // Show the first letter of the top visible word while scrolling
            char currentSeparator = Character.toUpperCase(g.name.charAt(0));
            // Shown only while hidden and when the letter changes.
            if (!this.activity.hintShown && currentSeparator != this.activity.separator) {
                KnownActivity.markHintShown(this.activity);
                this.activity.emptyView.setVisibility(View.VISIBLE);
	        }

            this.activity.emptyView.setText(String.valueOf(currentSeparator));
            // Restarting the delay means the task runs one second after the last scroll event.
            this.activity.handler.removeCallbacks(this.activity.updateCountTask);
            this.activity.handler.postDelayed(this.activity.updateCountTask, 1000L);
            this.activity.separator = currentSeparator;
        }
    }
}
