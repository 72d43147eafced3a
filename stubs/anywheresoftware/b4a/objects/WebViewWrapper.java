// Stand-in for the B4A runtime's WebViewWrapper: the B4A WebView type (the app sets its own client through WebViewExtras).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    protected WebView createView(Context context) {
        // A plain WebView, so JavaScript stays off; B4A's WebView has JavaScript enabled by
        // default.
        return new WebView(context);
    }
}
