/*
 * Runs FFmpeg commands in an Android service and turns FFmpeg's progress lines into notification
 * updates and calls on the act_downloaditemvideo activity. A caller passes a command list through
 * _thuchiencommand, which reaches thuchienlenh by reflection on the service instance. FFmpeg
 * callbacks raise named events ("batdau", "truyenthongso", "thanhcong" and others), and processBA
 * dispatches them to the matching underscore-prefixed static subs below. On success the output
 * file named by _tenfilechuyenm3u8 is sent to the media scanner and the activity is notified. Most
 * state is static and shared through processBA, with mostCurrent pointing at the live service
 * instance.
 */
package com.sytatix.gif.video.downloader.fortwitter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;

import java.util.ArrayList;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

public class chuyendoi_m3u8 extends  android.app.Service{
	/**
	 * Forwards a broadcast to the service by starting it, so the work runs in the service rather
	 * than in the short-lived receiver.
	 */
	public static class chuyendoi_m3u8_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (chuyendoi_m3u8) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, chuyendoi_m3u8.class);
			// The original broadcast travels as an extra under this key, so handleStart can later
			// unwrap it for service_start.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; static subs reach the service's module fields
     * through it.
     */
    static chuyendoi_m3u8 mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return chuyendoi_m3u8.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // processBA lives once per process, so a re-created service reuses the existing one and
        // skips global initialisation.
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.sytatix.gif.video.downloader.fortwitter", "com.sytatix.gif.video.downloader.fortwitter.chuyendoi_m3u8");
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
            try {
                // Runs main's process-global setup by reflection before any sub here executes; any
                // failure aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
		// Builds the name-to-method table that raiseEvent and htSubs lookups use to find the subs
		// below.
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.gif.video.downloader.fortwitter.chuyendoi_m3u8", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper reports false, service_create is not raised here; onStartCommand
        // raises it later through the wait-for-layout runnable.
        if (!false && ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false) == false) {
				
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
		// The legacy start callback is routed through onStartCommand so both entry points follow
		// one path.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper accepts the runnable, the start is handled through it; otherwise create
    	// and start are deferred together until layout is ready.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (chuyendoi_m3u8) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system will not recreate this service on its own after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    /**
     * Raises service_start only if such a sub exists, passing the start intent only when the sub
     * declares a parameter.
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
		// The destroy event fires before service and mostCurrent are cleared, so service_destroy
		// can still use them.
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
public com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo _act_downloaditemvideo = null;
public com.sytatix.gif.video.downloader.fortwitter.statemanager _statemanager = null;
public com.sytatix.gif.video.downloader.fortwitter.api_tw_old _api_tw_old = null;
public com.sytatix.gif.video.downloader.fortwitter.starter _starter = null;
public com.sytatix.gif.video.downloader.fortwitter.httputils2service _httputils2service = null;
/**
 * JavaObject wrapping the service context; the reflective calls to checkhotro and thuchienlenh go
 * through it.
 */
public static anywheresoftware.b4j.object.JavaObject _nt = null;
public static boolean _issuport = false;
public static barxdroid.NotificationBuilder.NotificationBuilder _notificationinfo = null;
/**
 * File name under main's app folder that the success path sends to the media scanner.
 */
public static String _tenfilechuyenm3u8 = "";
/**
 * Third element of the last command list, passed along with each progress event.
 */
String tenfilehientai = "";
/**
 * Total input duration in seconds, written when a Duration line arrives and used as the maximum
 * for later progress lines.
 */
double totalSecs = 0;
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
// Always reports the error as handled.
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _batdau(String _tieude) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("611272193","Bat dau",0);
// Shows the starting notification under the shared notification id.
_hienthongbao("Starting to download video","Please wait to start");
return "";
}
public static boolean  _checkhotro() throws Exception{
// Rebinds _nt to the current context, then calls the instance method checkhotro by reflection.
_nt = new anywheresoftware.b4j.object.JavaObject();
_nt.InitializeContext(processBA);
return BA.ObjectToBoolean(_nt.RunMethod("checkhotro",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
public static void  _finish(String _giatri) throws Exception{
// parent is null here; the fields read through it in resume are static, so Java resolves them
// without dereferencing.
ResumableSub_finish rsub = new ResumableSub_finish(null,_giatri);
rsub.resume(processBA, null);
}
public static class ResumableSub_finish extends BA.ResumableSub {
public ResumableSub_finish(com.sytatix.gif.video.downloader.fortwitter.chuyendoi_m3u8 parent,String _giatri) {
this.parent = parent;
this._giatri = _giatri;
}
com.sytatix.gif.video.downloader.fortwitter.chuyendoi_m3u8 parent;
String _giatri;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("610682369","Chuyen doi thanh cong day ra finish!!!",0);
// Sleep(0) suspends the sub and resumes it at state 1 on a later message-loop pass.
anywheresoftware.b4a.keywords.Common.Sleep(parent.processBA,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
anywheresoftware.b4a.keywords.Common.DoEvents();
// Queued rather than called directly, so the activity handles the confirm callback when it can.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(parent.processBA,(Object)(parent.mostCurrent._act_downloaditemvideo.getObject()),"Alert_m3u8_onConfirm");
break;

            }
        }
    }
}
public static String  _getfilename(String _path) throws Exception{
// Returns the text after the last slash; with no slash lastIndexOf gives -1, so the whole string
// comes back, e.g. "a.mp4" stays "a.mp4".
return _path.substring((int) (_path.lastIndexOf("/")+1));
}
public static String  _getpath(String _path) throws Exception{
// A lone root has no parent, so it is returned unchanged.
if (_path.equals("/")) { 
return "/";
 }else {
// the cut position is taken from the path as passed in
int _slash = _path.lastIndexOf("/");
if (_slash==_path.length()-1) { 
_path = _path.substring((int) (0),_slash);
 };
// A slash at index 0 keeps the root, e.g. "/tmp" gives "/", while "/sdcard/app/tmp" cuts at index
// 11 and gives "/sdcard/app".
return _path.substring((int) (0),_slash==0?(int) (1):_slash);
 }
}
public static String  _hienthongbao(String _tieude,String _motangan) throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _notificationmanager = null;
anywheresoftware.b4j.object.JavaObject _channelid1 = null;
anywheresoftware.b4j.object.JavaObject _nb = null;
// The shared builder is reinitialised on each call, so earlier settings do not carry over.
_notificationinfo.Initialize(processBA);
_notificationinfo.setSmallIcon("icon");
_notificationinfo.setActivity(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()));
_notificationinfo.setContentTitle(_tieude);
_notificationinfo.setContentText(_motangan);
_notificationinfo.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_notificationinfo.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
_notificationinfo.setDefaultLight(anywheresoftware.b4a.keywords.Common.False);
_notificationinfo.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
// Android 8+ requires a notification channel
if (Phone.getSdkVersion()>=26) { 
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_notificationmanager = new anywheresoftware.b4j.object.JavaObject();
_notificationmanager.InitializeStatic("android.app.NotificationManager");
_channelid1 = new anywheresoftware.b4j.object.JavaObject();
// Channel id "MyChannelId1" is created with default importance; creating an existing id again
// leaves a single channel.
_channelid1.InitializeNewInstance("android.app.NotificationChannel",new Object[]{(Object)("MyChannelId1"),(Object)("My Channel"),_notificationmanager.GetField("IMPORTANCE_DEFAULT")});
_notificationmanager.setObject(_context.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_notificationmanager.RunMethod("createNotificationChannel",new Object[]{_channelid1.getObject()});
_nb = new anywheresoftware.b4j.object.JavaObject();
_nb.setObject((java.lang.Object)(_notificationinfo.getObject()));
// Binds the builder to the channel by reflection on the underlying Android object.
_nb.RunMethod("setChannelId",new Object[]{(Object)("MyChannelId1")});
 };
// A fixed id, so each call replaces the previous notification and _huythongbao can cancel it.
_notificationinfo.Notify(processBA,(int) (19023));
return "";
}
public static String  _huythongbao() throws Exception{
_notificationinfo.Cancel(processBA,(int) (19023));
return "";
}
public static String  _laygiatritongthoigian(double _val) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("611337729",BA.NumberToString(_val),0);
return "";
}
public static String  _layphantramchuyendoi(double _phantram,String _tenfile) throws Exception{
// Forwards the percentage to the activity's hienthongbaopro sub; _tenfile is not used.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()),"hienthongbaopro",(Object)(_phantram));
return "";
}
/**
 * Resets every static module field to its starting value.
 */
