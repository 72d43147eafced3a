/*
 * Keeps an ordered record of the files in main._fulllinkfolder_app, newest first. _initialize runs
 * innerInitialize, initializes _list_file_downloaded and then calls _return_list_down. That method
 * gets _tepvathoigian records sorted by modification time from _liet_ke_file_theo_ngay. It keeps
 * the names whose extension has three characters and stores each one as a map with the keys "tt",
 * "ten" and "ngaygio".
 */
package com.sytatix.kakahe;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_converted_file extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created once per instance and the sub table once per class. class_globals must run
     * before the list is used.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.kakahe.cls_converted_file");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.sytatix.kakahe.cls_converted_file.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.List _list_file_downloaded = null;
public com.sytatix.kakahe.main _main = null;
public com.sytatix.kakahe.tuphanlib _tuphanlib = null;
public com.sytatix.kakahe.activity_temp _activity_temp = null;
public com.sytatix.kakahe.clipboard_checker _clipboard_checker = null;
public com.sytatix.kakahe.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public com.sytatix.kakahe.act_downloaditemvideo _act_downloaditemvideo = null;
public com.sytatix.kakahe.api_tw_old _api_tw_old = null;
public com.sytatix.kakahe.statemanager _statemanager = null;
public com.sytatix.kakahe.starter _starter = null;
public com.sytatix.kakahe.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_list_file_downloaded = new anywheresoftware.b4a.objects.collections.List();
return "";
}
 public String _getfileext(String _tenfile1) throws Exception{
// Returns the text after the last dot. "clip.mp4" gives "mp4" and "a.tar.gz" gives "gz". A name
// with no dot gives lastIndexOf -1, so the whole name is returned.
return _tenfile1.substring((int) (_tenfile1.lastIndexOf(".")+1));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_list_file_downloaded.Initialize();
_return_list_down();
return "";
}
 // Lists the files of a folder, newest first
 public anywheresoftware.b4a.objects.collections.List _liet_ke_file_theo_ngay(String _mapth) throws Exception{
anywheresoftware.b4a.objects.collections.List _z = null;
anywheresoftware.b4a.objects.collections.List _a = null;
anywheresoftware.b4a.objects.collections.List _b = null;
int _i = 0;
_tepvathoigian _d = null;
__c.LogImpl("18978433","bat dau",0);
_z = new anywheresoftware.b4a.objects.collections.List();
// Each entry in the folder is paired with the value of File.LastModified for it.
_a = __c.File.ListFiles(_mapth);
_b = new anywheresoftware.b4a.objects.collections.List();
_b.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_a.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_d = new _tepvathoigian();
_d.Name = BA.ObjectToString(_a.Get(_i));
_d.Time = __c.File.LastModified(_mapth,_d.Name);
_b.Add((Object)(_d));
 }
};
// Sorting on Time with ascending set to false puts the most recently modified file first.
_b.SortType("Time",__c.False);
__c.LogImpl("18978445","bat dau2",0);
return _b;
}
 // Rebuilds list_file_downloaded from the app folder, keeping files with a three-letter extension
 public String _return_list_down() throws Exception{
anywheresoftware.b4a.objects.collections.List _listfilea = null;
anywheresoftware.b4a.objects.collections.List _listfile = null;
int _i = 0;
int _index = 0;
_tepvathoigian _mdamneo = null;
String _oldfilename = "";
String _newfilename = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
// The list is cleared first, so calling this again replaces the entries instead of adding to them.
_list_file_downloaded.Clear();
_listfilea = new anywheresoftware.b4a.objects.collections.List();
_listfilea.Initialize();
_listfile = _liet_ke_file_theo_ngay(main._fulllinkfolder_app);
_i = (int) (1);
{
final int step4 = 1;
final int limit4 = (int) (_listfile.getSize()-1);
_index = (int) (0) ;
for (;_index <= limit4 ;_index = _index + step4 ) {
try {
_mdamneo = new _tepvathoigian();
_mdamneo = (_tepvathoigian)(_listfile.Get(_index));
_oldfilename = _mdamneo.Name;
_newfilename = _oldfilename;
// "mp4" and "JPG" pass, while "webm" fails. A name without a dot passes only if the name itself
// has three characters, such as "abc".
if (_getfileext(_newfilename).toLowerCase().length()==3) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// tt counts only the files kept, starting at 1, so the numbers stay consecutive when files are
// skipped.
_m.Put((Object)("tt"),(Object)(_i));
_m.Put((Object)("ten"),(Object)(_newfilename));
_m.Put((Object)("ngaygio"),(Object)(_mdamneo.Time));
_list_file_downloaded.Add(_m.getObject());
_i = (int) (_i+1);
 };
 } 
       catch (Exception e25) {
			// An entry that throws is skipped, and the loop goes on to the next file.
			ba.setLastException(e25);	 }
 }
};
// Hides any progress dialog that is open once the list has been rebuilt.
__c.ProgressDialogHide();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

/**
 * Record of one file name and its modification time, used as the sort key in
 * _liet_ke_file_theo_ngay.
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
}
