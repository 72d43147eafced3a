/*
 * Activity that turns a tweet link into downloadable media and lets the user save each photo or
 * video. _batdaunao rebuilds the screen, resolves the link with _layurl, fills the shared
 * _tweet_post through its own methods and queues readpost on api_tw_old. Tweet data comes back
 * through _mytwitter_docmanguon (or _inragiaodien_old for raw JSON), which fill _tweet_post's
 * photo and video lists, and _xuatragiaodien then builds one tab per media item. Downloads go
 * through _downloadfile, which records each request id in _mapidtai so _test_complete can add the
 * finished file to the gallery; m3u8 streams are converted by queuing an ffmpeg command on
 * chuyendoi_m3u8. When no media is found, a web view loads the tweet and
 * _webviewclient1_shouldinterceptrequest catches video and image requests into _link_video_beta
 * and _link_image_beta for _img_downloadnew_click. The static subs reach every view through
 * mostCurrent, which the lifecycle methods set and clear.
 */
package com.sytatix.gif.video.downloader.fortwitter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.bravobit.ffmpeg.FFmpeg;

import twitter4j.ExtendedMediaEntity;
import twitter4j.MediaEntity;
import twitter4j.Status;
import twitter4j.json.DataObjectFactory;

/**
 * Nearly all state and event subs are static so they run on the process-wide processBA and outlive
 * any one instance; instance-only work (views, ads, the web view) is reached through mostCurrent,
 * and the few public instance methods at the end are called by name through JavaObject on the
 * activity context.
 */
public class act_downloaditemvideo extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static subs read every view wrapper
	 * through it, so they assume the activity is in the foreground when they run.
	 */
	public static act_downloaditemvideo mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true by WaitForLayout just before it calls
	 * afterFirstLayout, so a poll that fires late does not run the setup a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to
	 * activity_create as the first-time flag and decides whether the shell event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only by the first onCreate of the process and kept across activity recreation, so
	 * process globals, registered subs and the downloads map outlive rotated or restarted
	 * instances.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Points to an instance that was paused without finishing; the next onCreate finishes that
     * instance so only one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null means subExists has not yet been asked; the answer is cached on first key press so
     * later presses skip the lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Mode string: "main" after process start, "notification" once the user sends an m3u8
     * conversion to the background, and reset to "main" by _activity_resume when the screen is
     * shown again.
     */
    public static String _chedo = "";
    /**
     * Shared holder of the tweet being shown: id, text, author, original url, thumbnail, the photo
     * and video lists and _loadimedia, which is "photo", "video" or "text" and selects how tabs
     * and downloads behave.
     */
    public static class_tweet_post _tweet_post = null;
    public static String _urlvao = "";
    public static twitter _t = null;
    /**
     * Last video and image urls seen by the web view interceptor; cleared at the start of each
     * _batdaunao so media detected for an earlier tweet is never offered again, and read by
     * _img_downloadnew_click.
     */
    public static String _link_video_beta = "";
    public static String _link_image_beta = "";
    public static B4XViewWrapper.XUI _xui = null;
    /**
     * Maps a download request id to the map describing that file (url, filename, thumuc);
     * _downloadfile fills it and _test_complete reads it when the download ends.
     */
    public static anywheresoftware.b4a.objects.collections.Map _mapidtai = null;
    public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
    public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
    public uk.co.martinpearman.b4a.webkit.WebViewExtras _webviewextras1 = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_download_single = null;
    public de.donmanfred.SweetAlertDialogWrapper _sweet = null;
    public com.salvadorjhai.widgets.JSTouchImageView _imgmedia = null;
    public de.donmanfred.ProgressHelperWrapper _helper = null;
    public anywheresoftware.b4a.objects.TabStripViewPager _tabmedia = null;
    public de.donmanfred.SweetAlertDialogWrapper _sweet_m3u8 = null;
    public de.donmanfred.ProgressHelperWrapper _helper_m3u8 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _img_downloadall = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _img_showtext = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _img_downloaded = null;
    public com.sytatix.gif.video.downloader.fortwitter.tabstripviewpagerextended _tse = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_title_downloaditem = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _img_back = null;
    public de.donmanfred.UniversalImageLoader _il = null;
    public de.donmanfred.uilOptions _iloptions = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _img_anh = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _cmd_download_now = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_download = null;
    public anywheresoftware.b4a.objects.WebViewWrapper _web = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_title_app = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _img_downloadnew = null;
    public tastytoastwrapper.tastytoastWrapper _tt = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_loading = null;
    public de.donmanfred.LVGearsTwoWrapper _animgeartwo = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_loading = null;
    public com.sytatix.gif.video.downloader.fortwitter.main _main = null;
    public com.sytatix.gif.video.downloader.fortwitter.tuphanlib _tuphanlib = null;
    public com.sytatix.gif.video.downloader.fortwitter.activity_temp _activity_temp = null;
    public com.sytatix.gif.video.downloader.fortwitter.clipboard_checker _clipboard_checker = null;
    public com.sytatix.gif.video.downloader.fortwitter.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
    public com.sytatix.gif.video.downloader.fortwitter.statemanager _statemanager = null;
    public com.sytatix.gif.video.downloader.fortwitter.api_tw_old _api_tw_old = null;
    public com.sytatix.gif.video.downloader.fortwitter.starter _starter = null;
    public com.sytatix.gif.video.downloader.fortwitter.httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in a process builds processBA, registers the event subs by reflection
        // and records the screen density; later creations only finish a stale paused instance left
        // in previousOne.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.sytatix.gif.video.downloader.fortwitter",
                    "com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (act_downloaditemvideo).");
                previous.finish();
            }
        }
        // Starts paused so events raised before the first layout are not delivered as if the
        // screen were resumed; afterFirstLayout clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared reference to the previous instance's activity BA until afterFirstLayout
        // installs a new one, so nothing routes events to a dead screen in between.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // WaitForLayout polls until the layout has a width; the same runnable is handed to the
        // starter helper, and it is posted here only when the helper returns true.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // Another instance may have become current while this one waited for layout; only the
        // current instance builds its BA and raises create.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "com.sytatix.gif.video.downloader.fortwitter",
                "com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo");
        // Held weakly so the process-wide BA does not keep a finished activity and its views in
        // memory.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so views created by layouts loaded from now on are numbered
        // from zero again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true,
                    "com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals and then globals must exist before activity_create runs, because
        // _activity_create uses the view wrappers, the ad objects and _mapidtai that those two
        // steps create.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_downloaditemvideo) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // From here on activity_create receives false, even for later instances in the same
        // process.
        isFirst = false;
        // activity_create may have started or finished another screen; if this instance is no
        // longer current its resume is skipped and will come from ResumeMessage instead.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_downloaditemvideo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection so the menu is rebuilt with items added during activity_create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<B4AMenuItem>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists, so
            // the tap in onOptionsItemSelected always has a handler.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, placing the item in the
                        // action bar when it fits.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with the runtime's culture so the click raises
            // "<name>_click" under the same name the subs are registered with.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button is reported as activity_actionbarhomeclick and consumed;
        // every other item falls through to the platform.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return act_downloaditemvideo.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any event sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // The back key is handled on the next loop so the event is not consumed twice
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            // Keys other than back, and back below API 18, are raised at once; when the sub
            // declines them, runDirectly still finishes the screen for back and returns false for
            // the rest so the platform handles them.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same flow as onKeyDown for activity_keyup; a null answer from the event is counted as
        // handled.
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later reads of getIntent return it instead of the one that
        // created the screen.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is raised for an instance that never reached afterFirstLayout or that has
        // already been replaced.
        if (_activity == null || this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_downloaditemvideo) Pause, UserClosed = " + activityBA.activity.isFinishing()
                + " **");
        if (mostCurrent != null) {
            // isFinishing is passed as the UserClosed flag, which _activity_pause uses to decide
            // whether to destroy the web view.
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        processBA.setActivityPaused(true);
        // Clearing mostCurrent marks the screen as not visible; ResumeMessage and afterFirstLayout
        // compare against it before raising events.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing()) {
            // Only a pause that is not a finish is remembered, so the next onCreate can finish
            // this leftover instance.
            previousOne = new WeakReference<Activity>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed instance must not be finished again by the next onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null until the first layout, and on that first start afterFirstLayout
        // raises activity_resume itself, so the posted ResumeMessage is only needed on later
        // resumes.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to processBA, which delivers it to whichever sub started the activity
        // for a result.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the "globals" event, which runs _globals and creates fresh view wrappers for this
        // instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A grant value of 0 is PackageManager.PERMISSION_GRANTED; one
            // activity_permissionresult event is queued per permission, in the order Android
            // reported them.
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Runs initializeProcessGlobals of the main class found by package name through
            // reflection; any failure is rethrown unchecked and stops the creation of the screen.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static void  _complete(String _result) throws Exception{
}
/**
 * Order matters: StrictMode is relaxed first because later subs open network connections on the UI
 * thread, then the image loader is configured, the downloads map is created once per process, and
 * ads are set up with the non-debug ids; any exception is only recorded as the last exception.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try { 
_disablestrictmode();
_napanhonlineadater();
if (_mapidtai.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_mapidtai.Initialize();
 };
_khoitaoads(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
/**
 * Back runs the same path as the back image (destroy the web view, finish) and returns true, so
 * HandleKeyDelayed does not finish the screen a second time; every other key returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_img_back_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
anywheresoftware.b4j.object.JavaObject _jl = null;
_jl = new anywheresoftware.b4j.object.JavaObject();
// Only when the activity closes for good: a pause that returns keeps the WebView for login and browser download.
if (_userclosed) { 
_jl.setObject((android.webkit.WebView)(mostCurrent._web.getObject()));
_jl.RunMethod("destroy",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 };
return "";
}
public static String  _activity_resume() throws Exception{
// A return to the screen after a background conversion switches the mode back to "main".
if ((_chedo).equals("notification")) { 
_chedo = "main";
 };
return "";
}
public static String  _alert_m3u8_oncancel() throws Exception{
// Runs when the m3u8 dialog's cancel button, labelled "Background Download" in _khoitaothongbao,
// is pressed, and is also called directly by _chuyendoifilem3u8 when the device cannot run ffmpeg;
// either way the dialog closes and the mode becomes "notification".
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("App now will download video in background and notice to you when it complete!"),anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._sweet_m3u8.IsInitialized()) {
mostCurrent._sweet_m3u8.dismissWithAnimation();};
_chedo = "notification";
return "";
}
public static String  _alert_m3u8_onconfirm() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("613959169","Alert_onConfirm()",0);
if (mostCurrent._sweet_m3u8.IsInitialized()) {
mostCurrent._sweet_m3u8.dismissWithAnimation();};
return "";
}
public static String  _alert_oncancel() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("614417921","Alert_onCancel()",0);
if (mostCurrent._sweet.IsInitialized()) {
// The dialog is switched to its error style before it is dismissed, so the closing animation shows
// the cancel as a failure.
mostCurrent._sweet.setAlertType(mostCurrent._sweet.getTypeError());
mostCurrent._sweet.dismissWithAnimation();
 };
return "";
}
public static String  _alert_onconfirm() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("614483457","Alert_onConfirm()",0);
if (mostCurrent._sweet.IsInitialized()) {
mostCurrent._sweet.dismissWithAnimation();};
return "";
}
public static void  _animateborder(anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
// The resumable sub runs synchronously until its first Sleep and then returns, so the caller
// continues while the border keeps drawing on later message loop turns.
ResumableSub_AnimateBorder rsub = new ResumableSub_AnimateBorder(null,_view);
rsub.resume(processBA, null);
}
// Draws the border of a view progressively over half a second
public static class ResumableSub_AnimateBorder extends BA.ResumableSub {
public ResumableSub_AnimateBorder(com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent,anywheresoftware.b4a.objects.ConcreteViewWrapper _view) {
this.parent = parent;
this._view = _view;
}
com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent;
anywheresoftware.b4a.objects.ConcreteViewWrapper _view;
/**
 * Start time in milliseconds; with _duration of 500 it bounds the animation to half a second.
 */
