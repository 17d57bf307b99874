/*
 * Lays out a scroll view that fills from a fixed offset down to the bottom. Above it, labels, a
 * progress bar and a thin divider are all sized from the width alone. imageview2 covers the whole
 * area, and scale is used only for the divider's offset and thickness.
 */
package lantanor.ganjineh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_mhasol{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
    LayoutBuilder.setScaleRate(0.3);
    LayoutBuilder.scaleAll(views);
    
    views.get("scrollview1").vw.setTop((int)(0.42d*width));
    // The scroll view runs from 0.42 of the width to the full height, so its height is height
    // minus 0.42 of width and stays positive only while the height exceeds that. With width 1000
    // and height 2000 it is 1580.
    views.get("scrollview1").vw.setHeight((int)((1d*height) - (0.42d*width)));
    views.get("scrollview1").vw.setLeft((int)(0.08d*width));
    views.get("scrollview1").vw.setWidth((int)((0.9d*width) - (0.08d*width)));
    
    views.get("label6").vw.setLeft((int)(0.25d*width));
    views.get("label6").vw.setWidth((int)((0.75d*width) - (0.25d*width)));
    views.get("label6").vw.setTop((int)(0.25d*width));
    views.get("label6").vw.setHeight((int)((0.35d*width) - (0.25d*width)));
    
    // progressbar1, at 0.3 to 0.4 of width, overlaps label1 and label7, which share the rectangle
    // from 0.29 to 0.39.
    views.get("progressbar1").vw.setTop((int)(0.3d*width));
    views.get("progressbar1").vw.setHeight((int)((0.4d*width) - (0.3d*width)));
    views.get("progressbar1").vw.setLeft((int)(0.08d*width));
    views.get("progressbar1").vw.setWidth((int)((0.92d*width) - (0.08d*width)));
    
    views.get("label1").vw.setLeft((int)(0.08d*width));
    views.get("label1").vw.setWidth((int)((0.92d*width) - (0.08d*width)));
    views.get("label1").vw.setTop((int)(0.29d*width));
    views.get("label1").vw.setHeight((int)((0.39d*width) - (0.29d*width)));
    
    views.get("label7").vw.setLeft((int)(0.08d*width));
    views.get("label7").vw.setWidth((int)((0.92d*width) - (0.08d*width)));
    views.get("label7").vw.setTop((int)(0.29d*width));
    views.get("label7").vw.setHeight((int)((0.39d*width) - (0.29d*width)));
    
    views.get("label2").vw.setLeft((int)(0.25d*width));
    views.get("label2").vw.setWidth((int)((0.65d*width) - (0.25d*width)));
    views.get("label2").vw.setTop((int)(0.04d*width));
    views.get("label2").vw.setHeight((int)((0.26d*width) - (0.04d*width)));
    
    // label5 covers the lower part, 0.16 to 0.26 of width, of the same column that label2 spans
    // from 0.04.
    views.get("label5").vw.setLeft((int)(0.25d*width));
    views.get("label5").vw.setWidth((int)((0.65d*width) - (0.25d*width)));
    views.get("label5").vw.setTop((int)(0.16d*width));
    views.get("label5").vw.setHeight((int)((0.26d*width) - (0.16d*width)));
    
    views.get("label3").vw.setLeft((int)(0.08d*width));
    views.get("label3").vw.setWidth((int)((0.25d*width) - (0.08d*width)));
    views.get("label3").vw.setTop((int)(0.04d*width));
    views.get("label3").vw.setHeight((int)((0.26d*width) - (0.04d*width)));
    
    views.get("label4").vw.setLeft((int)(0.08d*width));
    views.get("label4").vw.setWidth((int)((0.92d*width) - (0.08d*width)));
    // label4 is exactly one scale unit tall and ends one scale unit above the scroll view's top.
    // With width 1000 and scale 2 it has top 416 and height 2, against the scroll view's 420.
    views.get("label4").vw.setTop((int)((0.42d*width) - (2*scale)));
    views.get("label4").vw.setHeight((int)(((0.42d*width) - (1*scale)) - ((0.42d*width) - (2*scale))));
    
    views.get("imageview2").vw.setLeft((int)(0d*width));
    views.get("imageview2").vw.setWidth((int)((1d*width) - (0d*width)));
    views.get("imageview2").vw.setTop((int)(0d*height));
    views.get("imageview2").vw.setHeight((int)((1d*height) - (0d*height)));
    
}
}
