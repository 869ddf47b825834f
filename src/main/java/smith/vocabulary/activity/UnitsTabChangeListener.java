/*
 * Animates the switch between the units screen's three tab layouts. The three views are found on
 * the first callback and cached on the activity. The activity's currentTab string records the last
 * selected id, so each change knows which layout to pass as the outgoing one and which as the
 * incoming one.
 */
package smith.vocabulary.activity;

import android.widget.TabHost;

import smith.vocabulary.R;

final class UnitsTabChangeListener implements TabHost.OnTabChangeListener {
    final UnitsActivity activity;

    UnitsTabChangeListener(UnitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String tabId) {
        // Each view is looked up only while its field is null, then reused on later tab changes.
        if (activity.learnTab == null) {
            activity.learnTab = activity.findViewById(R.id.learn_layout);
        }
        if (activity.testTab == null) {
            activity.testTab = activity.findViewById(R.id.test_layout);
        }
        if (activity.reviewTab == null) {
            activity.reviewTab = activity.findViewById(R.id.review_layout);
        }

        // An animation runs only when arriving from another known tab. For example, currentTab
        // "tab2" with tabId "tab1" passes testTab then learnTab. If currentTab is null or already
        // equals the target, nothing animates, but currentTab is still set.
        if ("tab1".equals(tabId)) {
            if ("tab2".equals(activity.currentTab)) {
                UnitsActivity.animateTabSwitch(activity, activity.testTab, activity.learnTab);
            } else if ("tab3".equals(activity.currentTab)) {
                UnitsActivity.animateTabSwitch(activity, activity.reviewTab, activity.learnTab);
            }
            // Recording the selection lets the next change pick its outgoing view; an unknown tab
            // id leaves currentTab as it was.
            activity.currentTab = "tab1";
        } else if ("tab2".equals(tabId)) {
            if ("tab1".equals(activity.currentTab)) {
                UnitsActivity.animateTabSwitch(activity, activity.learnTab, activity.testTab);
            } else if ("tab3".equals(activity.currentTab)) {
                UnitsActivity.animateTabSwitch(activity, activity.reviewTab, activity.testTab);
            }
            activity.currentTab = "tab2";
        } else if ("tab3".equals(tabId)) {
            if ("tab1".equals(activity.currentTab)) {
                UnitsActivity.animateTabSwitch(activity, activity.learnTab, activity.reviewTab);
            } else if ("tab2".equals(activity.currentTab)) {
                UnitsActivity.animateTabSwitch(activity, activity.testTab, activity.reviewTab);
            }
            activity.currentTab = "tab3";
        }
    }
}
