/*
 * Callbacks that SoftKeyboard.onKey fires for its confirm and skip keys.
 */
package smith.vocabulary.support;

public interface KeyActionListener {
	public void onConfirm();

	public void onSkip();
}
