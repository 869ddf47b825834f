/*
 * A click handler whose only action is to dismiss the dialog that was clicked.
 */
package smith.vocabulary.support;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int button) {
		dialog.dismiss();
	}
}
