/*
 * Returns the card to its front and records the current word through markUnknown. The progress
 * text is then updated from progressLabel(), so it counts this mark.
 */
package smith.vocabulary.activity;

import android.view.View;

final class WordsFlipPrevClickListener implements View.OnClickListener {
    final WordsFlipActivity activity;

    WordsFlipPrevClickListener(WordsFlipActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        WordsFlipActivity.returnToFront(this.activity);
        WordsFlipActivity.markUnknown(this.activity, this.activity.currentCard.name);
        this.activity.progressText.setText(this.activity.progressLabel());
    }
}
