// Stand-in for the HttpJob class module of B4A's HttpUtils2: one HTTP request; when it ends,
// "JobDone(job)" is raised (sender: the job) on the BA of the target module given to Initialize.
package com.sytatix.gif.video.downloader.fortwitter;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
            if (ba == null) {
                ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.sytatix.gif.video.downloader.fortwitter.httpjob");
				if (htSubs == null) {
					ba.loadHtSubs(this.getClass());
					htSubs = ba.htSubs;
				}
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                this.getClass().getMethod("_class_globals", com.sytatix.gif.video.downloader.fortwitter.httpjob.class).invoke(this, new Object[] {null});
            } else {
                ba.raiseEvent2(null, true, "class_globals", false);
            }
	}
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public OkHttpClientWrapper.OkHttpRequest _req = null;
public BA _targetba = null;
public byte[] _response = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = null;
_req = null;
_targetba = null;
_response = null;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
_targetba = httputils2service._moduleba(_ba, _targetmodule);
return "";
}
// GET of the link with the parameters (name, value, name, value...) URL-encoded into the query.
public String  _download2(String _link,String[] _parameters) throws Exception{
StringBuilder _sb = new StringBuilder(_link);
for (int _i = 0; _i + 1 < _parameters.length; _i += 2) {
_sb.append(_i == 0 ? "?" : "&");
_sb.append(java.net.URLEncoder.encode(_parameters[_i], "UTF-8")).append("=").append(java.net.URLEncoder.encode(_parameters[_i + 1], "UTF-8"));
}
_req = new OkHttpClientWrapper.OkHttpRequest();
_req.InitializeGet(_sb.toString());
httputils2service._submitjob(this);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_req = new OkHttpClientWrapper.OkHttpRequest();
_req.InitializePost2(_link, _text.getBytes("UTF8"));
_req.SetContentType("application/x-www-form-urlencoded");
httputils2service._submitjob(this);
return "";
}
public OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
// The body of the answer, also when the request failed (then it is the error body).
public String  _getstring() throws Exception{
if (_response == null) {
return "";
}
return new String(_response, "UTF8");
}
public String  _release() throws Exception{
_response = null;
return "";
}
// Called by httputils2service on its thread when the answer is in.
public void  _jobcomplete(boolean _ok,byte[] _data,String _error) {
_success = _ok;
_response = _data;
_errormessage = _error;
_targetba.raiseEventFromDifferentThread(this, null, 0, "jobdone", true, new Object[] {this});
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
