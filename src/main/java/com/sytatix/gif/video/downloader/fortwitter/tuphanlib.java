/*
 * Static helpers that take the caller's BA. _check_twitter_url, _getfilename and _xuat_url work
 * only on strings, while _email and _rateapptructiep build an intent and start it through that BA.
 * _xuat_url_tu_text passes the text on to act_downloaditemvideo's layurlcuoi.
 */
package com.sytatix.gif.video.downloader.fortwitter;

import anywheresoftware.b4a.BA;

/**
 * Code module: link helpers for the clipboard watcher, file names, and the store and mail intents.
 */
public class tuphanlib {
private static tuphanlib mostCurrent = new tuphanlib();
public anywheresoftware.b4a.keywords.Common __c = null;
public com.sytatix.gif.video.downloader.fortwitter.main _main = null;
public com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo _act_downloaditemvideo = null;
/**
 * True for the links class_tweet_post can read: a twitter.com status link or a t.co short link.
 */
public static boolean  _check_twitter_url(anywheresoftware.b4a.BA _ba,String _url) throws Exception{
if (_url.toLowerCase().contains("://twitter.com") && _url.toLowerCase().contains("/status/")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if (_url.toLowerCase().contains("://t.co/")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Opens a new mail with the given subject and body.
 */
public static String  _email(anywheresoftware.b4a.BA _ba,String _subject,String _body) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Uri.encode keeps spaces and "&" in the subject or body from breaking the mailto query. No
// recipient is filled in.
_in.Initialize("android.intent.action.SENDTO","mailto:?subject="+android.net.Uri.encode(_subject)+"&body="+android.net.Uri.encode(_body));
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,_in.getObject());
return "";
}
// Returns the part after the last "/", so a path gives its file name.
public static String  _getfilename(anywheresoftware.b4a.BA _ba,String _fullpath) throws Exception{
// With no slash, lastIndexOf gives -1 and the whole string is returned. "a/b/c.mp4" gives "c.mp4",
// and a trailing slash gives "".
if (true) return _fullpath.substring((int) (_fullpath.lastIndexOf("/")+1));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Opens the app's page in the store.
 */
public static String  _rateapptructiep(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Uses the running app's package name, so a copy under another package opens its own store page.
_in.Initialize("android.intent.action.VIEW","market://details?id="+anywheresoftware.b4a.keywords.B4AApplication.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,_in.getObject());
return "";
}
// Drops the query of a link, so "…/status/1?s=20" gives "…/status/1".
public static String  _xuat_url(anywheresoftware.b4a.BA _ba,String _url) throws Exception{
// Cuts at the first "?" only, then trims; a "#" fragment without a query is kept.
if (_url.contains("?")) { 
if (true) return _url.substring((int) (0),_url.indexOf("?")).trim();};
if (true) return _url.trim();
return "";
}
// The first link in the text, or "" when there is none.
public static String  _xuat_url_tu_text(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
if (true) return mostCurrent._act_downloaditemvideo.layurlcuoi(_text);
return "";
}
}