public static String  _process_globals() throws Exception{
_nt = new anywheresoftware.b4j.object.JavaObject();
_issuport = anywheresoftware.b4a.keywords.Common.False;
_notificationinfo = new barxdroid.NotificationBuilder.NotificationBuilder();
_tenfilechuyenm3u8 = "";
return "";
}
/**
 * Receives the scanner callback: args[0] is the scanned path and args[1] the content URI.
 */
public static Object  _scancompleted_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("610747905",BA.ObjectToString(_args[0]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("610747906",BA.ObjectToString(_args[1]),0);
return anywheresoftware.b4a.keywords.Common.Null;
}
public static String  _service_create() throws Exception{
_nt.InitializeContext(processBA);
// Caches FFmpeg support once per service creation.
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
public static void  _thanhcong(String _giatri) throws Exception{
// Same pattern as _finish: a null parent and static fields reached through it.
ResumableSub_thanhcong rsub = new ResumableSub_thanhcong(null,_giatri);
rsub.resume(processBA, null);
}
public static class ResumableSub_thanhcong extends BA.ResumableSub {
public ResumableSub_thanhcong(com.sytatix.gif.video.downloader.fortwitter.chuyendoi_m3u8 parent,String _giatri) {
this.parent = parent;
this._giatri = _giatri;
}
com.sytatix.gif.video.downloader.fortwitter.chuyendoi_m3u8 parent;
String _giatri;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Runs first: cancels the progress notification, then yields once before touching the gallery and
// main.
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("610878977","Chuyen doi thanh cong day ra thanhcong!!!",0);
_huythongbao();
anywheresoftware.b4a.keywords.Common.Sleep(parent.processBA,this,(int) (0));
this.state = 7;
return;
case 7:
this.state = 1;
// Scans the converted file, then marks main's mode as a finished conversion.
parent._them_vao_gallery(_tenfilechuyenm3u8);
parent.mostCurrent._main._chedo = "chuyenthanhcong";
break;

case 1:
this.state = 6;
// The success callback is queued only while the activity is not paused; otherwise the sub skips
// straight to state 6.
if (!anywheresoftware.b4a.keywords.Common.IsPaused(parent.processBA,(Object)(parent.mostCurrent._act_downloaditemvideo.getObject()))) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(parent.processBA,(Object)(parent.mostCurrent._act_downloaditemvideo.getObject()),"chuyen_thanh_cong",(Object)(true));
break;

case 6:
this.state = -1;
// A final yield, then DoEvents, before the sub ends at state -1.
anywheresoftware.b4a.keywords.Common.Sleep(parent.processBA,this,(int) (0));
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
public static String  _them_vao_gallery(String _tenfile) throws Exception{
String _fullpath = "";
anywheresoftware.b4a.objects.IntentWrapper _intentscanfile = null;
anywheresoftware.b4j.object.JavaObject _scancont = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
Object _callback = null;
// The file is expected directly inside main's app folder.
_fullpath = anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._main._fulllinkfolder_app,_tenfile);
// Up to API 18 the scan-file broadcast is used; newer versions use MediaScannerConnection with a
// completion callback.
if (Phone.getSdkVersion()<=18) { 
_intentscanfile = new anywheresoftware.b4a.objects.IntentWrapper();
_intentscanfile.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+_fullpath);
Phone.SendBroadcastIntent((android.content.Intent)(_intentscanfile.getObject()));
 }else {
_scancont = new anywheresoftware.b4j.object.JavaObject();
_jo = new anywheresoftware.b4j.object.JavaObject();
_scancont.InitializeContext(processBA);
_jo.InitializeStatic("android.media.MediaScannerConnection");
// Scanner completion is routed to the ScanCompleted event, which reaches _scancompleted_event.
_callback = _jo.CreateEventFromUI(processBA,"android.media.MediaScannerConnection.OnScanCompletedListener","ScanCompleted",anywheresoftware.b4a.keywords.Common.Null);
_jo.RunMethod("scanFile",new Object[]{_scancont.getObject(),new String[]{_fullpath},new String[]{BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)},_callback});
 };
return "";
}
public static String  _thuchiencommand(anywheresoftware.b4a.objects.collections.List _code) throws Exception{
// Hands the List's underlying ArrayList to thuchienlenh; that method returns nothing, so the
// wrapped result is unused.
new anywheresoftware.b4j.object.JavaObject().setObject((java.lang.Object)(_nt.RunMethod("thuchienlenh",new Object[]{_code.getObject()})));
return "";
}
public static String  _truyenthongso(double _val,double _max,String _tenfile) throws Exception{
// Sends the raw position and maximum to the activity before the notification is updated.
try { anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()),"hienthongbaopro",(Object)(_val),(Object)(_max));
// Percent is val*100/max with at most two decimals, e.g. 45.25 of 90.5 seconds shows "50 %".
_hienthongbao("Downloading video ","Downloading video "+anywheresoftware.b4a.keywords.Common.NumberFormat((_val*100/(double)_max),(int) (0),(int) (2))+" %");
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
return "";
 };
