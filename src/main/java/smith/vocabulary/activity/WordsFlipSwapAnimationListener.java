package smith.vocabulary.activity;

import android.view.animation.Animation;

final class WordsFlipSwapAnimationListener implements Animation.AnimationListener {
    final WordsFlipActivity activity;

    WordsFlipSwapAnimationListener(WordsFlipActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        // Start the second half of the flip once the first half has finished
        // Posting starts the second half on a later pass of the UI queue rather than inside this
        // end callback.
        this.activity.cardContainer.post(new WordsFlipRotateRunnable(this.activity));
    }
}
