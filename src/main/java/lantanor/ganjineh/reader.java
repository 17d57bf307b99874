/*
 * Shows the pages that downpic lists, one image at a time. activity_create loads the reader layout
 * and shows the first name in downpic._list2 from downpic._dir. Each tap on the image moves _page
 * on by one and wraps back to 0 after the last page. Nothing is loaded when the list is empty. The
 * activity plumbing matches the app's other activities: a process BA on the first creation, a 5 ms
 * poll until the layout has a width, then activity_create.
 */
package lantanor.ganjineh;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class reader extends Activity {
	public static reader mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
/**
 * Index into downpic._list2 of the page on screen; it is static, so it outlives an activity, and
 * each create resets it to 0.
 */
public static int _page = 0;
public anywheresoftware.b4a.keywords.Common __c = null;

public static Class<?> getObject() {
		return reader.class;
	}

	@Override 
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		Msgbox.dismiss(true);
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}

    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null)
			processBA.setActivityPaused(false);
	}

	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first reader in a process builds processBA; later ones keep using it.
        if (isFirst) {
		    processBA = new BA(this.getApplicationContext(), null, null, "lantanor.ganjineh", "lantanor.ganjineh.reader");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this; 
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // The layout has no width until it is measured, so the poll is posted again.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Drops a stale instance so that only the current one binds its views.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "lantanor.ganjineh", "lantanor.ganjineh.reader");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        BA.LogInfo("** Activity (reader) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
	}

public static void initializeProcessGlobals() {
		// Delegates to main, whose flag runs the process globals at most once per process.
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("reader",mostCurrent.activityBA);
// The first of the pages that mhsol listed
_page = 0;
// Guards Get(0), which an empty list could not satisfy; the image then keeps whatever the layout
// gave it.
if (downpic._list2.getSize()>0) { 
// The bitmap comes from downpic._dir plus the listed name, for example the lantanor/p7 folder and
// 1.jpg in the tests.
mostCurrent._imageview1.setBitmap(Common.LoadBitmap(downpic._dir,BA.ObjectToString(downpic._list2.Get(0))));
 };
return "";
}
public static String  _imageview1_click() throws Exception{
// The next page, and the first again after the last
if (downpic._list2.getSize()>0) { 
// With 3 pages the index goes 0, 1, 2, then back to 0; the size check above keeps the modulo from
// dividing by zero.
_page = (_page+1)%downpic._list2.getSize();
mostCurrent._imageview1.setBitmap(Common.LoadBitmap(downpic._dir,BA.ObjectToString(downpic._list2.Get(_page))));
 };
return "";
}
}