long _n = 0L;
int _duration = 0;
float _start = 0f;
float _tempvalue = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_n = DateTime.getNow();
_duration = (int) (500);
_start = (float) (0);
_tempvalue = (float) (0);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The canvas draws on the view's background, so the border appears behind the view's own content;
// it is cleared to transparent before the first frame.
_cvs.Initialize((android.view.View)(_view.getObject()));
_cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_cvs.setAntiAlias(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 1:
this.state = 4;
// The while loop runs at most once per resume: while time remains it jumps to state 3 to draw a
// frame, otherwise the state stays 4 for the final frame.
while (DateTime.getNow()<_n+_duration) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 1;
// The swept angle grows linearly from 0 to 360 degrees over the duration; for example 250 ms after
// the start it is 0 + 360 * 250 / 500 = 180 degrees.
_tempvalue = _valuefromtimelinear((int) (DateTime.getNow()-_n),_start,360-_start,_duration);
_drawvalue(_view,_cvs,_tempvalue);
// Each 10 ms sleep hands control back to the message loop so the frame is shown; the sub resumes
// in state 5 and loops back to the time check.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (10));
this.state = 5;
return;
case 5:
this.state = 1;
if (true) break;

case 4:
this.state = -1;
// The last frame is drawn with exactly 360 degrees, which skips the clip in _drawvalue and leaves
// the full border however late the final resume came.
_drawvalue(_view,_cvs,(float) (360));
 if (true) break;

            }
        }
    }
}

public static String  _ants() throws Exception{
anywheresoftware.b4j.object.JavaObject _jtabmedia = null;
_jtabmedia = new anywheresoftware.b4j.object.JavaObject();
_jtabmedia.setObject(mostCurrent._tabmedia);
// The indicator colour is set by reaching the private tabStrip field of the tab view through
// JavaObject, since the wrapper offers no setter for it.
_jtabmedia.GetFieldJO("tabStrip").RunMethod("setIndicatorColor",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Colors.Red)});
return "";
}
public static String  _baoloi() throws Exception{
// Shows the error dialog, then tries to close the progress dialog; when that dialog was never
// shown the failure is logged and otherwise ignored.
_hopthoaithongbao_baoloi("Sorry, have some error with this tweet to download, may be this tweet has been deleted \nPlease email to me to fix eror","Error when download","OK","");
try { 
mostCurrent._sweet.dismissWithAnimation();
 } 
       catch (Exception e) {
			processBA.setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogImpl("614942214",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _baoloi_canretwet() throws Exception{
// Same flow as _baoloi with a message for a tweet that returned no data.
_hopthoaithongbao_baoloi("Sorry, this tweet have no data, you need retweet it to download","No data to download","OK","");
try { 
mostCurrent._sweet.dismissWithAnimation();
 } 
       catch (Exception e) {
			processBA.setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogImpl("615007750",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static void  _batdaunao(String _chuoivao,boolean _travethat) throws Exception{
// Entry point for loading a tweet: _chuoivao is the shared text or link, and _travethat set to
// true makes _layurl keep it as it is instead of extracting the first url from it.
ResumableSub_batdaunao rsub = new ResumableSub_batdaunao(null,_chuoivao,_travethat);
rsub.resume(processBA, null);
}
public static class ResumableSub_batdaunao extends BA.ResumableSub {
public ResumableSub_batdaunao(com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent,String _chuoivao,boolean _travethat) {
this.parent = parent;
this._chuoivao = _chuoivao;
this._travethat = _travethat;
}
com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent;
String _chuoivao;
boolean _travethat;
uk.co.martinpearman.b4a.webkit.DefaultWebViewClient _webviewclient1 = null;
String _result5 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Clearing both links keeps media detected for a previous tweet from being downloaded for this
// one.
parent._link_video_beta = "";
parent._link_image_beta = "";
if (true) break;

case 1:
this.state = 6;
if (parent.mostCurrent._sweet.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
if (true) break;

case 5:
this.state = 6;
 if (true) break;

case 6:
this.state = -1;
// Each zero-length sleep returns to the message loop once, letting pending UI events finish before
// every view is removed below.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 7;
return;
case 7:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 8;
return;
case 8:
this.state = -1;
// All views are removed before xml_main is loaded, so a repeated call replaces the screen instead
// of stacking a second copy of the layout.
parent.mostCurrent._activity.RemoveAllViews();
parent.mostCurrent._activity.LoadLayout("xml_main",mostCurrent.activityBA);
parent.mostCurrent._pnl_download.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._pnl_loading.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._animgeartwo.startAnim();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 9;
return;
case 9:
this.state = -1;
parent.mostCurrent._tt.Initialize(processBA);
parent.mostCurrent._webviewextras1.Initialize(parent.mostCurrent._web.getObject());
_webviewclient1 = new uk.co.martinpearman.b4a.webkit.DefaultWebViewClient();
// The event prefix WebViewClient1 routes page and request callbacks of the web view to
// _webviewclient1_pagefinished and _webviewclient1_shouldinterceptrequest.
_webviewclient1.Initialize(mostCurrent.activityBA,"WebViewClient1");
parent.mostCurrent._webviewextras1.SetWebViewClient(_webviewclient1.getObject());
// An unaccepted link makes _layurl return "", and _tweet_post is then initialized with that empty
// string.
_chuoivao = _layurl(_chuoivao,_travethat);
parent._tweet_post._initialize(processBA,_chuoivao);
// Suspends until the resumable sub returned by _laylinkthat raises complete; its return value
// arrives in result[0] when the sub resumes in state 10.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent._tweet_post._laylinkthat()));
this.state = 10;
return;
case 10:
this.state = -1;
_result5 = (String) result[0];
// Queued rather than called, so readpost on api_tw_old runs on a later loop turn with the id that
// _tweet_post now holds.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._api_tw_old.getObject()),"readpost",(Object)(parent._tweet_post._id));
if (true) break;

            }
        }
    }
}

public static String  _btn_click() throws Exception{
// Requests the source of the post with _tweet_post._id; the reply is expected as the
// mytwitter_docmanguon event, matching the "mytwitter" prefix passed in _inittw.
_t._getmanguonpostid(_tweet_post._id);
return "";
}
public static void  _btn_download_single_click() throws Exception{
ResumableSub_btn_download_single_Click rsub = new ResumableSub_btn_download_single_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btn_download_single_Click extends BA.ResumableSub {
public ResumableSub_btn_download_single_Click(com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent) {
this.parent = parent;
}
com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent;
anywheresoftware.b4a.objects.collections.Map _maplay = null;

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
this.state = 4;
// The current tab page doubles as the list index because _xuatragiaodien adds exactly one tab per
// list entry, in list order.
if (parent._tweet_post._loadimedia.equals("photo")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_maplay = new anywheresoftware.b4a.objects.collections.Map();
_maplay.Initialize();
_maplay.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._tweet_post._listphoto.Get(parent.mostCurrent._tabmedia.getCurrentPage())));
 if (true) break;

case 4:
this.state = 7;
if (parent._tweet_post._loadimedia.equals("video")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_maplay = new anywheresoftware.b4a.objects.collections.Map();
_maplay.Initialize();
_maplay.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._tweet_post._listvideo.Get(parent.mostCurrent._tabmedia.getCurrentPage())));
 if (true) break;

case 7:
this.state = -1;
parent.mostCurrent._tt.showSuccessToast("Successfull download !");
// The success message is shown as soon as the request is queued, before the file has finished
// downloading; one second later the rating dialog opens.
_downloadfile(_maplay,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 8;
return;
case 8:
this.state = -1;
_xong_xin_rate();
if (true) break;

            }
        }
    }
}

public static boolean  _checkhotro() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
// Calls the public instance method checkhotro by name through the activity context, so it reports
// whether ffmpeg can run on this device.
if (true) return BA.ObjectToBoolean(_jo.RunMethod("checkhotro",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return false;
}
public static void  _chuanbinapkieukhac(String _id) throws Exception{
ResumableSub_chuanbinapkieukhac rsub = new ResumableSub_chuanbinapkieukhac(null,_id);
rsub.resume(processBA, null);
}
public static class ResumableSub_chuanbinapkieukhac extends BA.ResumableSub {
public ResumableSub_chuanbinapkieukhac(com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent,String _id) {
this.parent = parent;
this._id = _id;
}
com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent;
String _id;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("614680066","thuc hien nap kieu khac",0);
// Stores the id before _inittw, which may open the login web view; after one second the post
// source is requested and the progress dialog is closed if it exists.
parent._tweet_post._id = _id;
_inittw();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 7;
return;
case 7:
this.state = 1;
_btn_click();
 if (true) break;

case 1:
this.state = 6;
if (parent.mostCurrent._sweet.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._sweet.dismissWithAnimation();
 if (true) break;

case 6:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("614680072",_id,0);
if (true) break;

            }
        }
    }
}

public static String  _chuyen_thanh_cong(boolean _chuyenduoc) throws Exception{
try { 
// Reports completion with main's app folder, closes whichever of the two dialogs is open and
// records the finished state in main's _chedo; any failure is only recorded.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Successfull download ! Files are saved on Phone/"+mostCurrent._main._folderapp+" folder"),anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._sweet_m3u8.IsInitialized()) {
mostCurrent._sweet_m3u8.dismissWithAnimation();};
if (mostCurrent._sweet.IsInitialized()) {
mostCurrent._sweet.dismissWithAnimation();};
mostCurrent._main._chedo = "chuyenthanhcong";
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
public static String  _chuyendoifilem3u8(String _linkm3u8,String _linkfilemp4) throws Exception{
anywheresoftware.b4a.objects.collections.List _listcommand = null;
// Without ffmpeg support the progress dialog is closed in background mode and an error dialog is
// shown; nothing is queued.
if (_checkhotro()==anywheresoftware.b4a.keywords.Common.False) { 
_alert_m3u8_oncancel();
_hopthoaithongbao_baoloi("App need use FFmpeg to convert video to mp3 but your Android device is not supported by app. May be use some special CPU or my mistake.\nPlease email to me to fix it !!","Device not supported","OK","");
 }else {
_listcommand = new anywheresoftware.b4a.objects.collections.List();
_listcommand.Initialize();
// Argument list for ffmpeg: -y overwrites an existing output file, verbose logging, the m3u8 url
// as input and the mp4 path as output, for example [-y, -loglevel, verbose, -i, <m3u8 url>, <app
// folder>/123.mp4].
_listcommand.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"-y","-loglevel","verbose","-i",_linkm3u8,_linkfilemp4}));
// The output file name is set on chuyendoi_m3u8 before the command is queued, so it is already
// there when thuchiencommand runs.
mostCurrent._chuyendoi_m3u8._tenfilechuyenm3u8 = mostCurrent._tuphanlib._getfilename(mostCurrent.activityBA,_linkfilemp4);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._chuyendoi_m3u8.getObject()),"thuchiencommand",(Object)(_listcommand));
 };
return "";
}
public static String  _converttickstotimestring(long _x) throws Exception{
int _min = 0;
// Seconds to "mm:ss": for 125, _min is the integer part of 125 / 60 = 2 and the rest is 125 - 120
// = 5, giving "02:05"; each part is padded to at least two digits.
_min = (int) (_x/(double)60);
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat(_min,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat((int) (_x-_min*60),(int) (2),(int) (0));
return "";
}
public static void  _createhaloeffect(anywheresoftware.b4a.objects.B4XViewWrapper _parent,int _x,int _y,int _clr) throws Exception{
// Builds one filled circle bitmap and starts two expanding halos from (_x, _y), 200 ms apart.
ResumableSub_CreateHaloEffect rsub = new ResumableSub_CreateHaloEffect(null,_parent,_x,_y,_clr);
rsub.resume(processBA, null);
}
// Draws a filled circle once and spawns two expanding halos from it
public static class ResumableSub_CreateHaloEffect extends BA.ResumableSub {
public ResumableSub_CreateHaloEffect(com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent,anywheresoftware.b4a.objects.B4XViewWrapper _parent,int _x,int _y,int _clr) {
this.parent = parent;
this._parent = _parent;
this._x = _x;
this._y = _y;
this._clr = _clr;
}
com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent;
anywheresoftware.b4a.objects.B4XViewWrapper _parent;
int _x;
int _y;
int _clr;
anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _radius = 0;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
int _i = 0;
int step8;
int limit8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(processBA,"");
// The circle is drawn once on a panel of 2 * radius (300 dip) square and turned into a bitmap,
// which both halos reuse.
_radius = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150));
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_radius*2),(int) (_radius*2));
_cvs.Initialize(_p);
_cvs.DrawCircle((float) (_cvs.getTargetRect().getCenterX()),(float) (_cvs.getTargetRect().getCenterY()),(float) (_cvs.getTargetRect().getWidth()/(double)2),_clr,anywheresoftware.b4a.keywords.Common.True,(float) (0));
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmp = _cvs.CreateBitmap();
if (true) break;

