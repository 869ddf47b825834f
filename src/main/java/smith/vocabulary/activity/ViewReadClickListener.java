/*
 * Plays the current word's sound when the read button is tapped, but only after checkLoggedIn
 * passes with its label.
 */
package smith.vocabulary.activity;

import android.view.View;

final class ViewReadClickListener implements View.OnClickListener {
    final ViewActivity activity;

    ViewReadClickListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.checkLoggedIn("朗读")) {
            activity.application.soundPlayer.playSound(activity.currentWord.name);
        }
    }
}
