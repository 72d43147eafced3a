// Stand-in for the B4A WebViewExtras library's DefaultWebViewClient: an android WebViewClient that
// raises "<eventName>_PageFinished(Url As String)" and
// "<eventName>_ShouldInterceptRequest(Url As String) As WebResourceResponse" on the given BA.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.Locale;

public class DefaultWebViewClient extends AbsObjectWrapper<WebViewClient> {

    public void Initialize(final BA ba, String eventName) {
        final String prefix = eventName.toLowerCase(Locale.ROOT);
        setObject(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ba.raiseEvent(DefaultWebViewClient.this, prefix + "_pagefinished", url);
            }

            /** Called off the main thread by a WebView; the sub runs there and its answer is returned. */
            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Object result = ba.raiseEvent(DefaultWebViewClient.this, prefix + "_shouldinterceptrequest", url);
                if (result instanceof WebResourceResponse) {
                    return ((WebResourceResponse) result).getObjectOrNull();
                }
                return null;
            }
        });
    }
}