case 1:
this.state = 4;
step8 = 1;
// States 5, 3, 7 and 6 form the loop for _i from 1 to 2: each pass starts one halo and sleeps 200
// ms before the next.
limit8 = (int) (2);
_i = (int) (1) ;
this.state = 5;
if (true) break;

case 5:
this.state = 4;
if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = ((int)(0 + _i + step8)) ;
if (true) break;

case 3:
this.state = 6;
_createhaloeffecthelper(_parent,_bmp,_x,_y,_clr,_radius);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 7;
return;
case 7:
this.state = 6;
if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}

public static void  _createhaloeffecthelper(anywheresoftware.b4a.objects.B4XViewWrapper _parent,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp,int _x,int _y,int _clr,int _radius) throws Exception{
// Adds one halo view and animates it; the caller continues after the first sleep while the halo
// grows and fades.
ResumableSub_CreateHaloEffectHelper rsub = new ResumableSub_CreateHaloEffectHelper(null,_parent,_bmp,_x,_y,_clr,_radius);
rsub.resume(processBA, null);
}
public static class ResumableSub_CreateHaloEffectHelper extends BA.ResumableSub {
public ResumableSub_CreateHaloEffectHelper(com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent,anywheresoftware.b4a.objects.B4XViewWrapper _parent,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp,int _x,int _y,int _clr,int _radius) {
this.parent = parent;
this._parent = _parent;
this._bmp = _bmp;
this._x = _x;
this._y = _y;
this._clr = _clr;
this._radius = _radius;
}
com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent;
anywheresoftware.b4a.objects.B4XViewWrapper _parent;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp;
int _x;
int _y;
int _clr;
int _radius;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _duration = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"");
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p.setObject((android.widget.ImageView)(_iv.getObject()));
_p.SetBitmap(_bmp.getObject());
// The view starts with zero size at (_x, _y) and over one second grows to a 2 * radius square
// centred on that point while fading out; with radius 150 dip its left edge ends at _x - 150 dip.
_parent.AddView((android.view.View)(_p.getObject()),_x,_y,(int) (0),(int) (0));
_duration = (int) (1*1000);
_p.SetLayoutAnimated(_duration,(int) (_x-_radius),(int) (_y-_radius),(int) (_radius*2),(int) (_radius*2));
_p.SetVisibleAnimated(_duration,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,_duration);
this.state = 1;
return;
case 1:
this.state = -1;
// The faded view is removed after the same duration so halos do not pile up in the parent.
_p.RemoveViewFromParent();
if (true) break;

            }
        }
    }
}

/**
 * Returns a new list with the items of _mang in reverse order, for example [a, b, c] gives [c, b,
 * a]; the input is left unchanged and an empty list gives an empty result because the loop starts
 * at -1.
 */
public static anywheresoftware.b4a.objects.collections.List  _daomang(anywheresoftware.b4a.objects.collections.List _mang) throws Exception{
anywheresoftware.b4a.objects.collections.List _kq = null;
int _i = 0;
_kq = new anywheresoftware.b4a.objects.collections.List();
_kq.Initialize();
_kq.Clear();
{
final int step3 = -1;
final int limit3 = (int) (0);
_i = (int) (_mang.getSize()-1) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3);_i = ((int)(0 + _i + step3)) ) {
_kq.Add(_mang.Get(_i));
 }
};
if (true) return _kq;
return null;
}
public static String  _dd_progress(long _current,long _total) throws Exception{
long _percent = 0L;
// Percentage truncated to a whole number, for example 512000 of 2048000 bytes gives 25 and the
// text "Downloading... 500KB / 2000KB"; a total of 0 divides doubles by zero instead of throwing.
_percent = (long) ((double) _current/_total*100.0);
try {
mostCurrent._helper.setProgress(_percent);
mostCurrent._sweet.withContentText("Downloading... "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(_current/1024.0,(int) (0),(int) (0))+"KB / "+anywheresoftware.b4a.keywords.Common.NumberFormat(_total/1024.0,(int) (0),(int) (0))+"KB")));
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
public static void  _dialog_click(String _result) throws Exception{
// Receives the button text of the dialog opened by _hopthoai_taicaanh, whose event prefix is
// "dialog".
ResumableSub_dialog_click rsub = new ResumableSub_dialog_click(null,_result);
rsub.resume(processBA, null);
}
public static class ResumableSub_dialog_click extends BA.ResumableSub {
public ResumableSub_dialog_click(com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent,String _result) {
this.parent = parent;
this._result = _result;
}
com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent;
String _result;
int _i = 0;
int step3;
int limit3;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("612124161",_result,0);
if (true) break;

case 1:
this.state = 8;
// Only "Yes" downloads; any other answer ends the sub without doing anything.
if (_result.equals("Yes")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
step3 = 1;
// Loop from 0 to size - 1 over every photo of the tweet; with an empty list the limit is -1 and no
// download is queued, but the success message and rating dialog still follow.
limit3 = (int) (parent._tweet_post._listphoto.getSize()-1);
_i = (int) (0) ;
this.state = 9;
if (true) break;

case 6:
this.state = 10;
// Each photo is queued with the second argument false, and a zero-length sleep between requests
// returns to the message loop once per photo.
_downloadfile((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._tweet_post._listphoto.Get(_i))),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 11;
return;
case 7:
this.state = 8;
parent.mostCurrent._tt.showSuccessToast("Successfull download !");
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 12;
return;
case 8:
this.state = -1;
if (true) break;

case 9:
this.state = 7;
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 6;
if (true) break;

case 10:
this.state = 9;
_i = ((int)(0 + _i + step3)) ;
if (true) break;

case 11:
this.state = 10;
if (true) break;

case 12:
this.state = 8;
_xong_xin_rate();
if (true) break;

            }
        }
    }
}

