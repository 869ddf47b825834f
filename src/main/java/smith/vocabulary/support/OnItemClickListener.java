package smith.vocabulary.support;

import android.view.View;

/**
 * Listener for item clicks.
 */
public interface OnItemClickListener {
	/**
	 * when item clicked .
	 */
	void onItemClick(int position, View view);
}
