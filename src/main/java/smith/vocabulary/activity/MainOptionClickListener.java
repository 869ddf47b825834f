package smith.vocabulary.activity;

import android.content.DialogInterface;
import smith.vocabulary.support.DialogFactory;

/**
 * Saves the checkbox from the reminder dialog into one of two settings, depending on the
 * activity's voice file size.
 */
final class MainOptionClickListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	MainOptionClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// The checkbox is static and checked for null; when it is null, dismissing saves nothing.
		if (DialogFactory.dontRemindCheckBox != null)
		{
			// At a size of 0 or below it sets the install no-remind flag, below the threshold the
			// update no-remind flag, and above it neither.
			if (activity.voiceFileSizeMb <= 0)
			{
				activity.application.prefs.setVoiceInstallNoAlert(DialogFactory.dontRemindCheckBox.isChecked());
			}
			else if (activity.voiceFileSizeMb < 27.502973556518555)
			{
				activity.application.prefs.setVoiceUpdateNoAlert(DialogFactory.dontRemindCheckBox.isChecked());
			}
		}
	}
}