public static String  _disablestrictmode() throws Exception{
anywheresoftware.b4j.object.JavaObject _sdk = null;
anywheresoftware.b4j.object.JavaObject _builder = null;
anywheresoftware.b4j.object.JavaObject _sm = null;
_sdk = new anywheresoftware.b4j.object.JavaObject();
_sdk.InitializeStatic("android.os.Build.VERSION");
// StrictMode exists from API 9; the thread policy that permits everything lets _getfilesize open
// its HEAD connection on the UI thread.
if (BA.ObjectToNumber(_sdk.GetField("SDK_INT"))>9) { 
_builder = new anywheresoftware.b4j.object.JavaObject();
_sm = new anywheresoftware.b4j.object.JavaObject();
// The built thread policy permits everything
_builder = _builder.InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("permitAll",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_sm.InitializeStatic("android.os.StrictMode");
_sm.RunMethod("setThreadPolicy",new Object[]{_builder.getObject()});
 };
return "";
}
public static String  _downloadfile(anywheresoftware.b4a.objects.collections.Map _tai,boolean _hienquangcaosaukhitai) throws Exception{
String _urltaitruyen = "";
String _tenfiletaitruyen = "";
String _thumuctaitruyen = "";
filedownloadmanager _downloadmanager = null;
// The map must hold "url" and "filename"; "thumuc" is read as well, and the file always goes to
// main._fulllinkfolder_app under the given name.
_urltaitruyen = BA.ObjectToString(_tai.Get((Object)("url")));
_tenfiletaitruyen = BA.ObjectToString(_tai.Get((Object)("filename")));
_thumuctaitruyen = BA.ObjectToString(_tai.Get((Object)("thumuc")));
_downloadmanager = new filedownloadmanager();
// The event prefix "test" makes the download manager report completion through _test_complete.
_downloadmanager._initialize(processBA,getObject(),"test",_urltaitruyen);
_downloadmanager._setdescription("Dowloading file "+_tenfiletaitruyen)._setoutputfilename(mostCurrent._main._fulllinkfolder_app,_tenfiletaitruyen)._setshowui(anywheresoftware.b4a.keywords.Common.True)._settitle(anywheresoftware.b4a.keywords.Common.Application.getLabelName())._download();
// Remembers the request so its file can be added to the gallery when it completes
_mapidtai.Put(_downloadmanager._downloadid,(Object)(_tai.getObject()));
return "";
}
public static void  _downloadfile_old(anywheresoftware.b4a.objects.collections.Map _tai,boolean _hienquangcaosaukhitai) throws Exception{
ResumableSub_downloadfile_old rsub = new ResumableSub_downloadfile_old(null,_tai,_hienquangcaosaukhitai);
rsub.resume(processBA, null);
}
public static class ResumableSub_downloadfile_old extends BA.ResumableSub {
public ResumableSub_downloadfile_old(com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent,anywheresoftware.b4a.objects.collections.Map _tai,boolean _hienquangcaosaukhitai) {
this.parent = parent;
this._tai = _tai;
this._hienquangcaosaukhitai = _hienquangcaosaukhitai;
}
com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent;
anywheresoftware.b4a.objects.collections.Map _tai;
boolean _hienquangcaosaukhitai;
String _urltai = "";
String _tenfile = "";
String _thumuc = "";
long _did = 0L;
uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager _dm1 = null;
uk.co.martinpearman.b4a.downloadmanager.RequestWrapper _downloadmanagerrequest1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_urltai = "";
_tenfile = "";
_thumuc = "";
_urltai = BA.ObjectToString(_tai.Get((Object)("url")));
_tenfile = BA.ObjectToString(_tai.Get((Object)("filename")));
_thumuc = BA.ObjectToString(_tai.Get((Object)("thumuc")));
_did = 0L;
_dm1 = new uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager();
// The receiver is registered under the prefix DownloadManager1 before the request is enqueued.
_dm1.RegisterReceiver(processBA,"DownloadManager1");
_downloadmanagerrequest1 = new uk.co.martinpearman.b4a.downloadmanager.RequestWrapper();
_downloadmanagerrequest1.Initialize(_urltai);
_downloadmanagerrequest1.setDescription("Download file "+_tenfile);
_downloadmanagerrequest1.setDestinationUri("file://"+anywheresoftware.b4a.objects.streams.File.Combine(mostCurrent._main._fulllinkfolder_app,_tenfile));
_downloadmanagerrequest1.setTitle(anywheresoftware.b4a.keywords.Common.Application.getLabelName());
_downloadmanagerrequest1.setVisibleInDownloadsUi(anywheresoftware.b4a.keywords.Common.True);
_did = _dm1.Enqueue(processBA,_downloadmanagerrequest1.getObject());
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 5;
return;
case 5:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (_hienquangcaosaukhitai) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("612779541","hien quang cao o day",0);
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}

public static String  _drawroundrect(anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,float _left,float _top,float _right,float _bottom,float _radius,int _clr,boolean _fill,float _strokewidth) throws Exception{
anywheresoftware.b4j.object.JavaObject _cvs2 = null;
anywheresoftware.b4j.object.JavaObject _c = null;
anywheresoftware.b4j.object.JavaObject _r = null;
anywheresoftware.b4j.object.JavaObject _p = null;
_cvs2 = new anywheresoftware.b4j.object.JavaObject();
// Reaches the android.graphics.Canvas held in the wrapper's canvas field, because drawRoundRect is
// called on the platform canvas directly.
_cvs2.setObject(_cvs);
_c = new anywheresoftware.b4j.object.JavaObject();
_c.setObject(_cvs2.GetField("canvas"));
_r = new anywheresoftware.b4j.object.JavaObject();
_r.InitializeNewInstance("android.graphics.RectF",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_r.RunMethodJO("set",new Object[]{(Object)(_left),(Object)(_top),(Object)(_right),(Object)(_bottom)});
_p = new anywheresoftware.b4j.object.JavaObject();
// Paint with anti-aliasing enabled
_p.InitializeNewInstance("android.graphics.Paint",new Object[]{(Object)(1)});
_p.RunMethodJO("setStrokeWidth",new Object[]{(Object)(_strokewidth)});
_p.RunMethodJO("setColor",new Object[]{(Object)(_clr)});
// _fill chooses between the FILL and STROKE paint styles; _strokewidth only matters when stroking.
if (_fill) { 
_p.RunMethodJO("setStyle",new Object[]{(Object)("FILL")});}
else {
_p.RunMethodJO("setStyle",new Object[]{(Object)("STROKE")});
 };
_c.RunMethod("drawRoundRect",new Object[]{_r.getObject(),(Object)(_radius),(Object)(_radius),_p.getObject()});
return "";
}
// Draws the rounded border clipped to an arc of the given angle
public static String  _drawvalue(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,float _value) throws Exception{
int _strokewidth = 0;
float _x = 0f;
float _y = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rinternal = null;
anywheresoftware.b4j.object.JavaObject _rinternaljo = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _p = null;
anywheresoftware.b4j.object.JavaObject _jpath = null;
// Each call clears the canvas first, so every frame is drawn from scratch and never over the
// previous one.
_cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_strokewidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_x = (float) (_view.getWidth()/(double)2);
_y = (float) (_view.getHeight()/(double)2);
_rinternal = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The arc's rectangle reaches 100 dip past the left and top edges and further past the others, so
// the swept wedge covers every corner of the border.
_rinternal.Initialize((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),(int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),(int) (_view.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))),(int) (_view.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))));
_rinternaljo = new anywheresoftware.b4j.object.JavaObject();
_rinternaljo.InitializeNewInstance("android.graphics.RectF",new Object[]{_rinternal.getObject()});
_p = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
_p.Initialize(_x,_y);
_jpath = new anywheresoftware.b4j.object.JavaObject();
_jpath.setObject((android.graphics.Path)(_p.getObject()));
// The path goes from the view centre to an arc starting at -90 degrees (twelve o'clock) and
// sweeping _value degrees clockwise; with 90 only the top-right quarter of the border is kept.
_jpath.RunMethod("arcTo",new Object[]{_rinternaljo.getObject(),(Object)(-90.0f),(Object)(_value)});
// At 360 or more the border is drawn without a clip, because the full wedge would cover everything
// anyway.
if (_value<360) { 
_cvs.ClipPath(_p.getObject());};
// The border is inset by 1 dip, has 5 dip corners and a 2 dip white stroke.
_drawroundrect(_cvs,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(float) (_view.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(float) (_view.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.False,(float) (_strokewidth));
if (_value<360) { 
_cvs.RemoveClip();};
_view.Invalidate();
return "";
}
public static anywheresoftware.b4a.objects.collections.List  _getalltablabels(anywheresoftware.b4a.objects.TabStripViewPager _tb) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.collections.List _res = null;
anywheresoftware.b4a.objects.PanelWrapper _tc = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// Reaches the private tabStrip and its tabsContainer through reflection, then keeps only the
// TextView children; a container with no children gives an empty list.
_jo.setObject(_tb);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _jo.GetField("tabStrip");
_tc = new anywheresoftware.b4a.objects.PanelWrapper();
_tc.setObject((android.view.ViewGroup)(_r.GetField("tabsContainer")));
_res = new anywheresoftware.b4a.objects.collections.List();
_res.Initialize();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step6 = 1;
final int limit6 = (int) (_tc.getSize()-1);
for (int i = (int) (0) ;(step6 > 0 && i <= limit6) || (step6 < 0 && i >= limit6) ;i = ((int)(0 + i + step6)) ) {
_v.setObject((android.view.View)(_tc.Get(i)));
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_res.Add((Object)(_v.getObject()));};
 }
};
if (true) return _res;
return null;
}
public static String  _getfilesize(String _url,String _megabyte) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
double _size = 0;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
// The size comes from layfilesize through the activity context; that method gives -1 when the
// length is unknown or the url cannot be read.
_size = BA.ObjectToNumber(_jo.RunMethod("layfilesize",new Object[]{(Object)(_url)}));
// Any unit other than "mb", compared without case, gives kilobytes; 1572864 bytes with "MB" give
// "1.50 MB" and 2048 bytes with "KB" give "2.00 KB", always with exactly two decimals.
if (_megabyte.toLowerCase().equals("mb")) { 
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat2(_size/(double)1024/(double)1024,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+" MB";
}else {
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat2(_size/(double)1024,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+" KB";
 };
return "";
}
public static String  _globals() throws Exception{
// Recreated for each new activity instance, before activity_create runs, so every wrapper belongs
// to the current screen.
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._webviewextras1 = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._btn_download_single = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sweet = new de.donmanfred.SweetAlertDialogWrapper();
mostCurrent._imgmedia = new com.salvadorjhai.widgets.JSTouchImageView();
mostCurrent._helper = new de.donmanfred.ProgressHelperWrapper();
mostCurrent._tabmedia = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._sweet_m3u8 = new de.donmanfred.SweetAlertDialogWrapper();
mostCurrent._helper_m3u8 = new de.donmanfred.ProgressHelperWrapper();
mostCurrent._img_downloadall = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_showtext = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_downloaded = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._tse = new com.sytatix.gif.video.downloader.fortwitter.tabstripviewpagerextended();
mostCurrent._lbl_title_downloaditem = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._img_back = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._il = new de.donmanfred.UniversalImageLoader();
mostCurrent._iloptions = new de.donmanfred.uilOptions();
mostCurrent._img_anh = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._cmd_download_now = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnl_download = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._web = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._lbl_title_app = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._img_downloadnew = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tt = new tastytoastwrapper.tastytoastWrapper();
mostCurrent._pnl_loading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._animgeartwo = new de.donmanfred.LVGearsTwoWrapper();
mostCurrent._lbl_loading = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _hienquangcaotoanmanhinh() throws Exception{
// When an interstitial is ready it is shown and the next one is requested at once; otherwise only
// a load is started so a later call can show it.
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();
mostCurrent._iad.LoadAd();
 }else {
mostCurrent._iad.LoadAd();
 };
return "";
}
public static String  _hienthongbaopro(double _current,double _total) throws Exception{
try { 
// The percentage is formatted as a whole number and parsed back, for example 30 of 120 gives "25"
// and a progress of 25; any failure, such as no dialog, is only recorded.
mostCurrent._helper_m3u8.setProgress((float)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat((100*_current)/(double)_total,(int) (2),(int) (0)))));
mostCurrent._sweet_m3u8.withTitleText("Downloading video...");
mostCurrent._sweet_m3u8.withContentText("Downloading... "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._helper_m3u8.getProgress()))+" %");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
public static String  _hopthoai_taicaanh(int _soanh) throws Exception{
smm.smmcolordialogwrapper.colordialogwrapper _sweet = null;
_sweet = new smm.smmcolordialogwrapper.colordialogwrapper();
// The event prefix "dialog" routes the pressed button's text to _dialog_click, which downloads
// only on "Yes".
_sweet.Initialize(mostCurrent.activityBA,"dialog");
_sweet.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (29),(int) (161),(int) (242)));
_sweet.setAnimationEnable(anywheresoftware.b4a.keywords.Common.True);
_sweet.setContentText("Do you want to download all "+BA.NumberToString(_soanh)+" photos? \nIt will take some time to complete!");
_sweet.setTitle("Download all "+BA.NumberToString(_soanh)+" photos??");
_sweet.Show("Yes","Cancel");
return "";
}
public static String  _hopthoaithongbao_baoloi(String _noidung,String _tieude,String _chuthich,String _chuthich2) throws Exception{
smm.smmpromptdialogwrapper.promptdialogwrapper _sw = null;
_sw = new smm.smmpromptdialogwrapper.promptdialogwrapper();
// Error-style dialog with an empty event prefix, so its buttons raise no event in this module.
_sw.Initialize(mostCurrent.activityBA,"");
_sw.setDialogType(_sw.getDIALOG_TYPE_WRONG());
_sw.setTitle(_tieude);
_sw.setAnimationEnable(anywheresoftware.b4a.keywords.Common.True);
_sw.setContentText(_noidung);
_sw.Show(_chuthich,_chuthich2);
return "";
}
public static String  _hopthoaithongbao_thongtin(String _noidung,String _tieude,String _chuthich,String _chuthich2) throws Exception{
smm.smmpromptdialogwrapper.promptdialogwrapper _sw = null;
_sw = new smm.smmpromptdialogwrapper.promptdialogwrapper();
// Info-style variant of the same dialog.
_sw.Initialize(mostCurrent.activityBA,"");
_sw.setDialogType(_sw.getDIALOG_TYPE_INFO());
_sw.setTitle(_tieude);
_sw.setAnimationEnable(anywheresoftware.b4a.keywords.Common.True);
_sw.setContentText(_noidung);
_sw.Show(_chuthich,_chuthich2);
return "";
}
public static String  _iad_adclosed() throws Exception{
try { 
// Requests the next interstitial as soon as one is closed, so _hienquangcaotoanmanhinh usually
// finds one ready.
mostCurrent._iad.LoadAd();
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
public static String  _iad_ready(boolean _success) throws Exception{
// Raised for the "iad" prefix set in _khoitaoads; only logs the outcome.
if (_success) { 
anywheresoftware.b4a.keywords.Common.LogImpl("612386306","iad is ready.",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("612386309","Failed to load full screen ad: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _img_back_click() throws Exception{
anywheresoftware.b4j.object.JavaObject _jl = null;
_jl = new anywheresoftware.b4j.object.JavaObject();
// The WebView is destroyed before the screen finishes; this path serves both the back image and
// the back key.
_jl.setObject((android.webkit.WebView)(mostCurrent._web.getObject()));
_jl.RunMethod("destroy",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._activity.Finish();
return "";
}
public static String  _img_downloadall_click() throws Exception{
// The confirmation shows the number of photos in the current tweet.
_hopthoai_taicaanh(_tweet_post._listphoto.getSize());
return "";
}
public static void  _img_downloadnew_click() throws Exception{
ResumableSub_img_downloadnew_Click rsub = new ResumableSub_img_downloadnew_Click(null);
rsub.resume(processBA, null);
}
// Downloads the media detected while browsing the tweet in the web view
public static class ResumableSub_img_downloadnew_Click extends BA.ResumableSub {
public ResumableSub_img_downloadnew_Click(com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent) {
this.parent = parent;
}
com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent;
anywheresoftware.b4a.objects.collections.Map _maptai = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("616318465","tien hanh download video "+_link_video_beta,0);
 if (true) break;

case 1:
this.state = 15;
// A detected video wins over a detected image; with neither, an error dialog asks the user to play
// the video so it can be detected.
if (_link_video_beta.trim().equals("") == anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else if(_link_image_beta.trim().equals("") == anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("616318467",_link_video_beta,0);
 if (true) break;

case 4:
this.state = 7;
// An mp4 link is downloaded directly under the tweet id, for example id 123 gives "123.mp4" in
// main's app folder, followed after one second by the rating dialog.
if (_link_video_beta.toLowerCase().contains(".mp4")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_maptai = new anywheresoftware.b4a.objects.collections.Map();
_maptai.Initialize();
_maptai.Put((Object)("url"),(Object)(_link_video_beta));
_maptai.Put((Object)("filename"),(Object)(_tweet_post._id+".mp4"));
_maptai.Put((Object)("thumuc"),(Object)("video"));
_downloadfile(_maptai,anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._tt.showSuccessToast("Successfull download !");
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 16;
return;
case 16:
this.state = 7;
_xong_xin_rate();
 if (true) break;

case 7:
this.state = 10;
// An m3u8 link opens the progress dialog and is converted by ffmpeg to <app folder>/<tweet
// id>.mp4.
if (_link_video_beta.toLowerCase().contains(".m3u8")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_khoitaothongbao();
_chuyendoifilem3u8(_link_video_beta,mostCurrent._main._fulllinkfolder_app+"/"+_tweet_post._id+".mp4");
 if (true) break;

case 10:
this.state = 15;
 if (true) break;

case 12:
this.state = 15;
// An image link is saved as <tweet id>.jpg with the same message and rating flow as a video.
_maptai = new anywheresoftware.b4a.objects.collections.Map();
_maptai.Initialize();
_maptai.Put((Object)("url"),(Object)(_link_image_beta));
_maptai.Put((Object)("filename"),(Object)(_tweet_post._id+".jpg"));
_maptai.Put((Object)("thumuc"),(Object)("photo"));
_downloadfile(_maptai,anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._tt.showSuccessToast("Successfull download !");
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 17;
return;
case 17:
this.state = 15;
_xong_xin_rate();
 if (true) break;

case 14:
this.state = 15;
_hopthoaithongbao_baoloi("Sorry, current we not detect any videos/photos. You can click play on video to app detect it and try again","Try again","OK","");
 if (true) break;

case 15:
this.state = -1;
if (true) break;

            }
        }
    }
}

public static String  _img_showtext_click() throws Exception{
// The message shows the tweet text, the copied text adds author, original url, text and a store
// link built from the package name, and the title is "author: text"; no browser button is offered.
_showtext(_tweet_post._txt,_tweet_post._tacgia+" - "+_tweet_post._urlgoc+"\n"+_tweet_post._txt+"\n. Via app "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()+": https://play.google.com/store/apps/details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName(),_tweet_post._tacgia+": "+_tweet_post._txt,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _inittw() throws Exception{
// Initialized only once per process, with main's keys, the "acc" file in internal storage and the
// event prefix "mytwitter" that routes replies to the _mytwitter_ subs.
if (_t.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_t._initialize(processBA,getObject(),mostCurrent._main._conkey,mostCurrent._main._consecret,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"acc","mytwitter");
 };
// Without a saved account the user has to log in through the web view first
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"acc")==anywheresoftware.b4a.keywords.Common.False) { 
_hopthoaithongbao_thongtin("This post is set to private and this is first time download this type tweet \n"+"So you need allow our app to read your timeline to download it!\n"+"Note that: This is api-web of Twitter, we dont save or know information you enter","Login to download","OK","");
mostCurrent._pnl_download.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (mostCurrent._sweet.IsInitialized()) {
mostCurrent._sweet.dismissWithAnimation();};
// The login screen reuses the download panel: title text changes, the web view is shown on top and
// later pages are watched for oauth_verifier by the pagefinished subs.
mostCurrent._tse._initialize(processBA);
mostCurrent._lbl_title_app.setText(BA.ObjectToCharSequence("Login to your Twitter account to see private post..."));
mostCurrent._web.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._web.BringToFront();
anywheresoftware.b4a.keywords.Common.LogImpl("614745623","bat dau6",0);
 };
return "";
}
public static String  _inragiaodien_old(String _result) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _j = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _en = null;
anywheresoftware.b4a.objects.collections.Map _media = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _thumb = "";
anywheresoftware.b4a.objects.collections.List _media1 = null;
anywheresoftware.b4a.objects.collections.Map _image = null;
String _type = "";
String _id = "";
anywheresoftware.b4a.objects.collections.Map _video_info = null;
anywheresoftware.b4a.objects.collections.List _variants = null;
anywheresoftware.b4a.objects.collections.Map _variant = null;
String _url = "";
anywheresoftware.b4a.objects.collections.Map _mapx = null;
String _kichthuoc = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _match1 = null;
String[] _name = null;
String _filename = "";
anywheresoftware.b4a.objects.collections.Map _user = null;
// Reads tweet JSON into _tweet_post: the type of each entry in extended_entities decides between
// video entries, photo entries or plain text, and _xuatragiaodien then builds the tabs.
_j = new anywheresoftware.b4a.objects.collections.JSONParser();
_j.Initialize(_result);
_m = _j.NextObject();
if (_m.IsInitialized()) { 
// A quoting tweet is loaded again from the quoted tweet's link
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_m.Get((Object)("quoted_status_id"))))) { 
_en = new anywheresoftware.b4a.objects.collections.Map();
_en.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m.Get((Object)("quoted_status_permalink"))));
_batdaunao(BA.ObjectToString(_en.Get((Object)("expanded"))),anywheresoftware.b4a.keywords.Common.True);
if (true) return BA.ObjectToString(true);
 };
_media = new anywheresoftware.b4a.objects.collections.Map();
_media.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m.Get((Object)("entities"))));
if (_media.IsInitialized()) { 
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.setObject((java.util.List)(_media.Get((Object)("media"))));
if (_list1.IsInitialized()) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
{
final int step16 = 1;
final int limit16 = (int) (_list1.getSize()-1);
for (int _i = (int) (0) ;(step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16) ;_i = ((int)(0 + _i + step16)) ) {
// The loop over entities only overwrites _thumb; the value is replaced again for each extended
// entity below.
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get(_i)));
_thumb = BA.ObjectToString(_map1.Get((Object)("media_url")));
 }
};
 };
 };
