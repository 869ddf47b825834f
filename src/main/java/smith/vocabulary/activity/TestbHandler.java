/*
 * Turns each timer message into a clock reading on the handler's thread: msg.what holds the
 * seconds value, which is formatted onto timeView, and a value of 0 also opens dialog 212.
 */
package smith.vocabulary.activity;

import android.os.Handler;
import android.os.Message;

import smith.vocabulary.util.ScoreUtils;

final class TestbHandler extends Handler {
    final TestbActivity activity;

    TestbHandler(TestbActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        activity.timeView.setText(ScoreUtils.formatClock(what));

        // onFinished sends 0, so reaching zero opens the dialog, while every other value only
        // updates the clock.
        switch (what) {
        case 0: 
            activity.showDialog(212);
            break;
        }
    }
}
