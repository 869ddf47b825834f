/*
 * Home screen: it lists the word books with the last used one selected, offers to install or
 * update the voice engine depending on its file size, shows a banner when a given package is
 * absent, and starts an account check. The menu key opens a full-screen popup menu that is built
 * on first use. Static helpers close that menu and start data or note sync with a shared progress
 * dialog. Each resume refreshes the member title and the selected book, and an OK result for
 * request 0xFF opens the note unlock screen.
 */
package smith.vocabulary.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.InputStream;

import com.analytics.agent.Analytics;

import smith.vocabulary.R;
import smith.vocabulary.adapter.MenuAdapter;
import smith.vocabulary.adapter.WordListAdapter;
import smith.vocabulary.support.AccountCheckListener;
import smith.vocabulary.support.AccountCheckTask;
import smith.vocabulary.support.SyncTask;
import smith.vocabulary.support.DialogFactory;
import smith.vocabulary.support.NoteSyncTask;

public class MainActivity extends BaseActivity {

	/**
	 * popupShowing tracks whether popupWindow is on screen; onKeyDown sets it and dismissMenu
	 * clears it.
	 */
	PopupWindow popupWindow;
	boolean popupShowing;
	private WordListAdapter wordListAdapter;
	private MenuAdapter popupAdapter;
	private ImageView adView;
	ProgressDialog progressDialog;
	private AccountCheckTask accountCheckTask;
	double voiceFileSizeMb;

	private AdapterView.OnItemClickListener listItemClickListener = new MainUnitsItemClickListener(this);
	private AdapterView.OnItemClickListener popupItemClickListener = new MainMenuItemClickListener(this);
	private View.OnClickListener popupClickListener = new MainRefreshClickListener(this);
	private View.OnClickListener menuButtonListener = new MainMenuKeyClickListener(this);
	private View.OnClickListener adClickListener = new MainDownloadClickListener(this);

	private DialogInterface.OnClickListener shareListener = new ShareChoiceListener(this);
	private DialogInterface.OnClickListener confirmDownloadListener = new DownloadConfirmListener(this);
	private DialogInterface.OnClickListener cancelListener = new MainOptionClickListener(this);
	private DialogInterface.OnClickListener syncChoiceListener = new MainChoiceClickListener(this);

	private AccountCheckListener accountCheckListener = new MainSyncCallback(this);

	Handler handler = new MainHandler(this);

	/**
	 * hide the popup menu if it is showing
	 */
	static void dismissMenu(MainActivity activity) {
		// The flag check makes repeated calls harmless, because dismiss runs only while the popup
		// is marked as showing.
		if (activity.popupShowing) {
			activity.popupShowing = false;
			activity.popupWindow.dismiss();
		}
	}

	/**
	 * start synchronizing the data with a progress dialog
	 */
	static void syncData(MainActivity activity) {
		// The progress dialog is created on first use and then shared by syncData and syncNotes,
		// so both tasks report through the same dialog.
		if (activity.progressDialog == null) {
			activity.progressDialog = DialogFactory.syncProgressDialog(activity);
		}
		Analytics.trackEvent(activity, "sync_data_request");
		new SyncTask(activity, activity.progressDialog).execute(Integer.valueOf(0));
	}

	final void refreshTitle() {
		// activated is recomputed from the data store on every title refresh, and a refresh runs
		// on each resume.
		application.activated = application.dataStore.isNoteEnabled();
		TextView mTitle = (TextView) findViewById(R.id.title);
		String nickname;
		if (application.member != null) {
			nickname = application.member.name;
			// An inactive member always gets the offline tag, whatever the member type. An active
			// member gets VIP for type 3, the not-activated tag for type 1 and no tag otherwise;
			// for example, an active type-3 member named X shows as "X (VIP)".
			if (!application.member.active) {
				nickname += " (离线)";
			} else {
				if (application.member.memberType == 3) {
					nickname += " (VIP)";
				} else if (application.member.memberType == 1) {
					nickname += " (未激活)";
				}
			}
			mTitle.setText(nickname);
		} else {
			mTitle.setText("未登录");
		}
		mTitle.invalidate();
	}

	/**
	 * start synchronizing the notes with a progress dialog
	 */
	static void syncNotes(MainActivity activity) {
		if (activity.progressDialog == null) {
			activity.progressDialog = DialogFactory.syncProgressDialog(activity);
		}
		Analytics.trackEvent(activity, "sync_note_request");
		new NoteSyncTask(activity, activity.progressDialog).execute(Integer.valueOf(0));
	}

	final void updateWordList() {
		// When logged out, the empty key is selected instead of the last dictionary.
		if (application.isLoggedIn()) {
			wordListAdapter.setSelectedKey(application.lastDict);
		} else {
			wordListAdapter.setSelectedKey("");
		}
	}

