/*
 * Second half of the card flip. It hides the front text and shows the card view. It then rotates
 * the card from 90 to 0 degrees about the activity's pivot over 375 ms. WordsFlipRotateEndListener
 * takes over when the rotation ends.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.view.animation.LinearInterpolator;

import smith.vocabulary.util.FlipAnimation;

final class WordsFlipRotateRunnable implements Runnable {
    final WordsFlipActivity activity;

    WordsFlipRotateRunnable(WordsFlipActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.wordFrontText.setVisibility(View.GONE);
        this.activity.cardView.setVisibility(View.VISIBLE);
        // Rotate the card back from edge-on (90 degrees) to face-on
        FlipAnimation animation = new FlipAnimation(90.0F, 0.0F, this.activity.pivotX, this.activity.pivotY, false);
        animation.setDuration(375L);
        // Fill-after keeps the final face-on transform once the animation ends, so the card does
        // not snap back to its start angle.
        animation.setFillAfter(true);
        // Linear interpolation gives a constant rotation rate for the whole 375 ms.
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new WordsFlipRotateEndListener(this));
        this.activity.cardView.startAnimation(animation);
    }
}
