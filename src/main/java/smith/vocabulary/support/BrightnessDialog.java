/*
 * Shows a dialog with a seek bar that previews and sets the window brightness of an activity, on a
 * scale of 30 to 255. The constructor takes the saved brightness from preferences and falls back
 * to the system setting. The seek listener previews each drag, the confirm listener keeps and
 * saves the new value, and the cancel listener restores the last kept value. The three listener
 * classes reach into the package-private fields activity, brightness, seekBar and app, so those
 * fields are shared state.
 */
package smith.vocabulary.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import smith.vocabulary.R;
import smith.vocabulary.app.Application;
import smith.vocabulary.app.UiStrings;

/**
 * 调节屏幕亮度对话框
 */
public final class BrightnessDialog {

    // 事件监听器
    private DialogInterface.OnClickListener confirmListener;
    private DialogInterface.OnClickListener cancelListener;
    private SeekBar.OnSeekBarChangeListener seekListener;

    // 亮度值
    int brightness = 0;

    // 当前所在窗口
    Activity activity = null;

    // 当前对话框
    private Dialog dialog = null;

    // 当前视觉元素
    private View view = null;

    // 进度条实例
    SeekBar seekBar = null;

    // 当前应用实例
    Application app = null;

    public BrightnessDialog(final Activity activity) {
        // 初始化事件监听器
        this.confirmListener = new BrightnessConfirmListener(this);
        this.cancelListener = new BrightnessCancelListener(this);
        this.seekListener = new BrightnessSeekListener(this);
        // 保存当前窗口对象的引用
        this.activity = activity;
        this.app = (Application)activity.getApplicationContext();
        // 获取当前的屏幕亮度
        this.brightness = this.app.prefs.getBrightness();
        // A saved value below 30 is treated as unset, and the system brightness is read instead.
        if (this.brightness < 30) {
            this.brightness = readSystemBrightness(activity);
        }
    }

    /**
     * 设置活动窗口亮度
     * @param activity 活动窗口
     * @param brightness 亮度
     */
    public static void setWindowBrightness(final Activity activity, final int brightness) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // The window takes brightness as a fraction, so 255 maps to 1.0 and 130 to about 0.51.
        attrs.screenBrightness = (float)brightness / 255f;
        activity.getWindow().setAttributes(attrs);
    }

    /**
     * 从系统中读取缺省的屏幕亮度
     * @param activity 宿主窗口
     * @return 亮度数值
     */
    private static int readSystemBrightness(final Activity activity) {
        int result = 0;
        ContentResolver resolver = activity.getContentResolver();
        try {
            // If the system setting cannot be read the result stays 0.
            result = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) { }
        return result;
    }

    /** 显示对话框 */
    public final void showDialog() {
        // The view and dialog are built once on the first call and reused on later calls.
        if (this.dialog == null) {
            this.view = View.inflate(this.activity, R.layout.brightness_dialog, null);
            this.seekBar = (SeekBar)this.view.findViewById(R.id.brightness_seek);
            // The bar covers 0 to 225, which with the +30 offset spans brightness 30 to 255.
            this.seekBar.setMax(225);
            this.seekBar.setOnSeekBarChangeListener(this.seekListener);

            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(UiStrings.settingNames[3]);
            builder.setView(this.view);
            builder.setPositiveButton("确定", this.confirmListener);
            builder.setNegativeButton("取消", this.cancelListener);
            // The cast holds because BrightnessCancelListener implements both OnClickListener and
            // OnCancelListener.
            builder.setOnCancelListener((DialogInterface.OnCancelListener)this.cancelListener);
            this.dialog = builder.create();
        }
        // 调整进度
        this.seekBar.setProgress(this.brightness - 30);
        this.dialog.show();
    }

    /**
     * 应用设置的亮度
     * @param activity 活动窗口
     */
    public final void applyBrightness(final Activity activity) {
        setWindowBrightness(activity, this.brightness);
    }

}
