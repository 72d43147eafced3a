/*
 * Runs a background service that looks up posts and user profiles through the Twitter v1.1 REST
 * API with application-only bearer tokens, and passes the results or errors to the
 * act_downloaditemvideo activity. _readpost and _docusername first query the rate-limit endpoint,
 * then continue to _outputpost or _xuatavatarvabanner; on failure they clear the token and call
 * _laytokenbear. _laytokenbear takes a key pair from _listapi at _vitrihientai, gets a token, and
 * replays the lookup chosen by _chedotruyvan, using the id or name left in _idpostvideo or
 * _username. All of this state is static and shared, so a second lookup started before the first
 * ends overwrites the value a replay uses. _service_create fills _listapi, which _laytokenbear
 * indexes, so it has to run before any lookup.
 */
package com.sytatix.gif.video.downloader.fortwitter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class api_tw_old extends android.app.Service {
	/**
	 * Turns a broadcast into a start of this service, wrapping the received intent as the extra
	 * "b4a_internal_intent" so the start handling can recover it.
	 */
	public static class api_tw_old_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (api_tw_old) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, api_tw_old.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the lookups read the activity reference and the
     * key fields through it, so they need a live service.
     */
    static api_tw_old mostCurrent;
	/**
	 * Created once per process on the first onCreate; later instances of the service reuse it and
	 * skip the one-time setup.
	 */
	public static BA processBA;
    /**
     * Bearer token for the API calls; an empty string means none is held, and every lookup then
     * requests a new one first.
     */
    public static String _token = "";
    /**
     * Persists the token under the key "tokenluu"; an empty stored value marks it as discarded.
     */
    public static keyvaluestore _storeluu = null;
    /**
     * Index into _listapi of the key pair the next token request uses; only _travevitritieptheo
     * advances it, wrapping to 0.
     */
    public static int _vitrihientai = 0;
    public static String _idpostvideo = "";
    /**
     * Holds one map per key pair, with the keys "appkeyapi" and "appsecapi"; _napapi fills it with
     * three entries.
     */
    public static List _listapi = null;
    public static String _username = "";
    /**
     * Selects what _laytokenbear replays after a token arrives: 0 replays _readpost with
     * _idpostvideo, 1 replays _docusername with _username.
     */
    public static int _chedotruyvan = 0;
    /**
     * Counts token requests that failed in a row; it is reset to 0 on success and after every key
     * pair has failed once.
     */
    public static int _solanloi = 0;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return api_tw_old.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.sytatix.gif.video.downloader.fortwitter", "com.sytatix.gif.video.downloader.fortwitter.api_tw_old");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Runs the main module's process-wide initialization through reflection; any
                // failure is rethrown unchecked and aborts service creation.
                Class<?> runtimeClass = Class.forName(BA.applicationContext.getPackageName() + ".main");
                runtimeClass.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs by name in htSubs, which handleStart searches for
            // "service_start".
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.gif.video.downloader.fortwitter.api_tw_old", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when startFromServiceCreate returns true; otherwise
        // it is raised later in the deferred runnable of onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (api_tw_old) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
   @Override
   public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
	   if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
        public void run() {
            handleStart(intent);
        }
   })) {
            // The starter service is not ready yet; create and start once it is.
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (api_tw_old) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        // The hook runs whether the start was handled at once or deferred.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after killing it unless new
		// start intents are pending.
		return android.app.Service.START_NOT_STICKY;
	}

    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (api_tw_old) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // The IntentWrapper is only built and passed when the registered service_start sub
            // takes a parameter; _service_start here takes one.
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (api_tw_old) Destroy **");
		// service_destroy is raised before the service and mostCurrent are cleared, so the handler
		// still sees them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.sytatix.gif.video.downloader.fortwitter.main _main = null;
public com.sytatix.gif.video.downloader.fortwitter.tuphanlib _tuphanlib = null;
public com.sytatix.gif.video.downloader.fortwitter.activity_temp _activity_temp = null;
public com.sytatix.gif.video.downloader.fortwitter.clipboard_checker _clipboard_checker = null;
public com.sytatix.gif.video.downloader.fortwitter.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo _act_downloaditemvideo = null;
public com.sytatix.gif.video.downloader.fortwitter.statemanager _statemanager = null;
public com.sytatix.gif.video.downloader.fortwitter.starter _starter = null;
public com.sytatix.gif.video.downloader.fortwitter.httputils2service _httputils2service = null;
// Job results are delivered to the waiting resumable subs.
public static void  _jobdone(httpjob _j) throws Exception{
}
public static void  _readpost(String _idpostvao) throws Exception{
ResumableSub_readpost rsub = new ResumableSub_readpost(null,_idpostvao);
rsub.resume(processBA, null);
}
/**
 * Each resume call runs the state machine until it either waits on a job or reaches -1; state 19
 * is where it resumes with the finished job.
 */
