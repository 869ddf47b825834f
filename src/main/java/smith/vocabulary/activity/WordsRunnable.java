/*
 * Calls hideStatus on the words activity when run.
 */
package smith.vocabulary.activity;

final class WordsRunnable implements Runnable {
    final WordsActivity activity;

    WordsRunnable(WordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideStatus();
    }
}
