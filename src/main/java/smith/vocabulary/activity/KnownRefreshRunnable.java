/*
 * Task whose only job is to ask the known-words activity to hide its letter hint.
 */
package smith.vocabulary.activity;

final class KnownRefreshRunnable implements Runnable {
    final KnownActivity activity;

    KnownRefreshRunnable(KnownActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.hideHint();
    }
}
