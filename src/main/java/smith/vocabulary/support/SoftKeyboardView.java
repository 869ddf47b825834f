package smith.vocabulary.support;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.widget.EditText;

import smith.vocabulary.app.Application;

/**
 * 自定义软键盘视图
 */
public class SoftKeyboardView extends KeyboardView {

    // Static: SoftKeyboard reads it while Keyboard's constructor parses the keys, before its owner is set
    static Application app;

    /** 输入框功能增强 */
    private SoftKeyboard keyboard;

    public SoftKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.app = (Application)context.getApplicationContext();
    }

    public SoftKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.app = (Application)context.getApplicationContext();
    }

    /**
     * 关联一个编辑框
     * @param editText 编辑框
     * @param listener 按键监听器
     */
    public final void attachEditText(EditText editText, KeyActionListener listener) {
        this.keyboard = new SoftKeyboard(this, this.getContext());
        this.keyboard.attach(editText, this, listener);
    }

}
