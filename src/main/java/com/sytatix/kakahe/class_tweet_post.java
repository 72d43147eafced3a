/*
 * Resolves a post link, given at initialization, into a direct address and a numeric id.
 * _initialize first calls innerInitialize, which builds the BA and runs _class_globals to reset
 * every field, and then stores the link in _urlgoc. _laylinkthat runs a small state machine over
 * _urlgoc. A t.co short link is followed through its redirects by _finalurl and travefinalurl, a
 * twitter.com status link is kept as it is, and any other link gives "ERROR". In the first two
 * cases _returnidfromstring also sets _id from the resulting address.
 */
package com.sytatix.kakahe;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.IOException;

public class class_tweet_post extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA once per instance and loads the sub table once per class, since htSubs is
     * static. It then runs class_globals, so it must come before any field is read; _initialize
     * calls it first.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.kakahe.class_tweet_post");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.sytatix.kakahe.class_tweet_post.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _diachithat = "";
public String _loadimedia = "";
public anywheresoftware.b4a.objects.collections.List _listphoto = null;
public anywheresoftware.b4a.objects.collections.List _listvideo = null;
public String _txt = "";
public String _tacgia = "";
public String _id = "";
public String _video_thumb = "";
public String _urlgoc = "";
public com.sytatix.kakahe.main _main = null;
public com.sytatix.kakahe.tuphanlib _tuphanlib = null;
public com.sytatix.kakahe.activity_temp _activity_temp = null;
public com.sytatix.kakahe.clipboard_checker _clipboard_checker = null;
public com.sytatix.kakahe.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public com.sytatix.kakahe.act_downloaditemvideo _act_downloaditemvideo = null;
public com.sytatix.kakahe.api_tw_old _api_tw_old = null;
public com.sytatix.kakahe.statemanager _statemanager = null;
public com.sytatix.kakahe.starter _starter = null;
public com.sytatix.kakahe.httputils2service _httputils2service = null;
/**
 * Runs on every initialization, so a reused instance starts with empty strings and two new, not
 * yet initialized, lists.
 */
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
  * Calls travefinalurl by reflection on this same object. An IOException from the request passes
  * through to the caller; _laylinkthat catches it and stores "ERROR".
  */
 public String _finalurl(String _url) throws Exception{
anywheresoftware.b4j.object.JavaObject _javab = null;
_javab = new anywheresoftware.b4j.object.JavaObject();
_javab.setObject(class_tweet_post.this);
// travefinalurl is looked up by name through JavaObject
return BA.ObjectToString(_javab.RunMethod("travefinalurl",new Object[]{(Object)(_url)}));
}
// Follows 301/302 redirects by hand and returns the address finally reached
public String travefinalurl(String url) throws IOException{
	java.net.URL obj = new java.net.URL(url);
	java.net.HttpURLConnection conn = (java.net.HttpURLConnection) obj.openConnection();
	// With automatic redirects off, each hop's Location header is visible. A chain a→b→c makes two
	// recursive calls and returns c.
	conn.setInstanceFollowRedirects(false);  
	conn.connect();
	// Reading and closing the input stream sends the request. getInputStream throws for error
	// responses such as 404, and that exception leaves this method.
	conn.getInputStream().close();
	if (conn.getResponseCode() == java.net.HttpURLConnection .HTTP_MOVED_PERM|| conn.getResponseCode() == java.net.HttpURLConnection .HTTP_MOVED_TEMP) {
			// A relative location is resolved against this address.
			String Location = new java.net.URL(obj, conn.getHeaderField("Location")).toString();
			return travefinalurl(Location);
	}
	return url;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _url) throws Exception{
innerInitialize(_ba);
_urlgoc = _url;
return "";
}
 /**
  * Takes the first start marker, then the first end marker after it, and removes the start marker
  * from the slice. For ("a<b>c</b>", "<b>", "</b>") the indexes 1 and 5 give "<b>c", which becomes
  * "c". If a marker is missing, indexOf returns -1, substring throws, and "" is returned.
  */
 public String _laychuoigiua(String _btdau,String _batdau,String _ketthuc) throws Exception{
try {
return _btdau.substring(_btdau.indexOf(_batdau),_btdau.indexOf(_ketthuc,_btdau.indexOf(_batdau))).replace(_batdau,"");
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
return "";
 }
}
 /**
  * Its body and results are the same as _laychuoigiua.
  */
 public String _laychuoigiua2(String _btdau,String _batdau,String _ketthuc) throws Exception{
try {
return _btdau.substring(_btdau.indexOf(_batdau),_btdau.indexOf(_ketthuc,_btdau.indexOf(_batdau))).replace(_batdau,"");
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
return "";
 }
}
/**
 * Runs the state machine below and hands back its wrapper; the value returned is _diachithat with
 * "&amp;" turned into "&".
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _laylinkthat() throws Exception{
ResumableSub_laylinkthat rsub = new ResumableSub_laylinkthat(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Every branch reaches state 12 without waiting. The whole machine therefore finishes inside the
 * first resume call made by _laylinkthat. State 1 chooses the t.co path (3) or goes on to 6, which
 * chooses between 8 (status link) and 10 (anything else).
 */
