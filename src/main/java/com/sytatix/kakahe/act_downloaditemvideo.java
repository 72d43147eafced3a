/*
 * Shows the media of one post and downloads it. A link goes through _batdaunao, which loads the
 * xml_main layout, wires the WebView client and resolves the post. The parsed result is kept in
 * the shared static _tweet_post (type, text, author, photo and video maps), and _xuatragiaodien
 * turns each photo or video entry into a tab whose button downloads the entry at the current page
 * index through _downloadfile. Private posts go through a login page in the WebView whose verifier
 * feeds the twitter object _t, a browser mode catches media URLs from WebView requests into
 * _link_video_beta and _link_image_beta, and m3u8 streams are handed to chuyendoi_m3u8 for FFmpeg
 * conversion. The lifecycle code creates processBA once per process, waits for the first layout
 * pass, then raises globals, activity_create and activity_resume in that order, so static subs
 * reach views through mostCurrent only after that point.
 */
package com.sytatix.kakahe;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.object.RippleViewWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.util.BClipboard;

import com.salvadorjhai.widgets.JSTouchImageView;

import de.donmanfred.LVGearsTwoWrapper;
import de.donmanfred.ProgressHelperWrapper;
import de.donmanfred.SweetAlertDialogWrapper;
import de.donmanfred.UniversalImageLoader;
import de.donmanfred.uilOptions;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.bravobit.ffmpeg.FFmpeg;

import smm.smmcolordialogwrapper.colordialogwrapper;
import smm.smmpromptdialogwrapper.promptdialogwrapper;

import tastytoastwrapper.tastytoastWrapper;

import twitter4j.ExtendedMediaEntity;
import twitter4j.MediaEntity;
import twitter4j.Status;
import twitter4j.json.DataObjectFactory;

import uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager;
import uk.co.martinpearman.b4a.downloadmanager.RequestWrapper;
import uk.co.martinpearman.b4a.webkit.DefaultWebViewClient;
import uk.co.martinpearman.b4a.webkit.WebResourceResponse;
import uk.co.martinpearman.b4a.webkit.WebViewExtras;

