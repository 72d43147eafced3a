// Stand-in for the TabStripViewPagerExtended class module: CenterAllTabs centers the tabs of a
// TabStripViewPager's strip (its tabStrip's tabsContainer) across the given width.
package com.sytatix.gif.video.downloader.fortwitter;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class tabstripviewpagerextended extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
            if (ba == null) {
                ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.sytatix.gif.video.downloader.fortwitter.tabstripviewpagerextended");
				if (htSubs == null) {
					ba.loadHtSubs(this.getClass());
					htSubs = ba.htSubs;
				}
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                this.getClass().getMethod("_class_globals", com.sytatix.gif.video.downloader.fortwitter.tabstripviewpagerextended.class).invoke(this, new Object[] {null});
            } else {
                ba.raiseEvent2(null, true, "class_globals", false);
            }
	}
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * The tabs container gets the width as its minimum width and centers its tabs in it, so fewer
 * tabs than fill the width sit in the middle.
 */
public String  _centeralltabs(anywheresoftware.b4a.objects.TabStripViewPager _tsvp,int _width) throws Exception{
android.widget.LinearLayout _container = _tsvp.getObject().tabStrip.tabsContainer;
_container.setMinimumWidth(_width);
_container.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
_container.requestLayout();
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
