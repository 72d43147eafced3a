package com.sytatix.kakahe;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Wraps a twitter4j client. Each public call runs its network work on a Threading worker, and
 * results go back to caller_obj through subs named tevent plus a suffix, only when the caller
 * defines them.
 */
public class twitter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance and filled once from this class, so later instances reuse the same
     * sub table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built once per instance, so calling Initialize again does not replace it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.kakahe.twitter");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Class_Globals runs on every innerInitialize, so all fields, including caller_obj and
        // tevent, go back to their defaults before Initialize assigns them.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", twitter.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 

public anywheresoftware.b4a.keywords.Common __c = null;
public String _accfolder = "";
public String _accfile = "";
public anywheresoftware.b4j.object.JavaObject _factory = null;
public anywheresoftware.b4j.object.JavaObject _twitter4j = null;
public anywheresoftware.b4j.object.JavaObject _requesttoken = null;
public anywheresoftware.b4j.object.JavaObject _accesstoken = null;
public anywheresoftware.b4j.object.JavaObject _statusupdate = null;
public anywheresoftware.b4j.object.JavaObject _sfile = null;
public anywheresoftware.b4j.object.JavaObject _manguonid = null;
public Object _caller_obj = null;
public String _key = "";
public String _secret = "";
public String _acctoken = "";
public String _acctokensec = "";
public String _tevent = "";
public anywheresoftware.b4j.object.JavaObject _manguonpost = null;
public long _idposthienthoi = 0L;
public anywheresoftware.b4j.object.JavaObject[] _listmedia = null;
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
 * Runs when the "access" thread started by getAccessToken ends. The token is written first and the
 * secret second, because loadAccessToken reads them back as index 0 and index 1.
 */
public String  _access_ended(boolean _success,String _txt) throws Exception{
 //BA.debugLineNum = 144;BA.debugLine="Private Sub access_Ended (success As Boolean, txt";
 //BA.debugLineNum = 145;BA.debugLine="File.WriteList(accFolder,accFile,Array As String";
// Written only when real_access got a token pair.
if (_success) { 
__c.File.WriteList(_accfolder,_accfile,__c.ArrayToList(new Object[]{(Object)(_acctoken),(Object)(_acctokensec)}));};
 //BA.debugLineNum = 146;BA.debugLine="If SubExists(caller_obj,tevent&\"_AccessToken\") Th";
if (__c.SubExists(ba,_caller_obj,_tevent+"_AccessToken")) { 
// This is a delayed call, so the caller's handler runs later from its own message queue, not on
// the worker thread.
__c.CallSubDelayed3(ba,_caller_obj,_tevent+"_AccessToken",(Object)(_success),(Object)(_txt));};
 //BA.debugLineNum = 147;BA.debugLine="End Sub";
return "";
}
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 15;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 17;BA.debugLine="Private accFolder As String,accFile As String";
_accfolder = "";
_accfile = "";
 //BA.debugLineNum = 18;BA.debugLine="Private factory As JavaObject";
_factory = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 19;BA.debugLine="Private twitter4j As JavaObject";
_twitter4j = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 20;BA.debugLine="Private RequestToken As JavaObject";
_requesttoken = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 21;BA.debugLine="Private AccessToken As JavaObject";
_accesstoken = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 22;BA.debugLine="Private statusUpdate As JavaObject";
_statusupdate = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 23;BA.debugLine="Private sFile As JavaObject";
_sfile = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 24;BA.debugLine="Private manguonID As JavaObject";
_manguonid = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 26;BA.debugLine="Public caller_obj As Object";
_caller_obj = new Object();
 //BA.debugLineNum = 27;BA.debugLine="Public key As String,secret As String";
_key = "";
_secret = "";
 //BA.debugLineNum = 28;BA.debugLine="Public acctoken As String,acctokensec As String";
_acctoken = "";
_acctokensec = "";
 //BA.debugLineNum = 29;BA.debugLine="Public tevent As String";
_tevent = "";
 //BA.debugLineNum = 31;BA.debugLine="Public manguonpost As JavaObject";
