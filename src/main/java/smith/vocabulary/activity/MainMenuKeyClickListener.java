/*
 * Makes an on-screen button act like the menu key by passing a synthesized KEYCODE_MENU event to
 * the activity's onKeyDown.
 */
package smith.vocabulary.activity;

import android.view.KeyEvent;
import android.view.View;

final class MainMenuKeyClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainMenuKeyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View arg0) {
		this.activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
	}
}
