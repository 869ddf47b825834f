/*
 * Dismisses the dialog and starts the activity's timer again, ignoring which button was pressed.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class TestcResetDialogListener implements DialogInterface.OnClickListener {
    final TestcActivity activity;

    TestcResetDialogListener(TestcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.timer.start();
    }
}
