/*
 * Runs timer messages on the handler's thread: msg.what is shown on timeView as a clock, and when
 * it reaches 0, dialog 212 is requested.
 */
package smith.vocabulary.activity;

import android.os.Handler;
import android.os.Message;

import smith.vocabulary.util.ScoreUtils;

final class TestcHandler extends Handler {
    final TestcActivity activity;

    TestcHandler(TestcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        activity.timeView.setText(ScoreUtils.formatClock(what));

        // onFinished sends 0, so zero is where the dialog opens; other values only refresh the
        // clock text.
        switch (what) {
        case 0: 
            activity.showDialog(212);
            break;
        }
    }
}
