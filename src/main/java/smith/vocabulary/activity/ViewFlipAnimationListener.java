/*
 * Flips the viewer between its left and right panels when a toggle changes. Checked fades the left
 * panel out and slides the right one in, while unchecked does the reverse. ViewPageChangeListener
 * supplies the panels and raises resettingToggle around its own reset of the toggle.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import smith.vocabulary.R;

final class ViewFlipAnimationListener implements CompoundButton.OnCheckedChangeListener {
    final ViewActivity activity;

    ViewFlipAnimationListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Until a page has bound the panels there is nothing to flip, so the change is ignored.
        if (activity.leftPanel == null 
            || activity.rightPanel == null) {
            return;
        }

        // resettingToggle is set while a page resets the toggle, so that reset leaves the panels alone.
        if (activity.resettingToggle) {
            return;
        }

        // Each branch starts both animations and then sets the matching visibility, so only one
        // panel is left visible.
        if (isChecked) {
            activity.leftPanel.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.fade_out));
            activity.rightPanel.startAnimation(AnimationUtils.loadAnimation(activity, 
                    R.anim.slide_right_in));
            activity.leftPanel.setVisibility(View.GONE);
            activity.rightPanel.setVisibility(View.VISIBLE);
        } else {
            activity.leftPanel.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.fade_in));
            activity.rightPanel.startAnimation(AnimationUtils.loadAnimation(activity, 
                    R.anim.slide_out_right));
            activity.leftPanel.setVisibility(View.VISIBLE);
            activity.rightPanel.setVisibility(View.GONE);
        }
    }
}
