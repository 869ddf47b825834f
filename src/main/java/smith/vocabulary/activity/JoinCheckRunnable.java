/*
 * Runs the registration held in the activity's registerHelper and closes the progress dialog. It
 * then reports the outcome to the activity's handler: message 1 on success, message 0 on failure.
 */
package smith.vocabulary.activity;

import smith.vocabulary.support.RegisterForm;

final class JoinCheckRunnable implements Runnable {
	final JoinActivity activity;

	JoinCheckRunnable(JoinActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// When no form has been built, nothing runs, and that includes dismissing the dialog.
		if (this.activity.registerHelper != null) {
			boolean result = RegisterForm.register(this.activity.registerHelper, this.activity.application);
			this.activity.progressDialog.dismiss();
			if (result) {
				this.activity.handler.sendEmptyMessage(1);
			} else {
				this.activity.handler.sendEmptyMessage(0);
			}
		}
	}
}
