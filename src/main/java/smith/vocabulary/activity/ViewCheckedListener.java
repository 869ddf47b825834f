/*
 * Ties a toggle to auto-play: checking it calls startPlaying and unchecking it calls stopPlaying,
 * so the toggle's state and the playback state change together.
 */
package smith.vocabulary.activity;

import android.widget.CompoundButton;

final class ViewCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ViewActivity activity;

    ViewCheckedListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ViewActivity.startPlaying(activity);
        } else {
            ViewActivity.stopPlaying(activity);
        }
    }
}
