/*
 * Returns the card to its front and records the current word through markKnown. The progress text
 * is then updated from progressLabel(), so it counts this mark.
 */
package smith.vocabulary.activity;

import android.view.View;

final class WordsFlipNextClickListener implements View.OnClickListener {
    final WordsFlipActivity activity;

    WordsFlipNextClickListener(WordsFlipActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        WordsFlipActivity.returnToFront(this.activity);
        WordsFlipActivity.markKnown(this.activity, this.activity.currentCard.name);
        this.activity.progressText.setText(this.activity.progressLabel());
    }
}
