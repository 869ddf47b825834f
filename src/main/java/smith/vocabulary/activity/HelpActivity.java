/*
 * Builds a four-tab help screen. The tab indicators share one inflated layout and one styling, and
 * each tab body shows HTML text read from the content store. It runs inside BaseActivity.onCreate
 * through the setupHeader override, so application is already set when it starts.
 */
package smith.vocabulary.activity;

import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import smith.vocabulary.R;

public class HelpActivity extends BaseActivity {


	private TabHost.OnTabChangeListener tabChangeListener = new HelpTabChangeListener(this);

	ScrollView scrollView;
	Runnable scrollTopTask = new HelpScrollTopRunnable(this);
	Handler handler = new Handler();

	@Override
	protected final void setupHeader() {
		setContentView(R.layout.help_tab_host);
		final TextView title = (TextView) findViewById(R.id.title);
		title.setText("帮助");

		// Each indicator is a separate inflation of tab_indicator, because one view cannot serve
		// as the indicator of two tabs.
		final View tab1 = View.inflate(this, R.layout.tab_indicator, null);
		tab1.setBackgroundDrawable(application.buttonDrawables.createDefaultButtonBackground());
		final View tab2 = View.inflate(this, R.layout.tab_indicator, null);
		tab2.setBackgroundDrawable(application.buttonDrawables.createDefaultButtonBackground());
		final View tab3 = View.inflate(this, R.layout.tab_indicator, null);
		tab3.setBackgroundDrawable(application.buttonDrawables.createDefaultButtonBackground());
		final View tab4 = View.inflate(this, R.layout.tab_indicator, null);
		tab4.setBackgroundDrawable(application.buttonDrawables.createDefaultButtonBackground());

		final TextView tab1Text = (TextView) tab1.findViewById(R.id.txt);
		tab1Text.setText("帮助");
		tab1Text.setTextColor(application.buttonDrawables.createSelectedTextColors());

		final TextView tab2Text = (TextView) tab2.findViewById(R.id.txt);
		tab2Text.setText("方法");
		tab2Text.setTextColor(application.buttonDrawables.createSelectedTextColors());

		final TextView tab3Text = (TextView) tab3.findViewById(R.id.txt);
		tab3Text.setText("寄语");
		tab3Text.setTextColor(application.buttonDrawables.createSelectedTextColors());

		final TextView tab4Text = (TextView) tab4.findViewById(R.id.txt);
		tab4Text.setText("关于");
		tab4Text.setTextColor(application.buttonDrawables.createSelectedTextColors());

		// The four help texts are HTML strings, and Html.fromHtml turns them into styled text
		// before they are set.
		final TextView tips = (TextView) findViewById(R.id.helpTips);
		tips.setText(Html.fromHtml(application.contentStore.getHelp1()));

		final TextView rememberTips = (TextView) findViewById(R.id.rememderTips);
		rememberTips.setText(Html.fromHtml(application.contentStore.getHelp2()));

		final TextView donate = (TextView) findViewById(R.id.donate);
		donate.setText(Html.fromHtml(application.contentStore.getHelp3()));

		final TextView about = (TextView) findViewById(R.id.aboutText);
		about.setText(Html.fromHtml(application.contentStore.getHelp4()));

		final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab because this TabHost comes from findViewById rather than
		// from a TabActivity.
		tabHost.setup();

		// Each spec's tag pairs its indicator with the layout child of the same number, so tab1
		// shows R.id.tab1.
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(tab1).setContent(R.id.tab1));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(tab2).setContent(R.id.tab2));
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator(tab3).setContent(R.id.tab3));
		tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator(tab4).setContent(R.id.tab4));
		tabHost.setOnTabChangedListener(tabChangeListener);
		// Called last because the base looks up the topbar and back button in the layout set
		// above; before setContentView it would find neither and skip them.
		super.setupHeader();
	}
}
