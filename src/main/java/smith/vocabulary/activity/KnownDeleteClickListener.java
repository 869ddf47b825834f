/*
 * Confirm handler for deleting a mastered word. It takes the word at the application's current
 * wordIndex and removes it from the known-word store and from the shared word list. It then
 * refreshes the adapter and the count.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

import smith.vocabulary.data.WordGroup;

final class KnownDeleteClickListener implements DialogInterface.OnClickListener {
    final KnownActivity activity;

    KnownDeleteClickListener(KnownActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        WordGroup word = (WordGroup) this.activity.application.words.get(this.activity.application.wordIndex);
        this.activity.application.knownWordStore.removeKnownWord(word);
        this.activity.application.words.remove(word);
        // Notifying after the removal makes the adapter redraw without the deleted row.
        this.activity.wordAdapter.notifyDataSetChanged();
        this.activity.updateWordCount();
    }
}
