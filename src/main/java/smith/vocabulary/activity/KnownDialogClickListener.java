/*
 * Handles the option dialog of the known-words screen: option 0 opens the word view, option 1 asks
 * for delete confirmation, and any other index does nothing.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

import smith.vocabulary.support.DialogFactory;
import smith.vocabulary.data.WordGroup;

final class KnownDialogClickListener implements DialogInterface.OnClickListener {
    final KnownActivity activity;

    KnownDialogClickListener(KnownActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
				this.activity.sendAction("intent.view.VIEW");
				break;
            case 1:
                // wordIndex was set when the row was pressed; the word's name and
                // confirmDialogListener are passed to the confirmation dialog.
                WordGroup word = (WordGroup) this.activity.application.words.get(this.activity.application.wordIndex);
                DialogFactory.deleteMasteredWordDialog(this.activity, this.activity.confirmDialogListener, word.name);
                break;
            default:
                break;
        }
    }
}
