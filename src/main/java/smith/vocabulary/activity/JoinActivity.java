/*
 * Builds the member registration form: it sets the layout, labels, hints and themed backgrounds,
 * and wires the register button to a submit listener created with this activity. The input fields,
 * progress dialog, runnable and handler are package-visible and are each created with this
 * activity, so those helper objects can reach them. The progress dialog comes from the managed
 * dialog callback under id 225.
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
import smith.vocabulary.support.RegisterForm;

public class JoinActivity extends BaseActivity {

	EditText nicknameInput;
	EditText emailInput;
	EditText passwordInput;
	EditText confirmPasswordInput;
	ProgressDialog progressDialog;

	private View.OnClickListener registerClickListener = new JoinSubmitClickListener(this);

	RegisterForm registerHelper;

	Runnable delayedTask = new JoinCheckRunnable(this);
	Handler handler = new JoinHandler(this);

	@Override
	protected final void setupHeader() {
		setContentView(R.layout.register);
		TextView mTitle = (TextView) findViewById(R.id.title);
		mTitle.setText("注册");

		TextView mHeaderTitle = (TextView) findViewById(R.id.header_title);
		mHeaderTitle.setText("会员注册");

		TextView mHeaderTips = (TextView) findViewById(R.id.header_tips);
		mHeaderTips.setText("注册会员可使用更多功能。");

		Button done = (Button) findViewById(R.id.register);
		done.setOnClickListener(registerClickListener);
		done.setText("会员注册");
		done.setBackgroundDrawable(application.buttonDrawables.createSpinnerBackground());

		nicknameInput = (EditText) findViewById(R.id.nickname);
		nicknameInput.setHint("昵称：用于登录后显示");
		nicknameInput.setBackgroundDrawable(application.buttonDrawables.createPaddedBackground());

		emailInput = (EditText) findViewById(R.id.email);
		emailInput.setHint("邮箱：用于登录和找回密码");
		emailInput.setBackgroundDrawable(application.buttonDrawables.createPaddedBackground());

		passwordInput = (EditText) findViewById(R.id.password);
		passwordInput.setHint("密码：不少于6个字符");
		passwordInput.setBackgroundDrawable(application.buttonDrawables.createPaddedBackground());

		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
		confirmPasswordInput.setHint("请再输入一遍密码");
		confirmPasswordInput.setBackgroundDrawable(application.buttonDrawables.createPaddedBackground());

		View bg = findViewById(R.id.header_bg);
		bg.setBackgroundDrawable(application.buttonDrawables.createOutlinedPrimaryBackground());

		// bu1 to bu3 get the same outlined background as the header; they are plain Views, so only
		// their background is set.
		View bu1 = findViewById(R.id.bu1);
		bu1.setBackgroundDrawable(application.buttonDrawables.createOutlinedPrimaryBackground());

		View bu2 = findViewById(R.id.bu2);
		bu2.setBackgroundDrawable(application.buttonDrawables.createOutlinedPrimaryBackground());

		View bu3 = findViewById(R.id.bu3);
		bu3.setBackgroundDrawable(application.buttonDrawables.createOutlinedPrimaryBackground());

		// One ImageView variable is reused for the four icons, and each icon gets its own drawable
		// key.
		ImageView leftIcon = (ImageView) findViewById(R.id.icon);
		leftIcon.setImageDrawable(application.bitmapResources.getDrawable("L01"));

		leftIcon = (ImageView) findViewById(R.id.icon1);
		leftIcon.setImageDrawable(application.bitmapResources.getDrawable("L02"));

		leftIcon = (ImageView) findViewById(R.id.icon2);
		leftIcon.setImageDrawable(application.bitmapResources.getDrawable("L03"));

		leftIcon = (ImageView) findViewById(R.id.icon3);
		leftIcon.setImageDrawable(application.bitmapResources.getDrawable("L04"));

		// Runs after setContentView so that the base finds the topbar and back button in the
		// register layout.
		super.setupHeader();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Android calls this the first time dialog 225 is shown and then reuses the returned
		// dialog, so progressDialog keeps pointing at the one instance on screen; other ids fall
		// to the base, which returns null.
		case 225:
			progressDialog = DialogFactory.requestProgressDialog(this);
			dialog = progressDialog;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
}
