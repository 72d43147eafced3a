/*
 * Scales the views at rate 0.3, then moves both download-panel icons down to half that panel's
 * height. It centres the gear animation horizontally, 40 scaled units above the vertical centre,
 * and puts the loading label right under it.
 */
package com.sytatix.gif.video.downloader.fortwitter.designerscripts;

public class LS_xml_main{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViews,
	int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViews);
designerViews.get("img_downloadall").vw.setTop((int)((designerViews.get("pnl_download").vw.getHeight() / 2d)));
designerViews.get("img_showtext").vw.setTop((int)((designerViews.get("pnl_download").vw.getHeight() / 2d)));
designerViews.get("animgeartwo").vw.setLeft((int)((width * 0.5 - designerViews.get("animgeartwo").vw.getWidth() / 2)));
designerViews.get("animgeartwo").vw.setTop((int)((height * 0.5 - 40.0 * scale - designerViews.get("animgeartwo").vw.getHeight() / 2)));
// The gear's top and height are read after they have been set above, so this line must stay last.
designerViews.get("lbl_loading").vw.setTop((int)((designerViews.get("animgeartwo").vw.getTop() + designerViews.get("animgeartwo").vw.getHeight())));
}
}
