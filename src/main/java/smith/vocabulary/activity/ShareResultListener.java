/*
 * Turns the status of a finished share into a toast for the user. For UPDATED, it also passes a
 * name tied to the share type along with the activity. For a logged-in user it enables notes in
 * the data store and sets the application's activated flag.
 */
package smith.vocabulary.activity;

import smith.vocabulary.R;

final class ShareResultListener implements com.umeng.api.c.b {

    final ShareChoiceListener choiceListener;

    ShareResultListener(ShareChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    public final void a(com.umeng.api.c.d status, com.umeng.api.c.e type) {
        // Statuses other than the four listed cases show no toast.
        switch (status) {
            case UPDATED:
                // Each type passes its own name (share_renr, share_sina or share_tenc). The login
                // check below runs after this inner switch for every type.
                switch (type) {
                    case RENR:
                        com.a.a.a_2.a(choiceListener.activity, "share_renr");
                        break;
                    case SINA:
                        com.a.a.a_2.a(choiceListener.activity, "share_sina");
                        break;
                    case TENC:
                        com.a.a.a_2.a(choiceListener.activity, "share_tenc");
                }
                if (choiceListener.activity.application.isLoggedIn()) {
                    com.a.a.a_2.a(choiceListener.activity, "activate_share");
                    choiceListener.activity.application.dataStore.enableNote();
                    choiceListener.activity.application.activated = true;
                }
                choiceListener.activity.showToast(R.string.share_updated);
                break;
            case REPEATED:
                choiceListener.activity.showToast(R.string.share_repeated);
                break;
            case NETWORK_UNAVAILABLE:
                choiceListener.activity.showToast(R.string.share_network_error);
                break;
            case SEND_TIME_EXTENDS_LIMIT:
                choiceListener.activity.showToast(R.string.share_limit_error);
                break;
        }
    }
}
