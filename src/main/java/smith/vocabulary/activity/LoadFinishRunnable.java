/*
 * Ends the loading screen: calls the application's release(), then switches to the main view and
 * finishes this activity.
 */
package smith.vocabulary.activity;

final class LoadFinishRunnable implements Runnable {
    final LoadActivity activity;

    LoadFinishRunnable(LoadActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.application.release();
		this.activity.sendActionAndFinish("intent.view.MAIN");
    }
}
