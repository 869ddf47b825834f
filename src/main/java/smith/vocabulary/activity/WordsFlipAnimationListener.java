/*
 * Listens to a card animation. At its start it moves to the next card. At its end it re-enables
 * flipping, marks the front as not showing and refreshes the card text.
 */
package smith.vocabulary.activity;

import android.view.animation.Animation;

final class WordsFlipAnimationListener implements Animation.AnimationListener {
    final WordsFlipActivity activity;

    WordsFlipAnimationListener(WordsFlipActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationStart(Animation arg0) {
        this.activity.showNextCard();
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        this.activity.canFlip = true;
        this.activity.frontShowing = false;
        this.activity.updateCardText();
    }
}
