/*
 * Scales all views at rate 0.3, then centres the buttons cmd_download_now and cmd_open_app
 * horizontally within the layout width.
 */
package com.sytatix.kakahe.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm_lv_loaichuyendoi{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// The button width is halved with integer division; width 720 and button width 301 give left 360 -
// 150 = 210.
views.get("cmd_download_now").vw.setLeft((int)(((double)(width) * 0.5)-(double)(views.get("cmd_download_now").vw.getWidth() / 2)));
views.get("cmd_open_app").vw.setLeft((int)(((double)(width) * 0.5)-(double)(views.get("cmd_open_app").vw.getWidth() / 2)));

}
}
