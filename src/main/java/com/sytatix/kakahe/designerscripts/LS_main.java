/*
 * Scales all views at rate 0.3, then gives pnl_convert and pnl_filemanage identical top and
 * height, using larger offsets when the reported screen size exceeds 6.5.
 */
package com.sytatix.kakahe.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Large screens start the panels 130 scaled units down and take 210 off the height; height 2000
// and scale 2 give top 260 and height 1580.
if( LayoutBuilder.getScreenSize() > 6.5){
views.get("pnl_convert").vw.setTop((int)((90d * scale) + 40d * scale));
views.get("pnl_filemanage").vw.setTop((int)((90d * scale) + 40d * scale));
views.get("pnl_convert").vw.setHeight( (int) ((1d * height) - (90d * scale) - (80d * scale) - 40d * scale));
views.get("pnl_filemanage").vw.setHeight( (int) ((1d * height) - (90d * scale) - (80d * scale) - 40d * scale));
} else {
 // Smaller screens use top 90 units and take 170 off the height; height 1200 and scale 1.5 give
 // top 135 and height 945.
 views.get("pnl_convert").vw.setTop((int)((40d * scale) + 50d * scale));
views.get("pnl_filemanage").vw.setTop((int)((40d * scale) + 50d * scale));
views.get("pnl_filemanage").vw.setHeight( (int) ((1d * height) - (40d * scale) - (80d * scale) - 50d * scale));
views.get("pnl_convert").vw.setHeight( (int) ((1d * height) - (40d * scale) - (80d * scale) - 50d * scale));
}

}
}
