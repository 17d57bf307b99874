/*
 * Serves as the store screen and keeps static fields other modules share: the selected package's
 * details and the credit in _atbar. On the first creation in a process, activity_create opens
 * ganjineh.db in internal storage and makes sure table etbar has row 1. Row 1 holds the credit as
 * Base64 text, "0" for a new database, and is decoded into _atbar. The shop layout is then loaded
 * on every creation. _process_globals only constructs the SQL object, so _sql1 can be queried only
 * after that first creation.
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

public class shop extends Activity {
	public static shop mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
public static String _pak = "";
public static String _name = "";
public static String _fie = "";
public static String _mb = "";
public static String _matn = "";
public static String _atbar = "";
public static String _sahm = "";
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.keywords.Common __c = null;

public static Class<?> getObject() {
		return shop.class;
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
        // processBA and the device scale are set up once and shared by later shop instances.
        if (isFirst) {
		    processBA = new BA(this.getApplicationContext(), null, null, "lantanor.ganjineh", "lantanor.ganjineh.shop");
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
            // Polls every 5 ms until the layout reports a width.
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
        // Only the latest instance continues, because mostCurrent moves to each new one.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "lantanor.ganjineh", "lantanor.ganjineh.shop");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        BA.LogInfo("** Activity (shop) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
	}

public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}

public static String  _activity_create(boolean _firsttime) throws Exception{
// Created only inside the first-run block, which is the only place it is used.
anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
if (_firsttime) { 
_b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
// True asks for the database file to be created when it is missing.
_sql1.Initialize(File.getDirInternal(),"ganjineh.db",Common.True);
// IF NOT EXISTS lets this run on each first creation in a process without failing when the table
// is already there.
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS etbar (id INTEGER PRIMARY KEY, etbar TEXT)");
// Row 1 keeps the credit, Base64-encoded; a new database has none
if ((_sql1.ExecQuerySingleResult("SELECT count(*) FROM etbar")).equals("0")) { 
_sql1.ExecNonQuery2("INSERT INTO etbar (id, etbar) VALUES (1, ?)",Common.ArrayToList(new Object[]{_b64.EncodeStoS("0","UTF8")}));
 };
// _atbar keeps the decoded credit as text, for example "9000", not as a number.
_atbar = _b64.DecodeStoS(_sql1.ExecQuerySingleResult("SELECT etbar FROM etbar WHERE id = 1"),"UTF8");
 };
// Loaded on every creation; on the first one, this happens after the credit is read.
mostCurrent._activity.LoadLayout("shop",mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
_pak = "";
_name = "";
_fie = "";
_mb = "";
_matn = "";
_atbar = "";
_sahm = "";
// Only constructs the wrapper; activity_create's Initialize is what opens the database.
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
}
