/*
 * Shows the promotions layout with its header hint, then passes this activity, the banner group
 * and the list to com.exchange.View.f before the base header setup runs.
 */
package smith.vocabulary.activity;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import smith.vocabulary.R;

public class PromoteActivity extends BaseActivity {
	@Override
	protected final void setupHeader() {
		setContentView(R.layout.promotions);

		TextView hintView = (TextView) findViewById(R.id.hint);
		hintView.setText("精品推荐");

		ViewGroup group = (ViewGroup)findViewById(R.id.banner);
		ListView listView = (ListView)findViewById(R.id.list);

		new com.exchange.View.f().a(this, group, listView);

		super.setupHeader();
	}
}
