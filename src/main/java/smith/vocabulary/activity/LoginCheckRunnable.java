/*
 * Runs the login held in loginHelper and dismisses the progress dialog. It then sends message 1 on
 * success or 0 on failure to the activity's handler.
 */
package smith.vocabulary.activity;

import smith.vocabulary.support.LoginForm;

final class LoginCheckRunnable implements Runnable {
	final LoginActivity activity;

	LoginCheckRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// With no form, nothing runs and the dialog stays open.
		if (this.activity.loginHelper != null) {
			boolean result = LoginForm.login(this.activity.loginHelper, this.activity.application);
			this.activity.progressDialog.dismiss();
			if (result) {
				this.activity.handler.sendEmptyMessage(1);
			} else {
				this.activity.handler.sendEmptyMessage(0);
			}
		}
	}
}
