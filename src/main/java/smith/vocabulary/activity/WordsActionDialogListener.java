/*
 * Carries out the word list's long-press menu on the word at the shared wordIndex. Position 0
 * opens the viewer, position 1 adds the word to the note store with an empty category and toasts
 * the outcome, and position 2 adds it to the known-word store.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

import smith.vocabulary.data.WordGroup;

final class WordsActionDialogListener implements DialogInterface.OnClickListener {
    final WordsActivity activity;

    WordsActionDialogListener(WordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int pos) {
        switch (pos) {
        case 0:
            WordsActivity.openViewer(activity);
            break;
        case 1:
            WordGroup newWord = (WordGroup) activity.application.words.get(activity.application.wordIndex);
            // A result of -1 selects the failure toast, and any other result selects the success
            // toast.
            long result = activity.application.noteStore.addNote(newWord, "");
            if (result == -1) {
                activity.showToast("生词本已满，暂时无法添加。");
            } else {
                activity.showToast("已添加到生词本");
            }
            break;
        case 2:
            WordGroup masteredWord = (WordGroup) activity.application.words.get(activity.application.wordIndex);
            activity.application.knownWordStore.addKnownWord(masteredWord);
            activity.showToast("已添加到熟词本");
            break;
        }
    }
}
