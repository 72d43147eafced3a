/*
 * Resolves a shared tweet link to a status address and extracts the tweet's numeric id.
 * _initialize stores the input address in _urlgoc, and _laylinkthat then runs a resumable state
 * machine that picks one of three outcomes. A t.co short link is followed through HTTP redirects
 * by _finalurl and travefinalurl, a twitter.com status link is used as it is, and anything else
 * becomes "ERROR". Both usable outcomes set _id through _returnidfromstring, and the result string
 * is handed back through the resumable-sub wrapper. _laychuoigiua and _laychuoigiua2 cut out the
 * text between two markers.
 */
package com.sytatix.gif.video.downloader.fortwitter;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class class_tweet_post extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the first instance's innerInitialize loads the sub table and every later instance
     * reuses it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA context only once per instance, then resets the globals through
	 * _class_globals: by reflection in shell mode, otherwise as the "class_globals" event. It must
	 * run before any field is used, which is why _initialize calls it first.
	 */
	private void innerInitialize(BA _ba) throws Exception {
            if (ba == null) {
                ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.sytatix.gif.video.downloader.fortwitter.class_tweet_post");
				if (htSubs == null) {
					ba.loadHtSubs(this.getClass());
					htSubs = ba.htSubs;
				}
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                this.getClass().getMethod("_class_globals", com.sytatix.gif.video.downloader.fortwitter.class_tweet_post.class).invoke(this, new Object[] {null});
            } else {
                ba.raiseEvent2(null, true, "class_globals", false);
            }
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Resolved status address, or "ERROR"; set by _laylinkthat and returned as its result.
 */
public String _diachithat = "";
public String _loadimedia = "";
public anywheresoftware.b4a.objects.collections.List _listphoto = null;
public anywheresoftware.b4a.objects.collections.List _listvideo = null;
public String _txt = "";
public String _tacgia = "";
/**
 * Tweet id from _returnidfromstring; it becomes "" when the address has no number, as with
 * "ERROR".
 */
public String _id = "";
public String _video_thumb = "";
/**
 * Address given to _initialize; _laylinkthat reads it but never changes it.
 */
public String _urlgoc = "";
public com.sytatix.gif.video.downloader.fortwitter.main _main = null;
public com.sytatix.gif.video.downloader.fortwitter.tuphanlib _tuphanlib = null;
public com.sytatix.gif.video.downloader.fortwitter.activity_temp _activity_temp = null;
public com.sytatix.gif.video.downloader.fortwitter.clipboard_checker _clipboard_checker = null;
public com.sytatix.gif.video.downloader.fortwitter.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo _act_downloaditemvideo = null;
public com.sytatix.gif.video.downloader.fortwitter.statemanager _statemanager = null;
public com.sytatix.gif.video.downloader.fortwitter.api_tw_old _api_tw_old = null;
public com.sytatix.gif.video.downloader.fortwitter.starter _starter = null;
public com.sytatix.gif.video.downloader.fortwitter.httputils2service _httputils2service = null;

public String  _class_globals() throws Exception{
_diachithat = "";
_loadimedia = "";
_listphoto = new anywheresoftware.b4a.objects.collections.List();
_listvideo = new anywheresoftware.b4a.objects.collections.List();
_txt = "";
_tacgia = "";
_id = "";
_video_thumb = "";
_urlgoc = "";
return "";
}
/**
 * Calls travefinalurl by name through JavaObject on this same instance. Any exception raised there
 * is caught in _laylinkthat and turns the result into "ERROR".
 */
public String  _finalurl(String _url) throws Exception{
anywheresoftware.b4j.object.JavaObject _jw = null;
_jw = new anywheresoftware.b4j.object.JavaObject();
_jw.setObject(this);
if (true) return BA.ObjectToString(_jw.RunMethod("travefinalurl",new Object[]{(Object)(_url)}));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _url) throws Exception{
innerInitialize(_ba);
_urlgoc = _url;
return "";
}
/**
 * Takes the text from the first _a up to the first _b found at or after it, then removes every _a
 * from it. Example: s "x[abc]y", a "[", b "]" gives indices 1 and 5, substring "[abc", result
 * "abc". A missing _a or _b makes substring throw, so the result is "".
 */
public String  _laychuoigiua(String _s,String _a,String _b) throws Exception{
String _t = "";
try {
_t = _s.substring(_s.indexOf(_a),_s.indexOf(_b,_s.indexOf(_a))).replace(_a,"");
 } 
       catch (Exception e) {
			ba.setLastException(e);
if (true) return "";
 };
if (true) return _t;
return "";
}
/**
 * Same steps and results as _laychuoigiua.
 */
public String  _laychuoigiua2(String _s,String _a,String _b) throws Exception{
String _t = "";
try {
_t = _s.substring(_s.indexOf(_a),_s.indexOf(_b,_s.indexOf(_a))).replace(_a,"");
 } 
       catch (Exception e) {
			ba.setLastException(e);
if (true) return "";
 };
if (true) return _t;
return "";
}
/**
 * Runs the state machine and returns a wrapper the caller can wait on. The result is the resolved
 * address with "&amp;" turned into "&", or "ERROR".
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _laylinkthat() throws Exception{
ResumableSub_laylinkthat rsub = new ResumableSub_laylinkthat(this);
// No state waits, so this first resume drives the machine all the way to state 12 before the
// wrapper is returned.
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * The step number lives in state; each case sets the next state before breaking back into the
 * while loop.
 */
public static class ResumableSub_laylinkthat extends BA.ResumableSub {
public ResumableSub_laylinkthat(com.sytatix.gif.video.downloader.fortwitter.class_tweet_post parent) {
this.parent = parent;
}
com.sytatix.gif.video.downloader.fortwitter.class_tweet_post parent;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 12;
if (parent._urlgoc.toLowerCase().contains("://t.co/")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
try { 
parent._diachithat = parent._finalurl(parent._urlgoc);
 } 
       catch (Exception e) {
			ba.setLastException(e); 
parent._diachithat = "ERROR";
 };
// After a failed lookup this receives "ERROR", which has no digits, so _id becomes "".
parent._id = parent._returnidfromstring(parent._diachithat);
 if (true) break;

case 5:
this.state = 6;
if (true) break;

case 6:
this.state = 11;
// Both parts are needed, so a twitter.com address without /status/ falls to "ERROR". Only the
// lowercased copy is tested; _diachithat keeps the original case.
if (parent._urlgoc.toLowerCase().contains("://twitter.com") && parent._urlgoc.toLowerCase().contains("/status/")) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
this.state = 11;
parent._diachithat = parent._urlgoc;
parent._id = parent._returnidfromstring(parent._diachithat);
 if (true) break;

case 10:
this.state = 11;
// _id keeps whatever value it already had in this branch.
parent._diachithat = "ERROR";
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = -1;
// Every branch ends here, so the "&amp;" unescape applies to all three outcomes.
parent.__c.ReturnFromResumableSub(this,parent._diachithat.replace("&amp;","&"));
return;
}
}
}
}
// Returns the longest numeric run found in the string, or "" if there is none
public String  _returnidfromstring(String _stringcontent) throws Exception{
anywheresoftware.b4a.objects.collections.List _lstmatch = null;
String _lastmatch = "";
String _strrealnumber = "";
int _intstart = 0;
int _intpos = 0;
String _strchar = "";
String _intvalue = "";
try {
_lstmatch = new anywheresoftware.b4a.objects.collections.List();
_intstart = (int) (-1);
_strrealnumber = "";
_lstmatch.Initialize();
{
final int step8 = 1;
final int limit8 = (int) (_stringcontent.length()-1);
// Characters from "-+0123456789.," extend the current run; any other character closes it, and the
// run is kept only if IsNumber accepts it. Example: "status/12345?s=20" yields the runs "12345"
// and "20".
for (_intpos = (int) (0) ; (step8 > 0 && _intpos <= limit8) || (step8 < 0 && _intpos >= limit8); _intpos = ((int)(0 + _intpos + step8)) ) {
_strchar = _stringcontent.substring(_intpos,(int) (_intpos+1));
if (("-+0123456789.,".indexOf(_strchar)>=0)) { 
if (_intstart>=0) { 
_strrealnumber = _strrealnumber+_strchar;
 }else {
_strrealnumber = _strrealnumber+_strchar;
_intstart = _intpos;
 };
 }else {
if ((_strrealnumber).equals("") == false && anywheresoftware.b4a.keywords.Common.IsNumber(_strrealnumber)) { 
_lstmatch.Add((Object)(_strrealnumber));
 };
_strrealnumber = "";
_intstart = (int) (-1);
 };
 }
};
// The loop only closes a run at a non-number character, so a run at the very end of the string is
// added here.
if ((_strrealnumber).equals("") == false && anywheresoftware.b4a.keywords.Common.IsNumber(_strrealnumber)) { 
_lstmatch.Add((Object)(_strrealnumber));
 };
// With no runs, Get(0) throws and the catch returns "".
_lastmatch = BA.ObjectToString(_lstmatch.Get((int) (0)));
{
final int step37 = 1;
final int limit37 = (int) (_lstmatch.getSize()-1);
for (_intpos = (int) (0) ; (step37 > 0 && _intpos <= limit37) || (step37 < 0 && _intpos >= limit37); _intpos = ((int)(0 + _intpos + step37)) ) {
_intvalue = BA.ObjectToString(_lstmatch.Get(_intpos));
// The strict < keeps the earlier run when lengths tie: "12" and "34" give "12".
if (_lastmatch.length()<_intvalue.length()) { 
_lastmatch = _intvalue;
 };
 }
};
if (true) return _lastmatch;
 } 
       catch (Exception e) {
			ba.setLastException(e);
if (true) return "";
 };
return "";
}
/**
 * Returns SubNotFound for every name; it only records the sender.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}

/**
 * Requests the address without following redirects automatically and recurses on each 301 or 302.
 * When any other status comes back, it returns the last address it requested. getInputStream
 * throws for an error status such as 404, so in that case the walk ends in an IOException instead.
 */
public String travefinalurl(String urlString) throws IOException {
    URL url = new URL(urlString);
    HttpURLConnection huc = (HttpURLConnection) url.openConnection();
    huc.setInstanceFollowRedirects(false);
    huc.connect();
    huc.getInputStream().close();

    if (huc.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || huc.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP){
        // A relative location is resolved against this address; a missing one throws MalformedURLException.
        String redirectUrl = new URL(url, huc.getHeaderField("Location")).toString();
        return travefinalurl(redirectUrl); // recursive call to continue digging into URL
    } else{
        return urlString;
    }
}
}