public static class ResumableSub_readpost extends BA.ResumableSub {
public ResumableSub_readpost(com.sytatix.gif.video.downloader.fortwitter.api_tw_old parent,String _idpostvao) {
this.parent = parent;
this._idpostvao = _idpostvao;
}
com.sytatix.gif.video.downloader.fortwitter.api_tw_old parent;
String _idpostvao;
httpjob _j = null;
String[] _parameters = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Stored in the shared field so that _laytokenbear can replay this lookup after fetching a token.
parent._idpostvideo = _idpostvao;
if (true) break;

case 1:
this.state = 18;
// No token: a token is fetched with mode 0, which calls _readpost again with the same id; no job
// is created on this path, so state 18 releases nothing.
if (parent._token.equals("")) { 
this.state = 3;
} 
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 18;
parent._chedotruyvan = (int) (0);
parent._laytokenbear();
if (true) break;

case 5:
this.state = 6;
_j = new httpjob();
_j._initialize(processBA,"",api_tw_old.getObject());
// Limits the rate-limit query to the statuses resource; this request only checks whether the token
// can still be used.
_parameters = new String[]{"resources","statuses"};
_j._download2("https://api.twitter.com/1.1/application/rate_limit_status.json",_parameters);
_j._getrequest().SetHeader("Authorization","Bearer "+parent._token);
// Suspends until jobdone fires for this job; result[0] then carries the finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 19;
return;
case 19:
this.state = 6;
_j = (httpjob) result[0];
if (true) break;

case 6:
this.state = 17;
if (_j._success) { 
this.state = 8;
}else {
this.state = 16;
}if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("621364751",_j._getstring(),0);
if (true) break;

case 9:
this.state = 14;
// When rate limited, the stored token is dropped and the key index advanced, and a new token is
// requested, which replays readpost.
if (parent._dabilimitchua(_j._getstring())) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
// A failed rate-limit query is handled like a rate limit: the token is discarded, the next key
// pair is chosen and mode 0 replays the post lookup.
parent._storeluu._putsimple("tokenluu","");
parent._vitrihientai = parent._travevitritieptheo();
parent._chedotruyvan = (int) (0);
parent._laytokenbear();
if (true) break;

case 13:
this.state = 14;
parent._outputpost();
if (true) break;

case 14:
this.state = 17;
if (true) break;

case 16:
this.state = 17;
parent._storeluu._putsimple("tokenluu","");
parent._vitrihientai = parent._travevitritieptheo();
parent._chedotruyvan = (int) (0);
parent._laytokenbear();
if (true) break;

case 17:
this.state = 18;
// Reached from both the success and failure branches, so the job is released exactly once on the
// request path.
_j._release();
if (true) break;

case 18:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static String  _service_create() throws Exception{
// The store is opened only once per process, in the file "settings" in the internal directory.
if (_storeluu.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_storeluu._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");
 };
_vitrihientai = (int) (0);
// _listapi is rebuilt before the stored token is read, and _vitrihientai restarts at the first
// pair on each service creation.
_napapi();
// Reuse a stored bearer token when one is available.
if (_storeluu._containskey("tokenluu") && _storeluu._getsimple("tokenluu").length()>1) { 
_token = _storeluu._getsimple("tokenluu");
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * The match ignores case because the body is lowercased first; for example "Rate Limit Exceeded"
 * and "TOO MANY REQUESTS" both return true.
 */
public static boolean  _dabilimitchua(String _text) throws Exception{
if (_text.toLowerCase().contains("rate limit exceeded") || _text.toLowerCase().contains("too many requests")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _napapi() throws Exception{
anywheresoftware.b4a.objects.collections.Map _maplay = null;
// Initialize empties the list, so a repeated _service_create leaves three entries rather than
// adding more.
_listapi.Initialize();
_maplay = new anywheresoftware.b4a.objects.collections.Map();
_maplay.Initialize();
_maplay.Put((Object)("appkeyapi"),(Object)(mostCurrent._main._appkeyapi1));
_maplay.Put((Object)("appsecapi"),(Object)(mostCurrent._main._appsecapi1));
// getObject adds the underlying map, which _laytokenbear later wraps again with setObject.
_listapi.Add((Object)(_maplay.getObject()));
_maplay = new anywheresoftware.b4a.objects.collections.Map();
_maplay.Initialize();
_maplay.Put((Object)("appkeyapi"),(Object)(mostCurrent._main._appkeyapi2));
_maplay.Put((Object)("appsecapi"),(Object)(mostCurrent._main._appsecapi2));
_listapi.Add((Object)(_maplay.getObject()));
_maplay = new anywheresoftware.b4a.objects.collections.Map();
_maplay.Initialize();
_maplay.Put((Object)("appkeyapi"),(Object)(mostCurrent._main._appkeyapi3));
_maplay.Put((Object)("appsecapi"),(Object)(mostCurrent._main._appsecapi3));
_listapi.Add((Object)(_maplay.getObject()));
return "";
}
// Index of the next API key pair, wrapping around to the first.
public static int  _travevitritieptheo() throws Exception{
// With three pairs the index goes 0 to 1, 1 to 2, and 2 back to 0; an empty list gives size minus
// one of -1, so 0 is returned.
if (_vitrihientai>=_listapi.getSize()-1) { 
if (true) return (int) (0);
 }else {
if (true) return (int) (_vitrihientai+1);
 };
return 0;
}
public static void  _outputpost() throws Exception{
ResumableSub_outputpost rsub = new ResumableSub_outputpost(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_outputpost extends BA.ResumableSub {
public ResumableSub_outputpost(com.sytatix.gif.video.downloader.fortwitter.api_tw_old parent) {
this.parent = parent;
}
com.sytatix.gif.video.downloader.fortwitter.api_tw_old parent;
httpjob _j = null;
String[] _parameters = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 22;
// Without a token this requests one in mode 0, and the replay enters through _readpost, so the
// rate-limit check runs again before this lookup.
if (parent._token.equals("")) { 
this.state = 3;
} 
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 22;
parent._storeluu._putsimple("tokenluu","");
parent._chedotruyvan = (int) (0);
parent._laytokenbear();
if (true) break;

case 5:
this.state = 6;
_j = new httpjob();
_j._initialize(processBA,"",api_tw_old.getObject());
// The post id is passed last as "id"; the other pairs ask for extended text and card data in the
// response.
_parameters = new String[]{"include_profile_interstitial_type","1","include_blocking","1","include_blocked_by","1","include_followed_by","1","include_want_retweets","1","include_mute_edge","1","include_can_dm","1","skip_status","0","cards_platform","Web-12","include_cards","1","include_ext_alt_text","true","include_reply_count","1","tweet_mode","extended","trim_user","false","include_ext_media_color","true","id",parent._idpostvideo};
_j._download2("https://api.twitter.com/1.1/statuses/show.json",_parameters);
_j._getrequest().SetHeader("Authorization","Bearer "+parent._token);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 23;
return;
case 23:
this.state = 6;
_j = (httpjob) result[0];
if (true) break;

case 6:
this.state = 21;
if (_j._success) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
this.state = 21;
// CallSubNew2 runs the activity sub at once with the response body, before the job is released in
// state 22.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,parent.mostCurrent._act_downloaditemvideo.getObject(),"inragiaodien_old",(Object)(_j._getstring()));
if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 14;
// The three error checks run one after another with no early exit, so error text matching more
// than one phrase triggers every matching call.
if (_j._errormessage.contains("\"code\":144,\"message\":\"No status found with that ID")) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._act_downloaditemvideo.getObject()),"baoloi");
if (true) break;

case 14:
this.state = 17;
if (_j._errormessage.contains("\"code\":8,\"message\":\"No data available for specified")) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._act_downloaditemvideo.getObject()),"baoloi_canretwet");
if (true) break;

case 17:
this.state = 20;
if (_j._errormessage.contains("code\":179,\"message\":\"Sorry, you are not authorized to see this status")) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.LogImpl("621495838",parent._idpostvideo,0);
// Passes the post id so the activity can handle it another way; the call is delayed until the
// activity can run it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._act_downloaditemvideo.getObject()),"chuanbinapkieukhac",(Object)(parent._idpostvideo));
if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = -1;
// The no-token path never creates a job, so _j can still be null here.
if (_j != null) {
_j._release();
}
if (true) break;

            }
        }
    }
}
public static void  _xuatavatarvabanner(String _tenusername) throws Exception{
ResumableSub_xuatavatarvabanner rsub = new ResumableSub_xuatavatarvabanner(null,_tenusername);
rsub.resume(processBA, null);
}
public static class ResumableSub_xuatavatarvabanner extends BA.ResumableSub {
public ResumableSub_xuatavatarvabanner(com.sytatix.gif.video.downloader.fortwitter.api_tw_old parent,String _tenusername) {
this.parent = parent;
this._tenusername = _tenusername;
}
com.sytatix.gif.video.downloader.fortwitter.api_tw_old parent;
String _tenusername;
httpjob _j = null;
String[] _parameters = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 12;
if (parent._token.equals("")) { 
this.state = 3;
} 
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
parent._storeluu._putsimple("tokenluu","");
// Mode 1 makes the token request replay _docusername with the stored _username rather than this
// sub.
parent._chedotruyvan = (int) (1);
parent._laytokenbear();
if (true) break;

case 5:
this.state = 6;
_j = new httpjob();
_j._initialize(processBA,"",api_tw_old.getObject());
// The profile is looked up by screen name; on success the body is only logged in state 11.
_parameters = new String[]{"screen_name",_tenusername};
_j._download2("https://api.twitter.com/1.1/users/show.json",_parameters);
_j._getrequest().SetHeader("Authorization","Bearer "+parent._token);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 13;
return;
case 13:
this.state = 6;
_j = (httpjob) result[0];
if (true) break;

case 6:
this.state = 11;
if (_j._success) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
this.state = 11;
if (true) break;

case 10:
this.state = 11;
// On failure the token is discarded and the next key pair is used; the body is still logged
// afterwards because state 11 runs on both branches.
parent._storeluu._putsimple("tokenluu","");
parent._vitrihientai = parent._travevitritieptheo();
parent._chedotruyvan = (int) (1);
parent._laytokenbear();
if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("621561372",_j._getstring(),0);
if (true) break;

case 12:
this.state = -1;
if (_j != null) {
_j._release();
}
if (true) break;

            }
        }
    }
}
public static void  _laytokenbear() throws Exception{
ResumableSub_laytokenbear rsub = new ResumableSub_laytokenbear(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_laytokenbear extends BA.ResumableSub {
public ResumableSub_laytokenbear(com.sytatix.gif.video.downloader.fortwitter.api_tw_old parent) {
this.parent = parent;
}
com.sytatix.gif.video.downloader.fortwitter.api_tw_old parent;
httpjob _j = null;
anywheresoftware.b4a.objects.collections.Map _maplay = null;
String _fullkey = "";
anywheresoftware.b4a.objects.StringUtils _su = null;
String _b64 = "";
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new httpjob();
_j._initialize(processBA,"",api_tw_old.getObject());
_maplay = new Map();
_maplay.Initialize();
// _shufflelist reorders _listapi in place and returns the same list, so the pair at _vitrihientai
// depends on this shuffle as well as on the index.
List _list = parent._shufflelist(parent._listapi);
_maplay.setObject((Map.MyMap) _list.Get(parent._vitrihientai));
// Application-only auth: Base64 of "key:secret" exchanged for a bearer token.
_fullkey = BA.ObjectToString(_maplay.Get((Object)("appkeyapi")))+":"+BA.ObjectToString(_maplay.Get((Object)("appsecapi")));
_su = new StringUtils();
// The key and secret are joined with a colon and Base64-encoded as ASCII bytes for the Basic
// header of the token request.
_b64 = _su.EncodeBase64(_fullkey.getBytes("ASCII"));
// A client-credentials grant posted to the token endpoint; on success the JSON reply carries the
// bearer token in "access_token".
_j._poststring("https://api.twitter.com/oauth2/token","grant_type=client_credentials");
_j._getrequest().SetHeader("Authorization","Basic "+_b64);
Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 19;
return;
case 19:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
this.state = 18;
if (_j._success) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_j._getstring());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _json.NextObject();
// The new token is kept both in memory and in the store, so a later _service_create can reuse it.
parent._token = BA.ObjectToString(_m.Get((Object)("access_token")));
parent._storeluu._putsimple("tokenluu",parent._token);
// A success ends any run of failures, so the next failure counts from 1 again.
parent._solanloi = 0;
if (true) break;

case 4:
this.state = 9;
// Modes 0 and 1 are tested separately; any other value fetches the token without replaying
// anything.
if (parent._chedotruyvan==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent._readpost(parent._idpostvideo);
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
if (parent._chedotruyvan==1) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
parent._docusername(parent._username);
if (true) break;

case 15:
this.state = 18;
if (true) break;

case 17:
this.state = 18;
// On failure the next key index is used and a token is requested again, as many times in a row as
// there are key pairs; when all have failed, a post lookup is told of the error.
parent._vitrihientai = parent._travevitritieptheo();
// With three pairs, failures one and two retry at once and the third resets the count; a username
// lookup in mode 1 then ends without notifying the activity.
parent._solanloi = parent._solanloi + 1;
if (parent._solanloi < parent._listapi.getSize()) { 
parent._laytokenbear();
 }else {
parent._solanloi = 0;
if (parent._chedotruyvan==0) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._act_downloaditemvideo.getObject()),"baoloi");};
 };
