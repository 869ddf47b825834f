/*
 * Dismisses the share-target dialog and, based on the chosen index, fetches share content for one
 * of three targets and sends it. A single ShareResultListener, built in the constructor, is passed
 * as the result callback for every send.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class ShareChoiceListener implements DialogInterface.OnClickListener {

    private com.umeng.api.c.b callback;
    final MainActivity activity;

    ShareChoiceListener(MainActivity activity) {
        this.activity = activity;
        callback = new ShareResultListener(this);
    }

    public final void onClick(DialogInterface dialog, int which) {
        String content;

        dialog.dismiss();
        // Index 0, 1 and 2 map to RENR, SINA and TENC, and each calls its own send method. An
        // exception in either step shows a toast saying the service is unavailable. Any other
        // index does nothing after the dismiss.
        switch (which) {
            case 0:
                try {
                    content = com.umeng.api.c.a_2.b(activity, com.umeng.api.c.e.RENR);
                    com.umeng.api.c.a_2.a(activity, content, callback);
                } catch (Exception e) {
                    activity.showToast("服务暂不可用");
                }
                break;
            case 1:
                try {
                    content = com.umeng.api.c.a_2.b(activity, com.umeng.api.c.e.SINA);
                    com.umeng.api.c.a_2.b(activity, content, callback);
                } catch (Exception e) {
                    activity.showToast("服务暂不可用");
                }
                break;
            case 2:
                try {
                    content = com.umeng.api.c.a_2.b(activity, com.umeng.api.c.e.TENC);
                    com.umeng.api.c.a_2.c(activity, content, callback);
                } catch (Exception e) {
                    activity.showToast("服务暂不可用");
                }
                break;
        }
    }
}
