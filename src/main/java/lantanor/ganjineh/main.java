/*
 * Acts as the launcher. On the first creation in a process it prepares the lantanor folder on
 * external storage with default khdate.txt and khnum.txt and starts the net service. On every
 * creation it then opens shop and finishes itself. It also owns the process globals:
 * initializeProcessGlobals runs each listed module's _process_globals once per process, and the
 * other activities reach it by reflection. Start-up follows the same onCreate, WaitForLayout and
 * afterFirstLayout order as the other activities, so activity_create runs only after the layout
 * has a size.
 */
package lantanor.ganjineh;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

public class main extends Activity {
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	/**
	 * Set before the module calls are made, so only the first call in a process runs them, even
	 * when several activities ask.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
public static String _serverpath = "";
public static String _sdpath = "";
public static String _mkt = "";
public anywheresoftware.b4a.keywords.Common __c = null;

public static Class<?> getObject() {
		return main.class;
	}

	@Override 
	public void onPause() {
		super.onPause();
		// _activity is null until the first layout, and a pause before then leaves processBA's
		// state alone.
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
        if (isFirst) {
		    processBA = new BA(this.getApplicationContext(), null, null, "lantanor.ganjineh", "lantanor.ganjineh.main");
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
            // A width of 0 means the view has not been measured yet, so the poll runs again 5 ms
            // later.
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
        // An instance replaced while it waited for layout must not raise activity_create.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "lantanor.ganjineh", "lantanor.ganjineh.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
	}

public static void initializeProcessGlobals() {
		if (processGlobalsRun == false) {
			processGlobalsRun = true;
			try {
				main._process_globals();
				shop._process_globals();
				mhsol._process_globals();
				downpic._process_globals();
				httputils2service._process_globals();
				net._process_globals();
			} catch (Exception e) {
				// Any failure becomes unchecked and stops the start-up; modules after the failing
				// one keep their defaults.
				throw new RuntimeException(e);
			}
		}
}

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("splash",mostCurrent.activityBA);
if (_firsttime) { 
// The app's folder, with the files that the net service compares against
File.MakeDir(File.getDirRootExternal(),"lantanor");
// Files are written only when missing, so their contents survive later starts.
if (File.Exists(File.getDirRootExternal()+"/lantanor","khdate.txt")==Common.False) { 
File.WriteString(File.getDirRootExternal()+"/lantanor","khdate.txt","");
 };
if (File.Exists(File.getDirRootExternal()+"/lantanor","khnum.txt")==Common.False) { 
// A new khnum.txt holds two lines, each 0.
File.WriteString(File.getDirRootExternal()+"/lantanor","khnum.txt","0\n0");
 };
// net is started only on the first creation; a later creation in the same process goes straight to
// shop.
Common.StartService(processBA,net.getObject());
 };
// Every start goes on to shop; Back from there leaves the app, not the splash
Common.StartActivity(processBA,shop.getObject());
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs once per process from initializeProcessGlobals, so these values are reset only when a new
 * process begins.
 */
public static String  _process_globals() throws Exception{
_serverpath = "http://www.content-host.example/library/books";
_sdpath = "/lantanor";
_mkt = "bazar";
return "";
}
}