_media = new anywheresoftware.b4a.objects.collections.Map();
_media.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m.Get((Object)("extended_entities"))));
if (_media.IsInitialized()) { 
_media1 = new anywheresoftware.b4a.objects.collections.List();
_media1.setObject((java.util.List)(_media.Get((Object)("media"))));
// Both lists start empty for every call, so entries never accumulate from a previous tweet.
_tweet_post._listvideo.Initialize();
_tweet_post._listphoto.Initialize();
_image = new anywheresoftware.b4a.objects.collections.Map();
{
final int step36 = 1;
final int limit36 = (int) (_media1.getSize()-1);
for (int _i1 = (int) (0) ;(step36 > 0 && _i1 <= limit36) || (step36 < 0 && _i1 >= limit36) ;_i1 = ((int)(0 + _i1 + step36)) ) {
_image.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_media1.Get(_i1)));
_type = BA.ObjectToString(_image.Get((Object)("type")));
_thumb = BA.ObjectToString(_image.Get((Object)("media_url")));
_tweet_post._video_thumb = _thumb;
_id = BA.ObjectToString(_image.Get((Object)("id_str")));
_video_info = new anywheresoftware.b4a.objects.collections.Map();
_video_info.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_image.Get((Object)("video_info"))));
if (_video_info.IsInitialized()) { 
_variants = new anywheresoftware.b4a.objects.collections.List();
_variants.setObject((java.util.List)(_video_info.Get((Object)("variants"))));
if (_type.equals("video") || _type.equals("animated_gif")) { 
_variant = new anywheresoftware.b4a.objects.collections.Map();
{
final int step75 = 1;
final int limit75 = (int) (_variants.getSize()-1);
for (int _i1a = (int) (0) ;(step75 > 0 && _i1a <= limit75) || (step75 < 0 && _i1a >= limit75) ;_i1a = ((int)(0 + _i1a + step75)) ) {
_variant.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_variants.Get(_i1a)));
// Only variants with content type video/mp4 become entries; other formats of the same video, such
// as streams, are skipped.
if (BA.ObjectToString(_variant.Get((Object)("content_type"))).equals("video/mp4")) { 
_url = BA.ObjectToString(_variant.Get((Object)("url")));
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
_mapx.Put((Object)("url"),(Object)(_url));
_kichthuoc = "";
if (_type.equals("video")) { 
_tweet_post._loadimedia = "video";
try { 
// The resolution (e.g. 1280x720) is a path segment of the video url
_match1 = anywheresoftware.b4a.keywords.Regex.Matcher2("\\/.[0-9].x.[0-9].*.\\/",(int) (0),_url);
// Keeps the last match with its slashes removed, so a segment such as "/1280x720/" becomes
// "1280x720"; an animated gif gets "Gif Video" instead.
while (_match1.Find()) {
_kichthuoc = _match1.getMatch();
_kichthuoc = _kichthuoc.replace("/","");
 }
;
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_type.equals("animated_gif")) { 
_tweet_post._loadimedia = "video";
_kichthuoc = "Gif Video";
 };
_mapx.Put((Object)("kichthuoc"),(Object)(_kichthuoc));
_mapx.Put((Object)("id"),(Object)(_id));
_name = anywheresoftware.b4a.keywords.Regex.Split("\\/",_url);
// The file name is the media id and the second-to-last url segment: ".../vid/1280x720/abc.mp4"
// with id 99 gives "99-1280x720", saved as "99-1280x720.mp4".
_filename = _id+"-"+_name[_name.length-2];
anywheresoftware.b4a.keywords.Common.LogImpl("616121938",_filename,0);
_mapx.Put((Object)("thumuc"),(Object)("Video"));
_mapx.Put((Object)("filename"),(Object)(_filename+".mp4"));
_tweet_post._listvideo.Add((Object)(_mapx.getObject()));
 };
 }
};
 };
 };
// Checked once per media entry, so a tweet with several photos gets one photo map per photo, with
// the media_url as both thumbnail and download url.
if (_type.equals("photo")) { 
_tweet_post._loadimedia = "photo";
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
_mapx.Put((Object)("id"),(Object)(_id));
_mapx.Put((Object)("thumuc"),(Object)("Photo"));
_mapx.Put((Object)("filename"),(Object)(_id+".jpg"));
_mapx.Put((Object)("url"),(Object)(_thumb));
_tweet_post._listphoto.Add((Object)(_mapx.getObject()));
 };
 }
};
 }else {
// A tweet without extended_entities is treated as text only.
_tweet_post._loadimedia = "text";
 };
