/*
 * Scales all views at rate 0.3, then puts the convert and file-management panels at the same top
 * and height, so they overlap exactly. Both values depend on whether the screen size is above 6.5.
 */
package com.sytatix.gif.video.downloader.fortwitter.designerscripts;

public class LS_main{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViews,
	int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViews);

// larger screens get a taller header above the panels
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize() > 6.5) {
// Both branches leave 80*scale free below the panels. With a scale of 2 and a height of 1000, this
// branch gives a top of 260 and a height of 580, ending at 840. The other branch gives 180 plus
// 660, which also ends at 840.
designerViews.get("pnl_convert").vw.setTop((int)((90.0 * scale + 40.0 * scale)));
designerViews.get("pnl_filemanage").vw.setTop((int)((90.0 * scale + 40.0 * scale)));
designerViews.get("pnl_convert").vw.setHeight((int)((1.0 * height - 90.0 * scale - 80.0 * scale - 40.0 * scale)));
designerViews.get("pnl_filemanage").vw.setHeight((int)((1.0 * height - 90.0 * scale - 80.0 * scale - 40.0 * scale)));

} else {
designerViews.get("pnl_convert").vw.setTop((int)((40.0 * scale + 50.0 * scale)));
designerViews.get("pnl_filemanage").vw.setTop((int)((40.0 * scale + 50.0 * scale)));
designerViews.get("pnl_filemanage").vw.setHeight((int)((1.0 * height - 40.0 * scale - 80.0 * scale - 50.0 * scale)));
designerViews.get("pnl_convert").vw.setHeight((int)((1.0 * height - 40.0 * scale - 80.0 * scale - 50.0 * scale)));

}
}
}
