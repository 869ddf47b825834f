/*
 * Builds a new LoginForm from the email and password inputs, opens dialog 226 and posts loginTask.
 * Unlike the join flow, no local validation runs first.
 */
package smith.vocabulary.activity;

import android.view.View;

import smith.vocabulary.support.LoginForm;

final class LoginSubmitClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View arg0) {
		this.activity.loginHelper = new LoginForm();
		this.activity.loginHelper.email = this.activity.emailInput.getText().toString();
		this.activity.loginHelper.password = this.activity.passwordInput.getText().toString();
		this.activity.showDialog(226);
		// The 200 ms delay lets the dialog appear before loginTask runs.
		this.activity.handler.postDelayed(this.activity.loginTask, 200L);
	}
}
