/*
 * Shows one of two download pages in a WebView, chosen by the "id" intent extra, and makes back
 * navigation step through the page history before it leaves the screen.
 */
package smith.vocabulary.activity;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import smith.vocabulary.R;

public class DownloadActivity extends BaseActivity {

	private int downloadId = 0;
	private WebView webView;

	@Override
	protected final void setupHeader() {
		setContentView(R.layout.download);
		// An absent extra reads as 0, which loads the voice engine page; any other value loads the
		// sport download page.
		downloadId = getIntent().getIntExtra("id", 0);
		final TextView title = (TextView) findViewById(R.id.title);
		webView = (WebView) findViewById(R.id.wikipedia);
		webView.setWebViewClient(new DownloadWebViewClient(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(false);
		webSettings.setBuiltInZoomControls(false);
		if (downloadId == 0) {
			title.setText("别忘单词语音引擎下载");
			webView.loadUrl(application.contentStore.getDownloadUrl());
		} else {
			title.setText("别忘运动下载");
			webView.loadUrl(application.contentStore.getSportDownloadUrl());
		}
		super.setupHeader();
	}

	/**
	 * Both paths back, exitActivity here and the hardware back key in onKeyDown, go back one page
	 * while history exists, and close the activity only when there is none.
	 */
	@Override
	protected final void exitActivity() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.exitActivity();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {        
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {            
            	webView.goBack();        
            	return true;        }        
    	     return super.onKeyDown(keyCode, event);    }
}
