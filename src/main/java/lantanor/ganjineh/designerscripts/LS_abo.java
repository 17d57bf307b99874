/*
 * Positions a full-area panel1 with a spinner, two edit texts and a label, each centred on a fixed
 * fraction of the height. Unlike the layouts that call scaleAll, this one only sets the scale rate
 * before placing views. Each centred view takes three steps: top is set to 0, height is set, then
 * top is recomputed from the new height, so the height must be set before the final top.
 */
package lantanor.ganjineh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_abo{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
    LayoutBuilder.setScaleRate(0.3);
    
    views.get("panel1").vw.setLeft((int)(0d*width));
    views.get("panel1").vw.setWidth((int)((1d*width) - (0d*width)));
    views.get("panel1").vw.setTop((int)(0d*height));
    views.get("panel1").vw.setHeight((int)((1d*height) - (0d*height)));
    
    // vertically centered around the given fraction of the height
    views.get("spinner1").vw.setLeft((int)(0.07d*width));
    views.get("spinner1").vw.setWidth((int)((0.92d*width) - (0.07d*width)));
    views.get("spinner1").vw.setTop((int)(0d*height));
    views.get("spinner1").vw.setHeight((int)((0.0667d*height) - (0d*height)));
    // With height 2000 the spinner is 133 tall and its top is (int)(419.2 - 66) = 353;
    // getHeight()/2 is integer division, so an odd height loses half a pixel.
    views.get("spinner1").vw.setTop((int)((0.2096d*height) - (views.get("spinner1").vw.getHeight()/2)));
    views.get("edittext2").vw.setLeft((int)(0.07d*width));
    views.get("edittext2").vw.setWidth((int)((0.92d*width) - (0.07d*width)));
    views.get("edittext2").vw.setTop((int)(0d*height));
    views.get("edittext2").vw.setHeight((int)((0.0667d*height) - (0d*height)));
    views.get("edittext2").vw.setTop((int)((0.33d*height) - (views.get("edittext2").vw.getHeight()/2)));
    views.get("edittext3").vw.setLeft((int)(0.07d*width));
    views.get("edittext3").vw.setWidth((int)((0.92d*width) - (0.07d*width)));
    views.get("edittext3").vw.setTop((int)(0d*height));
    // edittext3 is far taller at 0.43 of the height, so centred on 0.63 it spans about 0.415 to
    // 0.845 of the height.
    views.get("edittext3").vw.setHeight((int)((0.43d*height) - (0d*height)));
    views.get("edittext3").vw.setTop((int)((0.63d*height) - (views.get("edittext3").vw.getHeight()/2)));
    views.get("label1").vw.setLeft((int)(0.25d*width));
    views.get("label1").vw.setWidth((int)((0.72d*width) - (0.25d*width)));
    views.get("label1").vw.setTop((int)(0d*height));
    views.get("label1").vw.setHeight((int)((0.1d*height) - (0d*height)));
    views.get("label1").vw.setTop((int)((0.9238d*height) - (views.get("label1").vw.getHeight()/2)));
    
}
}
