/*
 * Dismisses the dialog and then finishes the activity, whichever button was pressed.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class TestcFinishDialogListener implements DialogInterface.OnClickListener {
    final TestcActivity activity;

    TestcFinishDialogListener(TestcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
