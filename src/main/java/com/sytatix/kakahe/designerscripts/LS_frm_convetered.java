/*
 * Applies a 0.3 scale rate, then scales every view in the layout map; the rate must be set before
 * scaleAll runs.
 */
package com.sytatix.kakahe.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm_convetered{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
//End of generated code

}
}
