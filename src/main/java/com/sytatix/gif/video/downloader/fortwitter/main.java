/*
 * Runs the app's first screen on the B4A runtime. onCreate builds the process-wide BA once and
 * posts WaitForLayout, which polls until the layout has a size. afterFirstLayout then creates the
 * activity's BA, runs the process globals and the per-instance globals, and raises activity_create
 * and activity_resume, which reach the _activity_create and _activity_resume methods below. The
 * static mostCurrent marks the one instance allowed to raise events: onPause clears it and
 * onResume sets it. The button opens act_downloaditemvideo with the typed link, and each resume
 * redraws the file list.
 */
package com.sytatix.gif.video.downloader.fortwitter;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

/**
 * The start: a field for a tweet link with a button that opens the download screen, and the list of
 * files already downloaded into the app folder.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Compared with this in afterFirstLayout, onPause, ResumeMessage and WaitForLayout, so an
	 * instance that has been paused or replaced raises no events.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a size; onCreate resets it for every new instance
	 * so the wait runs again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firsttime flag; afterFirstLayout sets it false after the
	 * first create, so it is true for one instance per process only.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals; AppHost sets it back to false to simulate a new process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static and shared by all instances; only the first onCreate in a process creates it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Process globals, all assigned in _process_globals; _fulllinkfolder_app is derived from
     * _folderapp, so both change together.
     */
    public static String _folderapp = "";
    public static String _fulllinkfolder_app = "";
    public static String _chedo = "";
    public static String _current_url = "";
    public static String _conkey = "";
    public static String _consecret = "";
    public static String _appkeyapi1 = "";
    public static String _appsecapi1 = "";
    public static String _appkeyapi2 = "";
    public static String _appsecapi2 = "";
    public static String _appkeyapi3 = "";
    public static String _appsecapi3 = "";
    public static String _admob_banner_id = "";
    public static String _admob_interstitial_id = "";
    /**
     * _globals gives each of these a new, empty wrapper per instance, and _activity_create then
     * loads the main layout.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_convert = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_filemanage = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_link = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_files = null;
    /**
     * Nothing in this class assigns these module fields, so they keep null.
     */
    public com.sytatix.gif.video.downloader.fortwitter.tuphanlib _tuphanlib = null;
    public com.sytatix.gif.video.downloader.fortwitter.activity_temp _activity_temp = null;
    public com.sytatix.gif.video.downloader.fortwitter.clipboard_checker _clipboard_checker = null;
    public com.sytatix.gif.video.downloader.fortwitter.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
    public com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo _act_downloaditemvideo = null;
    public com.sytatix.gif.video.downloader.fortwitter.statemanager _statemanager = null;
    public com.sytatix.gif.video.downloader.fortwitter.api_tw_old _api_tw_old = null;
    public com.sytatix.gif.video.downloader.fortwitter.starter _starter = null;
    public com.sytatix.gif.video.downloader.fortwitter.httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Later instances reuse the existing processBA; AppHost nulls it so that each test builds
        // a new one.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.sytatix.gif.video.downloader.fortwitter",
                    "com.sytatix.gif.video.downloader.fortwitter.main");
            // Registers this class's methods so the named events raised later can reach them.
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        // Events stay paused until afterFirstLayout or a ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the previous instance's activity BA; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Lets this instance's WaitForLayout run even if an earlier instance already finished its
        // layout.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When startFromActivity returns false, the layout wait is left to that helper, which
        // receives waitForLayout.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for its layout; the stale
        // one then does nothing.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "com.sytatix.gif.video.downloader.fortwitter",
                "com.sytatix.gif.video.downloader.fortwitter.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the runtime's view id counter for this instance's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The create handler may have let another instance become current; in that case resume is
        // left to that instance.
        if (this != mostCurrent) {
            return;
        }
        // The flag is cleared before the resume event, so handlers it triggers are not held as
        // paused.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
    }

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before Android sees it.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null _activity means afterFirstLayout never ran, so no create was raised and no pause
        // is due.
        if (_activity == null || this != mostCurrent) {
            return;
        }
        // Dialogs are dismissed before the pause event so none stays tied to an activity that is
        // going away.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed: true when the activity is finishing, false when it
        // is only hidden.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // While this is null, pending ResumeMessage and WaitForLayout runs do nothing until
        // onResume sets it again.
        mostCurrent = null;
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // A null activityBA means the first layout has not happened yet; afterFirstLayout will
        // raise the resume itself, so posting here would raise it twice.
        if (activityBA != null) {
            // Posted rather than run directly, so it runs after onResume returns and only if this
            // instance is still current then.
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Raises the globals event, which runs _globals and gives this instance fresh view wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Runs every module's _process_globals once per process. Every activity and service reaches it by
     * reflection before raising its first event.
     */
    public static void initializeProcessGlobals() {
        // The flag is set before the calls, so if one throws, the rest are not retried; the
        // exception is rethrown unchecked. A module missing from this list never gets its process
        // globals.
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
                main._process_globals();
                tuphanlib._process_globals();
                activity_temp._process_globals();
                clipboard_checker._process_globals();
                chuyendoi_m3u8._process_globals();
                act_downloaditemvideo._process_globals();
                api_tw_old._process_globals();
                starter._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

/**
 * Loads the main layout into _activity, creates the app folder under the external root, then
 * starts clipboard_checker.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_folderapp);
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._clipboard_checker.getObject()));
return "";
}
/**
 * The UserClosed flag is ignored; every pause turns the watcher on.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// While the app is in the background, a copied tweet link opens the download screen.
mostCurrent._clipboard_checker._enable = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Turns the watcher off while this screen is in front and rebuilds the list, so files saved while
 * the app was away appear.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._clipboard_checker._enable = anywheresoftware.b4a.keywords.Common.False;
_hienthidanhsachfile();
return "";
}
/**
 * The link goes over as typed, untrimmed and unchecked; CallSubDelayed3 delivers batdaunao with it
 * and False once act_downloaditemvideo is running.
 */
public static String  _btn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()),"batdaunao",(Object)(mostCurrent._txt_link.getText()),(Object)(anywheresoftware.b4a.keywords.Common.False));
return "";
}
/**
 * Runs on every new instance through the globals event, replacing the wrappers the previous
 * instance bound.
 */
