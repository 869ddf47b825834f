/*
 * Ends the second half of the flip. When the rotation back to face-on finishes, it sets
 * frontShowing and clears canFlip, so reveal taps are ignored until canFlip is set again.
 */
package smith.vocabulary.activity;

import android.view.animation.Animation;

final class WordsFlipRotateEndListener implements Animation.AnimationListener {
    final WordsFlipRotateRunnable runnable;

    WordsFlipRotateEndListener(WordsFlipRotateRunnable runnable) {
        this.runnable = runnable;
    }

    public final void onAnimationStart(Animation animation1) {
    }

    public final void onAnimationRepeat(Animation animation1) {
    }

    public final void onAnimationEnd(Animation animation) {
        this.runnable.activity.frontShowing = true;
        this.runnable.activity.canFlip = false;
    }
}
