/*
 * Runs FFmpeg commands for video conversion inside an Android service and reports progress through
 * events and an ongoing notification. thuchienlenh starts an FFmpeg run; its response handler
 * parses FFmpeg log lines and raises batdau, laygiatritongthoigian, truyenthongso, thanhcong or
 * baoloi back to processBA. Those handlers update the shared notification (id 19023) and call into
 * act_downloaditemvideo. On completion the output file is handed to the media scanner. Static
 * fields hold state shared by all calls in the process: processBA, mostCurrent, the JavaObject
 * wrapper _nt, the notification builder and the output file name.
 */
package com.sytatix.kakahe;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;

import barxdroid.NotificationBuilder.NotificationBuilder;

import java.util.ArrayList;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

//Service
public class chuyendoi_m3u8 extends  android.app.Service{
	/**
	 * Forwards any broadcast to the service by starting it, with the received intent carried under
	 * the "b4a_internal_intent" extra.
	 */
	public static class chuyendoi_m3u8_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (chuyendoi_m3u8) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, chuyendoi_m3u8.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy, so it is null while the service is not alive; the
     * static handlers read act_downloaditemvideo and main through it.
     */
    static chuyendoi_m3u8 mostCurrent;
	/**
	 * Created once per process on the first onCreate and kept across service restarts, so later
	 * onCreate calls skip the setup block.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return chuyendoi_m3u8.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		// Process-wide setup runs only once: main's process globals must exist before loadHtSubs
		// collects this class's handler methods by name into htSubs.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.sytatix.kakahe", "com.sytatix.kakahe.chuyendoi_m3u8");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class<?> jo = Class.forName(BA.applicationContext.getPackageName() + ".main");
                jo.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                // Any reflection failure aborts service creation, because the later event dispatch
                // depends on those globals.
                throw new RuntimeException(e);
            }
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.kakahe.chuyendoi_m3u8", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // If the starter is not ready, service_create is not raised here; onStartCommand then
        // queues it through addWaitForLayout so it runs before the first start.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			
		}
		else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (chuyendoi_m3u8) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Delegates to onStartCommand so both entry points share the same start handling.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the starter is ready, handleStart runs via the runnable; otherwise the waiting
    	// runnable raises service_create first and then handleStart, keeping create-before-start
    	// order.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (chuyendoi_m3u8) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if the process is killed, Android does not restart the service unless
		// new start intents arrive.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Looks up service_start in htSubs and passes a wrapped start intent only when that handler
     * declares a parameter; without a handler nothing is raised.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (chuyendoi_m3u8) Start **");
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
        BA.LogInfo("** Service (chuyendoi_m3u8) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // Clearing service and mostCurrent after raising service_destroy means handlers still see
        // the live service during their own destroy event.
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public com.sytatix.kakahe.main _main = null;
public com.sytatix.kakahe.tuphanlib _tuphanlib = null;
public com.sytatix.kakahe.activity_temp _activity_temp = null;
public com.sytatix.kakahe.clipboard_checker _clipboard_checker = null;
public com.sytatix.kakahe.act_downloaditemvideo _act_downloaditemvideo = null;
public com.sytatix.kakahe.api_tw_old _api_tw_old = null;
public com.sytatix.kakahe.statemanager _statemanager = null;
public com.sytatix.kakahe.starter _starter = null;
public com.sytatix.kakahe.httputils2service _httputils2service = null;
public static anywheresoftware.b4j.object.JavaObject _nt = null;
public static boolean _issuport = false;
/**
 * One builder is reused for every notification; _hienthongbao re-initializes it on each call.
 */
public static NotificationBuilder _notificationinfo = null;
public static String _tenfilechuyenm3u8 = "";
/**
 * Returning True lets the runtime handle uncaught errors with its default handling.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _methodname) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Handler for the batdau event that onStart raises; it receives null as the path and only posts
 * the initial notification.
 */
public static String  _batdau(String _path) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("114024705","Bat dau",0);
_hienthongbao("Starting to download video","Please wait to start");
return "";
}
/**
 * Replaces _nt with a wrapper around this service's context, so RunMethod("checkhotro")
 * reflectively calls the instance method checkhotro below.
 */