_tweet_post._txt = BA.ObjectToString(_m.Get((Object)("full_text")));
_tweet_post._id = BA.ObjectToString(_m.Get((Object)("id_str")));
_user = new anywheresoftware.b4a.objects.collections.Map();
_user.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m.Get((Object)("user"))));
_tweet_post._tacgia = BA.ObjectToString(_user.Get((Object)("screen_name")));
anywheresoftware.b4a.keywords.Common.LogImpl("616121975","tieu de se hien thi la "+_tweet_post._tacgia+": "+_tweet_post._txt,0);
// The title shows "author: text" on a single line ending with an ellipsis.
mostCurrent._lbl_title_app.setText(BA.ObjectToCharSequence(_tweet_post._tacgia+": "+_tweet_post._txt));
_set_text(mostCurrent._lbl_title_app);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("616121985",BA.ObjectToString(_tweet_post),0);
_xuatragiaodien();
return "";
}
public static String  _khoitaoads(boolean _isdebug) throws Exception{
// The debug flag picks fixed test unit ids; otherwise main's banner and interstitial ids are used,
// and the interstitial starts loading at once.
if (_isdebug==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","ca-app-pub-3940256099942544/6300978111");
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","ca-app-pub-3940256099942544/1033173712");
mostCurrent._iad.LoadAd();
 }else {
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad",mostCurrent._main._admob_banner_id);
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",mostCurrent._main._admob_interstitial_id);
mostCurrent._iad.LoadAd();
 };
return "";
}
public static String  _khoitaothongbao() throws Exception{
// The event prefix Alert_m3u8 routes the two buttons to _alert_m3u8_onconfirm and
// _alert_m3u8_oncancel; _helper_m3u8 is bound to this dialog's progress helper so _hienthongbaopro
// can update it.
mostCurrent._sweet_m3u8.Initialize(mostCurrent.activityBA,"Alert_m3u8");
mostCurrent._sweet_m3u8.setAlertType(mostCurrent._sweet_m3u8.getTypeProgress());
mostCurrent._helper_m3u8.setObject(mostCurrent._sweet_m3u8.getProgressHelper());
mostCurrent._sweet_m3u8.showContentText(anywheresoftware.b4a.keywords.Common.True).withContentText("Because this tweet use video in m3u8 format, so app need take some time to download and convert it into MP4!\nPlease wait about 10-15s to start download. We will try better in next version to fix this long time. Thank you for waiting....").withTitleText("Start to download....").withCancelText("Background Download").showCancelButton(anywheresoftware.b4a.keywords.Common.True).show();
return "";
}
public static String  _layurl(String _url,boolean _thonghanh) throws Exception{
String _temp = "";
_temp = "";
// Only t.co links and twitter.com status links are accepted
if (_url.toLowerCase().contains("http") && (_url.toLowerCase().contains("://t.co/") || (_url.toLowerCase().contains("twitter.com/") && _url.toLowerCase().contains("/status/")))) { 
if (_thonghanh==anywheresoftware.b4a.keywords.Common.False) { 
try { 
_temp = _layurlcuoi(_url);
if (true) return _temp;
 } 
       catch (Exception e) {
			processBA.setLastException(e); 
if (true) return _temp;
 };
 }else {
if (true) return _url;
 };
 }else {
if (true) return _temp;
 };
return "";
}
public static String  _layurlcuoi(String _url) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("615138819",BA.ObjectToString(_jo.RunMethod("layurlcuoi",new Object[]{(Object)(_url)})),0);
// Runs layurlcuoi through the activity context and returns its result, the first url in the text
// or "".
if (true) return BA.ObjectToString(_jo.RunMethod("layurlcuoi",new Object[]{(Object)(_url)}));
return "";
}
public static String  _loadbannerad() throws Exception{
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _mytwitter_accesstoken(boolean _success,String _token) throws Exception{
// After the access token arrives, the login web view and the browser download button are hidden
// and the post source is requested again.
mostCurrent._web.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._img_downloadnew.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_click();
return "";
}
public static String  _mytwitter_docmanguon(boolean _success,String _result) throws Exception{
anywheresoftware.b4a.objects.collections.Map _data1 = null;
anywheresoftware.b4a.objects.collections.List _listphoto = null;
anywheresoftware.b4a.objects.collections.Map _mapphotox = null;
anywheresoftware.b4a.objects.collections.List _listvideo = null;
String _temp = "";
String _url_video = "";
String[] _name = null;
String _filename = "";
anywheresoftware.b4a.objects.collections.Map _mapx1 = null;
if (_success) { 
// _travevideo turns the fetched status into a map with "type", "txt", "tacgia" and the "|"-packed
// lists; nothing happens when the request failed.
_data1 = _travevideo((Object)(_t._manguonpost.getObject()));
_tweet_post._loadimedia = BA.ObjectToString(_data1.Get((Object)("type")));
_tweet_post._txt = BA.ObjectToString(_data1.Get((Object)("txt")));
_tweet_post._tacgia = BA.ObjectToString(_data1.Get((Object)("tacgia")));
anywheresoftware.b4a.keywords.Common.LogImpl("615728657","loai la "+_tweet_post._loadimedia,0);
if (_tweet_post._loadimedia.equals("photo")) { 
_listphoto = new anywheresoftware.b4a.objects.collections.List();
_listphoto.Initialize();
_listphoto.setObject((java.util.List)(_data1.Get((Object)("listphoto"))));
_tweet_post._listphoto.Initialize();
_tweet_post._listphoto.Clear();
{
final int step20 = 1;
final int limit20 = (int) (_listphoto.getSize()-1);
for (int _i = (int) (0) ;(step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20) ;_i = ((int)(0 + _i + step20)) ) {
// Entries have the form "id|url"
_temp = BA.ObjectToString(_listphoto.Get(_i));
_mapphotox = new anywheresoftware.b4a.objects.collections.Map();
_mapphotox.Initialize();
_mapphotox.Put((Object)("type"),(Object)("photo"));
_mapphotox.Put((Object)("id"),(Object)(anywheresoftware.b4a.keywords.Regex.Split("\\|",_temp)[(int) (0)]));
_mapphotox.Put((Object)("filename"),(Object)(anywheresoftware.b4a.keywords.Regex.Split("\\|",_temp)[(int) (0)]+".jpg"));
_mapphotox.Put((Object)("thumuc"),(Object)("Photo"));
_mapphotox.Put((Object)("url"),(Object)(anywheresoftware.b4a.keywords.Regex.Split("\\|",_temp)[(int) (1)]));
_tweet_post._listphoto.Add((Object)(_mapphotox.getObject()));
 }
};
 };
if (_tweet_post._loadimedia.equals("video")) { 
_listvideo = new anywheresoftware.b4a.objects.collections.List();
_listvideo.Initialize();
_listvideo.setObject((java.util.List)(_data1.Get((Object)("listvideo"))));
_tweet_post._listvideo.Initialize();
_tweet_post._listvideo.Clear();
_listphoto = new anywheresoftware.b4a.objects.collections.List();
_listphoto.Initialize();
_listphoto.setObject((java.util.List)(_data1.Get((Object)("listphoto"))));
_url_video = "";
{
final int step40 = 1;
final int limit40 = (int) (_listphoto.getSize()-1);
// The thumbnail of every video tab is the url of the last photo entry, since each pass overwrites
// _url_video.
for (int _i1 = (int) (0) ;(step40 > 0 && _i1 <= limit40) || (step40 < 0 && _i1 >= limit40) ;_i1 = ((int)(0 + _i1 + step40)) ) {
_url_video = anywheresoftware.b4a.keywords.Regex.Split("\\|",BA.ObjectToString(_listphoto.Get(_i1)))[(int) (1)];
 }
};
_tweet_post._video_thumb = _url_video;
{
final int step48 = 1;
final int limit48 = (int) (_listvideo.getSize()-1);
for (int _i = (int) (0) ;(step48 > 0 && _i <= limit48) || (step48 < 0 && _i >= limit48) ;_i = ((int)(0 + _i + step48)) ) {
// Entries have the form "id|url|bitrate|content type|tweet url"
_temp = BA.ObjectToString(_listvideo.Get(_i));
// Field 3 is the content type, so only mp4 variants are kept; field 1 is the url and field 0 the
// media id.
if (anywheresoftware.b4a.keywords.Regex.Split("\\|",_temp)[(int) (3)].equals("video/mp4")) { 
_mapx1 = new anywheresoftware.b4a.objects.collections.Map();
_mapx1.Initialize();
_name = anywheresoftware.b4a.keywords.Regex.Split("\\/",anywheresoftware.b4a.keywords.Regex.Split("\\|",_temp)[(int) (1)]);
// "111|.../vid/1280x720/abc.mp4|2176000|video/mp4|..." becomes "111-1280x720", stored both as the
// id and, with ".mp4", as the file name.
_filename = anywheresoftware.b4a.keywords.Regex.Split("\\|",_temp)[(int) (0)]+"-"+_name[_name.length-2];
anywheresoftware.b4a.keywords.Common.LogImpl("615728708",_filename,0);
_mapx1.Put((Object)("type"),(Object)("video"));
_mapx1.Put((Object)("id"),(Object)(_filename));
_mapx1.Put((Object)("thumuc"),(Object)("Video"));
_mapx1.Put((Object)("filename"),(Object)(_filename+".mp4"));
_mapx1.Put((Object)("url"),(Object)(anywheresoftware.b4a.keywords.Regex.Split("\\|",_temp)[(int) (1)]));
_tweet_post._listvideo.Add((Object)(_mapx1.getObject()));
 };
 }
};
 };
// When no media set the type, _loadimedia is neither video nor photo and is replaced by "text",
// which _xuatragiaodien shows as a text-only dialog.
if (_tweet_post._loadimedia.equals("video")==anywheresoftware.b4a.keywords.Common.False && _tweet_post._loadimedia.equals("photo")==anywheresoftware.b4a.keywords.Common.False) { 
_tweet_post._loadimedia = "text";
 };
_xuatragiaodien();
 };
return "";
}
public static String  _mytwitter_mediasent(boolean _success,String _responses) throws Exception{
return "";
}
public static String  _mytwitter_openbrowser(String _url) throws Exception{
// Loads the login page into the web view; an empty url is ignored.
if (_url.length()>0) { 
mostCurrent._webviewextras1.LoadUrl(_url);
 };
return "";
}
public static String  _napanhonlineadater() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bm1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bm2 = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// One asset image is shown while loading and another for an empty uri and for a failed load.
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loadingimage.png");
_bm = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bm.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"noimage.png");
_bm1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bm1.Initialize((android.graphics.Bitmap)(_bmp1.getObject()));
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"noimage.png");
_bm2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bm2.Initialize((android.graphics.Bitmap)(_bmp2.getObject()));
mostCurrent._iloptions.Initialize(processBA);
// Images are decoded as RGB 565 and cached neither in memory nor on disk, so each tab downloads
// its image again.
mostCurrent._iloptions.bitmapConfig565().cacheInMemory(anywheresoftware.b4a.keywords.Common.False).cacheOnDisc(anywheresoftware.b4a.keywords.Common.False).delayBeforeLoading((int) (0)).showImageForEmptyUri((android.graphics.drawable.Drawable)(_bm1.getObject())).showImageOnLoading((android.graphics.drawable.Drawable)(_bm.getObject())).showImageOnFail((android.graphics.drawable.Drawable)(_bm2.getObject()));
// The event prefix "uil" routes the loader's events to this module.
mostCurrent._il.Initialize(processBA,"uil",mostCurrent._iloptions.build());
return "";
}
public static String  _process_globals() throws Exception{
// Process-wide state that survives activity recreation; _mapidtai is created here but initialized
// in _activity_create.
_chedo = "main";
_tweet_post = new class_tweet_post();
_urlvao = "";
_t = new twitter();
_link_video_beta = "";
_link_image_beta = "";
_xui = new B4XViewWrapper.XUI();
_mapidtai = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static Object  _scancompleted_event(String _methodname,Object[] _args) throws Exception{
// Receives the path and uri from the MediaScannerConnection listener created in _them_vao_gallery
// and only logs them; the listener method returns void, so Null is returned.
anywheresoftware.b4a.keywords.Common.LogImpl("614286849",BA.ObjectToString(_args[0]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("614286850",BA.ObjectToString(_args[1]),0);
if (true) return anywheresoftware.b4a.keywords.Common.Null;
return null;
}
// Shows the label text on one line, ending with an ellipsis
public static String  _set_text(anywheresoftware.b4a.objects.LabelWrapper _obj) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_obj.getObject());
_r.RunMethod("setSingleLine");
_r.RunMethod2("setEllipsize","END","android.text.TextUtils$TruncateAt");
return "";
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showtext(final String _noidungmsgbox,final String _noidungcopyvashare,final String _tieude,final boolean _hienbrowser) throws Exception{
ResumableSub_showtext rsub = new ResumableSub_showtext(null,_noidungmsgbox,_noidungcopyvashare,_tieude,_hienbrowser);
rsub.resume(processBA, null);
// Returns a wrapper of the resumable sub so callers can WaitFor its complete event;
// _xuatragiaodien does this for text-only tweets.
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_showtext extends BA.ResumableSub {
public ResumableSub_showtext(com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent,String _noidungmsgbox,String _noidungcopyvashare,String _tieude,boolean _hienbrowser) {
this.parent = parent;
this._noidungmsgbox = _noidungmsgbox;
this._noidungcopyvashare = _noidungcopyvashare;
this._tieude = _tieude;
this._hienbrowser = _hienbrowser;
}
com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent;
String _noidungmsgbox;
String _noidungcopyvashare;
String _tieude;
boolean _hienbrowser;
int _kq = 0;
b4a.util.BClipboard _b = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// With _hienbrowser the dialog gets a third, negative button for browser download; an empty third
// label leaves only copy and close.
if (_hienbrowser) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_noidungmsgbox),BA.ObjectToCharSequence(_tieude),"Copy text","Close","DOWNLOAD BY BROWSER (BETA)",anywheresoftware.b4a.keywords.Common.Application.getIcon(),processBA,anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_noidungmsgbox),BA.ObjectToCharSequence(_tieude),"Copy text","Close","",anywheresoftware.b4a.keywords.Common.Application.getIcon(),processBA,anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 6:
this.state = 7;
// The msgbox_result event carries the pressed button's DialogResponse value in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 7;
_kq = (Integer) result[0];
if (true) break;

case 7:
this.state = 10;
// Copying clears the clipboard, puts _noidungcopyvashare on it, shows it in a toast and finishes
// the screen; Close finishes the screen without copying.
if (_kq==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_b = new b4a.util.BClipboard();
b4a.util.BClipboard.clrText(mostCurrent.activityBA);
b4a.util.BClipboard.setText(mostCurrent.activityBA,_noidungcopyvashare);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Copied text "+_noidungcopyvashare+"to clipboard"),anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._activity.Finish();
 if (true) break;

case 10:
this.state = 13;
if (_kq==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 13:
this.state = 16;
// The browser button shows the download panel and web view and loads the tweet's original url, so
// the request interceptor can catch its media.
if (_kq==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent.mostCurrent._pnl_download.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._lbl_title_app.setText(BA.ObjectToCharSequence("Download by using Browser (BETA)"));
parent.mostCurrent._web.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._web.BringToFront();
parent.mostCurrent._webviewextras1.LoadUrl(parent._tweet_post._urlgoc);
parent.mostCurrent._webviewextras1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 16:
this.state = -1;
// "Xong" is the value callers receive from WaitFor once the chosen action has been carried out.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"Xong");
return;

            }
        }
    }
}

/**
 * Empty handler named after the msgbox_result event that _showtext and _xong_xin_rate wait for.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _spn_chatluong_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Raised by the download manager created with the "test" prefix; the id finds the request's map
 * and its file name is sent to the media scanner, while any failure is only recorded.
 */
public static String  _test_complete(boolean _success,long _id) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapphuhop = null;
try { 
_mapphuhop = new anywheresoftware.b4a.objects.collections.Map();
_mapphuhop.Initialize();
_mapphuhop.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mapidtai.Get((Object)(_id))));
_them_vao_gallery(BA.ObjectToString(_mapphuhop.Get((Object)("filename"))));
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
// Asks the media scanner to index a downloaded file so it shows in the gallery
public static String  _them_vao_gallery(String _tenfiletam) throws Exception{
String _path = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _scanner = null;
Object _o = null;
// The path joins main's app folder and the file name, matching where _downloadfile saved it.
_path = anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._main._fulllinkfolder_app,_tenfiletam);
new anywheresoftware.b4a.phone.Phone();
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<=18) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+_path);
anywheresoftware.b4a.phone.Phone.SendBroadcastIntent(_in.getObject());
 }else {
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_scanner = new anywheresoftware.b4j.object.JavaObject();
_scanner.InitializeStatic("android.media.MediaScannerConnection");
_o = _scanner.CreateEventFromUI(processBA,"android.media.MediaScannerConnection.OnScanCompletedListener","ScanCompleted",anywheresoftware.b4a.keywords.Common.Null);
_scanner.RunMethod("scanFile",new Object[]{_context.getObject(),new String[]{_path},new String[]{BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)},_o});
 };
