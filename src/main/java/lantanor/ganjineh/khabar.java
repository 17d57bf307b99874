/*
 * Shows a single screen: a label filled with the text of kh1.txt from the lantanor folder on
 * external storage. onCreate builds the process-wide BA only on the first creation in a process,
 * then posts WaitForLayout. WaitForLayout polls every 5 ms until the layout has a width;
 * afterFirstLayout then builds the activity's BA, runs main's process globals and raises
 * activity_create. mostCurrent points at the live instance from onResume until onPause, and
 * isFirst stays false for the rest of the process.
 */
package lantanor.ganjineh;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

public class khabar extends Activity {
	public static khabar mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.keywords.Common __c = null;

public static Class<?> getObject() {
		return khabar.class;
	}

	@Override 
	public void onPause() {
		super.onPause();
		// _activity is set only in afterFirstLayout, so a pause that comes before the first layout
		// skips the pause bookkeeping.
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
        // processBA and the device scale are made once per process, and every later instance
        // reuses them.
        if (isFirst) {
		    processBA = new BA(this.getApplicationContext(), null, null, "lantanor.ganjineh", "lantanor.ganjineh.khabar");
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
			// Stops if the layout was already handled, or if a pause cleared mostCurrent before a
			// size was known.
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured size, for example 480x800, into the layout params, which fixes
            // the layout at that size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll waited; only the current one
        // goes on to raise the event.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "lantanor.ganjineh", "lantanor.ganjineh.khabar");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        BA.LogInfo("** Activity (khabar) Create, isFirst = " + isFirst + " **");
        // activity_create receives isFirst, which is true only for the first creation in this
        // process and is cleared just after.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
	}

public static void initializeProcessGlobals() {
		try {
			// Calls main by reflection, so main's once-per-process guard decides whether the
			// globals run, whichever activity starts first.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}

public static String  _activity_create(boolean _firsttime) throws Exception{
// LoadLayout binds the designer's views, _label1 among them, so it has to come before the label's
// text is set.
mostCurrent._activity.LoadLayout("khh",mostCurrent.activityBA);
// The news that the net service saved
mostCurrent._label1.setText(File.ReadString(File.getDirRootExternal()+"/lantanor","kh1.txt"));
return "";
}
}
