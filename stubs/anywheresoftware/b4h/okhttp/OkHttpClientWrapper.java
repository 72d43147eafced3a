// Stand-in for the B4A OkHttp library's OkHttpClientWrapper: only its nested request type, which
// holds what httpjob / httputils2service send (method, URL, headers, body, content type).
package anywheresoftware.b4h.okhttp;

import java.util.LinkedHashMap;

public class OkHttpClientWrapper {

	public static class OkHttpRequest {
		public String url;
		public String method;
		public byte[] body;
		public String contentType;
		public final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();

		public void InitializeGet(String url) {
			this.url = url;
			this.method = "GET";
			this.body = null;
			this.headers.clear();
		}

		public void InitializePost2(String url, byte[] data) {
			this.url = url;
			this.method = "POST";
			this.body = data;
			this.headers.clear();
		}

		// Sets (replaces) a request header.
		public void SetHeader(String name, String value) {
			headers.put(name, value);
		}

		public void SetContentType(String contentType) {
			this.contentType = contentType;
		}
	}
}