_manguonpost = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 32;BA.debugLine="Private idposthienthoi As Long = 0";
_idposthienthoi = (long) (0);
 //BA.debugLineNum = 35;BA.debugLine="Private listmedia(0) As JavaObject";
_listmedia = new anywheresoftware.b4j.object.JavaObject[(int) (0)];
{
// listmedia has length 0, so this loop never runs.
int d0 = _listmedia.length;
for (int i0 = 0;i0 < d0;i0++) {
_listmedia[i0] = new anywheresoftware.b4j.object.JavaObject();
}
}
;
 //BA.debugLineNum = 38;BA.debugLine="End Sub";
return "";
}
/**
 * The pin is exchanged on a worker thread (real_access). When the thread ends, access_Ended saves
 * the token and notifies the caller.
 */
public String  _getaccesstoken(String _pin) throws Exception{
anywheresoftware.b4a.agraham.threading.Threading _access = null;
 //BA.debugLineNum = 127;BA.debugLine="Public Sub getAccessToken(pin As String)";
 //BA.debugLineNum = 128;BA.debugLine="Dim access As Threading";
_access = new anywheresoftware.b4a.agraham.threading.Threading();
 //BA.debugLineNum = 129;BA.debugLine="access.Initialise(\"access\")";
_access.Initialise(ba,"access");
 //BA.debugLineNum = 130;BA.debugLine="access.Start(Me,\"real_access\",Array As String (pi";
_access.Start(this,"real_access",new Object[]{(Object)(_pin)});
 //BA.debugLineNum = 131;BA.debugLine="End Sub";
return "";
}
/**
 * The fetched status lands in manguonpost. manguon_Ended then fires tevent_DocManguon with the
 * thread's success flag.
 */
public String  _getmanguonpostid(String _postid) throws Exception{
anywheresoftware.b4a.agraham.threading.Threading _manguon = null;
 //BA.debugLineNum = 188;BA.debugLine="Public Sub getManguonPostID(postid As String)";
 //BA.debugLineNum = 189;BA.debugLine="Dim manguon As Threading";
_manguon = new anywheresoftware.b4a.agraham.threading.Threading();
 //BA.debugLineNum = 190;BA.debugLine="manguon.Initialise(\"manguon\")";
_manguon.Initialise(ba,"manguon");
 //BA.debugLineNum = 191;BA.debugLine="manguon.Start(Me,\"real_manguon\",Array As String (";
_manguon.Start(this,"real_manguon",new Object[]{(Object)(_postid)});
 //BA.debugLineNum = 192;BA.debugLine="End Sub";
return "";
}
/**
 * caller_obj, tevent, key and secret are set here before the thread starts. accFolder and accFile
 * are only set inside Real_Initialize, so they stay empty until that thread has run.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _akey,String _asecret,String _afolder,String _afile,String _event) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.agraham.threading.Threading _initial = null;
 //BA.debugLineNum = 41;BA.debugLine="Public Sub Initialize(callback As Object,akey As S";
 //BA.debugLineNum = 43;BA.debugLine="caller_obj = callback";
_caller_obj = _callback;
 //BA.debugLineNum = 44;BA.debugLine="tevent = event";
_tevent = _event;
 //BA.debugLineNum = 45;BA.debugLine="key = akey";
_key = _akey;
 //BA.debugLineNum = 46;BA.debugLine="secret = asecret";
_secret = _asecret;
 //BA.debugLineNum = 48;BA.debugLine="Dim initial As Threading";
_initial = new anywheresoftware.b4a.agraham.threading.Threading();
 //BA.debugLineNum = 49;BA.debugLine="initial.Initialise(\"\")";
_initial.Initialise(ba,"");
 //BA.debugLineNum = 50;BA.debugLine="initial.Start(Me,\"Real_Initialize\",Array As Objec";
_initial.Start(this,"Real_Initialize",new Object[]{_callback,(Object)(_akey),(Object)(_asecret),(Object)(_afolder),(Object)(_afile),(Object)(_event)});
 //BA.debugLineNum = 52;BA.debugLine="End Sub";
return "";
}
/**
 * The token file must hold at least two lines, the token and then its secret. Fewer lines make
 * Get(1) throw.
 */
