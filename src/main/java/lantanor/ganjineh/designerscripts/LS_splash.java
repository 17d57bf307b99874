/*
 * Fills the area with imageview1 after scaleAll, setting its left and top to 0 and its width and
 * height to the width and height arguments, so it always matches them exactly.
 */
package lantanor.ganjineh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_splash{
	
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
	int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("imageview1").vw.setLeft((int)(0d*width));
views.get("imageview1").vw.setWidth((int)((width*1d) - (0d*width)));
views.get("imageview1").vw.setTop((int)(0d*height));
views.get("imageview1").vw.setHeight((int)((height*1d) - (0d*height)));
}
}
