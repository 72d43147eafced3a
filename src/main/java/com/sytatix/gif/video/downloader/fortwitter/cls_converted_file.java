/*
 * Builds the list of files in the app folder, newest first, for display. _initialize prepares
 * _list_file_downloaded and calls _return_list_down. That method asks _liet_ke_file_theo_ngay for
 * file records sorted by last-modified time and keeps those with a three-character extension as
 * numbered maps. Because _return_list_down clears the list first, it can be called again to
 * rebuild the list, and it hides the progress dialog when done.
 */
package com.sytatix.gif.video.downloader.fortwitter;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_converted_file extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
            if (ba == null) {
                ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.sytatix.gif.video.downloader.fortwitter.cls_converted_file");
				if (htSubs == null) {
					ba.loadHtSubs(this.getClass());
					htSubs = ba.htSubs;
				}
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                this.getClass().getMethod("_class_globals", com.sytatix.gif.video.downloader.fortwitter.cls_converted_file.class).invoke(this, new Object[] {null});
            } else {
                ba.raiseEvent2(null, true, "class_globals", false);
            }
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Each entry is a Map with "tt" (1-based position), "ten" (file name) and "ngaygio" (last-modified
 * time).
 */
public anywheresoftware.b4a.objects.collections.List _list_file_downloaded = null;
public com.sytatix.gif.video.downloader.fortwitter.main _main = null;
public com.sytatix.gif.video.downloader.fortwitter.tuphanlib _tuphanlib = null;
public com.sytatix.gif.video.downloader.fortwitter.activity_temp _activity_temp = null;
public com.sytatix.gif.video.downloader.fortwitter.clipboard_checker _clipboard_checker = null;
public com.sytatix.gif.video.downloader.fortwitter.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public com.sytatix.gif.video.downloader.fortwitter.act_downloaditemvideo _act_downloaditemvideo = null;
public com.sytatix.gif.video.downloader.fortwitter.statemanager _statemanager = null;
public com.sytatix.gif.video.downloader.fortwitter.api_tw_old _api_tw_old = null;
public com.sytatix.gif.video.downloader.fortwitter.starter _starter = null;
public com.sytatix.gif.video.downloader.fortwitter.httputils2service _httputils2service = null;

/**
 * Pairs a file name with its last-modified time so the list can be sorted on the Time field.
 */
public static class _tepvathoigian{
public boolean IsInitialized;
public String Name;
public long Time;
public void Initialize() {
IsInitialized = true;
Name = "";
Time = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String  _class_globals() throws Exception{
_list_file_downloaded = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public String  _getfileext(String _filename) throws Exception{
// Returns everything after the last dot; with no dot, lastIndexOf gives -1, so the whole name
// comes back, e.g. "abc" stays "abc".
if (true) return _filename.substring((int) (_filename.lastIndexOf(".")+1));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The list must be initialized before _return_list_down clears and fills it.
_list_file_downloaded.Initialize();
_return_list_down();
return "";
}
/**
 * Lists the names in _dir, pairs each with its File.LastModified value, and returns the records
 * sorted on Time.
 */
public anywheresoftware.b4a.objects.collections.List  _liet_ke_file_theo_ngay(String _dir) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst_sorted = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
com.sytatix.gif.video.downloader.fortwitter.cls_converted_file._tepvathoigian _tvtg = null;
int _i = 0;
__c.LogImpl("63211265","bat dau",0);
_lst_sorted = new anywheresoftware.b4a.objects.collections.List();
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = __c.File.ListFiles(_dir);
_lst_sorted.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_lst.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_tvtg = new com.sytatix.gif.video.downloader.fortwitter.cls_converted_file._tepvathoigian();
_tvtg.Name = BA.ObjectToString(_lst.Get(_i));
_tvtg.Time = __c.File.LastModified(_dir,_tvtg.Name);
_lst_sorted.Add((Object)(_tvtg));
 }
};
 // newest files first
_lst_sorted.SortType("Time",__c.False);
__c.LogImpl("63211277","bat dau2",0);
if (true) return _lst_sorted;
return null;
}
public String  _return_list_down() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.collections.List _gcp = null;
int _i = 0;
com.sytatix.gif.video.downloader.fortwitter.cls_converted_file._tepvathoigian _tvtg = null;
String _item = "";
int _tt = 0;
_list_file_downloaded.Clear();
_gcp = new anywheresoftware.b4a.objects.collections.List();
_gcp.Initialize();
_gcp = _liet_ke_file_theo_ngay(_main._fulllinkfolder_app);
// _tt counts only kept files, so the numbering has no gaps: "a.mp4", "b.json", "c.gif" get 1,
// skipped, 2.
_tt = (int) (1);
{
final int step5 = 1;
final int limit5 = (int) (_gcp.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
// A failing entry is recorded and skipped, and the loop goes on with the rest.
try {
_tvtg = new com.sytatix.gif.video.downloader.fortwitter.cls_converted_file._tepvathoigian();
_tvtg = (com.sytatix.gif.video.downloader.fortwitter.cls_converted_file._tepvathoigian)(_gcp.Get(_i));
_item = _tvtg.Name;
 // only files with a three-letter extension are listed
if (_getfileext(_item).toLowerCase().length()==(new String("mp4")).length()) { 
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Put((Object)("tt"),(Object)(_tt));
_mp.Put((Object)("ten"),(Object)(_item));
_mp.Put((Object)("ngaygio"),(Object)(_tvtg.Time));
_list_file_downloaded.Add(_mp.getObject());
_tt = (int) (_tt+1);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
 }
};
// Hides the progress dialog once the list is rebuilt.
__c.ProgressDialogHide();
return "";
}
/**
 * Returns SubNotFound for every name; it only records the sender.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