public String  _loadaccesstoken() throws Exception{
anywheresoftware.b4a.objects.collections.List _myli = null;
 //BA.debugLineNum = 109;BA.debugLine="Private Sub loadAccessToken";
 //BA.debugLineNum = 110;BA.debugLine="Dim myli As List";
_myli = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 111;BA.debugLine="myli.Initialize";
_myli.Initialize();
 //BA.debugLineNum = 112;BA.debugLine="myli = File.ReadList(accFolder,accFile)";
_myli = __c.File.ReadList(_accfolder,_accfile);
 //BA.debugLineNum = 113;BA.debugLine="twitter4j.RunMethod(\"setOAuthConsumer\",Array As St";
_twitter4j.RunMethod("setOAuthConsumer",new Object[]{(Object)(_key),(Object)(_secret)});
 //BA.debugLineNum = 114;BA.debugLine="AccessToken.InitializeNewInstance(\"twitter4j.auth.";
_accesstoken.InitializeNewInstance("twitter4j.auth.AccessToken",new Object[]{_myli.Get((int) (0)),_myli.Get((int) (1))});
 //BA.debugLineNum = 115;BA.debugLine="twitter4j.RunMethod(\"setOAuthAccessToken\",Array Fo";
_twitter4j.RunMethod("setOAuthAccessToken",new Object[]{_accesstoken.getObject()});
 //BA.debugLineNum = 116;BA.debugLine="CallSubNew(main,\"btn_Click\")";
__c.CallSubNew(ba,_main.getObject(),"btn_Click");
 //BA.debugLineNum = 118;BA.debugLine="End Sub";
return "";
}
/**
 * Fires tevent_DocManguon only when the caller defines it. The post itself is read from
 * manguonpost.
 */
public String  _manguon_ended(boolean _success,String _txt) throws Exception{
 //BA.debugLineNum = 194;BA.debugLine="Private Sub manguon_Ended (success As Boolean, txt";
 //BA.debugLineNum = 196;BA.debugLine="If SubExists(caller_obj,tevent&\"_DocManguon\") The";
if (__c.SubExists(ba,_caller_obj,_tevent+"_DocManguon")) { 
__c.CallSubDelayed3(ba,_caller_obj,_tevent+"_DocManguon",(Object)(_success),(Object)(_txt));};
 //BA.debugLineNum = 197;BA.debugLine="End Sub";
return "";
}
/**
 * Completion is reported through mediaz_Ended as tevent_MediaSent.
 */
public String  _mediatweet(String _txt,String _mediapath,String _err) throws Exception{
anywheresoftware.b4a.agraham.threading.Threading _mediaz = null;
 //BA.debugLineNum = 267;BA.debugLine="Public Sub mediaTweet(txt As String, mediapath As S";
 //BA.debugLineNum = 269;BA.debugLine="Dim mediaz As Threading";
_mediaz = new anywheresoftware.b4a.agraham.threading.Threading();
 //BA.debugLineNum = 270;BA.debugLine="mediaz.Initialise(\"mediaz\")";
_mediaz.Initialise(ba,"mediaz");
 //BA.debugLineNum = 271;BA.debugLine="mediaz.Start(Me,\"tweetmedia\",Array As String(txt,";
_mediaz.Start(this,"tweetmedia",new Object[]{(Object)(_txt),(Object)(_mediapath),(Object)(_err)});
 //BA.debugLineNum = 272;BA.debugLine="End Sub";
return "";
}
public String  _mediaz_ended(boolean _success,String _txt) throws Exception{
 //BA.debugLineNum = 274;BA.debugLine="Private Sub mediaz_Ended (success As Boolean, txt";
 //BA.debugLineNum = 275;BA.debugLine="If SubExists(caller_obj,tevent&\"_MediaSent\") Then";
if (__c.SubExists(ba,_caller_obj,_tevent+"_MediaSent")) { 
__c.CallSubDelayed3(ba,_caller_obj,_tevent+"_MediaSent",(Object)(_success),(Object)(_txt));};
 //BA.debugLineNum = 276;BA.debugLine="End Sub";
return "";
}
/**
 * Long.valueOf turns "123" into 123. Text that is not a number throws, which fails the calling
 * thread.
 */