public static boolean  _checkhotro() throws Exception{
_nt = new anywheresoftware.b4j.object.JavaObject();
_nt.InitializeContext(processBA);
return BA.ObjectToBoolean(_nt.RunMethod("checkhotro",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
/**
 * Handler for a finish event; it runs the resumable sub from state 0, which returns at its first
 * Sleep and continues when resumed.
 */
public static void  _finish(String _giatri) throws Exception{
ResumableSub_finish rsub = new ResumableSub_finish(null,_giatri);
rsub.resume(processBA, null);
}
/**
 * A state machine: each Sleep stores the next state and returns, and resume continues from that
 * state later.
 */
public static class ResumableSub_finish extends BA.ResumableSub {
public ResumableSub_finish(com.sytatix.kakahe.chuyendoi_m3u8 parent,String _giatri) {
this.parent = parent;
this._giatri = _giatri;
}
com.sytatix.kakahe.chuyendoi_m3u8 parent;
String _giatri;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("113565953","Chuyen doi thanh cong day ra finish!!!",0);
anywheresoftware.b4a.keywords.Common.Sleep(chuyendoi_m3u8.processBA,this,(int) (0));
this.state = 2;
return;
case 2:
this.state = -1;
anywheresoftware.b4a.keywords.Common.DoEvents();
// parent is passed as null, but mostCurrent is a static field, so Java resolves it statically and
// the null parent is never dereferenced.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(chuyendoi_m3u8.processBA,parent.mostCurrent._act_downloaditemvideo.getObject(),"Alert_m3u8_onConfirm");
break;

            }
        }
    }
}
/**
 * Returns everything after the last slash, e.g. "/a/b.mp4" gives "b.mp4"; with no slash
 * lastIndexOf gives -1, so the whole string is returned.
 */
public static String  _getfilename(String _fulllink) throws Exception{
return _fulllink.substring((int) (_fulllink.lastIndexOf("/")+1));
}
public static String  _getpath(String _fulllink) throws Exception{
// A lone root stays root instead of becoming an empty string.
if ((_fulllink).equals("/")) { 
return "/";
 }else {
int _lastslash = _fulllink.lastIndexOf("/");
// Strip a trailing slash before cutting off the last segment
if (_lastslash==_fulllink.length()-1) { 
_fulllink = _fulllink.substring((int) (0),_lastslash);
 }
// For "/a/b.mp4" the last slash is at 2, giving "/a"; for "/x" it is at 0, and the end index 1
// keeps "/" rather than returning "".
return _fulllink.substring((int) (0),(int) (_lastslash==0 ? 1 : _lastslash));
 }
}
/**
 * Each call rebuilds and reposts the same notification id, so a new title and text replace the
 * previous one instead of stacking.
 */