public static class ResumableSub_laylinkthat extends BA.ResumableSub {
public ResumableSub_laylinkthat(com.sytatix.kakahe.class_tweet_post parent) {
this.parent = parent;
}
com.sytatix.kakahe.class_tweet_post parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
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
// After a failure _diachithat is "ERROR", which has no digits, so _returnidfromstring returns ""
// and _id becomes "".
parent._id = parent._returnidfromstring(parent._diachithat);
 if (true) break;

case 5:
this.state = 6;
if (true) break;

case 6:
this.state = 11;
if (parent._urlgoc.toLowerCase().contains("://twitter.com") && parent._urlgoc.toLowerCase().contains("/status/")) { 
this.state = 8;
}else { 
this.state = 10;
}
if (true) break;

case 8:
this.state = 11;
parent._diachithat = parent._urlgoc;
parent._id = parent._returnidfromstring(parent._diachithat);
 if (true) break;

case 10:
this.state = 11;
// _id keeps whatever value it held before.
parent._diachithat = "ERROR";
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = -1;
Common.ReturnFromResumableSub(this, parent._diachithat.replace("&amp;","&"));
return;

        }
    }
}
}
 // Returns the longest numeric part of the string, or "" if there is none
 public String _returnidfromstring(String _str1) throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
String _str2 = "";
int _i = 0;
String _c = "";
int _vtriadd = -1;
String _max = "";
int index9;
try {
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
_str2 = "";
{
final int step4 = 1;
final int limit4 = (int) (_str1.length()-1);
for (_i = (int) (0); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))  ) {
_c = _str1.substring(_i,(int) (_i+1));
// A character from this set starts or extends the current run. Any other character ends the run,
// and the run is kept only if IsNumber accepts it.
if ("-+0123456789.,".indexOf(_c)>=0) { 
if (_vtriadd>=0) { 
_str2 = _str2+_c;
 }else {
_str2 = _str2+_c;
_vtriadd = _i;
 };
 }else {
if ((_str2).equals("") == false) { 
if (__c.IsNumber(_str2)) { 
_list1.Add((Object)(_str2));};
_str2 = "";
 };
_vtriadd = (int) (-1);
 };
 }
};
// A run that reaches the end of the string is checked here, because no later character closes it.
if ((_str2).equals("") == false) { 
if (__c.IsNumber(_str2)) { 
_list1.Add((Object)(_str2));};
 };
// If no run passed, the list is empty, Get(0) throws, and the catch returns "".
_max = BA.ObjectToString(_list1.Get((int) (0)));
final int limit9 = (int) (_list1.getSize()-1);
for (index9 = 0 ;index9 <= limit9 ;index9++ ){
_str1 = BA.ObjectToString(_list1.Get(index9));
// The strict comparison keeps the earliest of several runs of equal length.
if (_max.length()<_str1.length()) { 
_max = _str1;}
;
 }
;
_str2 = _max;
return _str2;
 } 
       catch (Exception e23) {
			ba.setLastException(e23);
return "";
 }
}
/**
 * No sub is dispatched by name. The method records the sender and always answers SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
