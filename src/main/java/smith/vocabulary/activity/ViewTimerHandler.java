/*
 * Handles message 1 from ViewTimerTask on the handler's thread and shows the next word. The word
 * is shown only when both touching and suppressAutoPlay are false; other message codes only reach
 * the base handler.
 */
package smith.vocabulary.activity;

import android.os.Handler;
import android.os.Message;

final class ViewTimerHandler extends Handler {
    final ViewActivity activity;

    ViewTimerHandler(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // Either flag skips this tick only, and the next timer message tries again.
            if (!activity.touching) {
                if (!activity.suppressAutoPlay) {
                    ViewActivity.showNextWord(activity);
                }
            }
            break;
        }

        super.handleMessage(msg);
    }
}
