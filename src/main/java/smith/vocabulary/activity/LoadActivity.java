/*
 * Splash screen: it initialises the application, shows the logo and a caption in the primary
 * color, then posts a task that runs one second later.
 */
package smith.vocabulary.activity;

import android.os.Handler;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import smith.vocabulary.R;

public class LoadActivity extends BaseActivity {

	private Runnable jumpTask = new LoadFinishRunnable(this);
	private Handler handler = new Handler();

	@Override
	protected final void setupHeader() {
		// init runs before setContentView and before the primary color and the logo drawable are
		// read from application.
		application.init();
		setContentView(R.layout.splash);
		TextView title = (TextView) findViewById(R.id.txt);
		title.setText(Html.fromHtml("SAMPLE STUDIO &copy; 2012<br />www.vocabulary.example"));
		title.setTextColor(application.buttonDrawables.getPrimaryColor());
		final ImageView icon = (ImageView) findViewById(R.id.logo);
		icon.setImageDrawable(application.bitmapResources.getDrawable("A00"));
		handler.postDelayed(jumpTask, 1000);
	}

	/** Leaving the splash early drops the pending jump, so the main screen does not open. */
	@Override
	protected void onDestroy() {
		handler.removeCallbacks(jumpTask);
		super.onDestroy();
	}
}
