/*
 * Switches from the login screen to the join screen through the activity's sendActionAndFinish
 * helper.
 */
package smith.vocabulary.activity;

import android.view.View;

final class LoginJoinClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginJoinClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View arg0) {
		this.activity.sendActionAndFinish("intent.view.JOIN");
	}
}
