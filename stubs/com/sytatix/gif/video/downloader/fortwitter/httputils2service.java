// Stand-in for the HttpUtils2Service module of B4A's HttpUtils2: sends an httpjob's request on a
// background thread with HttpURLConnection, following redirects, and hands the answer to the job.
package com.sytatix.gif.video.downloader.fortwitter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest;

public class httputils2service {
/**
 * Called right after Download2/PostString: the request starts from the main thread's queue, so the
 * caller can still set headers on it before it goes out.
 */
public static String  _submitjob(final httpjob _job) throws Exception{
BA.handler.post(new Runnable() {
	public void run() {
		new Thread(new Runnable() {
			public void run() {
				_runjob(_job);
			}
		}, "httpjob").start();
	}
});
return "";
}
// Background thread: success is an answer below 300; a failed answer's body is the error message.
static void _runjob(httpjob _job) {
	OkHttpRequest _req = _job._req;
	try {
		java.net.HttpURLConnection _c = _execute(_req.method, _req.url, _req.headers, _req.contentType, _req.body);
		int _code = _c.getResponseCode();
		java.io.InputStream _in = _code < 300 ? _c.getInputStream() : _c.getErrorStream();
		byte[] _data = new byte[0];
		if (_in != null) {
			try (java.io.InputStream _s = _in) {
				_data = _s.readAllBytes();
			}
		}
		_c.disconnect();
		String _error = "";
		if (_code >= 300) {
			_error = _data.length > 0 ? new String(_data, java.nio.charset.StandardCharsets.UTF_8) : _c.getResponseMessage();
		}
		_job._jobcomplete(_code < 300, _data, _error);
	} catch (Exception e) {
		_job._jobcomplete(false, new byte[0], e.toString());
	}
}
/**
 * Sends the request and returns the connection holding the final answer. Redirects are followed
 * across hosts and schemes; 301/302/303 turn a POST into a GET without body, 307/308 keep it.
 */
public static java.net.HttpURLConnection _execute(String _method, String _link, java.util.Map<String, String> _headers, String _contenttype, byte[] _body) throws java.io.IOException {
	for (int _hops = 0; ; _hops++) {
		java.net.HttpURLConnection _c = (java.net.HttpURLConnection) new java.net.URL(_link).openConnection();
		_c.setInstanceFollowRedirects(false);
		_c.setConnectTimeout(30000);
		_c.setReadTimeout(30000);
		_c.setRequestMethod(_method);
		for (java.util.Map.Entry<String, String> _h : _headers.entrySet()) {
			_c.setRequestProperty(_h.getKey(), _h.getValue());
		}
		if (_body != null) {
			if (_contenttype != null) {
				_c.setRequestProperty("Content-Type", _contenttype);
			}
			_c.setDoOutput(true);
			try (java.io.OutputStream _out = _c.getOutputStream()) {
				_out.write(_body);
			}
		}
		int _code = _c.getResponseCode();
		String _location = _c.getHeaderField("Location");
		boolean _redirect = _code == 301 || _code == 302 || _code == 303 || _code == 307 || _code == 308;
		if (!_redirect || _location == null || _hops >= 20) {
			return _c;
		}
		_link = new java.net.URL(new java.net.URL(_link), _location).toString();
		if (_code != 307 && _code != 308 && !_method.equals("GET")) {
			_method = "GET";
			_body = null;
		}
		_c.disconnect();
	}
}
/**
 * The BA of the module that a Class stands for (its static processBA), else the given BA.
 */
static BA _moduleba(BA _ba, Object _target) {
	if (_target instanceof Class) {
		try {
			Object _o = ((Class<?>) _target).getField("processBA").get(null);
			if (_o instanceof BA) {
				return (BA) _o;
			}
		} catch (Exception e) {
		}
	}
	return _ba;
}
}
