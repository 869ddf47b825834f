/*
 * Handles message code 1, the code MainSyncCallback sends, by refreshing the title and then the
 * word list. Every other code falls through to the default Handler.
 */
package smith.vocabulary.activity;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.refreshTitle();
                this.activity.updateWordList();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
