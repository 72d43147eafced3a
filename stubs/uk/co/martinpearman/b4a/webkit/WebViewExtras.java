// Stand-in for the B4A WebViewExtras library: the WebView members the app calls.
package uk.co.martinpearman.b4a.webkit;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewExtras {
    private WebView webView;

    public void Initialize(Object webView) {
        this.webView = (WebView) webView;
    }

    public void LoadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setVisible(boolean visible) {
        webView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** client is a DefaultWebViewClient's object. */
    public void SetWebViewClient(Object client) {
        webView.setWebViewClient((WebViewClient) client);
    }
}
