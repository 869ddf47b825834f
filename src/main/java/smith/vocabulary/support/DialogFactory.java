/*
 * Builds the app's dialogs as static factories around AlertDialog.Builder and ProgressDialog,
 * wiring in caller listeners and row labels from UiStrings or an adapter. Most methods return a
 * dialog from create() that the caller still has to show. confirmWithCheckboxDialog,
 * deleteWordDialog, deleteMasteredWordDialog and loginRequiredDialog call show() and return a
 * dialog that is already visible. Cancel buttons that need no handling share one DismissListener.
 */
package smith.vocabulary.support;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import smith.vocabulary.R;
import smith.vocabulary.adapter.ActionAdapter;
import smith.vocabulary.adapter.ExerciseModeAdapter;
import smith.vocabulary.adapter.OptionAdapter;
import smith.vocabulary.adapter.ShareAdapter;
import smith.vocabulary.adapter.WordStatusAdapter;
import smith.vocabulary.app.UiStrings;

public final class DialogFactory {
	/**
	 * One instance serves every dialog, because it keeps no state and only dismisses the dialog
	 * passed to it.
	 */
	private static final OnClickListener dismissListener = new DismissListener();
	
	/**
	 * Set by each confirmWithCheckboxDialog call to that dialog's checkbox, so its yes/no
	 * listeners can read isChecked afterwards. It is null before the first call, and a later call
	 * replaces it.
	 */
	public static CheckBox dontRemindCheckBox;

	/**
	 * Setting index 0 titles the speed labels, and selected is the pre-checked row. Tapping a
	 * single-choice row does not close the dialog, so choice gets the row's position and has to
	 * dismiss the dialog itself.
	 */
	public static Dialog singleChoiceDialog(Context context, int selected, OnClickListener choice, OnCancelListener cancel) {
		Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(UiStrings.settingNames[0]);
		builder.setSingleChoiceItems(UiStrings.speedNames, selected, choice);
		builder.setOnCancelListener(cancel);

		return builder.create();
	}

	/**
	 * ShareAdapter supplies the rows; tapping one closes the dialog and passes its position to
	 * choice.
	 */
	public static Dialog shareDialog(Context context, OnClickListener choice) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("分享");

		ShareAdapter adapter = new ShareAdapter(context);
		builder.setAdapter(adapter, choice);

