/*
 * Copies the four join inputs into a new RegisterForm and stores it on the activity, where the
 * delayed check runnable and the handler read it. If the local validate() fails, its error is
 * shown at once. Otherwise dialog 225 opens and delayedTask is posted 200 ms later.
 */
package smith.vocabulary.activity;

import android.view.View;

import smith.vocabulary.support.RegisterForm;

final class JoinSubmitClickListener implements View.OnClickListener {
	final JoinActivity activity;

	JoinSubmitClickListener(JoinActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View arg0) {
		// A fresh form on each click keeps an earlier attempt's values and error message from
		// carrying over.
		this.activity.registerHelper = new RegisterForm();
		this.activity.registerHelper.username = this.activity.nicknameInput.getText().toString();
		this.activity.registerHelper.email = this.activity.emailInput.getText().toString();
		this.activity.registerHelper.password = this.activity.passwordInput.getText().toString();
		this.activity.registerHelper.confirmPassword = this.activity.confirmPasswordInput.getText().toString();

		if (!this.activity.registerHelper.validate()) {
			this.activity.showToast(this.activity.registerHelper.errorMessage);
		} else {
			this.activity.showDialog(225);
			// The 200 ms delay gives the dialog time to appear before delayedTask runs.
			this.activity.handler.postDelayed(this.activity.delayedTask, 200L);
		}
	}
}
