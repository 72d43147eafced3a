/*
 * Drives the twitter4j client for a B4A caller: each public entry point starts a Threading worker,
 * the worker calls Twitter, and a matching <prefix>_ended handler passes success and result to the
 * caller as a delayed sub named after the event prefix. _initialize must come first; on its worker
 * it builds the client, then either loads a saved token pair from a file or fetches a request
 * token and hands the authorization URL to the caller. _getaccesstoken or _setauth then trades the
 * verifier for an access token and saves token and secret to that file, so later runs load them
 * instead.
 */
package com.sytatix.gif.video.downloader.fortwitter;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class twitter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Table from sub name to method, shared by every instance. The first instance's
     * innerInitialize fills it, and each later BA is given the same table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs class_globals, which resets every field to
     * its default. Callers must set fields only after this returns.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.gif.video.downloader.fortwitter.twitter");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection; otherwise it is raised as an
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", twitter.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Folder and file of the saved token pair, both set in _real_initialize. The file holds the token
 * first, then the secret.
 */
public String _accfolder = "";
public String _accfile = "";
public anywheresoftware.b4j.object.JavaObject _factory = null;
public anywheresoftware.b4j.object.JavaObject _twitter4j = null;
public anywheresoftware.b4j.object.JavaObject _requesttoken = null;
public anywheresoftware.b4j.object.JavaObject _accesstoken = null;
public anywheresoftware.b4j.object.JavaObject _statusupdate = null;
public anywheresoftware.b4j.object.JavaObject _sfile = null;
public anywheresoftware.b4j.object.JavaObject _manguonid = null;
/**
 * Object that receives the callbacks. Each callback is named _tevent plus a suffix such as
 * _AccessToken, _DocManguon, _MediaSent or _OpenBrowser, and it is called only when SubExists
 * finds it.
 */
public Object _caller_obj = null;
public String _key = "";
public String _secret = "";
public String _acctoken = "";
public String _acctokensec = "";
public String _tevent = "";
/**
 * Holds the last status fetched by _real_manguon.
 */
public anywheresoftware.b4j.object.JavaObject _manguonpost = null;
public long _idposthienthoi = 0L;
public anywheresoftware.b4j.object.JavaObject[]  _listmedia = null;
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
/**
 * Ends the "access" worker started by _getaccesstoken. _real_access fills _acctoken and
 * _acctokensec on that worker, so the file is written only on success, and a failed exchange
 * leaves any earlier file untouched. The caller hears of both outcomes.
 */
public String  _access_ended(boolean _success,String _result) throws Exception{
// persist the token pair obtained by real_access, only when it got one
if (_success) { 
anywheresoftware.b4a.keywords.Common.File.WriteList(_accfolder,_accfile,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_acctoken),(Object)(_acctokensec)}));
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_caller_obj,_tevent+"_AccessToken")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_caller_obj,_tevent+"_AccessToken",(Object)(_success),(Object)(_result));
 };
return "";
}
public String  _class_globals() throws Exception{
_accfolder = "";
_accfile = "";
_factory = new anywheresoftware.b4j.object.JavaObject();
_twitter4j = new anywheresoftware.b4j.object.JavaObject();
_requesttoken = new anywheresoftware.b4j.object.JavaObject();
_accesstoken = new anywheresoftware.b4j.object.JavaObject();
_statusupdate = new anywheresoftware.b4j.object.JavaObject();
_sfile = new anywheresoftware.b4j.object.JavaObject();
_manguonid = new anywheresoftware.b4j.object.JavaObject();
_caller_obj = new Object();
_key = "";
_secret = "";
_acctoken = "";
_acctokensec = "";
_tevent = "";
_manguonpost = new anywheresoftware.b4j.object.JavaObject();
_idposthienthoi = 0L;
// This array has zero length, so the loop below creates nothing; _tweetmedia later replaces it
// with a one-slot array.
_listmedia = new anywheresoftware.b4j.object.JavaObject[0];
{
int d0 = _listmedia.length;
for (int i0 = 0;i0 < d0;i0++) {
_listmedia[i0] = new anywheresoftware.b4j.object.JavaObject();
}
}
return "";
}
/**
 * Trades the verifier on the "access" worker. It needs the request token, which only the
 * no-saved-token branch of _real_initialize assigns.
 */
public String  _getaccesstoken(String _oauth) throws Exception{
anywheresoftware.b4a.agraham.threading.Threading _thre = null;
_thre = new anywheresoftware.b4a.agraham.threading.Threading();
_thre.Initialise(ba,"access");
_thre.Start((Object)(this),"real_access",new Object[]{(Object)(_oauth)});
return "";
}
/**
 * Fetches one status by its numeric id on the "manguon" worker. The caller hears through
 * <event>_DocManguon, while the status itself stays in _manguonpost.
 */