return "";
}
public static String  _thong_bao_tim_thay_hinh_anh() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _activityreal = null;
int _x = 0;
int _y = 0;
try { 
// Reports the found image, shows the browser download button and draws a red halo near it, 40 dip
// from the left and from the bottom of the screen.
mostCurrent._tt.showSuccessToast("Found image on this tweet! You can click DOWNLOAD on left corner to download it!!");
mostCurrent._img_downloadnew.setVisible(anywheresoftware.b4a.keywords.Common.True);
_activityreal = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._activity.getObject());
_x = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_y = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_createhaloeffect(_activityreal,_x,_y,anywheresoftware.b4a.keywords.Common.Colors.Red);
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
public static String  _thong_bao_tim_thay_video() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _activityreal = null;
int _x = 0;
int _y = 0;
try { 
// Same as the image notice, worded for a video.
mostCurrent._tt.showSuccessToast("Found video on this tweet! You can click DOWNLOAD on left corner to download it!!");
mostCurrent._img_downloadnew.setVisible(anywheresoftware.b4a.keywords.Common.True);
_activityreal = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._activity.getObject());
_x = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_y = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_createhaloeffect(_activityreal,_x,_y,anywheresoftware.b4a.keywords.Common.Colors.Red);
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
public static String  _travekichthuocvasizevideo(String _urllink) throws Exception{
String _kq = "";
String[] _st = null;
_kq = "";
try { 
// Second-to-last url segment, such as "1280x720" from ".../vid/1280x720/abc.mp4"; with 3145728
// bytes the result is "1280x720(3.00 MB)", and a failed split leaves only the size in brackets.
_st = anywheresoftware.b4a.keywords.Regex.Split("\\/",_urllink);
_kq = _st[_st.length-2];
 } 
       catch (Exception e) {
			processBA.setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogImpl("616384010",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
if (true) return _kq+"("+_getfilesize(_urllink,"MB")+")";
return "";
}
public static anywheresoftware.b4a.objects.collections.Map  _travevideo(Object _status) throws Exception{
anywheresoftware.b4j.object.JavaObject _j = null;
_j = new anywheresoftware.b4j.object.JavaObject();
_j.InitializeContext(processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("615859715",BA.ObjectToString(_j.RunMethod("travedanhsachvideo",new Object[]{_status})),0);
// Runs travedanhsachvideo on the activity with the status object and wraps the returned map.
if (true) return (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_j.RunMethod("travedanhsachvideo",new Object[]{_status})));
return null;
}
public static float  _valuefromtimelinear(int _dt,float _start,float _range,int _duration) throws Exception{
// Linear interpolation without clamping: dt 125, start 0, range 360 and duration 500 give 0 + 360
// * 0.25 = 90.
if (true) return (float) (_start+_range*(_dt/(double)_duration));
return 0f;
}
public static String  _web_pagefinished(String _url) throws Exception{
String _oauth = "";
if (_url.contains("oauth_verifier")) { 
// The +1 skips the "=" after the key, so ".../cb?oauth_token=a&oauth_verifier=xyz" gives "xyz",
// which is passed to _t._getaccesstoken.
_oauth = _url.substring(_url.indexOf("oauth_verifier")+"oauth_verifier".length()+1);
anywheresoftware.b4a.keywords.Common.LogImpl("615663110",_oauth,0);
_t._getaccesstoken(_oauth);
 };
return "";
}
public static boolean  _webviewclient1_pagefinished(String _url) throws Exception{
String _oauth = "";
// Same handling as _web_pagefinished for pages reported through WebViewClient1; returning false
// adds nothing to the page handling.
if (_url.contains("oauth_verifier")) { 
_oauth = _url.substring(_url.indexOf("oauth_verifier")+"oauth_verifier".length()+1);
anywheresoftware.b4a.keywords.Common.LogImpl("615597572",_oauth,0);
_t._getaccesstoken(_oauth);
 };
return false;
}
// Watches the requests of the web view to catch the tweet's video and image urls
public static uk.co.martinpearman.b4a.webkit.WebResourceResponse  _webviewclient1_shouldinterceptrequest(String _url) throws Exception{
try { 
// Only video.twimg.com requests for m3u8 or mp4 count; each match overwrites _link_video_beta, so
// the last request seen is the one downloaded.
if (_url.toLowerCase().contains("//video.twimg.com") && (_url.toLowerCase().contains(".m3u8") || _url.toLowerCase().contains(".mp4"))) { 
_link_video_beta = _url;
anywheresoftware.b4a.keywords.Common.LogImpl("615532041","Da tim thay video "+_link_video_beta,0);
// shouldInterceptRequest runs off the UI thread, so the notice that touches views is queued to run
// later on the main thread.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"thong_bao_tim_thay_video");
// Every branch returns a wrapped null response, which makes the web view load the resource
// normally; the interceptor only observes.
if (true) return (uk.co.martinpearman.b4a.webkit.WebResourceResponse) AbsObjectWrapper.ConvertToWrapper(new uk.co.martinpearman.b4a.webkit.WebResourceResponse(), (android.webkit.WebResourceResponse)(anywheresoftware.b4a.keywords.Common.Null));
 }else 
{ 
// Images are recognised by a twimg.com/media/ path with a ?format= query.
if (_url.toLowerCase().contains("twimg.com/media/") && _url.toLowerCase().contains("?format=")) { 
_link_image_beta = _url;
anywheresoftware.b4a.keywords.Common.LogImpl("615532047","Da tim thay photos "+_link_image_beta,0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"thong_bao_tim_thay_hinh_anh");
if (true) return (uk.co.martinpearman.b4a.webkit.WebResourceResponse) AbsObjectWrapper.ConvertToWrapper(new uk.co.martinpearman.b4a.webkit.WebResourceResponse(), (android.webkit.WebResourceResponse)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
if (true) return (uk.co.martinpearman.b4a.webkit.WebResourceResponse) AbsObjectWrapper.ConvertToWrapper(new uk.co.martinpearman.b4a.webkit.WebResourceResponse(), (android.webkit.WebResourceResponse)(anywheresoftware.b4a.keywords.Common.Null));
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); 
if (true) return (uk.co.martinpearman.b4a.webkit.WebResourceResponse) AbsObjectWrapper.ConvertToWrapper(new uk.co.martinpearman.b4a.webkit.WebResourceResponse(), (android.webkit.WebResourceResponse)(anywheresoftware.b4a.keywords.Common.Null));
 };
return null;
}
public static void  _xong_xin_rate() throws Exception{
ResumableSub_xong_xin_rate rsub = new ResumableSub_xong_xin_rate(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_xong_xin_rate extends BA.ResumableSub {
public ResumableSub_xong_xin_rate(com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent) {
this.parent = parent;
}
com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The rating dialog is cancelable; the answer comes back through msgbox_result.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("I am an android developer! Make apps is my love! If you like my apps you can rate it 5 stars or give any suggestion to make it better"),BA.ObjectToCharSequence("Thank you for using"),"5 Stars","Cancel","1-4 Stars",anywheresoftware.b4a.keywords.Common.Application.getIcon(),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// 5 Stars opens rating and then tries an interstitial, Cancel only tries the interstitial, and 1-4
// Stars opens an email with a suggestion subject before the interstitial.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._tuphanlib._rateapptructiep(mostCurrent.activityBA);
_hienquangcaotoanmanhinh();
 if (true) break;

case 4:
this.state = 7;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_hienquangcaotoanmanhinh();
if (true) break;

case 7:
this.state = 10;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._tuphanlib._email(mostCurrent.activityBA,"Suggestion after downloading","About "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()+":.....");
_hienquangcaotoanmanhinh();
 if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}

/**
 * Builds the media screen from _tweet_post: one tab per photo or video, then the download panel,
 * or a text-only dialog for tweets without media.
 */
public static void  _xuatragiaodien() throws Exception{
ResumableSub_xuatragiaodien rsub = new ResumableSub_xuatragiaodien(null);
rsub.resume(processBA, null);
}
// Fills the tabs with the tweet's photos or videos
public static class ResumableSub_xuatragiaodien extends BA.ResumableSub {
public ResumableSub_xuatragiaodien(com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent) {
this.parent = parent;
}
com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo parent;
int _i = 0;
anywheresoftware.b4a.object.RippleViewWrapper _ripple2 = null;
anywheresoftware.b4a.objects.collections.Map _he = null;
String _kk = "";
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.PanelWrapper _tc = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _tablabel = null;
String _kqq = "";
int step9;
int limit9;
int step22;
int limit22;
BA.IterableList group40;
int index40;
int groupLen40;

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
this.state = 6;
// Closes the progress dialog if it was ever shown, then puts "author: text" in the title on one
// line.
if (parent.mostCurrent._sweet.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._sweet.dismissWithAnimation();
if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("616252930",BA.ObjectToString(parent.mostCurrent._sweet.IsInitialized()),0);
parent.mostCurrent._lbl_title_app.setText(BA.ObjectToCharSequence(parent._tweet_post._tacgia+": "+parent._tweet_post._txt));
_set_text(parent.mostCurrent._lbl_title_app);
if (true) break;

case 7:
this.state = 17;
if (parent._tweet_post._loadimedia.equals("photo")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// The download-all button only appears for tweets with more than one photo.
if (parent._tweet_post._listphoto.getSize()>1) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.mostCurrent._img_downloadall.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 13:
this.state = 16;
step9 = 1;
limit9 = (int) (parent._tweet_post._listphoto.getSize()-1);
_i = (int) (0) ;
this.state = 40;
if (true) break;

case 15:
this.state = 41;
// Each LoadLayout of itemtab rebinds _btn_download_single and _imgmedia to the new tab's views, so
// they are filled here before the next tab is loaded.
parent.mostCurrent._tabmedia.LoadLayout("itemtab",BA.ObjectToCharSequence("Photo "+BA.NumberToString((_i+1))));
_ripple2 = new anywheresoftware.b4a.object.RippleViewWrapper();
_ripple2.Initialize(parent.mostCurrent.activityBA,(android.view.View)(parent.mostCurrent._btn_download_single.getObject()),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (300),anywheresoftware.b4a.keywords.Common.True);
_he = new anywheresoftware.b4a.objects.collections.Map();
_he.Initialize();
_he.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._tweet_post._listphoto.Get(_i)));
parent.mostCurrent._il.loadimg(BA.ObjectToString(_he.Get((Object)("url"))),parent.mostCurrent._imgmedia.getObject());
// Each photo tab's button shows the file size in KB, fetched by a HEAD request on the UI thread,
// which the relaxed StrictMode allows.
parent.mostCurrent._btn_download_single.setText(BA.ObjectToCharSequence(BA.ObjectToString(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf019))))+" Download Photo - "+_getfilesize(BA.ObjectToString(_he.Get((Object)("url"))),"KB")));
_animateborder((anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent.mostCurrent._btn_download_single.getObject())));
if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 35;
if (parent._tweet_post._loadimedia.equals("video")) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 23;
step22 = 1;
limit22 = (int) (parent._tweet_post._listvideo.getSize()-1);
_i = (int) (0) ;
this.state = 42;
if (true) break;

case 22:
this.state = 43;
_he = new anywheresoftware.b4a.objects.collections.Map();
_he.Initialize();
_he.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._tweet_post._listvideo.Get(_i)));
_kk = "";
// The tab title is the resolution and size, for example "1280x720(3.00 MB)", and the same text
// goes on the tab's button; every video tab shows the same thumbnail.
_kk = _travekichthuocvasizevideo(BA.ObjectToString(_he.Get((Object)("url"))));
parent.mostCurrent._tabmedia.LoadLayout("itemtab",BA.ObjectToCharSequence(_kk));
_ripple2 = new anywheresoftware.b4a.object.RippleViewWrapper();
_ripple2.Initialize(parent.mostCurrent.activityBA,(android.view.View)(parent.mostCurrent._btn_download_single.getObject()),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (300),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._il.loadimg(parent._tweet_post._video_thumb,parent.mostCurrent._imgmedia.getObject());
parent.mostCurrent._btn_download_single.setText(BA.ObjectToCharSequence(BA.ObjectToString(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf019))))+" Download Video - "+_kk));
_animateborder((anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent.mostCurrent._btn_download_single.getObject())));
 if (true) break;

