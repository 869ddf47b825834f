/*
 * Starts the download screen with an "id" extra of 1. The menu's download fallback sends the same
 * action with no extra.
 */
package smith.vocabulary.activity;

import android.content.Intent;
import android.view.View;

final class MainDownloadClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainDownloadClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View arg0) {
		Intent i = new Intent("intent.view.DOWNLOAD");
		i.putExtra("id", 1);
		this.activity.startActivity(i);
	}
}
