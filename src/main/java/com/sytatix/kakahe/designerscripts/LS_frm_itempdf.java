/*
 * Scales all views at rate 0.3, then makes imganhnho a square spanning the width minus a 2-unit
 * margin per side, and places lbltieudenho directly beneath it.
 */
package com.sytatix.kakahe.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm_itempdf{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("imganhnho").vw.setWidth((int)((((double)(width))-(4d)*scale)));
views.get("imganhnho").vw.setLeft((int)((2d)*scale));
// Copies the width just set, so it must follow setWidth; width 400 and scale 2 give a 392 by 392
// image at left 4.
views.get("imganhnho").vw.setHeight(views.get("imganhnho").vw.getWidth());
views.get("lbltieudenho").vw.setTop ((views.get("imganhnho").vw.getTop() + views.get("imganhnho").vw.getHeight()));

}
}