public String  _getmanguonpostid(String _id) throws Exception{
anywheresoftware.b4a.agraham.threading.Threading _thre = null;
_thre = new anywheresoftware.b4a.agraham.threading.Threading();
_thre.Initialise(ba,"manguon");
_thre.Start((Object)(this),"real_manguon",new Object[]{(Object)(_id)});
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _consumerkey,String _consumersec,String _tokenfolder,String _tokendb,String _event) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.agraham.threading.Threading _thre = null;
// These fields are set after innerInitialize because its class_globals call would reset them to
// their defaults.
_caller_obj = _callback;
_tevent = _event;
_key = _consumerkey;
_secret = _consumersec;
_thre = new anywheresoftware.b4a.agraham.threading.Threading();
_thre.Initialise(ba,"");
// Real_Initialize runs off the calling thread, so the client and token fields are not yet ready
// when this method returns.
_thre.Start((Object)(this),"Real_Initialize",new Object[]{_callback,(Object)(_consumerkey),(Object)(_consumersec),(Object)(_tokenfolder),(Object)(_tokendb),(Object)(_event)});
return "";
}
/**
 * Reads the two-item list written by _access_ended or _setauth_thread: index 0 is the token and
 * index 1 is the secret.
 */
public String  _loadaccesstoken() throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_lst = anywheresoftware.b4a.keywords.Common.File.ReadList(_accfolder,_accfile);
// The consumer key and secret come from the fields that _initialize set before starting this
// worker.
_twitter4j.RunMethod("setOAuthConsumer",new Object[]{(Object)(_key),(Object)(_secret)});
_accesstoken.InitializeNewInstance("twitter4j.auth.AccessToken",new Object[]{_lst.Get((int) (0)),_lst.Get((int) (1))});
_twitter4j.RunMethod("setOAuthAccessToken",new Object[]{(Object)(_accesstoken.getObject())});
// This runs on the initialize worker, and it calls main's btn_Click only once the access token is
// in place.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"btn_Click");
return "";
}
public String  _manguon_ended(boolean _success,String _result) throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_caller_obj,_tevent+"_DocManguon")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_caller_obj,_tevent+"_DocManguon",(Object)(_success),(Object)(_result));
 };
return "";
}
/**
 * Starts tweetmedia on the "mediaz" worker. An empty post_id gives a standalone post, and the
 * outcome arrives as <event>_MediaSent.
 */
public String  _mediatweet(String _mediafile,String _caption,String _post_id) throws Exception{
anywheresoftware.b4a.agraham.threading.Threading _mthre = null;
_mthre = new anywheresoftware.b4a.agraham.threading.Threading();
_mthre.Initialise(ba,"mediaz");
_mthre.Start((Object)(this),"tweetmedia",new Object[]{(Object)(_mediafile),(Object)(_caption),(Object)(_post_id)});
return "";
}
public String  _mediaz_ended(boolean _success,String _result) throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_caller_obj,_tevent+"_MediaSent")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_caller_obj,_tevent+"_MediaSent",(Object)(_success),(Object)(_result));
 };
return "";
}
/**
 * Converts a decimal id string with Long.valueOf, so "1234567890" gives 1234567890. A non-numeric
 * or out-of-range string throws NumberFormatException, which fails the worker that called it.
 */
public long  _parse(String _id) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic("java.lang.Long");
return anywheresoftware.b4a.BA.ObjectToLongNumber(_jo.RunMethod("valueOf",new Object[]{(Object)(_id)}));
}
/**
 * Worker body of _getaccesstoken. It trades the request token plus the verifier for an access
 * token and keeps that token's two strings for _access_ended to save.
 */
