/*
 * Shows the unlock screen: two buttons for share or points activation, a status line, a points
 * line and a tip rendered from HTML. setupHeader must run before onResume, because onResume writes
 * into statusView and pointsView, which setupHeader assigns. Each resume rewrites the status from
 * application.activated, resets the shown points to 0 and then calls com.waps.b.a with this
 * activity and with offerListener. The share dialog is created under DIALOG_SHARE with
 * dialogListener for its buttons.
 */
package smith.vocabulary.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import smith.vocabulary.R;
import smith.vocabulary.support.DialogFactory;

public class NoteUnlockActivity extends BaseActivity {
	private TextView statusView;
	private TextView pointsView;
	private TextView tipView;

	// Action

	private View.OnClickListener shareClickListener = new UnlockDialogClickListener(this);
	
	private View.OnClickListener pointsClickListener = new UnlockPointsClickListener(this);
	
	/**
	 * The listener fields are built at construction with this activity passed in, before any view
	 * exists; setupHeader attaches the view listeners later.
	 */
	private DialogInterface.OnClickListener dialogListener = new UnlockShareClickListener(this);
	com.umeng.api.c.b shareCallback = new UnlockShareResultListener(this);
	
	private com.waps.f offerListener = new UnlockProgressListener(this);
	com.waps.f offerCallback = new UnlockResultListener(this);
	Handler handler = new UnlockHandler(this);
	int points = 0;
	/**
	 * Writes only the view and leaves the points field alone. For example, 25 shows as 您的积分：25.
	 */
	void showPoints(int points)
	{
		pointsView.setText(String.format("您的积分：%d", points));
	}
	@Override
	protected final void setupHeader() {
		setContentView(R.layout.unlock);

		TextView hintView = (TextView) findViewById(R.id.hint);
		hintView.setText("超级生词本");

		Button shareButton = (Button) findViewById(R.id.button1);
		shareButton.setText("通过分享激活");
		shareButton.setBackgroundDrawable(application.buttonDrawables.createSpinnerBackground());
		shareButton.setOnClickListener(shareClickListener);

		Button pointsButton = (Button) findViewById(R.id.button2);
		pointsButton.setText("通过积分激活");
		pointsButton.setBackgroundDrawable(application.buttonDrawables.createSpinnerBackground());
		pointsButton.setOnClickListener(pointsClickListener);

		statusView = (TextView) findViewById(R.id.text1);
		pointsView = (TextView) findViewById(R.id.text2);
		tipView = (TextView) findViewById(R.id.text3);

		// The unlock note is parsed as HTML, so any tags in it become styling in tipView instead
		// of showing as text.
		tipView.setText(Html.fromHtml(application.contentStore.getUnlockNote()));

		super.setupHeader();
	}

	// Dialogs

	final static int DIALOG_SHARE = 193;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_SHARE:
			dialog = DialogFactory.shareDialog(this, dialogListener);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
    @Override
    protected void onResume() {
    	super.onResume();
        // Checked on every resume, so an activation made while this screen was in the background
        // shows when it returns.
        if (application.activated) {
    		statusView.setText(String.format("当前状态：%s", "已激活"));
        } else {
    		statusView.setText(String.format("当前状态：%s", "未激活"));
        }
		showPoints(0);
		com.waps.b.a(this);
        com.waps.b.a(offerListener);

    }

}
