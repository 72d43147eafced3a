/*
 * Scales the views at rate 0.3, then centres the download and open-app buttons horizontally. Each
 * left edge is half the width minus half the button's own scaled width, so a width of 720 and a
 * button of 300 give 210.
 */
package com.sytatix.gif.video.downloader.fortwitter.designerscripts;

public class LS_frm_lv_loaichuyendoi{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViews,
	int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViews);
designerViews.get("cmd_download_now").vw.setLeft((int)((width * 0.5 - designerViews.get("cmd_download_now").vw.getWidth() / 2)));
designerViews.get("cmd_open_app").vw.setLeft((int)((width * 0.5 - designerViews.get("cmd_open_app").vw.getWidth() / 2)));
}
}
