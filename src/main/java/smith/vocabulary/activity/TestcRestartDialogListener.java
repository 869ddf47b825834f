/*
 * Button handler for a dialog on the test screen. It closes the dialog and moves the activity to
 * its score through showScore, regardless of the button.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class TestcRestartDialogListener implements DialogInterface.OnClickListener {
    final TestcActivity activity;

    TestcRestartDialogListener(TestcActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the dialog, then shows the score.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TestcActivity.showScore(activity);
    }
}
