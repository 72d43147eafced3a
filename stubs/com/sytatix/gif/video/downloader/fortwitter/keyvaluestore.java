// Stand-in for the KeyValueStore class module: string values by key, kept in a properties file
// File.Combine(dir, fileName) that is rewritten on every put and read back on Initialize.
package com.sytatix.gif.video.downloader.fortwitter;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyvaluestore extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
            if (ba == null) {
                ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.sytatix.gif.video.downloader.fortwitter.keyvaluestore");
				if (htSubs == null) {
					ba.loadHtSubs(this.getClass());
					htSubs = ba.htSubs;
				}
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                this.getClass().getMethod("_class_globals", com.sytatix.gif.video.downloader.fortwitter.keyvaluestore.class).invoke(this, new Object[] {null});
            } else {
                ba.raiseEvent2(null, true, "class_globals", false);
            }
	}
public java.io.File _file = null;
public java.util.Properties _values = new java.util.Properties();
public String  _class_globals() throws Exception{
_file = null;
_values = new java.util.Properties();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _dir,String _filename) throws Exception{
innerInitialize(_ba);
_file = new java.io.File(_dir, _filename);
if (_file.exists()) {
try (java.io.InputStream _in = new java.io.FileInputStream(_file)) {
_values.load(_in);
}
}
return "";
}
public String  _putsimple(String _key,String _value) throws Exception{
_values.setProperty(_key, _value);
try (java.io.OutputStream _out = new java.io.FileOutputStream(_file)) {
_values.store(_out, null);
}
return "";
}
// "" when the key is missing.
public String  _getsimple(String _key) throws Exception{
return _values.getProperty(_key, "");
}
public boolean  _containskey(String _key) throws Exception{
return _values.containsKey(_key);
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