	@Override
	protected final void setupHeader() {
		setContentView(R.layout.home);
		voiceFileSizeMb = application.soundPlayer.getVoiceFileSizeMb();
		boolean installNoAlert = application.prefs.getVoiceInstallNoAlert();
		boolean updateNoAlert = application.prefs.getVoiceUpdateNoAlert();
		// A size of zero or less is treated as no engine. The install prompt shows only if prefs
		// do not already say not to remind.
		if (voiceFileSizeMb <= 0) {
			if (!installNoAlert) {
				DialogFactory.confirmWithCheckboxDialog(this, confirmDownloadListener, cancelListener,
						"没有安装别忘单词语音引擎，单词不能真人发音哦，亲~ 是否立即安装？");
			}
		} else if ((voiceFileSizeMb < 27.502973556518555) && !updateNoAlert) {
			DialogFactory.confirmWithCheckboxDialog(this, confirmDownloadListener, cancelListener,
					"别忘单词语音引擎新版本已经发布，所有单词已能够正常真人发音，亲~ 是否立即更新？");
		}
		wordListAdapter = new WordListAdapter(this);
		wordListAdapter.setItems(application.getBooks());
		wordListAdapter.setSelectedKey(application.lastDict);
		ListView wordList = (ListView) findViewById(R.id.mark_word_list);
		wordList.setAdapter(wordListAdapter);
		wordList.setOnItemClickListener(listItemClickListener);
		wordList.setSelector(application.buttonDrawables.createPressedBackground());

		ImageButton menuButton = (ImageButton) findViewById(R.id.menu_button);
		menuButton.setOnClickListener(menuButtonListener);
		menuButton.setImageDrawable(application.bitmapResources.getDrawable("A11"));
		menuButton.setBackgroundDrawable(application.buttonDrawables.createPressedOverlay());

		boolean installedSport = false;
		try {
			// getPackageInfo throws when the package is not installed, and the empty catch leaves
			// installedSport false, so any failure counts as not installed.
			PackageInfo pi = getPackageManager().getPackageInfo("jingshi.biewang.sport", 0);
			if (pi != null)
				installedSport = true;
		} catch (Exception e) {
		}

		if (!installedSport) {
			adView = (ImageView) findViewById(R.id.ad_banner);
			Bitmap banner = null;
			try {
				int width = getWindowManager().getDefaultDisplay().getWidth();
				// The banner keeps a 480:72 shape scaled to the screen width; with integer math, a
				// 720-pixel width gives 720 * 72 / 480 = 108.
				int height = width * 72 / 480;
				InputStream is = getAssets().open("ad.jpg");
				banner = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(is), width, height, true);
				is.close();
			} catch (Exception e) {
			}

			// If loading or scaling fails, banner stays null and the banner gets neither an image nor
			// a click listener.
			if (banner != null) {
				adView.setImageBitmap(banner);
				adView.setOnClickListener(adClickListener);
			}
		}

		// The base header setup runs after setContentView and before view tracking and the account
		// check.
		super.setupHeader();

		Analytics.trackView(this);

		com.waps.b.a(this);

		// A new account check runs on every creation of this activity and reports back through
		// accountCheckListener.
		accountCheckTask = new AccountCheckTask(this, accountCheckListener);
		accountCheckTask.execute(Integer.valueOf(0));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 0xFF is the request code used by sendActionForResult in the base class, and only an OK
		// result opens the note unlock screen.
		if (requestCode == 0xFF && resultCode == RESULT_OK) {
			sendAction("intent.view.NOTEUNLOCK");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Id 193 builds the share dialog and id 203 the sync choice dialog; other ids get the base
		// result, null.
		case 193:
			dialog = DialogFactory.shareDialog(this, shareListener);
			break;
		case 203:
			dialog = DialogFactory.syncItemsDialog(this, syncChoiceListener);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The popup and its adapter are built on the first menu key press and reused after
			// that.
			if (popupWindow == null) {
				if (popupWindow == null) {
					if (popupAdapter == null) {
						popupAdapter = new MenuAdapter(this);
					}
					View menu = View.inflate(this, R.layout.popup_window, null);
					// The popup fills the screen, so its root view takes taps outside the grid
					// through popupClickListener, while taps on grid items go to
					// popupItemClickListener.
					menu.setOnClickListener(popupClickListener);
					GridView popupMenu = (GridView) menu.findViewById(R.id.popupmenu);
					popupMenu.setAdapter(popupAdapter);
					popupMenu.setOnItemClickListener(popupItemClickListener);
					popupMenu.setBackgroundDrawable(application.buttonDrawables.createOutlinedBackground());
					popupMenu.setSelector(application.buttonDrawables.createFlatPressedBackground());
					popupWindow = new PopupWindow(menu, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
					popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					popupWindow.setAnimationStyle(R.style.AnimationFade);
					popupWindow.setFocusable(true);
				}
			}
			// The login state is pushed to the adapter on each show; a press while the popup is
			// already showing only consumes the key.
			if (!popupShowing) {
				popupAdapter.setLoggedIn(application.isMemberActive());
				popupWindow.showAtLocation((View) findViewById(R.id.header_view), Gravity.BOTTOM, 0, 0);
				popupShowing = true;
			}
			handled = true;
		} else {
			// After this call the back key still goes to the base handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				com.waps.b.a(this).finalize();
			}
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Title and selection are refreshed on every resume, after the base has resumed tracking.
		refreshTitle();
		updateWordList();
	}
}