public String  _real_access(String _oauth) throws Exception{
_accesstoken.setObject(_twitter4j.RunMethod("getOAuthAccessToken",new Object[]{_requesttoken.getObject(),(Object)(_oauth)}));
_acctoken = BA.ObjectToString(_accesstoken.RunMethod("getToken",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_acctokensec = BA.ObjectToString(_accesstoken.RunMethod("getTokenSecret",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return "";
}
/**
 * Worker body of _initialize; the client it uses is the factory's singleton.
 */
public String  _real_initialize(Object _callback,String _consumerkey,String _consumersec,String _tokenfolder,String _tokendb,String _event) throws Exception{
String _authzurl = "";
_factory.InitializeStatic("twitter4j.TwitterFactory");
_twitter4j.setObject(_factory.RunMethod("getSingleton",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_accfolder = _tokenfolder;
_accfile = _tokendb;
// A saved token file skips the browser authorization entirely.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_tokenfolder,_tokendb)) { 
_loadaccesstoken();
 }else {
// no saved token: request one and let the caller open the authorization URL
_twitter4j.RunMethod("setOAuthConsumer",new Object[]{(Object)(_consumerkey),(Object)(_consumersec)});
_requesttoken.setObject(_twitter4j.RunMethod("getOAuthRequestToken",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_authzurl = BA.ObjectToString(_requesttoken.RunMethod("getAuthorizationURL",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// The URL is returned only when the caller has an _OpenBrowser sub; otherwise the method falls
// through and returns an empty string.
if (_authzurl.length()>0) { 
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_caller_obj,_tevent+"_OpenBrowser")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_caller_obj,_tevent+"_OpenBrowser",(Object)(_authzurl));
return _authzurl;
 };
 };
 };
return "";
}
public String  _real_manguon(String _id) throws Exception{
_manguonpost = _twitter4j.RunMethodJO("showStatus",new Object[]{(Object)(_parse(_id))});
return "";
}
/**
 * Does the same exchange as _getaccesstoken, but on the "thre" worker, which saves the tokens
 * itself and reports through _thre_ended.
 */
public String  _setauth(String _auth) throws Exception{
anywheresoftware.b4a.agraham.threading.Threading _thre = null;
_thre = new anywheresoftware.b4a.agraham.threading.Threading();
_thre.Initialise(ba,"thre");
_thre.Start((Object)(this),"SetAuth_Thread",new Object[]{(Object)(_auth)});
return "";
}
public String  _setauth_thread(String _auth) throws Exception{
_accesstoken.setObject(_twitter4j.RunMethod("getOAuthAccessToken",new Object[]{_requesttoken.getObject(),(Object)(_auth)}));
// Writes the token and then the secret, the order in which _loadaccesstoken reads them back.
anywheresoftware.b4a.keywords.Common.File.WriteList(_accfolder,_accfile,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_accesstoken.RunMethod("getToken",(Object[])(anywheresoftware.b4a.keywords.Common.Null)),_accesstoken.RunMethod("getTokenSecret",(Object[])(anywheresoftware.b4a.keywords.Common.Null))}));
return "";
}
/**
 * Ends the "thre" worker of _setauth and reports through the same _AccessToken callback that
 * _access_ended uses.
 */
public String  _thre_ended(boolean _success,String _result) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("619988481","1",0);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_caller_obj,_tevent+"_AccessToken")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_caller_obj,_tevent+"_AccessToken",(Object)(_success),(Object)(_result));
 };
return "";
}
/**
 * Checks the file named in _real_initialize, so the answer only means something after that worker
 * has run.
 */
public boolean  _tokenexists() throws Exception{
return anywheresoftware.b4a.keywords.Common.File.Exists(_accfolder,_accfile);
}
/**
 * Posts plain text through Tweet_Thread on a worker; this class passes no result back to the
 * caller for it.
 */
public String  _tweet(String _tweet) throws Exception{
anywheresoftware.b4a.agraham.threading.Threading _thre = null;
_thre = new anywheresoftware.b4a.agraham.threading.Threading();
_thre.Initialise(ba,"");
_thre.Start((Object)(this),"Tweet_Thread",new Object[]{(Object)(_tweet)});
return "";
}
public String  _tweet_thread(String _tweetnet) throws Exception{
_twitter4j.RunMethod("updateStatus",new Object[]{(Object)(_tweetnet)});
return "";
}
/**
 * The "mediaz" worker of _mediatweet: uploads the file, then posts the caption with its media id, in
 * reply to post_id when one is given. Whatever fails ends the worker with success false.
 */
public String  _tweetmedia(String _mediafile,String _caption,String _post_id) throws Exception{
long[] _ids = null;
_sfile.InitializeNewInstance("java.io.File",new Object[]{(Object)(_mediafile)});
// A fresh one-slot array is made on each call, so only one media item is attached to each post.
_listmedia = new anywheresoftware.b4j.object.JavaObject[(int) (1)];
{
int d0 = _listmedia.length;
for (int i0 = 0;i0 < d0;i0++) {
_listmedia[i0] = new anywheresoftware.b4j.object.JavaObject();
}
}
_listmedia[(int) (0)] = _twitter4j.RunMethodJO("uploadMedia",new Object[]{_sfile.getObject()});
// setMediaIds takes a long array; this one holds the single id returned by the upload.
_ids = new long[(int) (1)];
_ids[(int) (0)] = BA.ObjectToLongNumber(_listmedia[(int) (0)].RunMethod("getMediaId",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_statusupdate.InitializeNewInstance("twitter4j.StatusUpdate",new Object[]{(Object)(_caption)});
_statusupdate.RunMethod("setMediaIds",new Object[]{(Object)(_ids)});
// An empty post_id makes a standalone post. A post_id of "12345" makes a reply to status 12345,
// and that id is kept in _idposthienthoi.
if (_post_id.length()>0) { 
_idposthienthoi = _parse(_post_id);
_statusupdate.RunMethod("setInReplyToStatusId",new Object[]{(Object)(_idposthienthoi)});
 };
_twitter4j.RunMethod("updateStatus",new Object[]{_statusupdate.getObject()});
return "";
}
/**
 * Records the sender and reports every sub name as not found here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
