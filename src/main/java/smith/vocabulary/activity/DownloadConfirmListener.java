package smith.vocabulary.activity;

import android.content.DialogInterface;

import smith.vocabulary.support.DialogFactory;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DownloadConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The checkbox state is saved only when the checkbox exists. A voice file size of 0 or
        // below stores the install no-remind flag, and a lower positive size stores the update
        // no-remind flag. At or above the limit nothing is saved. The download action is sent in
        // every case.
        if (DialogFactory.dontRemindCheckBox != null) {
            if (activity.voiceFileSizeMb <= 0) {
                activity.application.prefs.setVoiceInstallNoAlert(DialogFactory.dontRemindCheckBox.isChecked());
            } else if (activity.voiceFileSizeMb < 27.502973556518555) {
                activity.application.prefs.setVoiceUpdateNoAlert(DialogFactory.dontRemindCheckBox.isChecked());
            }
        }
        activity.sendAction("intent.view.DOWNLOAD");
    }
}
