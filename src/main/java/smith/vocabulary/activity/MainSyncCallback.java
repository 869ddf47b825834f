/*
 * AccountCheckListener that, on completion, sends message 1 to the main activity's handler, so the
 * follow-up work runs as a handler message rather than inside the callback.
 */
package smith.vocabulary.activity;

import smith.vocabulary.support.AccountCheckListener;

final class MainSyncCallback implements AccountCheckListener {
    final MainActivity activity;

    MainSyncCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {
        this.activity.handler.sendEmptyMessage(1);
    }
}