if (true) break;

case 18:
this.state = -1;
_j._release();
if (true) break;

            }
        }
    }
}
public static void  _docusername(String _tenusername) throws Exception{
ResumableSub_docusername rsub = new ResumableSub_docusername(null,_tenusername);
rsub.resume(processBA, null);
}
public static class ResumableSub_docusername extends BA.ResumableSub {
public ResumableSub_docusername(com.sytatix.gif.video.downloader.fortwitter.api_tw_old parent,String _tenusername) {
this.parent = parent;
this._tenusername = _tenusername;
}
com.sytatix.gif.video.downloader.fortwitter.api_tw_old parent;
String _tenusername;
httpjob _j = null;
String[] _parameters = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Saved in the shared field so that a mode-1 token request can replay this lookup.
parent._username = _tenusername;
if (true) break;

case 1:
this.state = 18;
// Unlike the other lookups, this path leaves the stored token untouched and only sets mode 1
// before requesting one.
if (parent._token.equals("")) { 
this.state = 3;
} 
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 18;
parent._chedotruyvan = (int) (1);
parent._laytokenbear();
if (true) break;

case 5:
this.state = 6;
_j = new httpjob();
_j._initialize(processBA,"",api_tw_old.getObject());
_parameters = new String[]{"resources","statuses"};
_j._download2("https://api.twitter.com/1.1/application/rate_limit_status.json",_parameters);
_j._getrequest().SetHeader("Authorization","Bearer "+parent._token);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 19;
return;
case 19:
this.state = 6;
_j = (httpjob) result[0];
if (true) break;

case 6:
this.state = 17;
if (_j._success) { 
this.state = 8;
}else {
this.state = 16;
}if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("621430287",_j._getstring(),0);
if (true) break;

case 9:
this.state = 14;
// When rate limited, the token is cleared and the index advanced, and a new token is requested,
// which replays docusername.
if (parent._dabilimitchua(_j._getstring())) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
parent._storeluu._putsimple("tokenluu","");
parent._vitrihientai = parent._travevitritieptheo();
parent._chedotruyvan = (int) (1);
parent._laytokenbear();
if (true) break;

case 13:
this.state = 14;
// Only when the rate-limit query succeeded and names no limit does the profile request run.
parent._xuatavatarvabanner(_tenusername);
if (true) break;

case 14:
this.state = 17;
if (true) break;

case 16:
this.state = 17;
parent._storeluu._putsimple("tokenluu","");
parent._vitrihientai = parent._travevitritieptheo();
parent._chedotruyvan = (int) (1);
parent._laytokenbear();
if (true) break;

case 17:
this.state = 18;
_j._release();
if (true) break;

case 18:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * A record holding a text and a link; Initialize sets both to empty strings and marks it
 * initialized.
 */
public static class _tweet{
public boolean IsInitialized;
public String Text;
public String Link;
public void Initialize() {
IsInitialized = true;
Text = "";
Link = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public static String  _process_globals() throws Exception{
_token = "";
// The store object is only created here; _service_create initializes it on first use.
_storeluu = new com.sytatix.gif.video.downloader.fortwitter.keyvaluestore();
_vitrihientai = 0;
_idpostvideo = "";
_listapi = new anywheresoftware.b4a.objects.collections.List();
_username = "";
_chedotruyvan = (int) (0);
_solanloi = 0;
return "";
}
/**
 * Shuffles the list in place by swapping each position, from the last down, with a random position
 * at or below it.
 */
public static List  _shufflelist(List _list) throws Exception{
int _i = 0;
Object _o = null;
int _x = 0;
{
final int step1 = -1;
final int limit1 = (int) (0);
_i = (int) (_list.getSize()-1) ;
for (;_i >= limit1 ;_i = _i + step1 ) {
_o = new Object();
// Rnd returns a value from 0 up to but not including _i plus 1, so for a list of three _x is 0 to
// 2 first, then 0 to 1, and finally 0, which swaps the first element with itself.
_x = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (_i+1));
_o = _list.Get(_x);
_list.Set(_x,_list.Get(_i));
_list.Set(_i,_o);
 }
};
if (true) return _list;
return null;
}
}
