// Stand-in for the B4A WebViewExtras library's WebResourceResponse: wraps android's
// WebResourceResponse (null: the WebView loads the resource itself).
package uk.co.martinpearman.b4a.webkit;

import anywheresoftware.b4a.AbsObjectWrapper;

public class WebResourceResponse extends AbsObjectWrapper<android.webkit.WebResourceResponse> {
}