public long  _parse(String _parsestr) throws Exception{
anywheresoftware.b4j.object.JavaObject _plong = null;
 //BA.debugLineNum = 226;BA.debugLine="Private Sub Parse(parsestr As String) As Long";
 //BA.debugLineNum = 228;BA.debugLine="Dim plong As JavaObject";
_plong = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 229;BA.debugLine="plong.InitializeStatic(\"java.lang.Long\")";
_plong.InitializeStatic("java.lang.Long");
 //BA.debugLineNum = 230;BA.debugLine="Return plong.RunMethod(\"valueOf\",Array As String";
if (true) return BA.ObjectToLongNumber(_plong.RunMethod("valueOf",new Object[]{(Object)(_parsestr)}));
 //BA.debugLineNum = 231;BA.debugLine="End Sub";
return 0L;
}
/**
 * Needs RequestToken from Real_Initialize's no-file branch. The token strings are only kept in
 * fields here, and access_Ended writes them to disk.
 */
public String  _real_access(String _pin) throws Exception{
 //BA.debugLineNum = 149;BA.debugLine="Private Sub real_access(pin As String)";
 //BA.debugLineNum = 150;BA.debugLine="AccessToken.setObject( twitter4j.RunMethod(\"getOA";
_accesstoken.setObject(_twitter4j.RunMethod("getOAuthAccessToken",new Object[]{_requesttoken.getObject(),(Object)(_pin)}));
 //BA.debugLineNum = 151;BA.debugLine="acctoken = AccessToken.RunMethod(\"getToken\",Null)";
_acctoken = BA.ObjectToString(_accesstoken.RunMethod("getToken",(Object[])(__c.Null)));
 //BA.debugLineNum = 152;BA.debugLine="acctokensec = AccessToken.RunMethod(\"getTokenSecr";
_acctokensec = BA.ObjectToString(_accesstoken.RunMethod("getTokenSecret",(Object[])(__c.Null)));
 //BA.debugLineNum = 154;BA.debugLine="End Sub";
return "";
}
/**
 * The factory singleton is shared by every instance of this class, so consumer and access tokens
 * set on it affect all of them.
 */