		return builder.create();
	}

	/**
	 * Lists every settingNames entry. Positions 0, 1, 2 and 4 are also the titles of the four
	 * single-choice factories.
	 */
	public static Dialog settingsDialog(Context context, OnClickListener choice, OnCancelListener cancel) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("设置");

		builder.setItems(UiStrings.settingNames, choice);
		builder.setOnCancelListener(cancel);

		return builder.create();
	}

	/**
	 * Both buttons go to caller listeners, so what leaving the test does is decided outside this
	 * class.
	 */
	public static Dialog exitTestDialog(Context context, OnClickListener ok, OnClickListener cancel) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("测试");
		builder.setMessage("确定退出当前测试？");
		builder.setPositiveButton("确定", ok);
		builder.setNegativeButton("取消", cancel);

		return builder.create();
	}

	/**
	 * The title is picked by exact equality with one of two fixed messages, so any other text
	 * gives a dialog with no title. The message and the checkbox come from the inflated
	 * voice_setup layout.
	 */
	public static Dialog confirmWithCheckboxDialog(Context context, OnClickListener yes, OnClickListener no, String messageText) {
		Builder builder = new AlertDialog.Builder(context);
		if ("没有安装别忘单词语音引擎，单词不能真人发音哦，亲~ 是否立即安装？".equals(messageText)) {
			builder.setTitle("语音");
		}
		else if("别忘单词语音引擎新版本已经发布，所有单词已能够正常真人发音，亲~ 是否立即更新？".equals(messageText)){
			builder.setTitle("更新");
		}
		LayoutInflater inflator = LayoutInflater.from(context);
		View frame = inflator.inflate(R.layout.voice_setup, null);
		TextView message = (TextView) frame.findViewById(R.id.textview1);
		message.setText(messageText);
		dontRemindCheckBox = (CheckBox) frame.findViewById(R.id.checkBox1);
		dontRemindCheckBox.setText("以后不再提醒");
		builder.setView(frame);

		builder.setPositiveButton("确定", yes);
		builder.setNegativeButton("取消", no);

		return builder.show();
	}

	/**
	 * word fills the %s in the message. The cancel button only dismisses, so ok carries the whole
	 * delete action.
	 */
	public static Dialog deleteWordDialog(Context context, OnClickListener ok, String word) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("删除");
		builder.setMessage(String.format("确定将 %s 从生词本中删除？", word));

		builder.setPositiveButton("确定", ok);
		builder.setNegativeButton("取消", dismissListener);

		return builder.show();
	}

	/**
	 * Returned unshown, with only a message set.
	 */
	public static ProgressDialog requestProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("正在发送请求，请稍候……");
		return dialog;
	}

	/**
	 * Same shape as singleChoiceDialog, using setting index 1 as the title and playOrderNames as
	 * the rows.
	 */
	public static Dialog pickItemDialog(Context context, int selected, OnClickListener choice, OnCancelListener cancel) {
		Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(UiStrings.settingNames[1]);
		builder.setSingleChoiceItems(UiStrings.playOrderNames, selected, choice);
		builder.setOnCancelListener(cancel);

		return builder.create();
	}

	public static Dialog testAdapterDialog(Context context, OnClickListener choice) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("测试");

		ExerciseModeAdapter modes = new ExerciseModeAdapter(context);
		builder.setAdapter(modes, choice);

		return builder.create();
	}

	/**
	 * Works like deleteWordDialog, but the message names the mastered-word list instead.
	 */
	public static Dialog deleteMasteredWordDialog(Context context, OnClickListener ok, String word) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("删除");
		builder.setMessage(String.format("确定将 %s 从熟词本中删除？", word));

		builder.setPositiveButton("确定", ok);
		builder.setNegativeButton("取消", dismissListener);

		return builder.show();
	}

	public static ProgressDialog loginProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("正在登录，请稍候……");
		return dialog;
	}

	/**
	 * Setting index 2 titles the playModeNames rows; as in singleChoiceDialog, choice must dismiss
	 * the dialog.
	 */
	public static Dialog pickOptionDialog(Context context, int selected, OnClickListener choice, OnCancelListener cancel) {
		Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(UiStrings.settingNames[2]);
		builder.setSingleChoiceItems(UiStrings.playModeNames, selected, choice);
		builder.setOnCancelListener(cancel);

		return builder.create();
	}

	/**
	 * WordStatusAdapter supplies the rows; a tap closes the dialog and reports the position.
	 */
	public static Dialog optionListDialog(Context context, OnClickListener choice) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("选项");

		WordStatusAdapter adapter = new WordStatusAdapter(context);
		builder.setAdapter(adapter, choice);

		return builder.create();
	}

	/**
	 * feature is both the title and the bracketed name inside the message. ok handles the login
	 * button, and cancel only dismisses.
	 */
	public static Dialog loginRequiredDialog(Context context, OnClickListener ok, String feature) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(feature);
		builder.setMessage(String.format("亲，要登录后才能使用【%s】功能哦~", feature));

		builder.setPositiveButton("登录", ok);
		builder.setNegativeButton("取消", dismissListener);

		return builder.show();
	}

	/**
	 * Only a title is set, with no message.
	 */
	public static ProgressDialog syncProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle("同步");
		return dialog;
	}

	/**
	 * Setting index 4 titles the patternNames rows.
	 */
	public static Dialog singleChoiceListDialog(Context context, int selected, OnClickListener choice, OnCancelListener cancel) {
		Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(UiStrings.settingNames[4]);
		builder.setSingleChoiceItems(UiStrings.patternNames, selected, choice);
		builder.setOnCancelListener(cancel);

		return builder.create();
	}

	public static Dialog optionAdapterDialog(Context context, OnClickListener choice) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("选项");

		OptionAdapter adapter = new OptionAdapter(context);
		builder.setAdapter(adapter, choice);

		return builder.create();
	}

	public static Dialog choiceListDialog(Context context, OnClickListener choice) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("选项");

		ActionAdapter adapter = new ActionAdapter(context);
		builder.setAdapter(adapter, choice);

		return builder.create();
	}

	/**
	 * A tap on a syncNames row closes the dialog and passes the row index to choices.
	 */
	public static Dialog syncItemsDialog(Context context, OnClickListener choices) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("同步");

        builder.setItems(UiStrings.syncNames, choices);

		return builder.create();
	}

	/**
	 * Has a single button and is created but not shown.
	 */
	public static Dialog timeUpDialog(Context context, OnClickListener ok) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("测试");
		builder.setMessage("时间到啦！");
		builder.setPositiveButton("确定", ok);

		return builder.create();
	}
}
