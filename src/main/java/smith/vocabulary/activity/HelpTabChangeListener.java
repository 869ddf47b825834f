/*
 * Keeps the help screen's scroll target in step with its tabs. When one of four tab ids is
 * selected, the activity's scrollView field is pointed at that tab's layout and the shared
 * scrollTopTask is posted to the activity's handler, so the task acts on the newly chosen view.
 */
package smith.vocabulary.activity;

import android.widget.ScrollView;
import android.widget.TabHost;

import smith.vocabulary.R;

final class HelpTabChangeListener implements TabHost.OnTabChangeListener {
    final HelpActivity activity;

    HelpTabChangeListener(HelpActivity activity) {
        this.activity = activity;
    }

    /**
     * Points scrollView at the selected tab's layout, then posts scrollTopTask to run after this
     * callback. Unknown ids leave scrollView unchanged.
     */
    @Override
    public final void onTabChanged(String tabId) {
        // The constant is compared against tabId, so a null tabId falls through every branch
        // without throwing.
        if ("tab1".equals(tabId)) {
            activity.scrollView = (ScrollView) activity.findViewById(R.id.learn_layout);
            activity.handler.post(activity.scrollTopTask);
        } else if ("tab2".equals(tabId)) {
            activity.scrollView = (ScrollView) activity.findViewById(R.id.test_layout);
            activity.handler.post(activity.scrollTopTask);
        } else if ("tab3".equals(tabId)) {
            activity.scrollView = (ScrollView) activity.findViewById(R.id.review_layout);
            activity.handler.post(activity.scrollTopTask);
        } else if ("tab4".equals(tabId)) {
            activity.scrollView = (ScrollView) activity.findViewById(R.id.faq_layout);
            activity.handler.post(activity.scrollTopTask);
        }
    }
}