public String  _real_initialize(Object _callback,String _akey,String _asecret,String _afolder,String _afile,String _event) throws Exception{
String _myurl = "";
 //BA.debugLineNum = 54;BA.debugLine="Private Sub Real_Initialize(callback As Object,akey";
 //BA.debugLineNum = 55;BA.debugLine="factory.InitializeStatic(\"twitter4j.TwitterFactor";
_factory.InitializeStatic("twitter4j.TwitterFactory");
 //BA.debugLineNum = 56;BA.debugLine="twitter4j.setObject(factory.RunMethod(\"getSinglet";
_twitter4j.setObject(_factory.RunMethod("getSingleton",(Object[])(__c.Null)));
 //BA.debugLineNum = 58;BA.debugLine="accFolder = afolder : accFile = afile";
_accfolder = _afolder;
// These must be set before loadAccessToken, which reads the file from them.
_accfile = _afile;
 //BA.debugLineNum = 60;BA.debugLine="If File.Exists(afolder,afile) Then";
if (__c.File.Exists(_afolder,_afile)) { 
 //BA.debugLineNum = 62;BA.debugLine="loadAccessToken";
_loadaccesstoken();
 }else {
 //BA.debugLineNum = 65;BA.debugLine="twitter4j.RunMethod(\"setOAuthConsumer\",Array As S";
_twitter4j.RunMethod("setOAuthConsumer",new Object[]{(Object)(_akey),(Object)(_asecret)});
 //BA.debugLineNum = 66;BA.debugLine="RequestToken.setObject(twitter4j.RunMethod(\"getOA";
_requesttoken.setObject(_twitter4j.RunMethod("getOAuthRequestToken",(Object[])(__c.Null)));
 //BA.debugLineNum = 69;BA.debugLine="Dim myurl As String";
_myurl = "";
 //BA.debugLineNum = 71;BA.debugLine="myurl = RequestToken.RunMethod(\"getAuthorizationU";
_myurl = BA.ObjectToString(_requesttoken.RunMethod("getAuthorizationURL",(Object[])(__c.Null)));
 //BA.debugLineNum = 72;BA.debugLine="If myurl.Length > 0 Then";
if (_myurl.length()>0) { 
 //BA.debugLineNum = 73;BA.debugLine="If SubExists(caller_obj,tevent&\"_OpenBrowser\")";
if (__c.SubExists(ba,_caller_obj,_tevent+"_OpenBrowser")) { 
// The URL is only handed over when it is non-empty and the caller defines tevent_OpenBrowser.
// Otherwise the user has no way to get a pin.
__c.CallSubDelayed2(ba,_caller_obj,_tevent+"_OpenBrowser",(Object)(_myurl));
return _myurl;
 };
 };
 };
 //BA.debugLineNum = 79;BA.debugLine="End Sub";
return "";
}
public String  _real_manguon(String _postid) throws Exception{
 //BA.debugLineNum = 199;BA.debugLine="Private Sub real_manguon(postid As String)";
 //BA.debugLineNum = 201;BA.debugLine="manguonpost = twitter4j.RunMethodJO(\"showStatus\",";
_manguonpost = _twitter4j.RunMethodJO("showStatus",new Object[]{(Object)(_parse(_postid))});
 //BA.debugLineNum = 202;BA.debugLine="End Sub";
return "";
}
/**
 * Same exchange as getAccessToken, but SetAuth_Thread writes the file itself, and thre_Ended only
 * notifies the caller.
 */
public String  _setauth(String _pin) throws Exception{
anywheresoftware.b4a.agraham.threading.Threading _thre = null;
 //BA.debugLineNum = 82;BA.debugLine="Public Sub SetAuth(pin As String)";
 //BA.debugLineNum = 83;BA.debugLine="Dim thre As Threading";
_thre = new anywheresoftware.b4a.agraham.threading.Threading();
 //BA.debugLineNum = 84;BA.debugLine="thre.Initialise(\"thre\")";
_thre.Initialise(ba,"thre");
 //BA.debugLineNum = 85;BA.debugLine="thre.Start(Me,\"SetAuth_Thread\",Array As String (p";
_thre.Start(this,"SetAuth_Thread",new Object[]{(Object)(_pin)});
 //BA.debugLineNum = 88;BA.debugLine="End Sub";
return "";
}
/**
 * The token comes first and the secret second, matching the order loadAccessToken reads.
 */
public String  _setauth_thread(String _pin) throws Exception{
 //BA.debugLineNum = 90;BA.debugLine="Private Sub SetAuth_Thread(pin As String)";
 //BA.debugLineNum = 91;BA.debugLine="AccessToken.setObject( twitter4j.RunMethod(\"getOA";
_accesstoken.setObject(_twitter4j.RunMethod("getOAuthAccessToken",new Object[]{_requesttoken.getObject(),(Object)(_pin)}));
 //BA.debugLineNum = 94;BA.debugLine="File.WriteList(accFolder,accFile,Array As String(";
__c.File.WriteList(_accfolder,_accfile,__c.ArrayToList(new Object[]{_accesstoken.RunMethod("getToken",(Object[])(__c.Null)),_accesstoken.RunMethod("getTokenSecret",(Object[])(__c.Null))}));
 //BA.debugLineNum = 98;BA.debugLine="End Sub";
return "";
}
/**
 * Fires for SetAuth's thread. success reflects whether SetAuth_Thread finished without throwing.
 */
