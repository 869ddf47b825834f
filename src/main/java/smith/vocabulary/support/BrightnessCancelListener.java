package smith.vocabulary.support;

import android.content.DialogInterface;

/** 点击取消按钮的监听器 */
final class BrightnessCancelListener implements DialogInterface.OnClickListener {

    final BrightnessDialog owner;

    BrightnessCancelListener(final BrightnessDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BrightnessDialog.setWindowBrightness(this.owner.activity, this.owner.brightness);
    }
}
