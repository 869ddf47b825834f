/*
 * Negative button of the category picker. It only dismisses the dialog, so nothing is added to the
 * note store.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class ViewCategoryCancelListener implements DialogInterface.OnClickListener {
    final ViewAddToWordbookClickListener owner;

    ViewCategoryCancelListener(ViewAddToWordbookClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
