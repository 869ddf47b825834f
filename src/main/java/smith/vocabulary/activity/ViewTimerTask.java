/*
 * Each run of this timer task, on the Timer's background thread, sends message 1 to uiHandler. The
 * page change then happens on the handler's thread.
 */
package smith.vocabulary.activity;

import android.os.Message;

import java.util.TimerTask;

final class ViewTimerTask extends TimerTask {
    final ViewActivity activity;

    ViewTimerTask(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 1));
    }
}