case 23:
this.state = 34;
// With more than two video tabs, every TextView label in the tab container gets an 8-point text so
// the titles fit.
if (parent._tweet_post._listvideo.getSize()>2) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
// With many tabs the labels get a smaller text
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(parent.mostCurrent._tabmedia);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _jo.GetField("tabStrip");
_tc = new anywheresoftware.b4a.objects.PanelWrapper();
_tc.setObject((android.view.ViewGroup)(_r.GetField("tabsContainer")));
if (true) break;

case 26:
this.state = 33;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group40 = _tc;
index40 = 0;
groupLen40 = group40.getSize();
this.state = 44;
if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 32;
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
_tablabel = new anywheresoftware.b4a.objects.LabelWrapper();
_tablabel.setObject((android.widget.TextView)(_v.getObject()));
_tablabel.setTextSize((float) (8));
if (true) break;

case 32:
this.state = 45;
if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
this.state = 36;
parent.mostCurrent._pnl_download.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._tse._initialize(processBA);
// The tabs are centred for the full screen width once every tab has been added.
parent.mostCurrent._tse._centeralltabs(parent.mostCurrent._tabmedia,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA));
if (true) break;

case 36:
this.state = 39;
// A text-only tweet hides the download panel and shows the text dialog with the browser option,
// then waits for its result.
if (parent._tweet_post._loadimedia.equals("text")) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
parent.mostCurrent._pnl_download.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_showtext("Current app detect this tweet only has text\nIf you believe this tweet has video/photo, you can use download by browser(BETA)",parent._tweet_post._tacgia+" - "+parent._tweet_post._urlgoc+"\n"+parent._tweet_post._txt+"\n"+". Via app "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()+": https://play.google.com/store/apps/details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName(),"Only text",anywheresoftware.b4a.keywords.Common.True)));
this.state = 46;
return;
case 46:
this.state = 39;
_kqq = (String) result[0];
if (true) break;

case 39:
this.state = -1;
if (true) break;

case 40:
this.state = 16;
// States 40 and 41 loop _i from 0 to photo count - 1 through state 15; states 42 and 43 do the
// same for videos through state 22.
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 15;
if (true) break;

case 41:
this.state = 40;
_i = ((int)(0 + _i + step9)) ;
if (true) break;

case 42:
this.state = 23;
if ((step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22)) this.state = 22;
if (true) break;

case 43:
this.state = 42;
_i = ((int)(0 + _i + step22)) ;
if (true) break;

case 44:
this.state = 33;
// States 44 and 45 walk the tab container's children by index, entering state 28 for each one.
if (index40 < groupLen40) {
this.state = 28;
_v.setObject((android.view.View)(group40.Get(index40)));}
if (true) break;

case 45:
this.state = 44;
index40++;
if (true) break;

            }
        }
    }
}

    /**
     * Called by name through JavaObject from _checkhotro, so its name and public signature must
     * stay as they are.
     */
    public Boolean checkhotro() {
        return FFmpeg.getInstance(this).isSupported() ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }

    /**
     * Called by name from _travevideo; packs media entries into "|"-separated strings, and
     * _mytwitter_docmanguon reads only listvideo and listphoto, which come from the extended
     * entities.
     */
    public Map.MyMap travedanhsachvideo(Status status) {
        Map result = new Map();
        result.Initialize();
        List listPhoto1 = new List();
        List listVideo1 = new List();
        List listPhoto = new List();
        List listVideo = new List();
        listPhoto.Initialize();
        listVideo.Initialize();
        listPhoto1.Initialize();
        listVideo1.Initialize();
        // A quoting tweet is replaced by the tweet it quotes, when that one is still there
        if (status.getQuotedStatusId() != -1L && status.getQuotedStatus() != null) {
            status = status.getQuotedStatus();
        }
        BA.Log(String.valueOf(status.getQuotedStatusId()));
        result.Put("idpost", status.getId());
        result.Put("txt", status.getText());
        result.Put("tacgia", status.getUser().getScreenName());
        MediaEntity[] mediaEntities = status.getMediaEntities();
        ExtendedMediaEntity[] extendedMediaEntities = status.getExtendedMediaEntities();
        BA.Log(status.getSource());
        BA.Log(status.getText());
        // Media entries are packed into "|"-separated strings starting with the media id
        for (MediaEntity entity : mediaEntities) {
            result.Put("onlymedia1", "true");
            // "type" ends up as the last entity's type, with video and animated_gif both stored as
            // "video"; a tweet without media never gets a "type" key.
            result.Put("type", entity.getType());
            if (entity.getType().equals("video")) {
                result.Put("type", "video");
                listVideo1.Add(entity.getId() + "|" + entity.getMediaURL() + "|" + entity.getMediaURLHttps() + "|"
                        + entity.getType() + "|" + entity.getId());
            }
            if (entity.getType().equals("animated_gif")) {
                result.Put("type", "video");
                BA.Log(entity.getType());
                listVideo1.Add(entity.getId() + "|" + entity.getMediaURL() + "|" + entity.getMediaURLHttps() + "|"
                        + entity.getType() + "|" + entity.getId());
            }
            BA.Log(entity.getType().toString());
            listPhoto1.Add(entity.getId() + "|" + entity.getMediaURL());
        }
        for (ExtendedMediaEntity entity : extendedMediaEntities) {
            result.Put("onlymedia1", "false");
            ExtendedMediaEntity.Variant[] videoVariants = entity.getVideoVariants();
            result.Put("type", entity.getType());
            if (entity.getType().equals("video")) {
                result.Put("type", "video");
                for (ExtendedMediaEntity.Variant variant : videoVariants) {
                    BA.Log(variant.getContentType().toString());
                    // One entry per variant: id, url, bitrate, content type and the entity's url,
                    // so a video with three variants adds three entries, of which the caller keeps
                    // only the mp4 ones.
                    listVideo.Add(entity.getId() + "|" + variant.getUrl() + "|" + variant.getBitrate()
                            + "|" + variant.getContentType() + "|" + entity.getURL());
                }
            }
            if (entity.getType().equals("animated_gif")) {
                result.Put("type", "video");
                for (ExtendedMediaEntity.Variant variant : videoVariants) {
                    listVideo.Add(entity.getId() + "|" + variant.getUrl() + "|" + variant.getBitrate()
                            + "|" + variant.getContentType() + "|" + entity.getURL());
                }
            }
            BA.Log(entity.getType().toString());
            // Every extended entity, video or not, adds an "id|media url" photo entry; for videos
            // the caller uses these as the thumbnail.
            listPhoto.Add(entity.getId() + "|" + entity.getMediaURL());
        }
        result.Put("listvideo", listVideo.getObject());
        result.Put("listphoto", listPhoto.getObject());
        result.Put("listvideo1", listVideo1.getObject());
        result.Put("listphoto1", listPhoto1.getObject());
        return result.getObject();
    }

    // Reads the content length of a url with a HEAD request
    public static int layfilesize(String url) {
        URLConnection connection = null;
        try {
            connection = new URL(url).openConnection();
            // Only HTTP connections are switched to HEAD, so the size is read without downloading
            // the body.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).setRequestMethod("HEAD");
            }
            // getInputStream sends the request. getContentLength is -1 when no length is sent or
            // it doesn't fit in an int. A url that cannot be reached gives -1 as well, so the tabs
            // are still built.
            connection.getInputStream();
            return connection.getContentLength();
        } catch (IOException e) {
            return -1;
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    public static String travejson(Object o) {
        // Called by name through JavaObject; returns the raw JSON that twitter4j kept for the
        // object.
        return DataObjectFactory.getRawJSON(o);
    }

    // Returns the first url found in the text, or "" if there is none
    public static String layurlcuoi(String text) {
        java.util.List<String> urls = new ArrayList<String>();
        Matcher matcher = Pattern.compile("((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)",
                Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find()) {
            urls.add(text.substring(matcher.start(0), matcher.end(0)));
        }
        return urls.size() > 0 ? urls.get(0) : "";
    }

    /**
     * Posted by onResume; holds the activity weakly and raises activity_resume only when that
     * activity is still the current one.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            act_downloaditemvideo current = mostCurrent;
            if (current == null || current != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_downloaditemvideo) Resume **");
            // Checked again because setting the paused flag and logging may run code that replaces
            // the current instance.
            if (current != mostCurrent) {
                return;
            }
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Raises activity_keypress with the key code; a null or true answer consumes the key, and an
     * unhandled back key finishes the screen.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Raises "<event>_click" with the item's title as the sender and always consumes the
            // click.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a width, then pins its layout params to the
     * measured size and runs afterFirstLayout once for the current instance.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout || mostCurrent == null) {
                return;
            }
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