public static String  _hienthongbao(String _tieude,String _noidung) throws Exception{
_notificationinfo.Initialize(processBA);
_notificationinfo.setSmallIcon("icon");
_notificationinfo.setActivity(processBA,mostCurrent._act_downloaditemvideo.getObject());
_notificationinfo.setContentTitle(_tieude);
_notificationinfo.setContentText(_noidung);
_notificationinfo.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_notificationinfo.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
_notificationinfo.setDefaultLight(anywheresoftware.b4a.keywords.Common.False);
_notificationinfo.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
// Android 8.0 or later needs a notification channel
if (Phone.getSdkVersion()>=26) { 
anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
anywheresoftware.b4j.object.JavaObject _amanager = new anywheresoftware.b4j.object.JavaObject();
_amanager.InitializeStatic("android.app.NotificationManager");
anywheresoftware.b4j.object.JavaObject _group = new anywheresoftware.b4j.object.JavaObject();
// The channel object is built reflectively with IMPORTANCE_DEFAULT read from NotificationManager,
// then registered with the system notification service.
_group.InitializeNewInstance("android.app.NotificationChannel",new Object[]{(Object)("MyChannelId1"),(Object)("My Channel"),_amanager.GetField("IMPORTANCE_DEFAULT")});
_amanager.setObject(_jo.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_amanager.RunMethod("createNotificationChannel",new Object[]{_group.getObject()});
// The builder's underlying object is wrapped so setChannelId can be called on it before Notify.
anywheresoftware.b4j.object.JavaObject _jo1 = new anywheresoftware.b4j.object.JavaObject();
_jo1.setObject(_notificationinfo.getObject());
_jo1.RunMethod("setChannelId",new Object[]{(Object)("MyChannelId1")});
 }
_notificationinfo.Notify(processBA,(int) (19023));
return "";
}
/**
 * Removes the notification posted by _hienthongbao, since both use id 19023.
 */
public static String  _huythongbao() throws Exception{
_notificationinfo.Cancel(processBA,(int) (19023));
return "";
}
/**
 * Handler for laygiatritongthoigian; it only logs the total duration in seconds parsed in
 * onProgress.
 */
public static String  _laygiatritongthoigian(double _gia) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("114090241",BA.NumberToString(_gia),0);
return "";
}
/**
 * Forwards a percentage to act_downloaditemvideo's hienthongbaopro with a single argument.
 */
public static String  _layphantramchuyendoi(double _phantram,String _thanhcong) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._act_downloaditemvideo.getObject(),"hienthongbaopro",(Object)(_phantram));
return "";
}
/**
 * Resets the shared static state when process globals are initialized.
 */
public static String  _process_globals() throws Exception{
_nt = new anywheresoftware.b4j.object.JavaObject();
_issuport = false;
_notificationinfo = new NotificationBuilder();
_tenfilechuyenm3u8 = "";
return "";
}
/**
 * Callback target for MediaScannerConnection's scan listener: args[0] is the scanned path and
 * args[1] the resulting Uri, both only logged.
 */
public static Object  _scancompleted_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("134144257",BA.ObjectToString(_args[(int) (0)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("134144258",BA.ObjectToString(_args[(int) (1)]),0);
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * Wraps the service context in _nt, then stores the FFmpeg support result in _issuport.
 */
public static String  _service_create() throws Exception{
_nt.InitializeContext(processBA);
_issuport = _checkhotro();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Handler for the thanhcong event that onFinish raises; it starts the resumable sub below.
 */
public static void  _thanhcong(String _giatri) throws Exception{
ResumableSub_thanhcong rsub = new ResumableSub_thanhcong(null,_giatri);
rsub.resume(processBA, null);
}
public static class ResumableSub_thanhcong extends BA.ResumableSub {
public ResumableSub_thanhcong(com.sytatix.kakahe.chuyendoi_m3u8 parent,String _giatri) {
this.parent = parent;
this._giatri = _giatri;
}
com.sytatix.kakahe.chuyendoi_m3u8 parent;
String _giatri;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("113631489","Chuyen doi thanh cong day ra thanhcong!!!",0);
// The notification is cancelled before the first Sleep, so it disappears before the gallery scan
// starts.
_huythongbao();
anywheresoftware.b4a.keywords.Common.Sleep(chuyendoi_m3u8.processBA,this,(int) (0));
this.state = 7;
return;
case 7:
this.state = 1;
// The file name in _tenfilechuyenm3u8 is joined with main's app folder inside _them_vao_gallery.
_them_vao_gallery(parent._tenfilechuyenm3u8);
parent.mostCurrent._main._chedo /*String*/ = "chuyenthanhcong";
break;

case 1:
this.state = 6;
// chuyen_thanh_cong is delivered only while act_downloaditemvideo is not paused; otherwise the
// flow goes straight to state 6.
if (anywheresoftware.b4a.keywords.Common.IsPaused(chuyendoi_m3u8.processBA,parent.mostCurrent._act_downloaditemvideo.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(chuyendoi_m3u8.processBA,parent.mostCurrent._act_downloaditemvideo.getObject(),"chuyen_thanh_cong",(Object)(anywheresoftware.b4a.keywords.Common.True));
break;

case 6:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(chuyendoi_m3u8.processBA,this,(int) (0));
this.state = 8;
return;
case 8:
this.state = -1;
anywheresoftware.b4a.keywords.Common.DoEvents();
break;

            }
        }
    }
}
/**
 * Adds the converted file to the device media index so it appears in gallery apps.
 */
public static String  _them_vao_gallery(String _fulllink) throws Exception{
_fulllink = anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._main._fulllinkfolder_app /*String*/ ,_fulllink);
// Older versions use the scanner broadcast, newer ones MediaScannerConnection
if (Phone.getSdkVersion()<=18) { 
anywheresoftware.b4a.objects.IntentWrapper _in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+_fulllink);
Phone.SendBroadcastIntent(_in.getObject());
 }else {
anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
anywheresoftware.b4j.object.JavaObject _scannerconnection = new anywheresoftware.b4j.object.JavaObject();
_scannerconnection.InitializeStatic("android.media.MediaScannerConnection");
// The listener fires the ScanCompleted event, which lands in _scancompleted_event.
Object _callback = _scannerconnection.CreateEventFromUI(processBA,"android.media.MediaScannerConnection.OnScanCompletedListener","ScanCompleted",anywheresoftware.b4a.keywords.Common.Null);
_scannerconnection.RunMethod("scanFile",new Object[]{_jo.getObject(),new String[]{_fulllink},new String[]{BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)},_callback});
 }
return "";
}
/**
 * _nt must already wrap this service's context (from _service_create or _checkhotro) for
 * thuchienlenh to be found; the call returns at once while FFmpeg runs asynchronously.
 */
