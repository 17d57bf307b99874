/*
 * Arranges views after scaleAll: imageview1 fills the whole area, a band and a label sit near the
 * top, a central frame holds three overlapping views, and three buttons form a row near the
 * bottom. All positions are fractions of the width and height arguments, truncated to int.
 */
package lantanor.ganjineh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_downpic2{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
    LayoutBuilder.setScaleRate(0.3);
    LayoutBuilder.scaleAll(views);
    
    views.get("imageview1").vw.setLeft((int)(0d*width));
    views.get("imageview1").vw.setWidth((int)((1d*width) - (0d*width)));
    views.get("imageview1").vw.setTop((int)(0d*height));
    views.get("imageview1").vw.setHeight((int)((1d*height) - (0d*height)));
    
    // imageview2 starts at 0.19 of the height, 0.01 above imageview4 and panel1, which share the
    // identical rectangle of 0.09 to 0.91 of width and 0.2 to 0.91 of height.
    views.get("imageview2").vw.setLeft((int)(0.09d*width));
    views.get("imageview2").vw.setWidth((int)((0.91d*width) - (0.09d*width)));
    views.get("imageview2").vw.setTop((int)(0.19d*height));
    views.get("imageview2").vw.setHeight((int)((0.91d*height) - (0.19d*height)));
    
    views.get("imageview3").vw.setLeft((int)(0.08d*width));
    views.get("imageview3").vw.setWidth((int)((0.92d*width) - (0.08d*width)));
    views.get("imageview3").vw.setTop((int)(0d*height));
    views.get("imageview3").vw.setHeight((int)((0.2d*height) - (0d*height)));
    
    views.get("imageview4").vw.setLeft((int)(0.09d*width));
    views.get("imageview4").vw.setWidth((int)((0.91d*width) - (0.09d*width)));
    views.get("imageview4").vw.setTop((int)(0.2d*height));
    views.get("imageview4").vw.setHeight((int)((0.91d*height) - (0.2d*height)));
    
    views.get("panel1").vw.setLeft((int)(0.09d*width));
    views.get("panel1").vw.setWidth((int)((0.91d*width) - (0.09d*width)));
    views.get("panel1").vw.setTop((int)(0.2d*height));
    views.get("panel1").vw.setHeight((int)((0.91d*height) - (0.2d*height)));
    
    // The buttons all span 0.92 to 0.98 of the height. From left to right they are button3,
    // button1 and button2, with button1 centred and the widest at 0.2 of the width.
    views.get("button1").vw.setLeft((int)(0.4d*width));
    views.get("button1").vw.setWidth((int)((0.6d*width) - (0.4d*width)));
    views.get("button1").vw.setTop((int)(0.92d*height));
    views.get("button1").vw.setHeight((int)((0.98d*height) - (0.92d*height)));
    
    views.get("button2").vw.setLeft((int)(0.7d*width));
    views.get("button2").vw.setWidth((int)((0.85d*width) - (0.7d*width)));
    views.get("button2").vw.setTop((int)(0.92d*height));
    views.get("button2").vw.setHeight((int)((0.98d*height) - (0.92d*height)));
    
    views.get("button3").vw.setLeft((int)(0.15d*width));
    views.get("button3").vw.setWidth((int)((0.3d*width) - (0.15d*width)));
    views.get("button3").vw.setTop((int)(0.92d*height));
    views.get("button3").vw.setHeight((int)((0.98d*height) - (0.92d*height)));
    
    // label1 occupies 0.09 to 0.13 of the height, inside the band imageview3 covers from 0 to 0.2.
    views.get("label1").vw.setLeft((int)(0.08d*width));
    views.get("label1").vw.setWidth((int)((0.92d*width) - (0.08d*width)));
    views.get("label1").vw.setTop((int)(0.09d*height));
    views.get("label1").vw.setHeight((int)((0.13d*height) - (0.09d*height)));
    
}
}
