/*
 * Places one label across the full width at the top, 0.27 of the width tall, so with width 1000 it
 * is 270 tall whatever the height; only the scale rate is set, without scaleAll.
 */
package lantanor.ganjineh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_khh{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
    LayoutBuilder.setScaleRate(0.3);
    
    views.get("label1").vw.setLeft((int)(0d*width));
    views.get("label1").vw.setWidth((int)((1d*width) - (0d*width)));
    views.get("label1").vw.setTop((int)(0d*height));
    views.get("label1").vw.setHeight((int)((0.27d*width) - (0d*width)));
    
}
}
