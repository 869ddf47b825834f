/*
 * An on-screen QWERTY keyboard that types into one EditText and reports its skip and confirm keys
 * to a KeyActionListener. The keys are parsed from R.xml.qwerty in the constructor, and
 * createKeyFromXml gives each key an icon or a label. attach must run before any key press,
 * because onKey uses the field, view and listener that attach stores.
 */
package smith.vocabulary.support;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.widget.EditText;

import smith.vocabulary.R;

final class SoftKeyboard extends Keyboard implements KeyboardView.OnKeyboardActionListener {
	final SoftKeyboardView owner;

	private EditText inputField;
	private KeyboardView keyboardView;
	private boolean shifted;
	private KeyActionListener actionListener;

	public SoftKeyboard(SoftKeyboardView owner, Context context) {
		super(context, R.xml.qwerty);
		this.owner = owner;
	}

	/**
	 * TYPE_NULL stops the system input method from editing the field, leaving onKey as the only
	 * source of text. Previews are turned off, so presses show no popup.
	 */
	public final void attach(EditText inputField, KeyboardView keyboardView, KeyActionListener actionListener) {
		this.inputField = inputField;
		this.inputField.setInputType(InputType.TYPE_NULL);

		this.keyboardView = keyboardView;
		this.keyboardView.setKeyboard(this);
		this.keyboardView.setEnabled(true);
		this.keyboardView.setOnKeyboardActionListener(this);
		this.keyboardView.setBackgroundColor(0xffdddddd);
		this.keyboardView.setPreviewEnabled(false);

		this.actionListener = actionListener;
	}

	@Override
	protected final Key createKeyFromXml(Resources resources, Row row, int x, int y, XmlResourceParser parser) {
		Key key = super.createKeyFromXml(resources, row, x, y, parser);

		int firstCode = key.codes[0];
		switch (firstCode) {
			case Keyboard.KEYCODE_DELETE:
				key.icon = SoftKeyboardView.app.bitmapResources.getDrawable("K02");
				key.repeatable = true;
				key.edgeFlags = Keyboard.EDGE_RIGHT;
				break;
			case KEYCODE_SHIFT:
				key.icon = SoftKeyboardView.app.bitmapResources.getDrawable("K01");
				key.modifier = true;
				key.sticky = true;
				key.edgeFlags = Keyboard.EDGE_LEFT;
				break;
			case 32: // space
				key.icon = SoftKeyboardView.app.bitmapResources.getDrawable("K03");
				key.repeatable = true;
				break;
			case KEYCODE_SKIP:
				key.label = "跳过";
				key.edgeFlags = Keyboard.EDGE_LEFT;
				break;
			case KEYCODE_OK:
				key.label = "确定";
				key.edgeFlags = Keyboard.EDGE_RIGHT;
				break;
			case 97: //a
			case 113://q
				key.label = Character.toString((char) firstCode);
				key.edgeFlags = Keyboard.EDGE_LEFT;
				break;
			case 112: //p
			case 108: //l
				key.label = Character.toString((char) firstCode);
				key.edgeFlags = Keyboard.EDGE_RIGHT;
				break;
			default:
				key.label = Character.toString((char) firstCode);
				break;
		}

		return key;
	}

	@Override
	public final void onKey(int primaryCode, int[] keyCodes) {
		Editable editable = inputField.getText();

		switch (primaryCode) {
			case KEYCODE_OK:
				if (actionListener != null) {
					actionListener.onConfirm();
				}
				break;

			case KEYCODE_SKIP:
				if (actionListener != null) {
					actionListener.onSkip();
				}
				break;

			// Removes the character before the cursor, e.g. "cat" with the cursor at 3 becomes
			// "ca". Nothing happens at position 0 or when the field is empty.
			case Keyboard.KEYCODE_DELETE:
				int start = inputField.getSelectionStart();
				if(editable != null && editable.length() > 0 && start > 0) {
					editable.delete(start - 1, start);
				}
				break;

			// Both the keyboard model and the view are flipped, and every key is redrawn. shifted
			// is not reset after a letter, so capitals continue until shift is pressed again.
			case KEYCODE_SHIFT:
				shifted = !shifted;
				setShifted(shifted);
				keyboardView.setShifted(shifted);
				keyboardView.invalidateAllKeys();
				break;

			default:
				// Inserts at the cursor rather than appending, upper-casing the character while
				// shift is on.
				start = inputField.getSelectionStart();
				String code = Character.toString((char) primaryCode);
				editable.insert(start, shifted ? code.toUpperCase() : code);
		}

		// Runs after every key, so the field keeps focus while the keyboard is used.
		inputField.requestFocus();
	}

	@Override
	public final void onPress(int primaryCode) {

	}

	@Override
	public final void onRelease(int primaryCode) {

	}

	@Override
	public final void onText(CharSequence text) {

	}

	@Override
	public final void swipeDown() {

	}

	@Override
	public final void swipeLeft() {

	}

	@Override
	public final void swipeRight() {

	}

	@Override
	public final void swipeUp() {

	}

	/////////////////////////////////////////////

	private static final int KEYCODE_SKIP = -10;
	/**
	 * The skip and OK keys in the qwerty layout must use these codes (-10 and -11) to be labelled
	 * and handled. They sit beside the framework's own -1 for shift and -5 for delete.
	 */
	private static final int KEYCODE_OK = -11;

}
