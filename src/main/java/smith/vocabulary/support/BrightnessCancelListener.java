/*
 * Handles both the cancel button and a dismissal by back press or outside tap, putting the window
 * back to the brightness saved in the owning dialog.
 */
package smith.vocabulary.support;

import android.content.DialogInterface;

/** 点击取消按钮的监听器 */
final class BrightnessCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    final BrightnessDialog owner;

    BrightnessCancelListener(final BrightnessDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The seek bar may have changed the window brightness as a preview, so the brightness
        // saved in the owner is applied again to undo it.
        BrightnessDialog.setWindowBrightness(this.owner.activity, this.owner.brightness);
    }

    /** Back or a tap outside puts back the saved brightness, as 取消 does. */
    @Override
    public final void onCancel(DialogInterface dialog) {
        BrightnessDialog.setWindowBrightness(this.owner.activity, this.owner.brightness);
    }
}
