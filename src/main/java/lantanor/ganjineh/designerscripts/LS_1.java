/*
 * Lays out a full-area panel1 with five buttons sharing a bottom row. After setScaleRate and
 * scaleAll run, the setters below override each view's left, top, width and height with fractions
 * of the width and height arguments, each truncated to int. Every named view must be in the map,
 * because get returns null for a missing key and the .vw access then throws.
 */
package lantanor.ganjineh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_1{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
    LayoutBuilder.setScaleRate(0.3);
    LayoutBuilder.scaleAll(views);
    
    views.get("panel1").vw.setLeft((int)(0d*width));
    views.get("panel1").vw.setWidth((int)((1d*width) - (0d*width)));
    views.get("panel1").vw.setTop((int)(0d*height));
    views.get("panel1").vw.setHeight((int)((1d*height) - (0d*height)));
    
    // Each button's top is the full height less 0.15 of the width, so the row's height follows the
    // width rather than the height. With width 1000 and height 2000 the row starts at 1850 and is
    // 150 tall.
    views.get("btnchangecamera").vw.setTop((int)((1d*height) - ((0.15d*width))));
    views.get("btnchangecamera").vw.setHeight((int)((1d*height) - ((1d*height) - ((0.15d*width)))));
    
    views.get("btnflash").vw.setTop((int)((1d*height) - ((0.15d*width))));
    views.get("btnflash").vw.setHeight((int)((1d*height) - ((1d*height) - ((0.15d*width)))));
    
    views.get("btntakepicture").vw.setTop((int)((1d*height) - ((0.15d*width))));
    views.get("btntakepicture").vw.setHeight((int)((1d*height) - ((1d*height) - ((0.15d*width)))));
    
    views.get("btneffect").vw.setTop((int)((1d*height) - ((0.15d*width))));
    views.get("btneffect").vw.setHeight((int)((1d*height) - ((1d*height) - ((0.15d*width)))));
    
    views.get("btnpicturesize").vw.setTop((int)((1d*height) - ((0.15d*width))));
    views.get("btnpicturesize").vw.setHeight((int)((1d*height) - ((1d*height) - ((0.15d*width)))));
    
    // Horizontally the buttons sit at 0 to 0.15, 0.2 to 0.35, 0.4 to 0.6, 0.65 to 0.8 and 0.85 to
    // 1 of the width, leaving 0.05 gaps, with btntakepicture the widest.
    views.get("btnchangecamera").vw.setLeft((int)(0d*width));
    views.get("btnchangecamera").vw.setWidth((int)((0.15d*width) - (0d*width)));
    
    views.get("btnflash").vw.setLeft((int)(0.2d*width));
    views.get("btnflash").vw.setWidth((int)((0.35d*width) - (0.2d*width)));
    
    views.get("btntakepicture").vw.setLeft((int)(0.4d*width));
    views.get("btntakepicture").vw.setWidth((int)((0.6d*width) - (0.4d*width)));
    
    views.get("btneffect").vw.setLeft((int)(0.65d*width));
    views.get("btneffect").vw.setWidth((int)((0.8d*width) - (0.65d*width)));
    
    views.get("btnpicturesize").vw.setLeft((int)(0.85d*width));
    views.get("btnpicturesize").vw.setWidth((int)((1d*width) - (0.85d*width)));
    
    
    
}
}
