/*
 * Previews the brightness on the window while the user drags the seek bar, without saving it;
 * confirm or cancel later decides what is kept.
 */
package smith.vocabulary.support;

import android.widget.SeekBar;

/** 拖动滑动条引起的监听器 */
final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    final BrightnessDialog owner;

    BrightnessSeekListener(final BrightnessDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags preview, so the setProgress call in showDialog does not change the
        // window.
        if (fromUser) {
            // The 30 offset matches the bar range, so progress 0 previews brightness 30.
            BrightnessDialog.setWindowBrightness(this.owner.activity, progress + 30);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) { }
}
