/*
 * Builds the member login form with a sign-in button and a register button, each wired to a
 * listener created with this activity. If the stored preferences hold a saved member, its email
 * and password fill the inputs. The progress dialog comes from the managed dialog callback under
 * id 226, and the base header setup runs once the layout is in place.
 */
package smith.vocabulary.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import smith.vocabulary.R;
import smith.vocabulary.support.DialogFactory;
import smith.vocabulary.support.LoginForm;
import smith.vocabulary.model.Member;

/**
 * Login screen. Package-visible fields let the submit listener, login task and handler created with
 * this activity read the inputs and dialog.
 */
public class LoginActivity extends BaseActivity {

	EditText emailInput;
	EditText passwordInput;
	ProgressDialog progressDialog;

	/**
	 * Sign-in and register use separate listeners, though both buttons share the spinner-style
	 * background.
	 */
	private View.OnClickListener loginClickListener = new LoginSubmitClickListener(this);
	private View.OnClickListener registerClickListener = new LoginJoinClickListener(this);

	LoginForm loginHelper;

	Runnable loginTask = new LoginCheckRunnable(this);
	Handler handler = new LoginHandler(this);

	@Override
	protected final void setupHeader() {
		setContentView(R.layout.login);
		TextView mTitle = (TextView) findViewById(R.id.title);
		mTitle.setText("登录");

		TextView mHeaderTitle = (TextView) findViewById(R.id.header_title);
		mHeaderTitle.setText("会员登录");

		TextView mHeaderTips = (TextView) findViewById(R.id.header_tips);
		mHeaderTips.setText("登录后即可使用更多功能。");

		Button done = (Button) findViewById(R.id.signin);
		done.setText("会员登录");
		done.setOnClickListener(loginClickListener);
		done.setBackgroundDrawable(application.buttonDrawables.createSpinnerBackground());

		Button reg = (Button) findViewById(R.id.register);
		reg.setText("会员注册");
		reg.setOnClickListener(registerClickListener);
		reg.setBackgroundDrawable(application.buttonDrawables.createSpinnerBackground());

		emailInput = (EditText) findViewById(R.id.email);
		emailInput.setHint("邮箱");
		emailInput.setBackgroundDrawable(application.buttonDrawables.createPaddedBackground());

		passwordInput = (EditText) findViewById(R.id.password);
		passwordInput.setHint("密码");
		passwordInput.setBackgroundDrawable(application.buttonDrawables.createPaddedBackground());

		// A null from loadMember means nothing is saved, and the inputs keep only their hints.
		Member savedLogin = application.prefs.loadMember();

		if (savedLogin != null) {
			emailInput.setText(savedLogin.email);
			passwordInput.setText(savedLogin.password);
		}

		View bg = findViewById(R.id.header_bg);
		bg.setBackgroundDrawable(application.buttonDrawables.createOutlinedPrimaryBackground());

		View bu1 = findViewById(R.id.bu1);
		bu1.setBackgroundDrawable(application.buttonDrawables.createOutlinedPrimaryBackground());

		// The two icons reuse one variable; they take the second and third of the keys the
		// register screen uses.
		ImageView leftIcon = (ImageView) findViewById(R.id.icon);
		leftIcon.setImageDrawable(application.bitmapResources.getDrawable("L02"));

		leftIcon = (ImageView) findViewById(R.id.icon1);
		leftIcon.setImageDrawable(application.bitmapResources.getDrawable("L03"));

		super.setupHeader();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Created on the first show of dialog 226 and cached by Android, so progressDialog refers
		// to the dialog on screen; other ids get the base result, null.
		case 226:
			progressDialog = DialogFactory.loginProgressDialog(this);
			dialog = progressDialog;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
}
