/*
 * Applies the seek bar value when 确定 is pressed: it stores the value in the owner, sets it on the
 * window and saves it in preferences.
 */
package smith.vocabulary.support;

import android.content.DialogInterface;

/** 点击确定按钮的监听器 */
final class BrightnessConfirmListener implements DialogInterface.OnClickListener {

    final BrightnessDialog owner;

    BrightnessConfirmListener(final BrightnessDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The bar runs 0 to 225 and 30 is added back, so progress 100 is stored as brightness 130.
        this.owner.brightness = this.owner.seekBar.getProgress() + 30;
        BrightnessDialog.setWindowBrightness(this.owner.activity, this.owner.brightness);
        this.owner.app.prefs.setBrightness(this.owner.brightness);
        dialog.dismiss();
    }
}
