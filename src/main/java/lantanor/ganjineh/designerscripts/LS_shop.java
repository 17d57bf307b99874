/*
 * Lays out views after scaleAll: a full-area background image, a top image 0.24 of the width tall,
 * small labels near the top corners, and a panel twice the width wide. Every height set here
 * except imageview1's comes from the width.
 */
package lantanor.ganjineh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_shop{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
    LayoutBuilder.setScaleRate(0.3);
    LayoutBuilder.scaleAll(views);
    
    // label1 sits in the top-right corner, 0.14 of width wide and 0.12 tall; with width 1000 that
    // puts it at left 840, top 20.
    views.get("label1").vw.setTop((int)(0.02d*width));
    views.get("label1").vw.setHeight((int)((0.14d*width) - (0.02d*width)));
    views.get("label1").vw.setLeft((int)(0.84d*width));
    views.get("label1").vw.setWidth((int)((0.98d*width) - (0.84d*width)));
    
    views.get("label3").vw.setTop((int)(0.05d*width));
    views.get("label3").vw.setHeight((int)((0.11d*width) - (0.05d*width)));
    views.get("label3").vw.setLeft((int)(0.09d*width));
    views.get("label3").vw.setWidth((int)((0.28d*width) - (0.09d*width)));
    
    views.get("label2").vw.setTop((int)(0.12d*width));
    views.get("label2").vw.setHeight((int)((0.18d*width) - (0.12d*width)));
    views.get("label2").vw.setLeft((int)(0.09d*width));
    views.get("label2").vw.setWidth((int)((0.28d*width) - (0.09d*width)));
    
    // Only left and width are set for panel1, so its top and height stay whatever they were before
    // this method. Its width of twice the width argument reaches one full width past the right
    // edge.
    views.get("panel1").vw.setLeft((int)(0d*width));
    views.get("panel1").vw.setWidth((int)((2d*width) - (0d*width)));
    
    views.get("imageview1").vw.setLeft((int)(0d*width));
    views.get("imageview1").vw.setWidth((int)((1d*width) - (0d*width)));
    views.get("imageview1").vw.setTop((int)(0d*height));
    views.get("imageview1").vw.setHeight((int)((1d*height) - (0d*height)));
    
    views.get("imageview2").vw.setLeft((int)(0.05d*width));
    views.get("imageview2").vw.setWidth((int)((0.95d*width) - (0.05d*width)));
    views.get("imageview2").vw.setTop((int)(0d*height));
    views.get("imageview2").vw.setHeight((int)((0.24d*width) - (0d*width)));
    
    
    
}
}