return "";
}
public static String  _xoathumuc(String _path) throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
int groupLen7;
String _filename = "";
// Deletes depth-first: each subfolder is emptied by recursion before its own entry is deleted.
try { _list1 = anywheresoftware.b4a.keywords.Common.File.ListFiles(_path);
groupLen7 = _list1.getSize();
for (int index7 = 0; index7 < groupLen7; index7++) {
_filename = BA.ObjectToString(_list1.Get(index7));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_path,_filename)) { 
_xoathumuc(anywheresoftware.b4a.keywords.Common.File.Combine(_path,_filename));}
anywheresoftware.b4a.keywords.Common.File.Delete(_path,_filename);
}
// Finally removes the folder itself by splitting the path into its parent and its name.
anywheresoftware.b4a.keywords.Common.File.Delete(_getpath(_path),_getfilename(_path));
 } 
       catch (Exception e24) {
			// Any failure stops the deletion part-way; the exception is stored on processBA and
			// the sub returns normally.
			processBA.setLastException(e24);
return "";
 };
return "";
}
/**
 * True only when the whole string parses as a Java int, so "12" passes and "1.5", "" or null fail.
 */
public boolean  isInteger(String _num){
try { Integer.parseInt(_num);
return true;
 } 
       catch (Exception e12) {
return false;
 }
}

