/*
 * Turns the outcome codes sent by the registration runnable into UI actions; codes other than 0
 * and 1 go to the default Handler.
 */
package smith.vocabulary.activity;

import android.os.Handler;
import android.os.Message;

final class JoinHandler extends Handler {
    final JoinActivity activity;

    JoinHandler(JoinActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Reads errorMessage from the form the check just used, so registerHelper must
                // still be set when message 0 arrives.
                this.activity.showToast(this.activity.registerHelper.errorMessage);
                break;
            case 1:
                this.activity.finish();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