public String  _thre_ended(boolean _success,String _txt) throws Exception{
 //BA.debugLineNum = 100;BA.debugLine="Private Sub thre_Ended (success As Boolean, txt As";
 //BA.debugLineNum = 101;BA.debugLine="Log(\"1\")";
__c.LogImpl("119202049","1",0);
 //BA.debugLineNum = 103;BA.debugLine="If SubExists(caller_obj,tevent&\"_AccessToken\") Th";
if (__c.SubExists(ba,_caller_obj,_tevent+"_AccessToken")) { 
__c.CallSubDelayed3(ba,_caller_obj,_tevent+"_AccessToken",(Object)(_success),(Object)(_txt));};
 //BA.debugLineNum = 104;BA.debugLine="End Sub";
return "";
}
/**
 * Returns false until Real_Initialize has set accFolder and accFile.
 */
public boolean  _tokenexists() throws Exception{
 //BA.debugLineNum = 106;BA.debugLine="Public Sub TokenExists As Boolean";
 //BA.debugLineNum = 107;BA.debugLine="Return File.Exists(accFolder,accFile)";
if (true) return __c.File.Exists(_accfolder,_accfile);
 //BA.debugLineNum = 108;BA.debugLine="End Sub";
return false;
}
/**
 * Started with an empty event prefix, so no tevent callback reports whether the status update
 * succeeded.
 */
public String  _tweet(String _txt) throws Exception{
anywheresoftware.b4a.agraham.threading.Threading _thre = null;
 //BA.debugLineNum = 209;BA.debugLine="Public Sub tweet(txt As String)";
 //BA.debugLineNum = 210;BA.debugLine="Dim thre As Threading";
_thre = new anywheresoftware.b4a.agraham.threading.Threading();
 //BA.debugLineNum = 211;BA.debugLine="thre.Initialise(\"\")";
_thre.Initialise(ba,"");
 //BA.debugLineNum = 213;BA.debugLine="thre.Start(Me,\"Tweet_Thread\",Array As String(txt)";
_thre.Start(this,"Tweet_Thread",new Object[]{(Object)(_txt)});
 //BA.debugLineNum = 214;BA.debugLine="End Sub";
return "";
}
public String  _tweet_thread(String _txt) throws Exception{
 //BA.debugLineNum = 217;BA.debugLine="Private Sub Tweet_Thread(txt As String)";
 //BA.debugLineNum = 218;BA.debugLine="twitter4j.RunMethod(\"updateStatus\",Array As Strin";
_twitter4j.RunMethod("updateStatus",new Object[]{(Object)(_txt)});
 //BA.debugLineNum = 222;BA.debugLine="End Sub";
return "";
}
/**
 * The "mediaz" worker of mediaTweet: uploads mediapath, then posts txt with its media id, in reply to
 * the third argument when one is given. Whatever fails ends the worker with success false.
 */
public String  _tweetmedia(String _txt,String _mediapath,String _err) throws Exception{
long[] _ids = null;
_sfile.InitializeNewInstance("java.io.File",new Object[]{(Object)(_mediapath)});
_listmedia = new anywheresoftware.b4j.object.JavaObject[]{_twitter4j.RunMethodJO("uploadMedia",new Object[]{_sfile.getObject()})};
_ids = new long[]{BA.ObjectToLongNumber(_listmedia[(int) (0)].RunMethod("getMediaId",(Object[])(__c.Null)))};
_statusupdate.InitializeNewInstance("twitter4j.StatusUpdate",new Object[]{(Object)(_txt)});
_statusupdate.RunMethod("setMediaIds",new Object[]{(Object)(_ids)});
if (_err.length()>0) { 
_idposthienthoi = _parse(_err);
_statusupdate.RunMethod("setInReplyToStatusId",new Object[]{(Object)(_idposthienthoi)});};
_twitter4j.RunMethod("updateStatus",new Object[]{_statusupdate.getObject()});
return "";
}
/**
 * Records the sender and returns SubNotFound, so no sub is dispatched from here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