public static String  _thuchiencommand(anywheresoftware.b4a.objects.collections.List _cm) throws Exception{
anywheresoftware.b4j.object.JavaObject _j = new anywheresoftware.b4j.object.JavaObject();
_j.setObject(_nt.RunMethod("thuchienlenh",new Object[]{(Object)(_cm.getObject())}));
return "";
}
/**
 * Handler for truyenthongso; e.g. block 45.25 and all 120 give 100*45.25/120 = 37.708..., shown as
 * "37.71 %" with at most two decimals.
 */
public static String  _truyenthongso(double _block,double _all,String _thanhcong) throws Exception{
try { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,mostCurrent._act_downloaditemvideo.getObject(),"hienthongbaopro",(Object)(_block),(Object)(_all));
_hienthongbao("Downloading video ","Downloading video "+anywheresoftware.b4a.keywords.Common.NumberFormat(100.0*_block/_all,(int) (0),(int) (2))+" %");
 } 
       catch (Exception e6) {
			// Errors from the sub call or formatting are stored in processBA and swallowed, so one
			// bad progress update does not stop later ones.
			processBA.setLastException(e6);
 }
return "";
}
/**
 * Deletes a folder tree depth first: subfolders are emptied by recursion before each entry is
 * deleted, then the folder itself is removed via its parent path and name.
 */
public static String  _xoathumuc(String _folder) throws Exception{
try { 
BA.IterableList _foldersql = anywheresoftware.b4a.keywords.Common.File.ListFiles(_folder);
final int limit2 = _foldersql.getSize();
for (int _i = 0 ; _i < limit2; _i++) {
String _filename = BA.ObjectToString(_foldersql.Get(_i));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_folder,_filename)) { 
_xoathumuc(anywheresoftware.b4a.keywords.Common.File.Combine(_folder,_filename));
 }
anywheresoftware.b4a.keywords.Common.File.Delete(_folder,_filename);
 }
anywheresoftware.b4a.keywords.Common.File.Delete(_getpath(_folder),_getfilename(_folder));
 } 
       catch (Exception e12) {
			// Any failure ends the walk early; the exception is only recorded, so callers get ""
			// either way.
			processBA.setLastException(e12);
 }
