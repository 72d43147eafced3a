/*
 * Android service that watches the system clipboard and opens the download activity when a copied
 * link passes _check_twitter_url. On create, the BA runtime raises service_create, which registers
 * a primary-clip-changed listener through JavaObject. Each clipboard change raises ClipChanged,
 * which is handled by _clipchanged_event. The handler acts only while the static _enable flag is
 * true. It hands the link to main and to act_downloaditemvideo, then clears the flag. The state
 * lives in static fields shared by every instance of the service, and service_destroy removes the
 * listener that service_create added.
 */
package com.sytatix.kakahe;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.util.BClipboard;

public class clipboard_checker extends android.app.Service{
	/**
	 * Starts the service from a broadcast and passes the original intent inside it under
	 * "b4a_internal_intent".
	 */
	public static class clipboard_checker_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (clipboard_checker) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, clipboard_checker.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    static clipboard_checker mostCurrent;
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
public static anywheresoftware.b4j.object.JavaObject _cjo = null;
public static Object _clipboardlistener = null;
public static boolean _enable = false;
public com.sytatix.kakahe.main _main = null;
public com.sytatix.kakahe.tuphanlib _tuphanlib = null;
public com.sytatix.kakahe.activity_temp _activity_temp = null;
public com.sytatix.kakahe.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public com.sytatix.kakahe.act_downloaditemvideo _act_downloaditemvideo = null;
public com.sytatix.kakahe.api_tw_old _api_tw_old = null;
public com.sytatix.kakahe.statemanager _statemanager = null;
public com.sytatix.kakahe.starter _starter = null;
public com.sytatix.kakahe.httputils2service _httputils2service = null;
public static String  _clipchanged_event(String _subname,Object[] _args) throws Exception{
String _url = "";
// After a match the flag is cleared, so it starts the activity at most once each time it is set
// true.
if (_enable==false) { 
return "";}
try {
new BClipboard();
// The clipboard text goes through _xuat_url_tu_text and then _xuat_url. An exception anywhere in
// this block is only stored as the last exception, and _enable stays as it was.
_url = tuphanlib._xuat_url(processBA,tuphanlib._xuat_url_tu_text(processBA,BClipboard.getText(processBA)));
if (tuphanlib._check_twitter_url(processBA,_url)) { 
// Ignore text that this app copied itself
if (BClipboard.getText(processBA).contains(B4AApplication.getPackageName())==false) { 
// The flag is cleared before the activity starts, so clipboard changes that follow are ignored.
_enable = false;
Common.LogImpl("113172745","Da tim thay pinterest url la: "+_url,0);
main._chedo = "clipboard";
main._current_url = _url;
// The activity is started first. CallSubDelayed3 then delivers batdaunao(url, true) once that
// activity can receive it.
Common.StartActivity(processBA,(Object)(act_downloaditemvideo.getObject()));
Common.CallSubDelayed3(processBA,(Object)(act_downloaditemvideo.getObject()),"batdaunao",(Object)(_url),(Object)(true));
 }
 }
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
 }
return "";
}
public static String  _khoitaotientrinhdocclipboard() throws Exception{
// _cjo first wraps the context and is then replaced by the clipboard manager. _service_destroy
// depends on _cjo still holding the manager when it removes the listener.
_cjo.setObject((java.lang.Object)(_r.GetContext(processBA)));
_cjo.setObject((java.lang.Object)(_cjo.RunMethod("getSystemService",new Object[]{(Object)("clipboard")})));
// The listener raises the ClipChanged event, handled by _clipchanged_event
_clipboardlistener = _cjo.CreateEvent(processBA,"android.content.ClipboardManager.OnPrimaryClipChangedListener","ClipChanged",(Object)(false));
_cjo.RunMethod("addPrimaryClipChangedListener",new Object[]{_clipboardlistener});
return "";
}
/**
 * Slices text the same way _laychuoigiua does. ("x[1]", "[", "]") gives "1", and a missing marker
 * gives "".
 */
public static String  _lay_chuoi_giua(String _btdau,String _batdau,String _ketthuc) throws Exception{
try {
return _btdau.substring(_btdau.indexOf(_batdau),_btdau.indexOf(_ketthuc,_btdau.indexOf(_batdau))).replace(_batdau,"");
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
return "";
 }
}
/**
 * Resets the shared statics. _clipboardlistener is a plain placeholder object until
 * _khoitaotientrinhdocclipboard replaces it with the real listener.
 */
public static String  _process_globals() throws Exception{
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_cjo = new anywheresoftware.b4j.object.JavaObject();
_clipboardlistener = new Object();
_enable = false;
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

public static Class<?> getObject() {
		return clipboard_checker.class;
	}
	@Override
	public void onCreate() {
        // processBA is built only once per process. Process globals are set up by calling
        // main.initializeProcessGlobals through reflection, and a failure there is rethrown as a
        // RuntimeException that stops the creation.
        super.onCreate();
        mostCurrent = this;
  		if (processBA == null) {
			processBA = new BA(this, null, null, "com.sytatix.kakahe", "com.sytatix.kakahe.clipboard_checker");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class<?> rp = Class.forName(BA.applicationContext.getPackageName() + ".main");
                rp.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
		        throw new RuntimeException(e);
            }
   			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
		}
		_service = new anywheresoftware.b4a.objects.ServiceHelper(this);
		processBA.service = this;
		
        if (BA.isShellModeRuntimeCheck(processBA)) {
   			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.kakahe.clipboard_checker", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter allows it. Otherwise the deferred
        // runnable in onStartCommand raises it before handleStart.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (clipboard_checker) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        
	}


	@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When the start cannot run yet, it is queued until layout, and create and start then run
    	// in order. START_NOT_STICKY means the system does not restart the service after killing
    	// it.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    BA.LogInfo("** Service (clipboard_checker) Create **");
                    processBA.setActivityPaused(false);
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (clipboard_checker) Start **");
    	// Nothing is raised when no service_start sub exists. The intent wrapper is passed only
    	// when that sub declares a parameter.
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
        // service_destroy runs first, while the listener and processBA are still in place.
        // processBA.service and mostCurrent are cleared after it.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(Intent intent) {
		return null;
	}
}