public static String  _globals() throws Exception{
mostCurrent._pnl_convert = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_filemanage = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txt_link = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_files = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Lists the app folder through cls_converted_file, newest first, one "tt. name" line a file.
 */
public static String  _hienthidanhsachfile() throws Exception{
com.sytatix.gif.video.downloader.fortwitter.cls_converted_file _files = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
String _s = "";
int _i = 0;
_files = new com.sytatix.gif.video.downloader.fortwitter.cls_converted_file();
_files._initialize(processBA);
_mp = new anywheresoftware.b4a.objects.collections.Map();
{
// The step is fixed at 1, so only the first half of the loop condition ever applies.
final int step6 = 1;
// An empty list gives a limit of -1, so the loop body never runs and the label is set to "".
final int limit6 = (int) (_files._list_file_downloaded.getSize()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_mp = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_files._list_file_downloaded.Get(_i)));
// Each entry is read through its tt and ten keys. For example, entries {tt 1, ten a.mp4} and {tt
// 2, ten b.gif} give "1. a.mp4", then "2. b.gif", each followed by CRLF.
_s = _s+BA.ObjectToString(_mp.Get((Object)("tt")))+". "+BA.ObjectToString(_mp.Get((Object)("ten")))+anywheresoftware.b4a.keywords.Common.CRLF;
 }
};
mostCurrent._lbl_files.setText(BA.ObjectToCharSequence(_s));
return "";
}
/**
 * Reached only through initializeProcessGlobals, once per process.
 */
public static String  _process_globals() throws Exception{
_folderapp = "GifVideoDownloader";
_fulllinkfolder_app = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_folderapp);
_chedo = "main";
_current_url = "";
// Placeholders: the Twitter API keys and the ad unit ids are set here before a release.
_conkey = "YOUR_TWITTER_CONSUMER_KEY";
_consecret = "YOUR_TWITTER_CONSUMER_SECRET";
_appkeyapi1 = "YOUR_TWITTER_APP_KEY_1";
_appsecapi1 = "YOUR_TWITTER_APP_SECRET_1";
_appkeyapi2 = "YOUR_TWITTER_APP_KEY_2";
_appsecapi2 = "YOUR_TWITTER_APP_SECRET_2";
_appkeyapi3 = "YOUR_TWITTER_APP_KEY_3";
_appsecapi3 = "YOUR_TWITTER_APP_SECRET_3";
_admob_banner_id = "YOUR_ADMOB_BANNER_ID";
_admob_interstitial_id = "YOUR_ADMOB_INTERSTITIAL_ID";
return "";
}

    /**
     * Holds the activity weakly, so a posted message does not keep a finished activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main current = mostCurrent;
            // Does nothing if the activity has been paused (mostCurrent null) or replaced since
            // the message was posted.
            if (current == null || current != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Polls every 5 ms until the root layout has a width, then runs afterFirstLayout once for the
     * current instance.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops once the layout is done, or once the instance has paused before its layout
            // arrived.
            if (afterFirstLayout || mostCurrent == null) {
                return;
            }
            // A width of 0 means Android has not laid the view out yet; the check runs again 5 ms
            // later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Copies the measured size into the layout params, fixing the root at that width and
            // height.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
