/*
 * Places two labels side by side near the bottom and a title label near the top, after scaleAll.
 * Every vertical size is taken from the width, so the bars keep their thickness as the height
 * changes.
 */
package lantanor.ganjineh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_downpic{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
    LayoutBuilder.setScaleRate(0.3);
    LayoutBuilder.scaleAll(views);
    
    views.get("label2").vw.setLeft((int)(0.05d*width));
    views.get("label2").vw.setWidth((int)((0.45d*width) - (0.05d*width)));
    // The bottom labels run from height minus 0.14 of width to height minus 0.02 of width, making
    // them 0.12 of width tall. With width 1000 and height 2000 that gives top 1860 and height 120.
    views.get("label2").vw.setTop((int)((1d*height) - ((0.14d*width))));
    views.get("label2").vw.setHeight((int)(((1d*height) - ((0.02d*width))) - ((1d*height) - ((0.14d*width)))));
    
    views.get("label3").vw.setLeft((int)(0.55d*width));
    views.get("label3").vw.setWidth((int)((0.95d*width) - (0.55d*width)));
    views.get("label3").vw.setTop((int)((1d*height) - ((0.14d*width))));
    views.get("label3").vw.setHeight((int)(((1d*height) - ((0.02d*width))) - ((1d*height) - ((0.14d*width)))));
    
    views.get("label1").vw.setLeft((int)(0.15d*width));
    views.get("label1").vw.setWidth((int)((0.85d*width) - (0.15d*width)));
    views.get("label1").vw.setTop((int)(0.02d*width));
    views.get("label1").vw.setHeight((int)((0.17d*width) - (0.02d*width)));
    
    
    
}
}
