package smith.vocabulary.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DownloadWebViewClient extends WebViewClient {
    final DownloadActivity activity;

    DownloadWebViewClient(DownloadActivity activity) {
        this.activity = activity;
    }

    /**
     * Links open in the same WebView, so back steps through the pages before leaving the screen.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
