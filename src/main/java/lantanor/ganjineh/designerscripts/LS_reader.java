/*
 * Places panel1 over the whole area and gives panel2 the same size one full width to the right,
 * while panel3 and panel4 split the height into top and bottom halves. A top bar 0.15 of the width
 * tall holds two labels and two corner icons. A bottom bar of the same height holds two labels
 * around a centred image. Only setScaleRate runs, not scaleAll, so every size comes from the width
 * and height arguments, truncated to int.
 */
package lantanor.ganjineh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_reader{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
    LayoutBuilder.setScaleRate(0.3);
    
    views.get("panel1").vw.setLeft((int)(0d*width));
    views.get("panel1").vw.setWidth((int)((1d*width) - (0d*width)));
    views.get("panel1").vw.setTop((int)(0d*height));
    views.get("panel1").vw.setHeight((int)((1d*height) - (0d*height)));
    
    // panel2's left and its width both equal the width, so with width 1000 it spans 1000 to 2000,
    // wholly past the right edge of a 1000-wide area.
    views.get("panel2").vw.setLeft((int)(1d*width));
    views.get("panel2").vw.setWidth((int)((2d*width) - (1d*width)));
    views.get("panel2").vw.setTop((int)(0d*height));
    views.get("panel2").vw.setHeight((int)((1d*height) - (0d*height)));
    
    views.get("label1").vw.setLeft((int)(0d*width));
    views.get("label1").vw.setWidth((int)((1d*width) - (0d*width)));
    // label1 starts at 0.18 of width, just below the 0.15 top bar, and is 0.17 of width tall.
    views.get("label1").vw.setTop((int)(0.18d*width));
    views.get("label1").vw.setHeight((int)((0.35d*width) - (0.18d*width)));
    
    views.get("label6").vw.setLeft((int)(0d*width));
    views.get("label6").vw.setWidth((int)((1d*width) - (0d*width)));
    views.get("label6").vw.setTop((int)(0d*height));
    views.get("label6").vw.setHeight((int)((0.15d*width) - (0d*width)));
    
    views.get("panel3").vw.setLeft((int)(0d*width));
    views.get("panel3").vw.setWidth((int)((1d*width) - (0d*width)));
    views.get("panel3").vw.setTop((int)(0d*height));
    views.get("panel3").vw.setHeight((int)((0.5d*height) - (0d*height)));
    
    views.get("panel4").vw.setLeft((int)(0d*width));
    views.get("panel4").vw.setWidth((int)((1d*width) - (0d*width)));
    views.get("panel4").vw.setTop((int)(0.5d*height));
    views.get("panel4").vw.setHeight((int)((1d*height) - (0.5d*height)));
    
    views.get("imageview1").vw.setLeft((int)(0d*width));
    views.get("imageview1").vw.setWidth((int)((1d*width) - (0d*width)));
    views.get("imageview1").vw.setTop((int)(0d*height));
    views.get("imageview1").vw.setHeight((int)((1d*height) - (0d*height)));
    views.get("label2").vw.setLeft((int)(0d*width));
    views.get("label2").vw.setWidth((int)((1d*width) - (0d*width)));
    views.get("label2").vw.setTop((int)(0d*height));
    views.get("label2").vw.setHeight((int)((0.15d*width) - (0d*width)));
    
    // The two corner icons are 0.13 of width square, inset 0.01 from the bar's top and 0.02 from
    // the sides. With width 1000, imageview4 sits at 20,10 and imageview5 at 850,10, each 130 by
    // 130.
    views.get("imageview4").vw.setLeft((int)(0.02d*width));
    views.get("imageview4").vw.setWidth((int)((0.15d*width) - (0.02d*width)));
    views.get("imageview4").vw.setTop((int)(0.01d*width));
    views.get("imageview4").vw.setHeight((int)((0.14d*width) - (0.01d*width)));
    
    views.get("imageview5").vw.setLeft((int)(0.85d*width));
    views.get("imageview5").vw.setWidth((int)((0.98d*width) - (0.85d*width)));
    views.get("imageview5").vw.setTop((int)(0.01d*width));
    views.get("imageview5").vw.setHeight((int)((0.14d*width) - (0.01d*width)));
    
    views.get("label3").vw.setLeft((int)(0d*width));
    views.get("label3").vw.setWidth((int)((1d*width) - (0d*width)));
    views.get("label3").vw.setTop((int)((1d*height) - ((0.15d*width))));
    views.get("label3").vw.setHeight((int)((1d*height) - ((1d*height) - ((0.15d*width)))));
    
    // imageview2 repeats imageview1's full-area rectangle.
    views.get("imageview2").vw.setLeft((int)(0d*width));
    views.get("imageview2").vw.setWidth((int)((1d*width) - (0d*width)));
    views.get("imageview2").vw.setTop((int)(0d*height));
    views.get("imageview2").vw.setHeight((int)((1d*height) - (0d*height)));
    
    views.get("label4").vw.setLeft((int)(0d*width));
    views.get("label4").vw.setWidth((int)((0.42d*width) - (0d*width)));
    // label4 and label5 fill the bottom bar from 0 to 0.42 and from 0.56 to 1 of width, leaving a
    // gap for imageview3.
    views.get("label4").vw.setTop((int)((1d*height) - ((0.15d*width))));
    views.get("label4").vw.setHeight((int)((1d*height) - ((1d*height) - ((0.15d*width)))));
    
    views.get("label5").vw.setLeft((int)(0.56d*width));
    views.get("label5").vw.setWidth((int)((1d*width) - (0.56d*width)));
    views.get("label5").vw.setTop((int)((1d*height) - ((0.15d*width))));
    views.get("label5").vw.setHeight((int)((1d*height) - ((1d*height) - ((0.15d*width)))));
    
    views.get("imageview3").vw.setLeft((int)(0.44d*width));
    views.get("imageview3").vw.setWidth((int)((0.56d*width) - (0.44d*width)));
    // imageview3 runs from height minus 0.135 of width to height minus 0.015 of width, a
    // 0.12-of-width square centred in the 0.15 bar with 0.015 above and below. With width 1000 and
    // height 2000 it has top 1865 and height 120.
    views.get("imageview3").vw.setTop((int)((1d*height) - ((0.135d*width))));
    views.get("imageview3").vw.setHeight((int)(((1d*height) - ((0.015d*width))) - ((1d*height) - ((0.135d*width)))));
    
}
}
