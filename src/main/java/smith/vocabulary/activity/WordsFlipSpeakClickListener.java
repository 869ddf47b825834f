/*
 * Plays the current card's word through the application's shared soundPlayer, keyed by the word's
 * name.
 */
package smith.vocabulary.activity;

import android.view.View;

final class WordsFlipSpeakClickListener implements View.OnClickListener {
    final WordsFlipActivity activity;

    WordsFlipSpeakClickListener(WordsFlipActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.application.soundPlayer.playSound(this.activity.currentCard.name);
    }
}
