package smith.vocabulary.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.analytics.agent.Analytics;

import smith.vocabulary.R;
import smith.vocabulary.app.Application;
import smith.vocabulary.support.DialogFactory;

/**
 * Base class for all activities
 */
public class BaseActivity extends Activity {

	/**
	 * Assigned in onCreate before setupHeader runs, so it is null in field initializers and
	 * constructors; subclasses may only use it from setupHeader onwards.
	 */
	protected Application application;

	protected View.OnClickListener buttonClickListener = new ActivityClickListener(this);

	/**
	 * listener of the login required dialog
	 */
	private DialogInterface.OnClickListener dialogClickListener = new BaseLoginClickListener(this);

	/**
	 * setup header
	 */
	protected void setupHeader() {

		// Views missing from a subclass layout are skipped, so screens without a top bar or back
		// button still work; subclasses call this after their own setContentView.
		View topbar = findViewById(R.id.topbar);
		if (topbar != null) {
			topbar.setBackgroundColor(application.buttonDrawables.getPrimaryColor());
		}

		ImageButton button = (ImageButton) findViewById(R.id.back);
		if (button != null) {
			button.setImageDrawable(application.bitmapResources.getDrawable("A12"));
			button.setBackgroundDrawable(application.buttonDrawables.createPressedOverlay());
			button.setOnClickListener(buttonClickListener);
		}

	}

	/**
	 * show a toast message with text
	 */
	public final void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * show a toast message with text
	 */
	public final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * launch another android application
	 */
	public final void launchApp(String packageName, String className) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClassName(packageName, className);
		startActivity(intent);
	}

	protected void exitActivity() {
		finish();
	}

	/**
	 * send action to target activity, basicly this send the user from 'this' a
	 * activity to activity represented by action
	 * 
	 * @param action
	 */
	public final void sendActionAndFinish(String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		startActivity(intent);
		// finish runs after startActivity, so this screen leaves the back stack once the target
		// has been started.
		finish();
	}

	/**
	 * send action to target activity, basicly this send the user from 'this' a
	 * activity to activity represented by action
	 * 
	 * @param action
	 */
	public final void sendAction(String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		startActivity(intent);
	}
	
	public final void sendActionForResult(String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		// Request code 0xFF is matched in MainActivity.onActivityResult; change both together.
		startActivityForResult(intent, 0xFF);
	}

	/**
	 * check if user is logged in, if not promote user to do so
	 */
	protected final boolean checkLoggedIn(String msg) {
		// Returning false also shows the login dialog, so callers should just abandon their
		// action.
		if (application.member == null) {
			DialogFactory.loginRequiredDialog(this, dialogClickListener, msg);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * check if user is logged in and online, if not promote user to do so
	 */
	protected final boolean checkVipAccess(String msg) {
		// A member who is logged in but offline is refused the same way as no member at all.
		if (application.member == null || application.member.active == false) {
			DialogFactory.loginRequiredDialog(this, dialogClickListener, msg);
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Order matters: setupHeader is overridden by subclasses to inflate layouts and read
		// application fields, so application must be set first.
		application = (Application) getApplication();
		setupHeader();
		Analytics.startTracking(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// pause tracking
		Analytics.pauseTracking(this);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// enable tracking
		Analytics.resumeTracking(this);
	}
}
