/*
 * Reveal tap: while canFlip is set, it swaps the next button for the skip and mark buttons and
 * starts the card flip. Taps while canFlip is false are ignored.
 */
package smith.vocabulary.activity;

import android.view.View;

final class WordsFlipRevealClickListener implements View.OnClickListener {
    final WordsFlipActivity activity;

    WordsFlipRevealClickListener(WordsFlipActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View arg0) {
        if (this.activity.canFlip) {
            this.activity.nextButton.setVisibility(View.GONE);
            this.activity.skipButton.setVisibility(View.VISIBLE);
            this.activity.markButton.setVisibility(View.VISIBLE);
            WordsFlipActivity.flipCard(this.activity);
        }
    }
}