public Boolean checkhotro()	
	{
		// Decides whether the bundled FFmpeg binary can run on this device.
		if (FFmpeg.getInstance(chuyendoi_m3u8.this).isSupported()) {
	            return true;
	        } else {
	            return false;
	        }
	}
public void thuchienlenh(ArrayList<String> lenh){
	FFmpeg ffmpeg = FFmpeg.getInstance(chuyendoi_m3u8.this);
		// lenh must hold at least three items, because element 2 is read as the current file name.
		String[]s= lenh.toArray(new String[lenh.size()]);
		tenfilehientai = lenh.get(2);
	        // The handler methods run on FFmpeg's callback thread; each one passes its result to a
	        // sub through raiseEventFromDifferentThread.
	        ffmpeg.execute(s, new ExecuteBinaryResponseHandler() {

	            @Override
	            public void onStart() {
	            	processBA.raiseEventFromDifferentThread(this,null,0, "batdau",false ,(new Object[] {null}));
	            }

	            @Override
	            public void onProgress(String message) {
		    		// Any parse error is swallowed, so a malformed line is skipped without
		    		// stopping the conversion.
		    		try{
			            if (message.contains("Duration:"))
			            {
			                // Takes the text between "Duration: " and the first ", ", e.g.
			                // "Duration: 00:01:30.50, start" gives 00, 01, 30.50.
			                String[] arr = message.substring(message.indexOf("Duration: ") + 10, message.indexOf(", ")).split(":");
			    			// Hours*3600 + minutes*60 + seconds, so 00:01:30.50 becomes 90.5.
			    			totalSecs = Integer.parseInt(arr[0]) * 3600 + Integer.parseInt(arr[1]) * 60 + Double.parseDouble(arr[2]);
			            	processBA.raiseEventFromDifferentThread(this,null,0, "laygiatritongthoigian",false ,(new Object[] {totalSecs}));
			            }
			            // Only status lines carrying time, size and speed count as progress lines.
			            if (message.contains(" time=") && message.contains("size=") && message.contains("speed="))
			            {
			    			//time=24:38:46.79 bitrate= 1.7kbits/s speed=11.6x    
			                String[] arr = message.substring(message.indexOf(" time=") + 6, message.indexOf(" bitrate")).split(":");
			    			// Converts the elapsed time the same way, e.g. 00:00:45.25 gives 45.25
			    			// seconds, sent along with totalSecs as the maximum.
			    			double val = Integer.parseInt(arr[0]) * 3600 + Integer.parseInt(arr[1]) * 60 + Double.parseDouble(arr[2]);
			            	processBA.raiseEventFromDifferentThread(this,null,0, "truyenthongso",false ,(new Object[] {val,totalSecs,tenfilehientai}));
			            }
		    		}catch(Exception EX){}
	            }

	            @Override
	            public void onFailure(String message) {
	       
	            	// The FFmpeg error text is raised as the "baoloi" event.
	            	processBA.raiseEventFromDifferentThread(this, null,0, "baoloi",false ,(new Object[] {message}));
	              
	            }

	            @Override
	            public void onSuccess(String message) {
	            }

	            @Override
	            public void onFinish() {
	            	// Raised once FFmpeg stops; this is what starts the success sub.
	            	processBA.raiseEventFromDifferentThread(this,null, 0, "thanhcong",false ,(new Object[] {null}));
	              
	            }
	        });
	}
}
