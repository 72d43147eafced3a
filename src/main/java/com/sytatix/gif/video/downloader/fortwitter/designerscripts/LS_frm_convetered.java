/*
 * Applies only the designer's general scaling to this layout: it sets the scale rate to 0.3 and
 * scales every view, with no further placement.
 */
package com.sytatix.gif.video.downloader.fortwitter.designerscripts;

public class LS_frm_convetered{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViews,
	int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViews);
}
}