return "";
}

/**
 * "12" gives true; "1.5", "3000000000" (beyond int range) and null throw inside parseInt and give
 * false.
 */
public boolean isInteger(String value){
	try{
		Integer.parseInt (value);
		return true;
	}catch(Exception e){
		return false;
	}
}

/**
 * Asks the FFmpeg library whether its binary can run on this device.
 */
public Boolean checkhotro(){
	FFmpeg ffmpeg = FFmpeg.getInstance(this);
	if(ffmpeg.isSupported()){
		return true;
	}else{
		return false;
	}
}

/**
 * Set from each command and passed with every progress event.
 */
String tenfilehientai = "";
/**
 * Keeps the last parsed input duration; it stays 0.0 until a Duration line is seen, so early
 * progress events carry 0.0.
 */
double totalSecs = 0.0;
/**
 * cm must hold at least three elements, since element 2 is read as the file name.
 */
public void thuchienlenh(ArrayList<String> cm){

    String[] list = new String[cm.size()];
    list = cm.toArray(list);
    tenfilehientai = cm.get(2); // Tên file nằm ở vị trị s(2)
    FFmpeg instance = FFmpeg.getInstance(this);
    // Runs asynchronously; each callback passes its event to processBA with
    // raiseEventFromDifferentThread, so the handlers run there rather than on FFmpeg's callback
    // thread.
    instance.execute(list, new ExecuteBinaryResponseHandler() {

        @Override
        public void onFailure(String s) {
            processBA.raiseEventFromDifferentThread(this, null, 0, "baoloi", false,new Object[]{s});
        }

        @Override
        public void onSuccess(String s) {
        }

        @Override
        public void onProgress(String s) {
            try{
                // Total duration of the input, reported once as "Duration: hh:mm:ss.xx, ..."
                if (s.contains("Duration:")) {
                    // For "Duration: 00:01:30.50, start: 0.0" the text between "Duration: " and
                    // the first ", " is "00:01:30.50", giving 0*3600 + 1*60 + 30.50 = 90.5
                    // seconds.
                    String sub = s.substring(s.indexOf("Duration: ") + 10, s.indexOf(", "));
                    String[] ss = sub.split(":");
                    int hour = Integer.parseInt(ss[0]);
                    int minute = Integer.parseInt(ss[1]);
                    double second = Double.parseDouble(ss[2]);
                    totalSecs = hour * 3600 + minute * 60 + second;
                    processBA.raiseEventFromDifferentThread(this, null, 0, "laygiatritongthoigian", false, new Object[]{totalSecs});
                }

                // Progress line: "... time=hh:mm:ss.xx bitrate=..."
                if (s.contains(" time=") && s.contains("size=") && s.contains("speed=")) {

                    // For "time=00:00:45.25 bitrate=..." the slice is "00:00:45.25", giving 45.25
                    // seconds elapsed.
                    String sub = s.substring(s.indexOf(" time=") + 6, s.indexOf(" bitrate"));
                    String[] ss = sub.split(":");
                    int hour = Integer.parseInt(ss[0]);
                    int minute = Integer.parseInt(ss[1]);
                    double second = Double.parseDouble(ss[2]);
                    double num = hour * 3600 + minute * 60 + second;

                    processBA.raiseEventFromDifferentThread(this, null, 0, "truyenthongso", false, new Object[]{num,totalSecs,tenfilehientai});

                }
            }catch(Exception es){}
        }

        @Override
        public void onStart() {
            // The batdau handler declares a String parameter, so a single null argument is
            // supplied.
            processBA.raiseEventFromDifferentThread(this, null, 0, "batdau", false,new Object[]{null});
        }

        @Override
        public void onFinish() {
            // Triggers the thanhcong handler, which cancels the notification and scans the output
            // file.
            processBA.raiseEventFromDifferentThread(this, null, 0, "thanhcong", false,new Object[]{null});
        }
    });
}

}
