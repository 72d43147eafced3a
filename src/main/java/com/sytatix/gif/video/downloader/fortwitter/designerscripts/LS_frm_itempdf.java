/*
 * Scales the item views at rate 0.3, then makes the image almost full width with a 2-unit margin
 * on each side, makes it square and puts the title label directly under it.
 */
package com.sytatix.gif.video.downloader.fortwitter.designerscripts;

public class LS_frm_itempdf{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViews,
	int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViews);
designerViews.get("imganhnho").vw.setWidth((int)(1.0 * width - 4.0 * scale));
designerViews.get("imganhnho").vw.setLeft((int)(2.0 * scale));
// The height copies the width that was just set, so the image is square. With a width of 200 and a
// scale of 2 it is 192 by 192, with its left edge at 4.
designerViews.get("imganhnho").vw.setHeight(designerViews.get("imganhnho").vw.getWidth());
// The image's top and height are read after they have been set above, so this line must stay after
// them.
designerViews.get("lbltieudenho").vw.setTop((int)(designerViews.get("imganhnho").vw.getTop() + designerViews.get("imganhnho").vw.getHeight()));
}
}
