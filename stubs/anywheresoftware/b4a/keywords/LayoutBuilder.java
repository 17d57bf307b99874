// Stand-in for B4A's runtime (not served by any registry): loads a layout and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width;
	private static int height;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw;

		ViewWrapperAndAnchor(ViewWrapper<View> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales every view as B4A's AutoScaleAll: 1 + rate * ((100%x + 100%y) / (320dip + 430dip) - 1). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / (750 * Common.Density) - 1);
		for (ViewWrapperAndAnchor view : views.values()) {
			ViewWrapper<View> vw = view.vw;
			vw.setLeft((int) (vw.getLeft() * scale));
			vw.setTop((int) (vw.getTop() * scale));
			vw.setWidth((int) (vw.getWidth() * scale));
			vw.setHeight((int) (vw.getHeight() * scale));
		}
	}

	/**
	 * Inflates res/layout/name into the parent, binds each view (named by its tag) to the module's
	 * field _name and its click to the sub name_click, then runs designerscripts.LS_name.
	 */
	@SuppressWarnings("unchecked")
	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		int first = parent.getChildCount();
		LayoutInflater.from(ba.context).inflate(
				ba.context.getResources().getIdentifier(BA.applicationContext.getPackageName() + ":layout/" + name, null, null),
				parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		for (int i = first; i < parent.getChildCount(); i++) {
			View view = parent.getChildAt(i);
			String viewName = ((String) view.getTag()).toLowerCase(BA.cul);
			ViewWrapper<View> vw = new ViewWrapper<>();
			try {
				Field field = ba.activity.getClass().getField("_" + viewName);
				if (field.get(ba.activity) == null)
					field.set(ba.activity, field.getType().getDeclaredConstructor().newInstance());
				vw = (ViewWrapper<View>) field.get(ba.activity);
			} catch (NoSuchFieldException e) {
				// The module does not use this view by name.
			}
			vw.setObject(view);
			if (ba.subExists(viewName + "_click"))
				view.setOnClickListener(v -> ba.raiseEvent(v, viewName + "_click"));
			views.put(viewName, new ViewWrapperAndAnchor(vw));
		}
		width = parent.getWidth();
		height = parent.getHeight();
		Class.forName(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, Common.Density);
	}
}
