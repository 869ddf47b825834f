/*
 * Handles a pick in the category dialog by adding the owner's current word under the chosen
 * category and toasting the outcome.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

import smith.vocabulary.data.StringPair;

final class ViewCategoryClickListener implements DialogInterface.OnClickListener {
    final ViewAddToWordbookClickListener owner;

    ViewCategoryClickListener(ViewAddToWordbookClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the picked position, and the dialog's names share order with categories, so
        // position 2 yields the id in categories.get(2).
        String categoryId = ((StringPair) owner.categories.get(which)).first;
        long result = owner.activity.application.noteStore.addNote(owner.currentWord, categoryId);
        // -1 from addNote selects the failure toast, and anything else selects the success toast.
        owner.activity.showToast(result == -1 ? "生词本已满，暂时无法添加。" : "已添加到生词本");
    }
}
