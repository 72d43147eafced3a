/*
 * Scales all views at rate 0.3, sets two images' top to half of pnl_download's height, centres
 * animgeartwo horizontally and just above the vertical middle, then stacks lbl_loading below it.
 */
package com.sytatix.kakahe.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_xml_main{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("img_downloadall").vw.setTop ((int)((views.get("pnl_download").vw.getHeight() / 2D)));
views.get("img_showtext").vw.setTop ((int)((views.get("pnl_download").vw.getHeight() / 2D)));
views.get("animgeartwo").vw.setLeft((int)(((double)(width) * 0.5)-(double)(views.get("animgeartwo").vw.getWidth() / 2)));
// The centre is raised by 40 scaled units; height 1000, scale 2 and gear height 100 give top 500 -
// 80 - 50 = 370.
views.get("animgeartwo").vw.setTop((int)(((double)(height) * 0.5 - 40d * scale)-(double)(views.get("animgeartwo").vw.getHeight() / 2)));
// Reads the gear's top and height set above, so it must run after them.
views.get("lbl_loading").vw.setTop ((views.get("animgeartwo").vw.getTop() + views.get("animgeartwo").vw.getHeight()));

}
}
