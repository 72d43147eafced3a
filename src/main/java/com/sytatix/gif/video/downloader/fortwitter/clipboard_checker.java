/*
 * Runs an Android service that watches the system clipboard and, when the copied text holds a
 * Twitter address, opens the download screen for it. onCreate sets up the shared processBA once
 * per process, running main's process globals and loading the sub table. service_create, raised
 * from onCreate or from a deferred start, registers a primary-clip-changed listener through
 * JavaObject. Each clipboard change calls _clipchanged_event, which acts only while _enable is
 * true. service_destroy removes the same listener object that _clipboardlistener keeps, and the
 * nested receiver only forwards a broadcast intent to start this service.
 */
package com.sytatix.gif.video.downloader.fortwitter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.util.BClipboard;

public class clipboard_checker extends android.app.Service {
	public static class clipboard_checker_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			anywheresoftware.b4a.BA.LogInfo("** Receiver (clipboard_checker) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, clipboard_checker.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set on create and cleared on destroy; _clipchanged_event reaches the other modules through
     * it.
     */
    static clipboard_checker mostCurrent;
	/**
	 * Static and created only when null, so it outlives a destroyed service and later creations
	 * reuse it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return clipboard_checker.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.sytatix.gif.video.downloader.fortwitter", "com.sytatix.gif.video.downloader.fortwitter.clipboard_checker");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);		
			}
            try {
                // Main's process globals must exist before any event here runs; failing to find or
                // invoke them aborts creation with a RuntimeException.
                Class<?> jc = Class.forName(BA.applicationContext.getPackageName() + ".main");
                jc.getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
        		throw new RuntimeException(e);
            }
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.gif.video.downloader.fortwitter.clipboard_checker", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // If the helper returns false, service_create is not raised here; the queued runnable in
        // onStartCommand can raise it later.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (clipboard_checker) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy entry point; it passes zero flags and a zero id to onStartCommand.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
			// The helper receives handleStart as a runnable. On false, create and start are queued
			// to run together after layout, and removeWaitForLayout ends that wait.
			if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
				public void run() {
					handleStart(intent);
				}})) {
				ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
					public void run() {
						processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (clipboard_checker) Create **");
                        processBA.raiseEvent(null, "service_create");
						handleStart(intent);
						ServiceHelper.StarterHelper.removeWaitForLayout();
					}
				});
			}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: Android does not recreate the service after killing it unless new
		// start intents are pending.
		return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
	}
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (clipboard_checker) Start **");
    	// With no service_start sub a start does nothing; if that sub takes a parameter, the
    	// intent is wrapped and passed to it.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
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
        BA.LogInfo("** Service (clipboard_checker) Destroy **");
		// The event is raised before service and mostCurrent are cleared, so they are still set
		// while service_destroy runs.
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
public static anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
/**
 * Shared by _khoitaotientrinhdocclipboard and _service_destroy: _cjo ends up wrapping the
 * ClipboardManager, and the listener must be removed through the same _clipboardlistener
 * reference.
 */
public static anywheresoftware.b4j.object.JavaObject _cjo = null;
public static Object _clipboardlistener = null;
public com.sytatix.gif.video.downloader.fortwitter.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo _act_downloaditemvideo = null;
public com.sytatix.gif.video.downloader.fortwitter.statemanager _statemanager = null;
public com.sytatix.gif.video.downloader.fortwitter.api_tw_old _api_tw_old = null;
public com.sytatix.gif.video.downloader.fortwitter.starter _starter = null;
public com.sytatix.gif.video.downloader.fortwitter.httputils2service _httputils2service = null;
/**
 * Starts false in _process_globals; _clipchanged_event acts only while it is true and switches it
 * off on its first match.
 */
public static boolean _enable = false;
/**
 * Called by the listener proxy on each primary clip change, routed here by the "ClipChanged" event
 * name. Any exception is recorded and swallowed.
 */
public static String  _clipchanged_event(String _methodname,Object[] _args) throws Exception{
String _url = "";
String _text = "";
if (_enable==Common.False) { 
if (true) return "";};
try { new BClipboard();
// Reads the clipboard text, pulls an address out of it with tuphanlib, then checks whether that
// address is a Twitter one.
_url = mostCurrent._tuphanlib._xuat_url(processBA,mostCurrent._tuphanlib._xuat_url_tu_text(processBA,BClipboard.getText(processBA)));
if (mostCurrent._tuphanlib._check_twitter_url(processBA,_url)) { 
_text = BClipboard.getText(processBA);
 // Ignore text that was copied from this app itself
if (_text.contains(B4AApplication.getPackageName()) == false) { 
// Switched off before the activity starts, so further clipboard changes do nothing until _enable
// is set true again.
_enable = Common.False;
Common.LogImpl("65111817","Da tim thay pinterest url la: "+_url,0);
mostCurrent._main._chedo = "clipboard";
mostCurrent._main._current_url = _url;
// Starts the screen, then queues batdaunao with the address and True so it runs on that activity
// once it can take the call.
Common.StartActivity(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()));
Common.CallSubDelayed3(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()),"batdaunao",(Object)(_url),(Object)(Common.True));
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
/**
 * Needs _r and _cjo from _process_globals. It gets the context, swaps _cjo to the "clipboard"
 * system service, builds a listener proxy and registers it.
 */
public static String  _khoitaotientrinhdocclipboard() throws Exception{
_cjo.setObject((Object)(_r.GetContext(processBA)));
_cjo.setObject(_cjo.RunMethod("getSystemService",new Object[]{(Object)("clipboard")}));
_clipboardlistener = _cjo.CreateEvent(processBA,"android.content.ClipboardManager.OnPrimaryClipChangedListener","ClipChanged",Common.False);
_cjo.RunMethod("addPrimaryClipChangedListener",new Object[]{_clipboardlistener});
return "";
}
/**
 * Returns the text between the first _a and the next _b with every _a removed, or "" if either
 * marker is missing.
 */
public static String  _lay_chuoi_giua(String _s,String _a,String _b) throws Exception{
String _t = "";
try {
_t = _s.substring(_s.indexOf(_a),_s.indexOf(_b,_s.indexOf(_a))).replace(_a,"");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (true) return "";
 };
if (true) return _t;
return "";
}
public static String  _process_globals() throws Exception{
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_cjo = new anywheresoftware.b4j.object.JavaObject();
_clipboardlistener = new Object();
_enable = Common.False;
return "";
}
public static String  _service_create() throws Exception{
new BClipboard();
_khoitaotientrinhdocclipboard();
return "";
}
public static String  _service_destroy() throws Exception{
// The listener goes with the service, so a service created again adds the only one.
_cjo.RunMethod("removePrimaryClipChangedListener",new Object[]{_clipboardlistener});
return "";
}
}
