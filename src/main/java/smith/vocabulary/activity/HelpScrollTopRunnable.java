/*
 * Scrolls the help activity's scroll view back to its top-left corner, and does nothing when no
 * scroll view is set.
 */
package smith.vocabulary.activity;

final class HelpScrollTopRunnable implements Runnable {
    final HelpActivity activity;

    HelpScrollTopRunnable(HelpActivity activity) {
		this.activity = activity;
	}

	public final void run() {
        if (this.activity.scrollView != null) {
            this.activity.scrollView.scrollTo(0, 0);
        }
	}
}
