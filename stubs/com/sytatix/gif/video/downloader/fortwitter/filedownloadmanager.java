// Stand-in for the FileDownloadManager class module: downloads a URL over HTTP on a background
// thread into the output folder/name, then raises "<eventName>_Complete(Success As Boolean,
// Id As Long)" on the BA of the callback module, on the main thread.
package com.sytatix.gif.video.downloader.fortwitter;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class filedownloadmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
            if (ba == null) {
                ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.sytatix.gif.video.downloader.fortwitter.filedownloadmanager");
				if (htSubs == null) {
					ba.loadHtSubs(this.getClass());
					htSubs = ba.htSubs;
				}
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                this.getClass().getMethod("_class_globals", com.sytatix.gif.video.downloader.fortwitter.filedownloadmanager.class).invoke(this, new Object[] {null});
            } else {
                ba.raiseEvent2(null, true, "class_globals", false);
            }
	}
private static final java.util.concurrent.atomic.AtomicLong lastId = new java.util.concurrent.atomic.AtomicLong();
public long _downloadid = 0L;
public BA _callbackba = null;
public String _eventname = "";
public String _url = "";
public String _title = "";
public String _description = "";
public boolean _showui = false;
public String _outdir = "";
public String _outfilename = "";
public String  _class_globals() throws Exception{
_downloadid = 0L;
_callbackba = null;
_eventname = "";
_url = "";
_title = "";
_description = "";
_showui = false;
_outdir = "";
_outfilename = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,String _link) throws Exception{
innerInitialize(_ba);
_callbackba = httputils2service._moduleba(_ba, _callback);
this._eventname = _eventname.toLowerCase();
_url = _link;
return "";
}
public filedownloadmanager  _setdescription(String _text) throws Exception{
_description = _text;
return this;
}
public filedownloadmanager  _settitle(String _text) throws Exception{
_title = _text;
return this;
}
public filedownloadmanager  _setshowui(boolean _show) throws Exception{
_showui = _show;
return this;
}
public filedownloadmanager  _setoutputfilename(String _dir,String _filename) throws Exception{
_outdir = _dir;
_outfilename = _filename;
return this;
}
// Sets _downloadid, then downloads on a background thread; a partial file is removed on failure.
public String  _download() throws Exception{
_downloadid = lastId.incrementAndGet();
final long _id = _downloadid;
final String _link = _url;
final java.io.File _target = new java.io.File(_outdir, _outfilename);
new Thread(new Runnable() {
	public void run() {
		boolean _ok = false;
		try {
			java.net.HttpURLConnection _c = httputils2service._execute("GET", _link, new java.util.HashMap<String, String>(), null, null);
			if (_c.getResponseCode() < 300) {
				try (java.io.InputStream _in = _c.getInputStream(); java.io.OutputStream _out = new java.io.FileOutputStream(_target)) {
					_in.transferTo(_out);
				}
				_ok = true;
			}
			_c.disconnect();
		} catch (Exception e) {
			_target.delete();
		}
		_callbackba.raiseEventFromDifferentThread(filedownloadmanager.this, null, 0, _eventname + "_complete", true, new Object[] {_ok, _id});
	}
}, "filedownloadmanager").start();
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