public class act_downloaditemvideo extends Activity implements B4AActivity {
    /**
     * Set by WaitForLayout once the root layout has a nonzero width; onCreate resets it to false
     * so each new instance waits for its own first layout pass before afterFirstLayout runs.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * The instance that currently owns the screen; set in onCreate and onResume, cleared in
     * onPause. The static subs below reach views through it, so they must run between
     * afterFirstLayout and the next pause.
     */
    public static act_downloaditemvideo mostCurrent;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it so two
     * copies of this screen are not kept alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide BA created by the first onCreate and reused by every later instance; events and
     * resumable subs in this class are raised or resumed through it.
     */
    public static BA processBA;
    /**
     * True until the first activity_create of the process has been raised; passed to that sub as
     * _firstTime.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    /**
     * Screen mode text: _process_globals starts it at "main", _alert_m3u8_oncancel sets
     * "notification" when the conversion is left running in the background, and _activity_resume
     * turns "notification" back into "main".
     */
    public static String _chedo = "";
    /**
     * Shared post state: id, text, author, media type (_loadimedia) and the photo and video lists
     * of maps with url, filename, id and thumuc keys. The parsers write it; _xuatragiaodien, the
     * download subs and the text dialog read it.
     */
    public static class_tweet_post _tweet_post = null;
    public static String _urlvao = "";
    public static twitter _t = null;
    /**
     * Media URLs caught by _webviewclient1_shouldinterceptrequest while the post is shown in the
     * WebView; _batdaunao empties both before each new post, and _img_downloadnew_click prefers
     * the video one when both are set.
     */
    public static String _link_video_beta = "";
    public static String _link_image_beta = "";
    public static B4XViewWrapper.XUI _xui = null;
    /**
     * Maps a download id from filedownloadmanager to the request map passed to _downloadfile, so
     * _test_complete can recover the file name when that download ends.
     */
    public static Map _mapidtai = null;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether activity_keypress exists so subExists is asked once per instance;
     * onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * The wrappers from here down are created empty by _globals on every activity creation; the
     * view ones get their views when a layout that names them is loaded, as _batdaunao does with
     * xml_main.
     */
    public AdViewWrapper.InterstitialAdWrapper _iad = null;
    public AdViewWrapper _adview1 = null;
    public WebViewExtras _webviewextras1 = null;
    public ButtonWrapper _btn_download_single = null;
    public SweetAlertDialogWrapper _sweet = null;
    public JSTouchImageView _imgmedia = null;
    public ProgressHelperWrapper _helper = null;
    public TabStripViewPager _tabmedia = null;
    public SweetAlertDialogWrapper _sweet_m3u8 = null;
    public ProgressHelperWrapper _helper_m3u8 = null;
    public ImageViewWrapper _img_downloadall = null;
    public ImageViewWrapper _img_showtext = null;
    public ImageViewWrapper _img_downloaded = null;
    public tabstripviewpagerextended _tse = null;
    public LabelWrapper _lbl_title_downloaditem = null;
    public ImageViewWrapper _img_back = null;
    public UniversalImageLoader _il = null;
    public uilOptions _iloptions = null;
    public ImageViewWrapper _img_anh = null;
    public ButtonWrapper _cmd_download_now = null;
    public PanelWrapper _pnl_download = null;
    public WebViewWrapper _web = null;
    public LabelWrapper _lbl_title_app = null;
    public ButtonWrapper _img_downloadnew = null;
    public tastytoastWrapper _tt = null;
    public PanelWrapper _pnl_loading = null;
    public LVGearsTwoWrapper _animgeartwo = null;
    public LabelWrapper _lbl_loading = null;
    public main _main = null;
    public tuphanlib _tuphanlib = null;
    public activity_temp _activity_temp = null;
    public clipboard_checker _clipboard_checker = null;
    public chuyendoi_m3u8 _chuyendoi_m3u8 = null;
    public api_tw_old _api_tw_old = null;
    public statemanager _statemanager = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in a process builds processBA, loads its sub table and records the
        // screen density for layout scaling; any later creation instead finishes a paused earlier
        // instance still held in previousOne, unless it is this same object.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.sytatix.kakahe", "com.sytatix.kakahe.act_downloaditemvideo");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_downloaditemvideo).");
                p.finish();
            }
        }
        // Kept paused until afterFirstLayout clears the flag after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires window features to be requested before setContentView, so this must
        // stay above the layout call below.
        if (!includeTitle) {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the link to the old activity BA; afterFirstLayout installs the new one once the
        // layout exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The WaitForLayout poll is posted here after 5 ms when startFromActivity returns true;
        // otherwise the poll object is left with the starter helper it was passed to.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    private void afterFirstLayout() {
        // A newer instance may have taken over while the layout poll was pending; the stale one
        // then does nothing.
        if (this != mostCurrent)
            return;
        // The activity BA ties events to this instance's layout; only a weak reference to it is
        // shared through sharedProcessBA, so the shared object does not keep this activity alive.
        activityBA = new BA(this, layout, processBA, "com.sytatix.kakahe", "com.sytatix.kakahe.act_downloaditemvideo");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter for the views this new activity will create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Extra events only when running in shell mode; a normal run skips this block.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.kakahe.act_downloaditemvideo", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals (through main) and then _globals must exist before
        // activity_create uses _mapidtai, _iloptions and the ad wrappers.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (act_downloaditemvideo) Create, isFirst = " + isFirst + " **");
        // activity_create receives isFirst, true only for the first creation in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may finish this instance or let another take over; if this one is no
        // longer current, resume is not raised for it.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_downloaditemvideo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on SDK 11 or later so the menu is rebuilt
        // from menuItems; failures are printed and ignored.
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
        // Collects items added before the menu is built; onCreateOptionsMenu turns them into
        // platform items.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists to receive it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Items flagged addToBar are shown as action buttons on SDK 11 or later,
                        // set through reflection.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Clicks raise <eventName>_click with the name lower-cased using BA.cul.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This item id raises activity_actionbarhomeclick and is consumed; any other item falls to
        // the default handling.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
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
        // Raised only when a handler exists, with the focus flag as its argument.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Class handle passed to CallSubDelayed and to filedownloadmanager so their callbacks are
     * routed to this activity's subs.
     */
    public static Class<?> getObject() {
        return act_downloaditemvideo.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling order: hooks first, then activity_keypress if it exists, then the platform
        // default.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On SDK 18 or later the back key is consumed at once and the sub is run from a posted
            // message; if that sub later returns false, runDirectly finishes the activity itself.
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                // Other keys run the sub synchronously so its result decides whether the key is
                // consumed.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null or true result consumes the key-up; only an explicit false lets the platform
            // see it.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the one the activity
        // was started with.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing to report if afterFirstLayout never ran or a newer instance is current.
        if (_activity == null || this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_downloaditemvideo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause receives isFinishing as UserClosed; _activity_pause uses it to decide
        // whether the WebView is destroyed.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops posted ResumeMessage and WaitForLayout runs from acting on
        // this instance; a pause that does not finish keeps a weak link so the next onCreate can
        // finish it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed instance no longer needs to be finished by the next onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip on first activity create
            // Resume is raised from a posted message, which checks again that this instance is
            // still current when it runs.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to processBA so the wrapper that started the intent gets them; the hook only
        // receives the two codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals and replaces every view wrapper field of
        // mostCurrent.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event per permission; a grant result of 0 is passed as
        // true and anything else as false. Both arrays are read by the same index, so they must
        // have equal length.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Runs main's initializeProcessGlobals by reflection; any failure is rethrown
            // unchecked and stops the creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * First sub called per creation. Strict mode is relaxed first, then the image loader is
     * configured, the download map is prepared once per process and the ads are set up with the
     * non-test units (false). An exception is stored with setLastException and swallowed, so a
     * failing step skips the rest without ending the activity.
     */
    public static String _activity_create(boolean _firstTime) throws Exception {
        try {
            _disablestrictmode();
            _napanhonlineadater();
            if (!_mapidtai.IsInitialized()) {
                _mapidtai.Initialize();
            }
            _khoitaoads(false);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            _img_back_click();
            return true;
        } else {
            return false;
        }
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // The WebView is reached through JavaObject so its platform destroy method can be called
        // by name.
        JavaObject _jo = new JavaObject();
        _jo.setObject(mostCurrent._web.getObject());
        // The WebView is destroyed only when the user closes the screen; a pause that returns keeps it.
        if (_userclosed) {
            _jo.RunMethod("destroy", (Object[]) Common.Null);
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Pairs with _alert_m3u8_oncancel: returning to the screen after a background conversion
        // puts the mode back to "main".
        if (_chedo.equals("notification")) {
            _chedo = "main";
        }
        return "";
    }

    /**
     * Runs when the m3u8 dialog's cancel button, labelled Background Download in _khoitaothongbao,
     * is pressed, and also from _chuyendoifilem3u8 when FFmpeg is not supported. It only closes
     * the dialog and sets the mode; a conversion request already handed to chuyendoi_m3u8 is not
     * touched here.
     */
    public static String _alert_m3u8_oncancel() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence("App now will download video in background and notice to you when it complete!"), true);
        if (mostCurrent._sweet_m3u8.IsInitialized()) {
            mostCurrent._sweet_m3u8.dismissWithAnimation();
        }
        _chedo = "notification";
        return "";
    }

    /**
     * Confirm on the m3u8 dialog only closes it.
     */
    public static String _alert_m3u8_onconfirm() throws Exception {
        Common.LogImpl("115925249", "Alert_onConfirm()", 0);
        if (mostCurrent._sweet_m3u8.IsInitialized()) {
            mostCurrent._sweet_m3u8.dismissWithAnimation();
        }
        return "";
    }

    /**
     * Switches the progress dialog to the error type before dismissing it.
     */
    public static String _alert_oncancel() throws Exception {
        Common.LogImpl("116515073", "Alert_onCancel()", 0);
        if (mostCurrent._sweet.IsInitialized()) {
            mostCurrent._sweet.setAlertType(mostCurrent._sweet.getTypeError());
            mostCurrent._sweet.dismissWithAnimation();
        }
        return "";
    }

    public static String _alert_onconfirm() throws Exception {
        Common.LogImpl("116580609", "Alert_onConfirm()", 0);
        if (mostCurrent._sweet.IsInitialized()) {
            mostCurrent._sweet.dismissWithAnimation();
        }
        return "";
    }

    public static void _animateborder(ConcreteViewWrapper _view) throws Exception {
        // Every _xxx wrapper here that builds a ResumableSub starts it at state 0 and returns to
        // the caller at the first Sleep or WaitFor, or when the sub ends; parent is null because
        // these subs are static and reach the screen through mostCurrent.
        new ResumableSub_AnimateBorder(null, _view).resume(processBA, null);
    }

    /**
     * Reads the tabStrip field of the TabStripViewPager by reflection and paints its indicator
     * red.
     */
    public static String _ants() throws Exception {
        JavaObject _jb = new JavaObject();
        _jb.setObject(mostCurrent._tabmedia);
        JavaObject _tabstrip = _jb.GetFieldJO("tabStrip");
        _tabstrip.RunMethod("setIndicatorColor", new Object[] {Colors.Red});
        return "";
    }

    /**
     * Shows the error dialog, then closes the progress dialog; any failure while dismissing is
     * logged with the last exception and not rethrown, so the sub still returns normally.
     */
    public static String _baoloi() throws Exception {
        _hopthoaithongbao_baoloi("Sorry, have some error with this tweet to download, please email to me to fix eror", "Error when download", "OK", "");
        try {
            mostCurrent._sweet.dismissWithAnimation();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("117039366", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Same shape as _baoloi, with the message for a post that carries no data.
     */
    public static String _baoloi_canretwet() throws Exception {
        _hopthoaithongbao_baoloi("Sorry, this tweet have no data, you need retweet it to download", "No data to download", "OK", "");
        try {
            mostCurrent._sweet.dismissWithAnimation();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("117104902", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    public static void _batdaunao(String _chuoivao, boolean _travethat) throws Exception {
        new ResumableSub_batdaunao(null, _chuoivao, _travethat).resume(processBA, null);
    }

    public static void _complete(String _result) throws Exception {}

    /**
     * Asks the twitter object _t for the source of the post with _tweet_post._id; nothing is
     * returned here, and _mytwitter_docmanguon later reads _t._manguonpost to fill _tweet_post and
     * build the tabs.
     */
    public static String _btn_click() throws Exception {
        _t._getmanguonpostid(_tweet_post._id);
        return "";
    }

    public static void _btn_download_single_click() throws Exception {
        new ResumableSub_btn_download_single_Click(null).resume(processBA, null);
    }

    /**
     * Calls the instance method checkhotro below through the current context, which asks FFmpeg
     * whether this device can run it.
     */
    public static boolean _checkhotro() throws Exception {
        JavaObject _ncat = new JavaObject();
        _ncat.InitializeContext(processBA);
        return BA.ObjectToBoolean(_ncat.RunMethod("checkhotro", (Object[]) Common.Null));
    }

    public static void _chuanbinapkieukhac(String _id) throws Exception {
        new ResumableSub_chuanbinapkieukhac(null, _id).resume(processBA, null);
    }

    /**
     * Success path of a download or conversion: shows where files go, closes whichever of the two
     * dialogs was initialized and sets main._chedo, which is a separate variable from this class's
     * _chedo.
     */
    public static String _chuyen_thanh_cong(boolean _tb) throws Exception {
        try {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Successfull download ! Files are saved on Phone/" + main._folderapp + " folder"), false);
            if (mostCurrent._sweet_m3u8.IsInitialized()) {
                mostCurrent._sweet_m3u8.dismissWithAnimation();
            }
            if (mostCurrent._sweet.IsInitialized()) {
                mostCurrent._sweet.dismissWithAnimation();
            }
            main._chedo = "chuyenthanhcong";
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Converts an m3u8 stream to an mp4 file. Without FFmpeg support the progress dialog is closed
     * through _alert_m3u8_oncancel and an error dialog explains why; otherwise the command is
     * queued to chuyendoi_m3u8's thuchiencommand with CallSubDelayed2, so the work starts after
     * this sub returns.
     */
    public static String _chuyendoifilem3u8(String _urlm3u8, String _vi_tri_luu_mp4) throws Exception {
        if (!_checkhotro()) {
            _alert_m3u8_oncancel();
            _hopthoaithongbao_baoloi("App need use FFmpeg to convert video to mp3 but your Android device is not supported by app. May be use some special CPU or my mistake.\nPlease email to me to fix it !!", "Device not supported", "OK", "");
        } else {
            List _list1 = new List();
            _list1.Initialize();
            // FFmpeg arguments: -y overwrites an existing output file, verbose logging, the input
            // URL, and the output path as the last argument.
            _list1.AddAll(Common.ArrayToList(new String[] {"-y", "-loglevel", "verbose", "-i", _urlm3u8, _vi_tri_luu_mp4}));
            // The output file name is stored on chuyendoi_m3u8 before the command is queued, so it
            // is already set when thuchiencommand runs.
            chuyendoi_m3u8._tenfilechuyenm3u8 = tuphanlib._getfilename(mostCurrent.activityBA, _vi_tri_luu_mp4);
            Common.CallSubDelayed2(processBA, chuyendoi_m3u8.getObject(), "thuchiencommand", _list1);
        }
        return "";
    }

    /**
     * Splits a count of seconds into mm:ss with two-digit fields: 125 gives minutes 2 and
     * remainder 125 - 120 = 5, returned as "02:05".
     */
    public static String _converttickstotimestring(long _ticks) throws Exception {
        int _minutes = (int) (_ticks / 60.0);
        return Common.NumberFormat(_minutes, 2, 0) + ":" + Common.NumberFormat((int) (_ticks - _minutes * 60), 2, 0);
    }

    public static void _createhaloeffect(B4XViewWrapper _parent, int _x, int _y, int _clr) throws Exception {
        new ResumableSub_CreateHaloEffect(null, _parent, _x, _y, _clr).resume(processBA, null);
    }

    public static void _createhaloeffecthelper(B4XViewWrapper _parent, B4XViewWrapper.B4XBitmapWrapper _bmp, int _x, int _y, int _clr, int _radius) throws Exception {
        new ResumableSub_CreateHaloEffectHelper(null, _parent, _bmp, _x, _y, _clr, _radius).resume(processBA, null);
    }

    /**
     * Returns a new list with the items in reverse order, for example [a, b, c] becomes [c, b, a];
     * the input list is left as it was and an empty input gives an empty list.
     */
    public static List _daomang(List _mylist) throws Exception {
        List _m = new List();
        _m.Initialize();
        _m.Clear();
        for (int _i = _mylist.getSize() - 1; _i >= 0; _i--) {
            _m.Add(_mylist.Get(_i));
        }
        return _m;
    }

    /**
     * Percent is downloaded/total*100 truncated to a whole number: 512000 of 1024000 bytes gives
     * 50 and the text "500KB / 1000KB". A failure updating the dialog is stored, not thrown.
     */
    public static String _dd_progress(long _downloadedbytes, long _totalbytes) throws Exception {
        long _pt = (long) ((double) _downloadedbytes / _totalbytes * 100.0);
        try {
            mostCurrent._helper.setProgress(_pt);
            mostCurrent._sweet.withContentText("Downloading... " + Common.SmartStringFormatter("", Common.NumberFormat(_downloadedbytes / 1024.0, 0, 0) + "KB / " + Common.NumberFormat(_totalbytes / 1024.0, 0, 0) + "KB"));
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static void _dialog_click(String _result) throws Exception {
        new ResumableSub_dialog_click(null, _result).resume(processBA, null);
    }

    /**
     * On SDK levels above 9 the thread policy is replaced by one that permits everything, so
     * network calls made from the UI flow, such as the request in layfilesize reached through
     * _getfilesize while the tabs are built, are not stopped by StrictMode.
     */
    public static String _disablestrictmode() throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeStatic("android.os.Build.VERSION");
        if (BA.ObjectToNumber(_jo.GetField("SDK_INT")) > 9.0) {
            JavaObject _policy = new JavaObject().InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder", (Object[]) Common.Null).RunMethodJO("permitAll", (Object[]) Common.Null).RunMethodJO("build", (Object[]) Common.Null);
            new JavaObject().InitializeStatic("android.os.StrictMode").RunMethod("setThreadPolicy", new Object[] {_policy.getObject()});
        }
        return "";
    }

    /**
     * Starts one download through filedownloadmanager. The map must hold url and filename; the
     * file goes into main._fulllinkfolder_app with the manager's UI shown, and the request map is
     * kept under the download id for _test_complete.
     */
    public static String _downloadfile(Map _maptai, boolean _quangcao) throws Exception {
        String _urltai = BA.ObjectToString(_maptai.Get("url"));
        String _tenfile = BA.ObjectToString(_maptai.Get("filename"));
        BA.ObjectToString(_maptai.Get("thumuc"));
        filedownloadmanager _fdm = new filedownloadmanager();
        // The event prefix test routes the finish event to _test_complete.
        _fdm._initialize(processBA, getObject(), "test", _urltai);
        _fdm._setdescription("Dowloading file " + _tenfile)
                ._setoutputfilename(main._fulllinkfolder_app, _tenfile)
                ._setshowui(true)
                ._settitle(B4AApplication.getLabelName())
                ._download();
        // remembers the request so test_complete can find the file name
        _mapidtai.Put(_fdm._downloadid, _maptai.getObject());
        return "";
    }

    public static void _downloadfile_old(Map _maptai, boolean _quangcao) throws Exception {
        new ResumableSub_downloadfile_old(null, _maptai, _quangcao).resume(processBA, null);
    }

    /**
     * Draws a rounded rectangle on the platform Canvas held in the wrapper's canvas field, using a
     * fresh RectF and Paint; _fill picks the FILL or STROKE style by enum name and _radius is used
     * for both corner radii.
     */
    public static String _drawroundrect(CanvasWrapper _c, float _left, float _top, float _right, float _bottom, float _radius, int _clr, boolean _fill, float _strokewidth) throws Exception {
        JavaObject _jocvs = new JavaObject();
        _jocvs.setObject(_c);
        JavaObject _jo = new JavaObject();
        _jo.setObject(_jocvs.GetField("canvas"));
        JavaObject _rect = new JavaObject();
        _rect.InitializeNewInstance("android.graphics.RectF", (Object[]) Common.Null);
        _rect.RunMethodJO("set", new Object[] {_left, _top, _right, _bottom});
        JavaObject _paint = new JavaObject();
        _paint.InitializeNewInstance("android.graphics.Paint", new Object[] {1});
        _paint.RunMethodJO("setStrokeWidth", new Object[] {_strokewidth});
        _paint.RunMethodJO("setColor", new Object[] {_clr});
        if (!_fill) {
            _paint.RunMethodJO("setStyle", new Object[] {"STROKE"});
        } else {
            _paint.RunMethodJO("setStyle", new Object[] {"FILL"});
        }
        _jo.RunMethod("drawRoundRect", new Object[] {_rect.getObject(), _radius, _radius, _paint.getObject()});
        return "";
    }

    /**
     * Draws part of the button border as a progress sweep. The canvas is cleared, a wedge path is
     * built from the view centre along an arc that starts at -90 degrees (the top) and runs _sweep
     * degrees clockwise, and the rounded border is clipped to that wedge, so a larger sweep
     * uncovers more of the border. At 360 no clip is set and the whole border is drawn.
     */
    public static String _drawvalue(ConcreteViewWrapper _view, CanvasWrapper _cvs, float _sweep) throws Exception {
        _cvs.DrawColor(Colors.Transparent);
        int _paintwidth = Common.DipToCurrent(2);
        float _x = (float) (_view.getWidth() / 2.0);
        float _y = (float) (_view.getHeight() / 2.0);
        CanvasWrapper.RectWrapper _outerrect = new CanvasWrapper.RectWrapper();
        // The arc's bounding box reaches 100 dip past the left and top and 200 dip past the right
        // and bottom, so the arc passes outside the view and the wedge cuts across the whole
        // border.
        _outerrect.Initialize(-Common.DipToCurrent(100), -Common.DipToCurrent(100), _view.getWidth() + Common.DipToCurrent(200), _view.getHeight() + Common.DipToCurrent(200));
        JavaObject _circlebounds = new JavaObject();
        _circlebounds.InitializeNewInstance("android.graphics.RectF", new Object[] {_outerrect.getObject()});
        CanvasWrapper.PathWrapper _arcpath = new CanvasWrapper.PathWrapper();
        _arcpath.Initialize(_x, _y);
        JavaObject _jo = new JavaObject();
        _jo.setObject(_arcpath.getObject());
        _jo.RunMethod("arcTo", new Object[] {_circlebounds.getObject(), -90.0F, _sweep});
        if (_sweep < 360.0F) {
            _cvs.ClipPath(_arcpath.getObject());
        }
        // Inset by 1 dip with width and height reduced by 2 dip so the 2 dip stroke stays inside
        // the view; the corner radius is 5 dip.
        _drawroundrect(_cvs, Common.DipToCurrent(1), Common.DipToCurrent(1), _view.getWidth() - Common.DipToCurrent(2), _view.getHeight() - Common.DipToCurrent(2), Common.DipToCurrent(5), Colors.White, false, _paintwidth);
        if (_sweep < 360.0F) {
            _cvs.RemoveClip();
        }
        // Invalidate makes the view redraw with the new canvas contents.
        _view.Invalidate();
        return "";
    }

    /**
     * Reads the tabStrip field and its tabsContainer by reflection and returns each direct child
     * that is a TextView, in tab order; other children are skipped.
     */
    public static List _getalltablabels(TabStripViewPager _tse1) throws Exception {
        JavaObject _jb = new JavaObject();
        _jb.setObject(_tse1);
        Reflection _r = new Reflection();
        _r.Target = _jb.GetField("tabStrip");
        PanelWrapper _tc = new PanelWrapper();
        _tc.setObject((ViewGroup) _r.GetField("tabsContainer"));
        List _labels = new List();
        _labels.Initialize();
        ConcreteViewWrapper _v = new ConcreteViewWrapper();
        int _size = _tc.getSize();
        for (int _i = 0; _i < _size; _i++) {
            _v.setObject((View) _tc.Get(_i));
            if (_v.getObjectOrNull() instanceof TextView) {
                _labels.Add(_v.getObject());
            }
        }
        return _labels;
    }

    /**
     * Gets the byte length from layfilesize through the current context and formats it with at
     * least one integer digit and exactly two decimals, no grouping: 2621440 bytes in "MB" gives
     * 2.5, shown as "2.50 MB". Any unit text other than mb, in any case, gives KB.
     */
    public static String _getfilesize(String _url, String _kieudo) throws Exception {
        JavaObject _c = new JavaObject();
        _c.InitializeContext(processBA);
        double _kichthuoc = BA.ObjectToNumber(_c.RunMethod("layfilesize", new Object[] {_url}));
        if (_kieudo.toLowerCase().equals("mb")) {
            return Common.NumberFormat2(_kichthuoc / 1024.0 / 1024.0, 1, 2, 2, false) + " MB";
        } else {
            return Common.NumberFormat2(_kichthuoc / 1024.0, 1, 2, 2, false) + " KB";
        }
    }

    /**
     * Runs on every activity creation through the globals event and gives mostCurrent fresh, empty
     * wrappers, so anything a previous instance held in these fields is dropped.
     */
    public static String _globals() throws Exception {
        mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._adview1 = new AdViewWrapper();
        mostCurrent._webviewextras1 = new WebViewExtras();
        mostCurrent._btn_download_single = new ButtonWrapper();
        mostCurrent._sweet = new SweetAlertDialogWrapper();
        mostCurrent._imgmedia = new JSTouchImageView();
        mostCurrent._helper = new ProgressHelperWrapper();
        mostCurrent._tabmedia = new TabStripViewPager();
        mostCurrent._sweet_m3u8 = new SweetAlertDialogWrapper();
        mostCurrent._helper_m3u8 = new ProgressHelperWrapper();
        mostCurrent._img_downloadall = new ImageViewWrapper();
        mostCurrent._img_showtext = new ImageViewWrapper();
        mostCurrent._img_downloaded = new ImageViewWrapper();
        mostCurrent._tse = new tabstripviewpagerextended();
        mostCurrent._lbl_title_downloaditem = new LabelWrapper();
        mostCurrent._img_back = new ImageViewWrapper();
        mostCurrent._il = new UniversalImageLoader();
        mostCurrent._iloptions = new uilOptions();
        mostCurrent._img_anh = new ImageViewWrapper();
        mostCurrent._cmd_download_now = new ButtonWrapper();
        mostCurrent._pnl_download = new PanelWrapper();
        mostCurrent._web = new WebViewWrapper();
        mostCurrent._lbl_title_app = new LabelWrapper();
        mostCurrent._img_downloadnew = new ButtonWrapper();
        mostCurrent._tt = new tastytoastWrapper();
        mostCurrent._pnl_loading = new PanelWrapper();
        mostCurrent._animgeartwo = new LVGearsTwoWrapper();
        mostCurrent._lbl_loading = new LabelWrapper();
        return "";
    }

    /**
     * A ready interstitial is shown and the next one is requested at once; if none is ready, only
     * a load is started and this call shows nothing.
     */
    public static String _hienquangcaotoanmanhinh() throws Exception {
        if (mostCurrent._iad.getReady()) {
            mostCurrent._iad.Show();
            mostCurrent._iad.LoadAd();
        } else {
            mostCurrent._iad.LoadAd();
        }
        return "";
    }

    /**
     * Progress is 100 * _tong / _phantram formatted to a whole number and parsed back: 30 of 120
     * gives 25. Both dialog texts are refreshed; failures are stored, not thrown.
     */
    public static String _hienthongbaopro(double _tong, double _phantram) throws Exception {
        try {
            mostCurrent._helper_m3u8.setProgress((float) Double.parseDouble(Common.NumberFormat(100.0 * _tong / _phantram, 2, 0)));
            mostCurrent._sweet_m3u8.withTitleText("Downloading video...");
            mostCurrent._sweet_m3u8.withContentText("Downloading... " + Common.SmartStringFormatter("", mostCurrent._helper_m3u8.getProgress()) + " %");
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Confirmation for downloading every photo; the dialog raises its result under the event name
     * dialog, which _dialog_click handles by comparing the button text with "Yes".
     */
    public static String _hopthoai_taicaanh(int _tong) throws Exception {
        colordialogwrapper _dialog = new colordialogwrapper();
        _dialog.Initialize(mostCurrent.activityBA, "dialog");
        _dialog.setColor(Colors.RGB(0x1d, 0xa1, 0xf2));
        _dialog.setAnimationEnable(true);
        _dialog.setContentText("Do you want to download all " + BA.NumberToString(_tong) + " photos? \nIt will take some time to complete!");
        _dialog.setTitle("Download all " + BA.NumberToString(_tong) + " photos??");
        _dialog.Show("Yes", "Cancel");
        return "";
    }

    /**
     * Error dialog with an empty event name, so none of the subs here handle its buttons; _nutkhac
     * is the second button text and may be empty.
     */
    public static String _hopthoaithongbao_baoloi(String _noidung, String _tieude, String _nutok, String _nutkhac) throws Exception {
        promptdialogwrapper _s3 = new promptdialogwrapper();
        _s3.Initialize(mostCurrent.activityBA, "");
        _s3.setDialogType(_s3.getDIALOG_TYPE_WRONG());
        _s3.setTitle(_tieude);
        _s3.setAnimationEnable(true);
        _s3.setContentText(_noidung);
        _s3.Show(_nutok, _nutkhac);
        return "";
    }

    /**
     * Same as the error dialog but with the info type.
     */
    public static String _hopthoaithongbao_thongtin(String _noidung, String _tieude, String _nutok, String _nutkhac) throws Exception {
        promptdialogwrapper _s2 = new promptdialogwrapper();
        _s2.Initialize(mostCurrent.activityBA, "");
        _s2.setDialogType(_s2.getDIALOG_TYPE_INFO());
        _s2.setTitle(_tieude);
        _s2.setAnimationEnable(true);
        _s2.setContentText(_noidung);
        _s2.Show(_nutok, _nutkhac);
        return "";
    }

    /**
     * Requests a new interstitial after one is closed so the next _hienquangcaotoanmanhinh can
     * show it.
     */
    public static String _iad_adclosed() throws Exception {
        try {
            mostCurrent._iad.LoadAd();
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Only logs whether the interstitial loaded; a failure is reported through the last exception.
     */
    public static String _iad_ready(boolean _successful) throws Exception {
        if (_successful) {
            Common.LogImpl("134275330", "iad is ready.", 0);
        } else {
            Common.LogImpl("134275333", "Failed to load full screen ad: " + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Destroys the WebView and finishes the activity; the back key also comes here through
     * _activity_keypress.
     */
    public static String _img_back_click() throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.setObject(mostCurrent._web.getObject());
        _jo.RunMethod("destroy", (Object[]) Common.Null);
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Asks before downloading all photos, showing their count.
     */
    public static String _img_downloadall_click() throws Exception {
        _hopthoai_taicaanh(_tweet_post._listphoto.getSize());
        return "";
    }

    public static void _img_downloadnew_click() throws Exception {
        new ResumableSub_img_downloadnew_Click(null).resume(processBA, null);
    }

    /**
     * Three texts for _showtext: the post text as the message, a share text of author, original
     * link, post text and the app's store link for copying, and author plus text as the title;
     * false hides the browser download button.
     */
    public static String _img_showtext_click() throws Exception {
        _showtext(_tweet_post._txt,
                _tweet_post._tacgia + " - " + _tweet_post._urlgoc + "\n" + _tweet_post._txt + "\n. Via app " + B4AApplication.getLabelName()
                        + ": https://play.google.com/store/apps/details?id=" + B4AApplication.getPackageName(),
                _tweet_post._tacgia + ": " + _tweet_post._txt, false);
        return "";
    }

    /**
     * Prepares the twitter object for private posts. When the acc file is not in internal storage
     * yet, the login screen is shown instead: info dialog, download panel and WebView brought to
     * the front, with the progress dialogs closed.
     */
    public static String _inittw() throws Exception {
        if (!_t.IsInitialized()) {
            // IsInitialized keeps a later post from initializing the static _t a second time.
            _t._initialize(processBA, getObject(), main._conkey, main._consecret, File.getDirInternal(), "acc", "mytwitter");
        }
        // The login UI appears only while the acc file is absent, so once it exists the post is
        // requested directly.
        if (!File.Exists(File.getDirInternal(), "acc")) {
            _hopthoaithongbao_thongtin("This post is set to private and this is first time download this type tweet \nSo you need allow our app to read your timeline to download it!\nNote that: This is api-web of Twitter, we dont save or know information you enter", "Login to download", "OK", "");
            mostCurrent._pnl_download.setVisible(true);
            Common.ProgressDialogHide();
            if (mostCurrent._sweet.IsInitialized()) {
                mostCurrent._sweet.dismissWithAnimation();
            }
            mostCurrent._tse._initialize(processBA);
            mostCurrent._lbl_title_app.setText(BA.ObjectToCharSequence("Login to your Twitter account to see private post..."));
            mostCurrent._web.setVisible(true);
            mostCurrent._web.BringToFront();
            Common.LogImpl("116842775", "bat dau6", 0);
        }
        return "";
    }

    /**
     * Older JSON path. A post that quotes another restarts _batdaunao with the quoted post's
     * expanded link and returns "true" at once. Otherwise extended_entities media become
     * _tweet_post entries, with no extended_entities meaning a text post, and the text, id and
     * author are filled before _xuatragiaodien builds the screen.
     */
    public static String _inragiaodien_old(String _json) throws Exception {
        JSONParser _jp = new JSONParser();
        _jp.Initialize(_json);
        new Map();
        Map _maplay = _jp.NextObject();
        if (_maplay.IsInitialized()) {
            // IsNumber on quoted_status_id detects a quote; a missing key gives a non-number
            // string and the post is handled itself.
            if (Common.IsNumber(BA.ObjectToString(_maplay.Get("quoted_status_id")))) {
                Map _mapxxx = new Map();
                _mapxxx.setObject((Map.MyMap) _maplay.Get("quoted_status_permalink"));
                _batdaunao(BA.ObjectToString(_mapxxx.Get("expanded")), true);
                return BA.ObjectToString(true);
            }
            Map _tempmap = new Map();
            _tempmap.setObject((Map.MyMap) _maplay.Get("entities"));
            if (_tempmap.IsInitialized()) {
                List _temp = new List();
                _temp.setObject((java.util.List) _tempmap.Get("media"));
                if (_temp.IsInitialized()) {
                    Map _mediamap = new Map();
                    int _size = _temp.getSize();
                    for (int _i = 0; _i < _size; _i++) {
                        _mediamap.setObject((Map.MyMap) _temp.Get(_i));
                        BA.ObjectToString(_mediamap.Get("media_url"));
                    }
                }
            }
            Map _extmap = new Map();
            _extmap.setObject((Map.MyMap) _maplay.Get("extended_entities"));
            if (_extmap.IsInitialized()) {
                List _temp = new List();
                _temp.setObject((java.util.List) _extmap.Get("media"));
                // The lists are reset here, so only entries from this parse remain.
                _tweet_post._listvideo.Initialize();
                _tweet_post._listphoto.Initialize();
                Map _mediamap = new Map();
                int _size = _temp.getSize();
                for (int _i = 0; _i < _size; _i++) {
                    _mediamap.setObject((Map.MyMap) _temp.Get(_i));
                    String _kieumedia = BA.ObjectToString(_mediamap.Get("type"));
                    String _pthumb = BA.ObjectToString(_mediamap.Get("media_url"));
                    _tweet_post._video_thumb = _pthumb;
                    String _idpapa = BA.ObjectToString(_mediamap.Get("id_str"));
                    Map _videoinfo = new Map();
                    _videoinfo.setObject((Map.MyMap) _mediamap.Get("video_info"));
                    if (_videoinfo.IsInitialized()) {
                        List _listvarian_p = new List();
                        _listvarian_p.setObject((java.util.List) _videoinfo.Get("variants"));
                        // Video and animated_gif media keep only their video/mp4 variants, one
                        // list entry per variant.
                        if (_kieumedia.equals("video") || _kieumedia.equals("animated_gif")) {
                            Map _vtempmap = new Map();
                            int _variantcount = _listvarian_p.getSize();
                            for (int _ia = 0; _ia < _variantcount; _ia++) {
                                _vtempmap.setObject((Map.MyMap) _listvarian_p.Get(_ia));
                                if (BA.ObjectToString(_vtempmap.Get("content_type")).equals("video/mp4")) {
                                    String _tempvid = BA.ObjectToString(_vtempmap.Get("url"));
                                    Map _mobjmedia = new Map();
                                    _mobjmedia.Initialize();
                                    _mobjmedia.Put("url", _tempvid);
                                    String _kichthuoc = "";
                                    if (_kieumedia.equals("video")) {
                                        _tweet_post._loadimedia = "video";
                                        try {
                                            new Regex.MatcherWrapper();
                                            // The size label is taken from a path segment of
                                            // digits, an x and more digits in the variant URL; the
                                            // last match wins and its slashes are removed, and a
                                            // matching error leaves it empty.
                                            Regex.MatcherWrapper _matcher = Regex.Matcher2("\\/.[0-9].x.[0-9].*.\\/", 0, _tempvid);
                                            while (_matcher.Find()) {
                                                _kichthuoc = _matcher.getMatch();
                                                _kichthuoc = _kichthuoc.replace("/", "");
                                            }
                                        } catch (Exception e) {
                                            processBA.setLastException(e);
                                        }
                                    }
                                    // Animated gifs use the fixed label "Gif Video" and are also
                                    // marked as video.
                                    if (_kieumedia.equals("animated_gif")) {
                                        _tweet_post._loadimedia = "video";
                                        _kichthuoc = "Gif Video";
                                    }
                                    _mobjmedia.Put("kichthuoc", _kichthuoc);
                                    _mobjmedia.Put("id", _idpapa);
                                    Arrays.fill(new String[0], "");
                                    // The file name is the media id plus the URL's second-to-last
                                    // path segment: id 42 and ".../vid/640x360/a.mp4" give
                                    // "42-640x360.mp4".
                                    String[] _spl = Regex.Split("\\/", _tempvid);
                                    String _namfile = _idpapa + "-" + _spl[_spl.length - 2];
                                    Common.LogImpl("118219090", _namfile, 0);
                                    _mobjmedia.Put("thumuc", "Video");
                                    _mobjmedia.Put("filename", _namfile + ".mp4");
                                    _tweet_post._listvideo.Add(_mobjmedia.getObject());
                                }
                            }
                        }
                    }
                    // Photos use media_url directly and are saved as <id>.jpg.
                    if (_kieumedia.equals("photo")) {
                        _tweet_post._loadimedia = "photo";
                        Map _mobjmedia = new Map();
                        _mobjmedia.Initialize();
                        _mobjmedia.Put("id", _idpapa);
                        _mobjmedia.Put("thumuc", "Photo");
                        _mobjmedia.Put("filename", _idpapa + ".jpg");
                        _mobjmedia.Put("url", _pthumb);
                        _tweet_post._listphoto.Add(_mobjmedia.getObject());
                    }
                }
            } else {
                // No extended_entities means nothing to download, so the post is shown as text.
                _tweet_post._loadimedia = "text";
            }
            _tweet_post._txt = BA.ObjectToString(_maplay.Get("full_text"));
            _tweet_post._id = BA.ObjectToString(_maplay.Get("id_str"));
            Map _mapusser = new Map();
            _mapusser.setObject((Map.MyMap) _maplay.Get("user"));
            _tweet_post._tacgia = BA.ObjectToString(_mapusser.Get("screen_name"));
            Common.LogImpl("118219127", "tieu de se hien thi la " + _tweet_post._tacgia + ": " + _tweet_post._txt, 0);
            mostCurrent._lbl_title_app.setText(BA.ObjectToCharSequence(_tweet_post._tacgia + ": " + _tweet_post._txt));
            _set_text(mostCurrent._lbl_title_app);
        }
        Common.LogImpl("118219137", BA.ObjectToString(_tweet_post), 0);
        _xuatragiaodien();
        return "";
    }

    /**
     * true selects the fixed test ad units and _activity_create passes false; in both cases an
     * interstitial load starts at once, while the banner loads only when _loadbannerad runs.
     */
    public static String _khoitaoads(boolean _trunggian) throws Exception {
        if (_trunggian) {
            // Google's public test ad units
            mostCurrent._adview1.Initialize(mostCurrent.activityBA, "Ad", "ca-app-pub-3940256099942544/6300978111");
            mostCurrent._iad.Initialize(mostCurrent.activityBA, "iad", "ca-app-pub-3940256099942544/1033173712");
            mostCurrent._iad.LoadAd();
        } else {
            mostCurrent._adview1.Initialize(mostCurrent.activityBA, "Ad", "YOUR_ADMOB_BANNER_UNIT_ID");
            mostCurrent._iad.Initialize(mostCurrent.activityBA, "iad", "YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
            mostCurrent._iad.LoadAd();
        }
        return "";
    }

    /**
     * Builds the m3u8 progress dialog with event prefix Alert_m3u8, so its buttons reach
     * _alert_m3u8_onconfirm and _alert_m3u8_oncancel, and keeps its progress helper in
     * _helper_m3u8 for _hienthongbaopro to update.
     */
    public static String _khoitaothongbao() throws Exception {
        mostCurrent._sweet_m3u8.Initialize(mostCurrent.activityBA, "Alert_m3u8");
        mostCurrent._sweet_m3u8.setAlertType(mostCurrent._sweet_m3u8.getTypeProgress());
        mostCurrent._helper_m3u8.setObject(mostCurrent._sweet_m3u8.getProgressHelper());
        mostCurrent._sweet_m3u8.showContentText(true)
                .withContentText("Because this tweet use video in m3u8 format, so app need take some time to download and convert it into MP4!\nPlease wait about 10-15s to start download. We will try better in next version to fix this long time. Thank you for waiting....")
                .withTitleText("Start to download....").withCancelText("Background Download").showCancelButton(true)
                .show();
        return "";
    }

    public static String _layurl(String _s, boolean _traven) throws Exception {
        if (_s.toLowerCase().contains("http") && (_s.toLowerCase().contains("://t.co/") || _s.toLowerCase().contains("twitter.com/") && _s.toLowerCase().contains("/status/"))) {
            if (!_traven) {
                try {
                    _s = _layurlcuoi(_s);
                } catch (Exception e) {
                    processBA.setLastException(e);
                    _s = "";
                }
            }
        } else {
            _s = "";
        }
        return _s;
    }

    /**
     * Runs layurlcuoi through the current context, logging its result before returning it.
     */
    public static String _layurlcuoi(String _urlhientai) throws Exception {
        JavaObject _c = new JavaObject();
        _c.InitializeContext(processBA);
        Common.LogImpl("117235971", BA.ObjectToString(_c.RunMethod("layurlcuoi", new Object[] {_urlhientai})), 0);
        return BA.ObjectToString(_c.RunMethod("layurlcuoi", new Object[] {_urlhientai}));
    }

    public static String _loadbannerad() throws Exception {
        mostCurrent._adview1.LoadAd();
        return "";
    }

    /**
     * Whatever _success is, the WebView and the new-download button are hidden and the post is
     * requested again through _btn_click.
     */
    public static String _mytwitter_accesstoken(boolean _success, String _accesstoken) throws Exception {
        mostCurrent._web.setVisible(false);
        mostCurrent._img_downloadnew.setVisible(false);
        _btn_click();
        return "";
    }

    /**
     * Fills _tweet_post from the status held in _t._manguonpost. _travevideo returns type, txt and
     * tacgia plus lists of "id|url" photo strings and "id|url|bitrate|type|url" video strings;
     * these are split on | into download maps, and anything not typed video or photo, including a
     * missing type, becomes text before _xuatragiaodien builds the screen. Nothing happens when
     * _success is false.
     */
    public static String _mytwitter_docmanguon(boolean _success, String _json) throws Exception {
        if (_success) {
            new Map().Initialize();
            Map _mapkq = _travevideo(_t._manguonpost.getObject());
            _tweet_post._loadimedia = BA.ObjectToString(_mapkq.Get("type"));
            _tweet_post._txt = BA.ObjectToString(_mapkq.Get("txt"));
            _tweet_post._tacgia = BA.ObjectToString(_mapkq.Get("tacgia"));
            Common.LogImpl("117825809", "loai la " + _tweet_post._loadimedia, 0);
            if (_tweet_post._loadimedia.equals("photo")) {
                List _listphoto = new List();
                _listphoto.Initialize();
                _listphoto.setObject((java.util.List) _mapkq.Get("listphoto"));
                _tweet_post._listphoto.Initialize();
                _tweet_post._listphoto.Clear();
                // Each photo string "id|url" gives the id, <id>.jpg and the URL in field 1.
                int _last = _listphoto.getSize() - 1;
                for (int _i = 0; _i <= _last; _i++) {
                    String _photo = BA.ObjectToString(_listphoto.Get(_i));
                    Map _mapphoto = new Map();
                    _mapphoto.Initialize();
                    _mapphoto.Put("type", "photo");
                    _mapphoto.Put("id", Regex.Split("\\|", _photo)[0]);
                    _mapphoto.Put("filename", Regex.Split("\\|", _photo)[0] + ".jpg");
                    _mapphoto.Put("thumuc", "Photo");
                    _mapphoto.Put("url", Regex.Split("\\|", _photo)[1]);
                    _tweet_post._listphoto.Add(_mapphoto.getObject());
                }
            }
            if (_tweet_post._loadimedia.equals("video")) {
                List _listvideo = new List();
                _listvideo.Initialize();
                _listvideo.setObject((java.util.List) _mapkq.Get("listvideo"));
                _tweet_post._listvideo.Initialize();
                _tweet_post._listvideo.Clear();
                List _listphoto = new List();
                _listphoto.Initialize();
                _listphoto.setObject((java.util.List) _mapkq.Get("listphoto"));
                int _lastphoto = _listphoto.getSize() - 1;
                String _video_thumb = "";
                // The video thumbnail is the URL of the last photo string; an empty photo list
                // leaves it empty.
                for (int _i = 0; _i <= _lastphoto; _i++) {
                    _video_thumb = Regex.Split("\\|", BA.ObjectToString(_listphoto.Get(_i)))[1];
                }
                _tweet_post._video_thumb = _video_thumb;
                int _lastvideo = _listvideo.getSize() - 1;
                for (int _xx = 0; _xx <= _lastvideo; _xx++) {
                    String _video = BA.ObjectToString(_listvideo.Get(_xx));
                    // Field 3 is the content type; only video/mp4 variants are kept, named
                    // <id>-<second-to-last path segment>.mp4 as in the older parser.
                    if (Regex.Split("\\|", _video)[3].equals("video/mp4")) {
                        Map _mapvideo = new Map();
                        _mapvideo.Initialize();
                        Arrays.fill(new String[0], "");
                        String[] _spl = Regex.Split("\\/", Regex.Split("\\|", _video)[1]);
                        String _namfile = Regex.Split("\\|", _video)[0] + "-" + _spl[_spl.length - 2];
                        Common.LogImpl("117825860", _namfile, 0);
                        _mapvideo.Put("type", "video");
                        _mapvideo.Put("id", _namfile);
                        _mapvideo.Put("thumuc", "Video");
                        _mapvideo.Put("filename", _namfile + ".mp4");
                        _mapvideo.Put("url", Regex.Split("\\|", _video)[1]);
                        _tweet_post._listvideo.Add(_mapvideo.getObject());
                    }
                }
            }
            if (!_tweet_post._loadimedia.equals("video") && !_tweet_post._loadimedia.equals("photo")) {
                _tweet_post._loadimedia = "text";
            }
            _xuatragiaodien();
        }
        return "";
    }

    public static String _mytwitter_mediasent(boolean _success, String _result) throws Exception {
        return "";
    }

    /**
     * Loads the login page the twitter object asks for; an empty URL is ignored.
     */
    public static String _mytwitter_openbrowser(String _url) throws Exception {
        if (_url.length() > 0) {
            mostCurrent._webviewextras1.LoadUrl(_url);
        }
        return "";
    }

    /**
     * Configures the image loader used for tabs: RGB565 bitmaps, no memory or disk cache, no
     * delay, loadingimage.png while loading and noimage.png for an empty URL or a failure.
     */
    public static String _napanhonlineadater() throws Exception {
        CanvasWrapper.BitmapWrapper _loadingbitmap = new CanvasWrapper.BitmapWrapper();
        BitmapDrawable _bmploading = new BitmapDrawable();
        _loadingbitmap.Initialize(File.getDirAssets(), "loadingimage.png");
        _bmploading.Initialize(_loadingbitmap.getObject());
        CanvasWrapper.BitmapWrapper _noimagebitmap = new CanvasWrapper.BitmapWrapper();
        BitmapDrawable _bmpnoimage = new BitmapDrawable();
        _noimagebitmap.Initialize(File.getDirAssets(), "noimage.png");
        _bmpnoimage.Initialize(_noimagebitmap.getObject());
        CanvasWrapper.BitmapWrapper _errorbitmap = new CanvasWrapper.BitmapWrapper();
        BitmapDrawable _bmperrorimage = new BitmapDrawable();
        _errorbitmap.Initialize(File.getDirAssets(), "noimage.png");
        _bmperrorimage.Initialize(_errorbitmap.getObject());
        mostCurrent._iloptions.Initialize(processBA);
        mostCurrent._iloptions.bitmapConfig565().cacheInMemory(false).cacheOnDisc(false).delayBeforeLoading(0)
                .showImageForEmptyUri(_bmpnoimage.getObject()).showImageOnLoading(_bmploading.getObject())
                .showImageOnFail(_bmperrorimage.getObject());
        mostCurrent._il.Initialize(processBA, "uil", mostCurrent._iloptions.build());
        return "";
    }

    /**
     * These statics are not touched by _globals, so _tweet_post, _t and _mapidtai outlive a single
     * activity instance.
     */
    public static String _process_globals() throws Exception {
        _chedo = "main";
        _tweet_post = new class_tweet_post();
        _urlvao = "";
        _t = new twitter();
        _link_video_beta = "";
        _link_image_beta = "";
        _xui = new B4XViewWrapper.XUI();
        _mapidtai = new Map();
        return "";
    }

    /**
     * Called for the ScanCompleted event created in _them_vao_gallery; it logs the two listener
     * arguments, the scanned path and its content URI.
     */
    public static Object _scancompleted_event(String _methodname, Object[] _args) throws Exception {
        Common.LogImpl("116252929", BA.ObjectToString(_args[0]), 0);
        Common.LogImpl("116252930", BA.ObjectToString(_args[1]), 0);
        return Common.Null;
    }

    /**
     * Forces one line with an ellipsis at the end, so a long author-plus-text title does not wrap.
     */
    public static String _set_text(LabelWrapper _lbl) throws Exception {
        Reflection _r = new Reflection();
        _r.Target = _lbl.getObject();
        _r.RunMethod("setSingleLine");
        _r.RunMethod2("setEllipsize", "END", "android.text.TextUtils$TruncateAt");
        return "";
    }

    /**
     * Starts the dialog sub and returns its wrapper, so callers can Wait For it with the complete
     * event, as _xuatragiaodien does.
     */
    public static Common.ResumableSubWrapper _showtext(String _noidungmsgbox, String _noidungcopyvashare, String _tieude, boolean _hienbrowser) throws Exception {
        ResumableSub_showtext rsub = new ResumableSub_showtext(null, _noidungmsgbox, _noidungcopyvashare, _tieude, _hienbrowser);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static void _msgbox_result(int _result) throws Exception {}

    public static String _spn_chatluong_itemclick(int _position, Object _value) throws Exception {
        return "";
    }

    /**
     * Looks up the request map saved by _downloadfile under this id and asks the media scanner to
     * index the file; any failure is stored, not thrown.
     */
    public static String _test_complete(boolean _success, long _id) throws Exception {
        try {
            Map _maptai = new Map();
            _maptai.Initialize();
            _maptai.setObject((Map.MyMap) _mapidtai.Get(_id));
            _them_vao_gallery(BA.ObjectToString(_maptai.Get("filename")));
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _them_vao_gallery(String _filename) throws Exception {
        String _path = File.Combine(main._fulllinkfolder_app, _filename);
        new Phone();
        if (Phone.getSdkVersion() <= 18) {
            IntentWrapper _it = new IntentWrapper();
            _it.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE", "file://" + _path);
            Phone.SendBroadcastIntent(_it.getObject());
        } else {
            JavaObject _jo = new JavaObject();
            _jo.InitializeContext(processBA);
            JavaObject _ncat = new JavaObject();
            _ncat.InitializeStatic("android.media.MediaScannerConnection");
            // The listener is created with the event name ScanCompleted, which reaches
            // _scancompleted_event.
            Object _evt = _ncat.CreateEventFromUI(processBA, "android.media.MediaScannerConnection.OnScanCompletedListener", "ScanCompleted", Common.Null);
            _ncat.RunMethod("scanFile", new Object[] {_jo.getObject(), new String[] {_path}, new String[] {BA.ObjectToString(Common.Null)}, _evt});
        }
        return "";
    }

    /**
     * Shows a toast, reveals the download button and pulses a red halo near the lower-left corner.
     * It is reached through CallSubDelayed from the request interceptor, so it runs later on the
     * main thread.
     */
    public static String _thong_bao_tim_thay_hinh_anh() throws Exception {
        try {
            mostCurrent._tt.showSuccessToast("Found image on this tweet! You can click DOWNLOAD on left corner to download it!!");
            mostCurrent._img_downloadnew.setVisible(true);
            B4XViewWrapper _h = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject());
            int _centerx = Common.DipToCurrent(40);
            // PerYToCurrent(100) is the full activity height, so the centre sits 40 dip above the
            // bottom and 40 dip from the left.
            int _centery = Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(40);
            _createhaloeffect(_h, _centerx, _centery, Colors.Red);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Same as the image notice but with the video message.
     */
    public static String _thong_bao_tim_thay_video() throws Exception {
        try {
            mostCurrent._tt.showSuccessToast("Found video on this tweet! You can click DOWNLOAD on left corner to download it!!");
            mostCurrent._img_downloadnew.setVisible(true);
            B4XViewWrapper _h = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject());
            int _centerx = Common.DipToCurrent(40);
            int _centery = Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(40);
            _createhaloeffect(_h, _centerx, _centery, Colors.Red);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Builds a tab title from the URL's second-to-last path segment and the remote size:
     * ".../640x360/a.mp4" of 2621440 bytes gives "640x360(2.50 MB)". If splitting fails the label
     * part is empty but the size is still fetched.
     */
    public static String _travekichthuocvasizevideo(String _url) throws Exception {
        String _kq = "";
        try {
            Arrays.fill(new String[0], "");
            String[] _spl = Regex.Split("\\/", _url);
            _kq = _spl[_spl.length - 2];
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("118481162", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return _kq + "(" + _getfilesize(_url, "MB") + ")";
    }

    /**
     * Calls travedanhsachvideo below through the current context; it is run once for the log and
     * once more for the returned map.
     */
    public static Map _travevideo(Object _mystatus) throws Exception {
        JavaObject _ll = new JavaObject();
        _ll.InitializeContext(processBA);
        Common.LogImpl("117956867", BA.ObjectToString(_ll.RunMethod("travedanhsachvideo", new Object[] {_mystatus})), 0);
        return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _ll.RunMethod("travedanhsachvideo", new Object[] {_mystatus}));
    }

    /**
     * Linear interpolation: time * final / duration + start. With time 250, start 0, final 360 and
     * duration 500 it returns 180.
     */
    public static float _valuefromtimelinear(int _time, float _startvalue, float _finalvalue, int _duration) throws Exception {
        return (float) ((double) (_time * _finalvalue) / _duration + _startvalue);
    }

    /**
     * When the loaded page carries oauth_verifier, the text after "oauth_verifier=" (14 letters
     * plus the equals sign, hence 15) goes to _t._getaccesstoken: "...&oauth_verifier=abc" gives
     * "abc". Any text after it in the URL is passed on as well.
     */
    public static String _web_pagefinished(String _url) throws Exception {
        if (_url.contains("oauth_verifier")) {
            String _oauth_verifier = _url.substring(_url.indexOf("oauth_verifier") + 15);
            _t._getaccesstoken(_oauth_verifier);
        }
        return "";
    }

    /**
     * Same check for the client installed in _batdaunao; this handler returns false.
     */
    public static boolean _webviewclient1_pagefinished(String _url) throws Exception {
        if (_url.contains("oauth_verifier")) {
            String _oauth_verifier = _url.substring(_url.indexOf("oauth_verifier") + 15);
            _t._getaccesstoken(_oauth_verifier);
        }
        return false;
    }

    /**
     * Watches every request the WebView makes. A video host URL with .m3u8 or .mp4 is stored as
     * the video link and a media URL with ?format= as the image link, and each hit posts a notice
     * with CallSubDelayed so it runs later on the main thread. A later match overwrites an earlier
     * one. In every case a null response is returned, so the WebView loads the request itself.
     */
    public static WebResourceResponse _webviewclient1_shouldinterceptrequest(String _url) throws Exception {
        WebResourceResponse _response;
        try {
            if (_url.toLowerCase().contains("//video.twimg.com") && (_url.toLowerCase().contains(".m3u8") || _url.toLowerCase().contains(".mp4"))) {
                _link_video_beta = _url;
                Common.LogImpl("117629193", "Da tim thay video " + _link_video_beta, 0);
                Common.CallSubDelayed(processBA, getObject(), "thong_bao_tim_thay_video");
                _response = (WebResourceResponse) AbsObjectWrapper.ConvertToWrapper(new WebResourceResponse(), (android.webkit.WebResourceResponse) Common.Null);
            } else if (_url.toLowerCase().contains("twimg.com/media/") && _url.toLowerCase().contains("?format=")) {
                _link_image_beta = _url;
                Common.LogImpl("117629199", "Da tim thay photos " + _link_image_beta, 0);
                Common.CallSubDelayed(processBA, getObject(), "thong_bao_tim_thay_hinh_anh");
                _response = (WebResourceResponse) AbsObjectWrapper.ConvertToWrapper(new WebResourceResponse(), (android.webkit.WebResourceResponse) Common.Null);
            } else {
                _response = (WebResourceResponse) AbsObjectWrapper.ConvertToWrapper(new WebResourceResponse(), (android.webkit.WebResourceResponse) Common.Null);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            _response = (WebResourceResponse) AbsObjectWrapper.ConvertToWrapper(new WebResourceResponse(), (android.webkit.WebResourceResponse) Common.Null);
        }
        return _response;
    }

    public static void _xong_xin_rate() throws Exception {
        new ResumableSub_xong_xin_rate(null).resume(processBA, null);
    }

    public static void _xuatragiaodien() throws Exception {
        new ResumableSub_xuatragiaodien(null).resume(processBA, null);
    }

    /**
     * Instance method reached through JavaObject from _checkhotro; true when FFmpeg reports
     * support for this device.
     */
    public Boolean checkhotro() {
        return FFmpeg.getInstance(this).isSupported();
    }

    // Collects the media of a tweet (or of the tweet it quotes) as "id|url|..." strings
    public Map.MyMap travedanhsachvideo(Status status) {
        // Builds a map with idpost, txt, tacgia, type, onlymedia1 and four lists. listphoto and
        // listvideo come from the extended media, one "id|url|bitrate|contentType|entityURL"
        // string per video variant; listphoto1 and listvideo1 come from the plain media. type is
        // set by the last entity seen, extended ones after plain ones, with animated_gif reported
        // as video, and is absent when there is no media.
        Map map = new Map();
        map.Initialize();
        List listphoto1 = new List();
        List listvideo1 = new List();
        List listphoto = new List();
        List listvideo = new List();
        listphoto.Initialize();
        listvideo.Initialize();
        listphoto1.Initialize();
        listvideo1.Initialize();
        // A value of -1 is treated as "no quoted tweet". Otherwise the quoted tweet, when it is
        // still there, replaces the one passed in, so text, author and media all come from it.
        if (status.getQuotedStatusId() != -1L && status.getQuotedStatus() != null) {
            status = status.getQuotedStatus();
        }
        BA.Log(String.valueOf(status.getQuotedStatusId()));
        map.Put("idpost", status.getId());
        map.Put("txt", status.getText());
        map.Put("tacgia", status.getUser().getScreenName());
        MediaEntity[] mediaEntities = status.getMediaEntities();
        ExtendedMediaEntity[] extendedMediaEntities = status.getExtendedMediaEntities();
        BA.Log(status.getSource());
        BA.Log(status.getText());
        // Each plain entity adds a photo string "id|mediaURL", so videos also get a thumbnail
        // entry; videos and gifs add a five-field string whose last field repeats the id.
        for (int i = 0; i < mediaEntities.length; i++) {
            map.Put("onlymedia1", "true");
            MediaEntity entity = mediaEntities[i];
            map.Put("type", entity.getType());
            if (entity.getType().equals("video")) {
                map.Put("type", "video");
                listvideo1.Add(entity.getId() + "|" + entity.getMediaURL() + "|" + entity.getMediaURLHttps() + "|"
                        + entity.getType() + "|" + entity.getId());
            }
            if (entity.getType().equals("animated_gif")) {
                map.Put("type", "video");
                BA.Log(entity.getType());
                listvideo1.Add(entity.getId() + "|" + entity.getMediaURL() + "|" + entity.getMediaURLHttps() + "|"
                        + entity.getType() + "|" + entity.getId());
            }
            BA.Log(entity.getType().toString());
            listphoto1.Add(entity.getId() + "|" + entity.getMediaURL());
        }
        // onlymedia1 ends "false" when any extended entity exists and "true" when only plain ones
        // do; with no media it is not set.
        for (int i = 0; i < extendedMediaEntities.length; i++) {
            map.Put("onlymedia1", "false");
            ExtendedMediaEntity entity = extendedMediaEntities[i];
            ExtendedMediaEntity.Variant[] videoVariants = entity.getVideoVariants();
            map.Put("type", entity.getType());
            if (entity.getType().equals("video")) {
                map.Put("type", "video");
                for (int j = 0; j < videoVariants.length; j++) {
                    BA.Log(videoVariants[j].getContentType().toString());
                    listvideo.Add(entity.getId() + "|" + videoVariants[j].getUrl() + "|" + videoVariants[j].getBitrate()
                            + "|" + videoVariants[j].getContentType() + "|" + entity.getURL());
                }
            }
            if (entity.getType().equals("animated_gif")) {
                map.Put("type", "video");
                for (int j = 0; j < videoVariants.length; j++) {
                    listvideo.Add(entity.getId() + "|" + videoVariants[j].getUrl() + "|" + videoVariants[j].getBitrate()
                            + "|" + videoVariants[j].getContentType() + "|" + entity.getURL());
                }
            }
            BA.Log(entity.getType().toString());
            listphoto.Add(entity.getId() + "|" + entity.getMediaURL());
        }
        map.Put("listvideo", listvideo.getObject());
        map.Put("listphoto", listphoto.getObject());
        map.Put("listvideo1", listvideo1.getObject());
        map.Put("listphoto1", listphoto1.getObject());
        return map.getObject();
    }

    // Reads the content length of a URL with a HEAD request
    public static int layfilesize(String url) {
        // For HTTP URLs the method is switched to HEAD so only headers are fetched; the connection
        // is disconnected in finally on every path.
        URLConnection connection = null;
        try {
            connection = new URL(url).openConnection();
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).setRequestMethod("HEAD");
            }
            connection.getInputStream();
            // getContentLength gives -1 when the server sends no length.
            return connection.getContentLength();
        } catch (IOException e) {
            // A url that cannot be reached has no known length either, so the tabs are still built.
            return -1;
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    /**
     * Returns the raw JSON text twitter4j kept for the object.
     */
    public static String travejson(Object o) {
        return DataObjectFactory.getRawJSON(o);
    }

    // Returns the first URL found in the text, or an empty string
    public static String layurlcuoi(String text) {
        // Matches http, https, ftp, gopher, telnet and file URLs case-insensitively, up to the
        // first character outside the class, so a space ends a URL. All matches are collected but
        // only the first is returned.
        java.util.List<String> urls = new ArrayList<>();
        Matcher matcher = Pattern.compile("((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)",
                Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find()) {
            urls.add(text.substring(matcher.start(0), matcher.end(0)));
        }
        return urls.size() > 0 ? urls.get(0) : "";
    }

    /**
     * Builds the post screen from _tweet_post. Each case is one step: continue moves to the next
     * state in the same call, while a WaitFor sets the state to resume at and returns, and the
     * framework calls resume again with the result. Photo posts get one tab per photo, video posts
     * one per mp4 variant, and text posts a dialog instead of tabs.
     */
    public static class ResumableSub_xuatragiaodien extends BA.ResumableSub {
        BA.IterableList group40;
        int groupLen40;
        int index40;
        int limit22;
        int limit9;
        int step22;
        int step9;
        int _i = 0;
        RippleViewWrapper _ripple2 = null;
        Map _he = null;
        String _kk = "";
        JavaObject _jo = null;
        Reflection _r = null;
        PanelWrapper _tc = null;
        ConcreteViewWrapper _v = null;
        LabelWrapper _tablabel = null;
        String _kqq = "";
        act_downloaditemvideo parent;

        public ResumableSub_xuatragiaodien(act_downloaditemvideo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        // Closes the progress dialog only when it was created.
                        state = 6;
                        if (mostCurrent._sweet.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        mostCurrent._sweet.dismissWithAnimation();
                        continue;
                    case 6:
                        state = 7;
                        Common.LogImpl("118350082", BA.ObjectToString(mostCurrent._sweet.IsInitialized()), 0);
                        mostCurrent._lbl_title_app.setText(BA.ObjectToCharSequence(_tweet_post._tacgia + ": " + _tweet_post._txt));
                        _set_text(mostCurrent._lbl_title_app);
                        continue;
                    case 7:
                        // Photo and video branches are tested one after the other; a post typed
                        // video skips the photo block and goes straight to state 17.
                        state = 17;
                        if (_tweet_post._loadimedia.equals("photo")) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 13;
                        // The download-all button appears only for two or more photos.
                        if (_tweet_post._listphoto.getSize() > 1) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        mostCurrent._img_downloadall.setVisible(true);
                        continue;
                    case 13:
                        step9 = 1;
                        // With an empty list the limit is -1 and the loop body is skipped.
                        limit9 = _tweet_post._listphoto.getSize() - 1;
                        _i = 0;
                        state = 40;
                        continue;
                    case 15:
                        // one tab per photo
                        state = 41;
                        // Tab titles run Photo 1, Photo 2 and so on, in list order, which
                        // _btn_download_single_click relies on.
                        mostCurrent._tabmedia.LoadLayout("itemtab", BA.ObjectToCharSequence("Photo " + BA.NumberToString(_i + 1)));
                        _ripple2 = new RippleViewWrapper();
                        _ripple2.Initialize(mostCurrent.activityBA, mostCurrent._btn_download_single.getObject(), Colors.White, 300, true);
                        _he = new Map();
                        _he.Initialize();
                        _he.setObject((Map.MyMap) _tweet_post._listphoto.Get(_i));
                        // Each photo tab loads its own image and labels the button with its remote
                        // size, fetched synchronously by _getfilesize.
                        mostCurrent._il.loadimg(BA.ObjectToString(_he.Get("url")), mostCurrent._imgmedia.getObject());
                        mostCurrent._btn_download_single.setText(BA.ObjectToCharSequence(BA.ObjectToString(Character.valueOf(Common.Chr(0xf019)))
                                + " Download Photo - " + _getfilesize(BA.ObjectToString(_he.Get("url")), "KB")));
                        _animateborder((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) mostCurrent._btn_download_single.getObject()));
                        continue;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = 35;
                        if (_tweet_post._loadimedia.equals("video")) {
                            state = 19;
                        }
                        continue;
                    case 19:
                        state = 20;
                        continue;
                    case 20:
                        step22 = 1;
                        limit22 = _tweet_post._listvideo.getSize() - 1;
                        _i = 0;
                        state = 42;
                        continue;
                    case 22:
                        // one tab per video variant
                        state = 43;
                        _he = new Map();
                        _he.Initialize();
                        _he.setObject((Map.MyMap) _tweet_post._listvideo.Get(_i));
                        _kk = "";
                        _kk = _travekichthuocvasizevideo(BA.ObjectToString(_he.Get("url")));
                        mostCurrent._tabmedia.LoadLayout("itemtab", BA.ObjectToCharSequence(_kk));
                        _ripple2 = new RippleViewWrapper();
                        _ripple2.Initialize(mostCurrent.activityBA, mostCurrent._btn_download_single.getObject(), Colors.White, 300, true);
                        mostCurrent._il.loadimg(_tweet_post._video_thumb, mostCurrent._imgmedia.getObject());
                        mostCurrent._btn_download_single.setText(BA.ObjectToCharSequence(BA.ObjectToString(Character.valueOf(Common.Chr(0xf019)))
                                + " Download Video - " + _kk));
                        _animateborder((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) mostCurrent._btn_download_single.getObject()));
                        continue;
                    case 23:
                        state = 34;
                        // Only with three or more variants are the tab titles shrunk to text size
                        // 8.
                        if (_tweet_post._listvideo.getSize() > 2) {
                            state = 25;
                        }
                        continue;
                    case 25:
                        // shrinks the tab titles when there are many variants
                        state = 26;
                        _jo = new JavaObject();
                        _jo.setObject(mostCurrent._tabmedia);
                        _r = new Reflection();
                        _r.Target = _jo.GetField("tabStrip");
                        _tc = new PanelWrapper();
                        _tc.setObject((ViewGroup) _r.GetField("tabsContainer"));
                        continue;
                    case 26:
                        _v = new ConcreteViewWrapper();
                        group40 = _tc;
                        index40 = 0;
                        groupLen40 = group40.getSize();
                        state = 44;
                        continue;
                    case 28:
                        state = 29;
                        continue;
                    case 29:
                        state = 32;
                        if (_v.getObjectOrNull() instanceof TextView) {
                            state = 31;
                        }
                        continue;
                    case 31:
                        state = 32;
                        _tablabel = new LabelWrapper();
                        _tablabel.setObject((TextView) _v.getObject());
                        _tablabel.setTextSize(8.0F);
                        continue;
                    case 32:
                        state = 45;
                        continue;
                    case 33:
                        state = 34;
                        continue;
                    case 34:
                        state = 35;
                        continue;
                    case 35:
                        state = 36;
                        // The panel is shown and the tabs are centred across the full screen
                        // width; a text post hides the panel again in the next step.
                        mostCurrent._pnl_download.setVisible(true);
                        mostCurrent._tse._initialize(processBA);
                        mostCurrent._tse._centeralltabs(mostCurrent._tabmedia, Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
                        continue;
                    case 36:
                        state = 39;
                        if (_tweet_post._loadimedia.equals("text")) {
                            state = 38;
                        }
                        continue;
                    case 38:
                        mostCurrent._pnl_download.setVisible(false);
                        // Waits for the dialog sub to finish; depending on the button it copies
                        // and ends the activity, ends it, or opens the browser mode.
                        Common.WaitFor("complete", processBA, this,
                                _showtext("Current app detect this tweet only has text\nIf you believe this tweet has video/photo, you can use download by browser(BETA)",
                                        _tweet_post._tacgia + " - " + _tweet_post._urlgoc + "\n" + _tweet_post._txt + "\n. Via app " + B4AApplication.getLabelName()
                                                + ": https://play.google.com/store/apps/details?id=" + B4AApplication.getPackageName(),
                                        "Only text", true));
                        state = 46;
                        break;
                    case 39:
                        state = -1;
                        continue;
                    case 40:
                        state = 16;
                        if (step9 > 0 && _i <= limit9 || step9 < 0 && _i >= limit9) {
                            state = 15;
                        }
                        continue;
                    case 41:
                        state = 40;
                        _i = _i + step9;
                        continue;
                    case 42:
                        state = 23;
                        if (step22 > 0 && _i <= limit22 || step22 < 0 && _i >= limit22) {
                            state = 22;
                        }
                        continue;
                    case 43:
                        state = 42;
                        _i = _i + step22;
                        continue;
                    case 44:
                        state = 33;
                        if (index40 < groupLen40) {
                            state = 28;
                            _v.setObject((View) group40.Get(index40));
                        }
                        continue;
                    case 45:
                        state = 44;
                        index40++;
                        continue;
                    case 46:
                        state = 39;
                        _kqq = (String) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Asks for a rating after a download. Each button shows an interstitial: 5 Stars runs
     * tuphanlib._rateapptructiep first, 1-4 Stars opens tuphanlib._email with a suggestion subject
     * first, and Cancel shows the ad only.
     */
    public static class ResumableSub_xong_xin_rate extends BA.ResumableSub {
        int _result = 0;
        act_downloaditemvideo parent;

        public ResumableSub_xong_xin_rate(act_downloaditemvideo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("I am an android developer! Make apps is my love! If you like my apps you can rate it 5 stars or give any suggestion to make it better"),
                                BA.ObjectToCharSequence("Thank you for using"), "5 Stars", "Cancel", "1-4 Stars",
                                B4AApplication.getIcon(), processBA, true);
                        // msgbox_result brings the pressed button into result[0], read in state
                        // 11.
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 11;
                        break;
                    case 1:
                        state = 4;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        tuphanlib._rateapptructiep(mostCurrent.activityBA);
                        _hienquangcaotoanmanhinh();
                        continue;
                    case 4:
                        state = 7;
                        if (_result == DialogResponse.CANCEL) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _hienquangcaotoanmanhinh();
                        continue;
                    case 7:
                        state = 10;
                        if (_result == DialogResponse.NEGATIVE) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        tuphanlib._email(mostCurrent.activityBA, "Suggestion after downloading",
                                "About " + B4AApplication.getLabelName() + ":.....");
                        _hienquangcaotoanmanhinh();
                        continue;
                    case 10:
                        state = -1;
                        continue;
                    case 11:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Message box with Copy text and Close, plus DOWNLOAD BY BROWSER (BETA) when _hienbrowser is
     * true. Copy puts _noidungcopyvashare on the clipboard and ends the activity, Close ends it,
     * and the browser button loads _tweet_post._urlgoc in the WebView. It returns "Xong" to any
     * Wait For on it.
     */
    public static class ResumableSub_showtext extends BA.ResumableSub {
        int _kq = 0;
        BClipboard _b = null;
        act_downloaditemvideo parent;
        String _noidungmsgbox;
        String _noidungcopyvashare;
        String _tieude;
        boolean _hienbrowser;

        public ResumableSub_showtext(act_downloaditemvideo parent, String _noidungmsgbox, String _noidungcopyvashare, String _tieude, boolean _hienbrowser) {
            this.parent = parent;
            this._noidungmsgbox = _noidungmsgbox;
            this._noidungcopyvashare = _noidungcopyvashare;
            this._tieude = _tieude;
            this._hienbrowser = _hienbrowser;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        if (_hienbrowser) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_noidungmsgbox), BA.ObjectToCharSequence(_tieude), "Copy text", "Close",
                                "DOWNLOAD BY BROWSER (BETA)", B4AApplication.getIcon(), processBA, false);
                        continue;
                    case 5:
                        state = 6;
                        // An empty negative text leaves that button out.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_noidungmsgbox), BA.ObjectToCharSequence(_tieude), "Copy text", "Close",
                                "", B4AApplication.getIcon(), processBA, false);
                        continue;
                    case 6:
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 17;
                        break;
                    case 7:
                        state = 10;
                        if (_kq == DialogResponse.POSITIVE) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        // copy text
                        state = 10;
                        _b = new BClipboard();
                        BClipboard.clrText(mostCurrent.activityBA);
                        BClipboard.setText(mostCurrent.activityBA, _noidungcopyvashare);
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Copied text " + _noidungcopyvashare + "to clipboard"), false);
                        mostCurrent._activity.Finish();
                        continue;
                    case 10:
                        state = 13;
                        if (_kq == DialogResponse.CANCEL) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        mostCurrent._activity.Finish();
                        continue;
                    case 13:
                        state = 16;
                        if (_kq == DialogResponse.NEGATIVE) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        // download by browser
                        state = 16;
                        mostCurrent._pnl_download.setVisible(true);
                        mostCurrent._lbl_title_app.setText(BA.ObjectToCharSequence("Download by using Browser (BETA)"));
                        mostCurrent._web.setVisible(true);
                        mostCurrent._web.BringToFront();
                        mostCurrent._webviewextras1.LoadUrl(_tweet_post._urlgoc);
                        mostCurrent._webviewextras1.setVisible(true);
                        continue;
                    case 16:
                        state = -1;
                        Common.ReturnFromResumableSub(this, "Xong");
                        break;
                    case 17:
                        state = 7;
                        _kq = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Download button for the browser mode. The video link wins over the image link: an mp4 link
     * is downloaded as <post id>.mp4, an m3u8 link is converted with FFmpeg into the app folder,
     * an image link is saved as <post id>.jpg, and with neither a dialog asks the user to play the
     * video first. Direct downloads wait one second and then ask for a rating.
     */
    public static class ResumableSub_img_downloadnew_Click extends BA.ResumableSub {
        Map _maptai = null;
        act_downloaditemvideo parent;

        public ResumableSub_img_downloadnew_Click(act_downloaditemvideo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        Common.LogImpl("118415617", "tien hanh download video " + _link_video_beta, 0);
                        continue;
                    case 1:
                        if (!_link_video_beta.trim().equals("")) {
                            state = 3;
                        } else if (!_link_image_beta.trim().equals("")) {
                            state = 12;
                        } else {
                            state = 14;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.LogImpl("118415619", _link_video_beta, 0);
                        continue;
                    case 4:
                        state = 7;
                        if (_link_video_beta.toLowerCase().contains(".mp4")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        _maptai = new Map();
                        _maptai.Initialize();
                        _maptai.Put("url", _link_video_beta);
                        _maptai.Put("filename", _tweet_post._id + ".mp4");
                        _maptai.Put("thumuc", "video");
                        // The success toast is shown as soon as the download is queued, not when
                        // it finishes.
                        _downloadfile(_maptai, true);
                        mostCurrent._tt.showSuccessToast("Successfull download !");
                        Common.Sleep(mostCurrent.activityBA, this, 1000);
                        state = 16;
                        break;
                    case 7:
                        state = 10;
                        if (_link_video_beta.toLowerCase().contains(".m3u8")) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        // m3u8 streams are converted to mp4 with FFmpeg
                        state = 10;
                        // The progress dialog is built before the conversion is queued so
                        // _hienthongbaopro and the cancel handler find _sweet_m3u8 initialized.
                        _khoitaothongbao();
                        _chuyendoifilem3u8(_link_video_beta, main._fulllinkfolder_app + "/" + _tweet_post._id + ".mp4");
                        continue;
                    case 10:
                        state = 15;
                        continue;
                    case 12:
                        _maptai = new Map();
                        _maptai.Initialize();
                        _maptai.Put("url", _link_image_beta);
                        _maptai.Put("filename", _tweet_post._id + ".jpg");
                        _maptai.Put("thumuc", "photo");
                        _downloadfile(_maptai, true);
                        mostCurrent._tt.showSuccessToast("Successfull download !");
                        Common.Sleep(mostCurrent.activityBA, this, 1000);
                        state = 17;
                        break;
                    case 14:
                        state = 15;
                        _hopthoaithongbao_baoloi("Sorry, current we not detect any videos/photos. You can click play on video to app detect it and try again", "Try again", "OK", "");
                        continue;
                    case 15:
                        state = -1;
                        continue;
                    case 16:
                        state = 7;
                        _xong_xin_rate();
                        continue;
                    case 17:
                        state = 15;
                        _xong_xin_rate();
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Earlier download path that uses the system DownloadManager directly; after a 200 ms pause it
     * only logs when _quangcao is set.
     */
    public static class ResumableSub_downloadfile_old extends BA.ResumableSub {
        String _urltai = "";
        String _tenfile = "";
        String _thumuc = "";
        long _did = 0L;
        B4ADownloadManager _dm1 = null;
        RequestWrapper _downloadmanagerrequest1 = null;
        act_downloaditemvideo parent;
        Map _maptai;
        boolean _quangcao;

        public ResumableSub_downloadfile_old(act_downloaditemvideo parent, Map _maptai, boolean _quangcao) {
            this.parent = parent;
            this._maptai = _maptai;
            this._quangcao = _quangcao;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        _urltai = "";
                        _tenfile = "";
                        _thumuc = "";
                        _urltai = BA.ObjectToString(_maptai.Get("url"));
                        _tenfile = BA.ObjectToString(_maptai.Get("filename"));
                        _thumuc = BA.ObjectToString(_maptai.Get("thumuc"));
                        _did = 0L;
                        _dm1 = new B4ADownloadManager();
                        // The receiver is registered under the event name DownloadManager1.
                        _dm1.RegisterReceiver(processBA, "DownloadManager1");
                        _downloadmanagerrequest1 = new RequestWrapper();
                        _downloadmanagerrequest1.Initialize(_urltai);
                        _downloadmanagerrequest1.setDescription("Download file " + _tenfile);
                        _downloadmanagerrequest1.setDestinationUri("file://" + File.Combine(main._fulllinkfolder_app, _tenfile));
                        _downloadmanagerrequest1.setTitle(B4AApplication.getLabelName());
                        _downloadmanagerrequest1.setVisibleInDownloadsUi(true);
                        _did = _dm1.Enqueue(processBA, _downloadmanagerrequest1.getObject());
                        Common.Sleep(mostCurrent.activityBA, this, 200);
                        state = 5;
                        break;
                    case 1:
                        state = 4;
                        if (_quangcao) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.LogImpl("133030165", "hien quang cao o day", 0);
                        continue;
                    case 4:
                        state = -1;
                        continue;
                    case 5:
                        state = 1;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Handles the download-all dialog. On "Yes" every photo is queued with _downloadfile, one per
     * step with a zero-length Sleep between them so the UI can process messages, then a toast, a
     * one-second pause and the rating prompt follow. Any other button ends the sub.
     */
    public static class ResumableSub_dialog_click extends BA.ResumableSub {
        int limit3;
        int step3;
        int _i = 0;
        act_downloaditemvideo parent;
        String _result;

        public ResumableSub_dialog_click(act_downloaditemvideo parent, String _result) {
            this.parent = parent;
            this._result = _result;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        Common.LogImpl("114876673", _result, 0);
                        continue;
                    case 1:
                        state = 8;
                        // Only the exact text "Yes" starts the batch.
                        if (_result.equals("Yes")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        step3 = 1;
                        limit3 = _tweet_post._listphoto.getSize() - 1;
                        _i = 0;
                        state = 9;
                        continue;
                    case 6:
                        _downloadfile((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _tweet_post._listphoto.Get(_i)), false);
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 11;
                        break;
                    case 7:
                        mostCurrent._tt.showSuccessToast("Successfull download !");
                        Common.Sleep(mostCurrent.activityBA, this, 1000);
                        state = 12;
                        break;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 7;
                        if (step3 > 0 && _i <= limit3 || step3 < 0 && _i >= limit3) {
                            state = 6;
                        }
                        continue;
                    case 10:
                        state = 9;
                        _i = _i + step3;
                        continue;
                    case 11:
                        state = 10;
                        continue;
                    case 12:
                        state = 8;
                        _xong_xin_rate();
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * One halo ring: an image view is added with zero size at (_x, _y) and animated over 1000 ms
     * to a 2*_radius square centred there while fading out, then removed. With _radius 150 dip and
     * _x 40 dip, the final left edge is 40 - 150 = -110 dip.
     */
    public static class ResumableSub_CreateHaloEffectHelper extends BA.ResumableSub {
        ImageViewWrapper _iv = null;
        B4XViewWrapper _p = null;
        int _duration = 0;
        act_downloaditemvideo parent;
        B4XViewWrapper _parent;
        B4XViewWrapper.B4XBitmapWrapper _bmp;
        int _x;
        int _y;
        int _clr;
        int _radius;

        public ResumableSub_CreateHaloEffectHelper(act_downloaditemvideo parent, B4XViewWrapper _parent,
                B4XViewWrapper.B4XBitmapWrapper _bmp, int _x, int _y, int _clr, int _radius) {
            this.parent = parent;
            this._parent = _parent;
            this._bmp = _bmp;
            this._x = _x;
            this._y = _y;
            this._clr = _clr;
            this._radius = _radius;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        _iv = new ImageViewWrapper();
                        _iv.Initialize(mostCurrent.activityBA, "");
                        _p = new B4XViewWrapper();
                        _p.setObject(_iv.getObject());
                        _p.SetBitmap(_bmp.getObject());
                        // Added at zero size so the animation grows it from a point at (_x, _y).
                        _parent.AddView((View) _p.getObject(), _x, _y, 0, 0);
                        _duration = 1000;
                        _p.SetLayoutAnimated(_duration, _x - _radius, _y - _radius, _radius * 2, _radius * 2);
                        _p.SetVisibleAnimated(_duration, false);
                        Common.Sleep(mostCurrent.activityBA, this, _duration);
                        state = 1;
                        break;
                    case 1:
                        state = -1;
                        _p.RemoveViewFromParent();
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Draws a filled circle of 150 dip radius into a bitmap once, then starts two rings from it
     * 200 ms apart; each ring runs on its own, so the second starts while the first is still
     * growing.
     */
    public static class ResumableSub_CreateHaloEffect extends BA.ResumableSub {
        int limit8;
        int step8;
        B4XCanvas _cvs = null;
        B4XViewWrapper _p = null;
        int _radius = 0;
        B4XViewWrapper.B4XBitmapWrapper _bmp = null;
        int _i = 0;
        act_downloaditemvideo parent;
        B4XViewWrapper _parent;
        int _x;
        int _y;
        int _clr;

        public ResumableSub_CreateHaloEffect(act_downloaditemvideo parent, B4XViewWrapper _parent, int _x, int _y, int _clr) {
            this.parent = parent;
            this._parent = _parent;
            this._x = _x;
            this._y = _y;
            this._clr = _clr;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        // draws the halo circle once into a bitmap
                        state = 1;
                        _cvs = new B4XCanvas();
                        _p = new B4XViewWrapper();
                        // The panel serves only as a drawing target and is not added to any parent
                        // here.
                        _p = B4XViewWrapper.XUI.CreatePanel(processBA, "");
                        _radius = Common.DipToCurrent(150);
                        // Sized 2*radius in both directions, so the canvas rect's centre and
                        // half-width give a circle that fills the bitmap.
                        _p.SetLayoutAnimated(0, 0, 0, _radius * 2, _radius * 2);
                        _cvs.Initialize(_p);
                        _cvs.DrawCircle(_cvs.getTargetRect().getCenterX(), _cvs.getTargetRect().getCenterY(),
                                (float) (_cvs.getTargetRect().getWidth() / 2.0), _clr, true, 0.0F);
                        _bmp = new B4XViewWrapper.B4XBitmapWrapper();
                        _bmp = _cvs.CreateBitmap();
                        continue;
                    case 1:
                        step8 = 1;
                        limit8 = 2;
                        _i = 1;
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        _createhaloeffecthelper(_parent, _bmp, _x, _y, _clr, _radius);
                        Common.Sleep(mostCurrent.activityBA, this, 200);
                        state = 7;
                        break;
                    case 4:
                        state = -1;
                        continue;
                    case 5:
                        state = 4;
                        if (step8 > 0 && _i <= limit8 || step8 < 0 && _i >= limit8) {
                            state = 3;
                        }
                        continue;
                    case 6:
                        state = 5;
                        _i = _i + step8;
                        continue;
                    case 7:
                        state = 6;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Alternative load for a post id: stores it, prepares the twitter object, waits one second,
     * requests the post through _btn_click and closes the progress dialog if it exists.
     */
    public static class ResumableSub_chuanbinapkieukhac extends BA.ResumableSub {
        act_downloaditemvideo parent;
        String _id;

        public ResumableSub_chuanbinapkieukhac(act_downloaditemvideo parent, String _id) {
            this.parent = parent;
            this._id = _id;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        Common.LogImpl("116777218", "thuc hien nap kieu khac", 0);
                        _tweet_post._id = _id;
                        _inittw();
                        Common.Sleep(mostCurrent.activityBA, this, 1000);
                        state = 7;
                        break;
                    case 1:
                        state = 6;
                        if (mostCurrent._sweet.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        mostCurrent._sweet.dismissWithAnimation();
                        continue;
                    case 6:
                        state = -1;
                        Common.LogImpl("116777224", _id, 0);
                        continue;
                    case 7:
                        state = 1;
                        _btn_click();
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Downloads the entry of the visible tab. The tab index is used as an index into the photo or
     * video list, which holds because _xuatragiaodien adds tabs in list order. The toast appears
     * before the download is queued, and after one second the rating prompt follows.
     */
    public static class ResumableSub_btn_download_single_Click extends BA.ResumableSub {
        Map _maplay = null;
        act_downloaditemvideo parent;

        public ResumableSub_btn_download_single_Click(act_downloaditemvideo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 4;
                        if (_tweet_post._loadimedia.equals("photo")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _maplay = new Map();
                        _maplay.Initialize();
                        _maplay.setObject((Map.MyMap) _tweet_post._listphoto.Get(mostCurrent._tabmedia.getCurrentPage()));
                        continue;
                    case 4:
                        state = 7;
                        if (_tweet_post._loadimedia.equals("video")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _maplay = new Map();
                        _maplay.Initialize();
                        _maplay.setObject((Map.MyMap) _tweet_post._listvideo.Get(mostCurrent._tabmedia.getCurrentPage()));
                        continue;
                    case 7:
                        mostCurrent._tt.showSuccessToast("Successfull download !");
                        _downloadfile(_maplay, true);
                        Common.Sleep(mostCurrent.activityBA, this, 1000);
                        state = 8;
                        break;
                    case 8:
                        state = -1;
                        _xong_xin_rate();
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Entry point for a new post link. It clears the browser-mode links, yields twice, reloads
     * xml_main with the loading panel showing, wires the WebView client, normalises the link
     * through _layurl, then waits for _tweet_post._laylinkthat to complete before asking
     * api_tw_old to read the post.
     */
    public static class ResumableSub_batdaunao extends BA.ResumableSub {
        DefaultWebViewClient _webviewclient1 = null;
        String _result5 = "";
        act_downloaditemvideo parent;
        String _chuoivao;
        boolean _travethat;

        public ResumableSub_batdaunao(act_downloaditemvideo parent, String _chuoivao, boolean _travethat) {
            this.parent = parent;
            this._chuoivao = _chuoivao;
            this._travethat = _travethat;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _link_video_beta = "";
                        _link_image_beta = "";
                        continue;
                    case 1:
                        if (!mostCurrent._sweet.IsInitialized()) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        continue;
                    case 3:
                        state = 6;
                        continue;
                    case 5:
                        state = 6;
                        continue;
                    case 6:
                        // Two zero Sleeps hand control back to the message queue before the layout
                        // is replaced.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 7;
                        break;
                    case 7:
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 8;
                        break;
                    case 8:
                        // All views are removed first, so loading xml_main again does not stack a
                        // second copy over the old one.
                        mostCurrent._activity.RemoveAllViews();
                        mostCurrent._activity.LoadLayout("xml_main", mostCurrent.activityBA);
                        mostCurrent._pnl_download.setVisible(false);
                        mostCurrent._pnl_loading.setVisible(true);
                        mostCurrent._animgeartwo.startAnim();
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 9;
                        break;
                    case 9:
                        mostCurrent._tt.Initialize(processBA);
                        // The extras object wraps the WebView that came with xml_main, so this
                        // must follow LoadLayout; the client raises its events with the
                        // WebViewClient1 prefix.
                        mostCurrent._webviewextras1.Initialize(mostCurrent._web.getObject());
                        _webviewclient1 = new DefaultWebViewClient();
                        _webviewclient1.Initialize(mostCurrent.activityBA, "WebViewClient1");
                        mostCurrent._webviewextras1.SetWebViewClient(_webviewclient1.getObject());
                        _chuoivao = _layurl(_chuoivao, _travethat);
                        _tweet_post._initialize(processBA, _chuoivao);
                        // The framework resumes at state 10 when the sub returned by _laylinkthat
                        // raises complete; its result is stored in _result5.
                        Common.WaitFor("complete", processBA, this, _tweet_post._laylinkthat());
                        state = 10;
                        break;
                    case 10:
                        state = -1;
                        _result5 = (String) result[0];
                        // readpost runs in api_tw_old after this sub returns, with the current
                        // _tweet_post._id.
                        Common.CallSubDelayed2(processBA, api_tw_old.getObject(), "readpost", _tweet_post._id);
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Animates the border of a view over 500 ms: every 10 ms the elapsed time is mapped linearly
     * onto 0 to 360 degrees and drawn with _drawvalue, so 250 ms gives 180 degrees. When the time
     * is up a final 360 draws the full border.
     */
    public static class ResumableSub_AnimateBorder extends BA.ResumableSub {
        long _n = 0L;
        int _duration = 0;
        float _start = 0.0F;
        float _tempvalue = 0.0F;
        CanvasWrapper _cvs = null;
        act_downloaditemvideo parent;
        ConcreteViewWrapper _view;

        public ResumableSub_AnimateBorder(act_downloaditemvideo parent, ConcreteViewWrapper _view) {
            this.parent = parent;
            this._view = _view;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _n = DateTime.getNow();
                        _duration = 500;
                        _start = 0.0F;
                        _tempvalue = 0.0F;
                        _cvs = new CanvasWrapper();
                        _cvs.Initialize(_view.getObject());
                        // The canvas draws onto the view, cleared to transparent first so no
                        // earlier frame remains.
                        _cvs.DrawColor(Colors.Transparent);
                        _cvs.setAntiAlias(true);
                        continue;
                    case 1:
                        state = 4;
                        // Time is measured from the start stamp, so a slow frame skips ahead
                        // rather than stretching the animation.
                        if (DateTime.getNow() < _n + _duration) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        // sweeps the border from 0 to 360 degrees over the duration
                        _tempvalue = _valuefromtimelinear((int) (DateTime.getNow() - _n), _start, 360.0F - _start, _duration);
                        _drawvalue(_view, _cvs, _tempvalue);
                        Common.Sleep(mostCurrent.activityBA, this, 10);
                        state = 5;
                        break;
                    case 4:
                        state = -1;
                        _drawvalue(_view, _cvs, 360.0F);
                        continue;
                    case 5:
                        state = 1;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Posted by onResume; raises activity_resume only if the instance it was made for is still
     * current, because a pause or a newer instance may come first.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_downloaditemvideo) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Runs activity_keypress either later from a posted message or at once. A null or true result
     * consumes the key; false on the back key finishes the activity here, and false on other keys
     * passes the key on.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Raises <eventName>_click with the item title as sender and reports the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a width, then runs afterFirstLayout once; it
     * stops if the layout already ran or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout || mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
            } else {
                // Keeps the first measured size in the layout params before the activity's views
                // are built.
                mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
                mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
                afterFirstLayout = true;
                mostCurrent.afterFirstLayout();
            }
        }
    }
}
