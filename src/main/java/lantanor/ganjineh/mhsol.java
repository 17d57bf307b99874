/*
 * Shows one shop package: its icon loaded by Picasso from the server, name, price and size labels,
 * and a description laid out in a scroll view. On create it checks the external storage folder and
 * the local etbar table to decide whether the package is already downloaded or paid for, and sets
 * the shared flag _zx. A click on label1 either charges the stored credit through _buy or, when
 * _zx is set, reports the sale and downloads the zip through the shared httpjob. _jobdone saves
 * the stream and _unzip extracts it, and label7 opens the reader activity with the extracted jpg
 * list. The lifecycle code forwards Android callbacks to the BA event system, which runs the
 * underscore-prefixed handlers by name.
 */
package lantanor.ganjineh;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import com.AB.ABZipUnzip.ABZipUnzip;

import ir.TeamEight.Justify.teameightjustify;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.squareup.picasso.Picasso;

public class mhsol extends Activity implements B4AActivity{
	/**
	 * The visible instance, set in onCreate and onResume and cleared in onPause; the static
	 * handlers below reach every view through it, so they need a live instance.
	 */
	public static mhsol mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a non-zero width, so the first-layout work runs once
	 * per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised; while true, onCreate builds processBA
	 * and the handler receives firstTime = true.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Process-wide BA built on the first onCreate and used for all events and hooks of this
	 * activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, null until the first layout pass; onResume relies on that null to skip the
	 * resume event during creation.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    /**
     * Cached subExists result, looked up lazily on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Shared download job, created in _process_globals and initialized once in _activity_create;
     * its completion lands in _jobdone.
     */
    public static httpjob _job1 = null;
/**
 * Icon URL, built as main._serverpath + "/" + shop._pak + "_icon.jpg".
 */
public static String _linkpic = "";
/**
 * Running vertical offset, in pixels, inside the scroll panel while _sc adds labels.
 */
public static int _height = 0;
/**
 * True when the package can be downloaded without a charge: it is found in etbar, the first etbar
 * row decodes to 88, or the price is a single space.
 */
public static boolean _zx = false;
/**
 * Device layout scale; pixel sizes are divided by it to get text sizes.
 */
public static float _scale = 0f;
/**
 * Last text height measured by _art, read back by _sc.
 */
public static float _ht = 0f;
/**
 * Last file name examined by _chkdow.
 */
public static String _kol = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public ir.TeamEight.Justify.teameightjustify _j = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
public uk.co.martinpearman.b4a.squareup.picasso.Picasso _picasso1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
public com.AB.ABZipUnzip.ABZipUnzip _myzip = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.collections.List _list1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.collections.List _listchk = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _justiflabel = null;
public main _main = null;
public shop _shop = null;
public downpic _downpic = null;
public about _about = null;
public httputils2service _httputils2service = null;
public khabar _khabar = null;
public net _net = null;
public reader _reader = null;

/**
 * Returns the class object; _activity_create passes it when initializing the job.
 */
public static Class<?> getObject() {
		return mhsol.class;
	}

/**
 * When an activity_keypress sub exists, keys go through it. On API 18 and later, back is posted to
 * the handler and consumed at once, so the sub runs after the current key dispatch returns. Other
 * keys run directly and fall through to the default only when the sub returns false.
 */
@Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) { 
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress"); 		
	if (onKeySubExist) {
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			HandleKeyDelayed hk = new HandleKeyDelayed();
			hk.kc = keyCode;
			processBA.handler.post(hk);
			return true;
		}
		else {
		
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
	}		
	return super.onKeyDown(keyCode, event);
}
	/**
	 * Raises activity_keypress for one key code, either posted (back key) or called directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as handled, the same as true.
			if (handled == null || handled == true)
				return true;
			// An unhandled back key closes the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	 /**
	  * Same rule as onKeyDown for activity_keyup, without the posted path: null or true consumes
	  * the key.
	  */
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) { 
	if (onKeyUpSubExist == null)
		onKeyUpSubExist = processBA.subExists("activity_keyup"); 
	if (onKeyUpSubExist) {
		Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (handled == null || handled == true)
			return true;
	}
	return super.onKeyUp(keyCode, event);
}
	/**
	 * setIntent makes later getIntent calls return the newest intent before the hook sees it.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	/**
	 * Returns early when the pause comes before the first layout built _activity. Otherwise it
	 * raises activity_pause with isFinishing as userClosed and clears mostCurrent. A paused
	 * instance that is not finishing is kept in previousOne, so a later onCreate can finish it.
	 */
	@Override 
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (mhsol) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the reference so a destroyed instance is never finished again by onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * The resume event is posted instead of raised, so it runs after the current lifecycle call
     * completes.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * The weak reference and the mostCurrent check drop the event when this instance paused or
     * another one became current before the post ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if ((mostCurrent == null || mostCurrent != activity.get()))
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (mhsol) Resume **");
	        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to processBA first, then to hooks with only the request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals and gives each new instance fresh view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (java.lang.Object[])null);
	}

/**
 * Items collected before the menu is built; the list is created on first use.
 */
public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button by reflection when a home-click sub exists. A hook
	 * returning true replaces this menu, and with no items it returns false so no menu is shown.
	 * Reflection failures are only printed.
	 */
	@Override 
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
			try {
                if (processBA.subExists("activity_actionbarhomeclick")) {
					Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
							getClass().getMethod("getActionBar").invoke(this), true);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
						android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so it matches lowercase sub names; an item
			// named "Save" raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 /**
  * The home button maps to activity_actionbarhomeclick and is consumed; other items go to the
  * default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true after the hook, so the menu is shown whenever it exists.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * Raised only when the sub exists, so no lookup error occurs for activities without it.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	/**
	 * The first creation builds processBA and sets the device scale. A later one finishes a
	 * still-alive previous instance so only one remains. The title is removed before
	 * setContentView, as Android requires, and WaitForLayout then polls every 5 ms for a measured
	 * layout.
	 */
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
		    processBA = new BA(this.getApplicationContext(), null, null, "lantanor.ganjineh", "lantanor.ganjineh.mhsol");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mhsol).");
                p.finish();
            }
        }
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        mostCurrent = this; 
        // Clears the shared activity BA until afterFirstLayout builds the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms while the root width is 0. It then fixes the layout params to the
	 * measured size before starting the first-layout work.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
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
	/**
	 * Order matters here: activityBA and _activity must exist before the globals and
	 * activity_create handlers run, because those use mostCurrent fields. isFirst is cleared only
	 * after activity_create, so the handler sees true on the first creation. If another instance
	 * became current during create, the resume event is skipped.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "lantanor.ganjineh", "lantanor.ganjineh.mhsol");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for the new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "lantanor.ganjineh.mhsol", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mhsol) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mhsol) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    
	}

/**
 * Runs main's process globals by reflection; any failure is rethrown as a RuntimeException, which
 * stops creation.
 */
public static void  initializeProcessGlobals() {
		try {
		        		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            
        } catch (Exception e) {
			throw new RuntimeException(e);
		}

}

	/**
	 * Loads the "mhasol" layout and adds the icon view at 70%x, 2%x with a size of 22%x by 27%x;
	 * on a 1000 px wide screen that is left 700, top 20 and 220 by 270 px, the same size Picasso
	 * resizes the icon to. Text sizes are percentages divided by _scale: on a 1080 px screen with
	 * scale 3, 4%x is 43 px, giving size 14.3.
	 */
	public static String _activity_create(boolean firstTime) throws Exception {
		mostCurrent._activity.LoadLayout("mhasol", mostCurrent.activityBA);
		mostCurrent._imageview1.Initialize(mostCurrent.activityBA, "");
		mostCurrent._activity.AddView(mostCurrent._imageview1.getObject(),
				Common.PerXToCurrent(70f, mostCurrent.activityBA),
				Common.PerXToCurrent(2f, mostCurrent.activityBA),
				Common.PerXToCurrent(22f, mostCurrent.activityBA),
				Common.PerXToCurrent(27f, mostCurrent.activityBA));
		mostCurrent._j._initialize(processBA);
		_zx = false;
		_scale = Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale;
		mostCurrent._picasso1.Initialize(processBA);
		mostCurrent._timer1.Initialize(processBA, "timer1", 1000L);
		// _job1 is process-wide and survives new instances, so it is initialized only once.
		if (!_job1.IsInitialized())
			_job1._initialize(processBA, "job3", getObject());
		mostCurrent._font.setObject(TypefaceWrapper.LoadFromAssets("yekan.ttf"));
		_linkpic = main._serverpath + "/" + shop._pak + "_icon.jpg";
		mostCurrent._picasso1.LoadUrl(_linkpic)
				.Resize(Common.PerXToCurrent(22f, mostCurrent.activityBA), Common.PerXToCurrent(27f, mostCurrent.activityBA))
				.IntoImageView(mostCurrent._imageview1.getObject());
		mostCurrent._label2.setText(shop._name);
		mostCurrent._label3.setText(shop._fie);
		mostCurrent._label5.setText(shop._mb + " \u0645\u06af\u0627 \u0628\u0627\u064a\u062a");
		mostCurrent._label2.setTextSize((float) (Common.PerXToCurrent(4f, mostCurrent.activityBA) / (double) _scale));
		mostCurrent._label3.setTextSize((float) (Common.PerXToCurrent(4f, mostCurrent.activityBA) / (double) _scale));
		mostCurrent._label5.setTextSize((float) (Common.PerXToCurrent(3f, mostCurrent.activityBA) / (double) _scale));
		mostCurrent._label1.setTypeface(mostCurrent._font.getObject());
		mostCurrent._label7.setTypeface(mostCurrent._font.getObject());
		mostCurrent._label2.setTypeface(mostCurrent._font.getObject());
		mostCurrent._label3.setTypeface(mostCurrent._font.getObject());
		// _chkdow runs before _chk, and _chk runs last so its purchased text for label3 replaces
		// the price set above.
		_chkdow();
		// substring(0, 3) throws for package names shorter than 3 characters; the catch still
		// builds the description in that case.
		try {
			// Packages prefixed with "wd_" get no description text.
			if (!shop._pak.substring(0, 3).equals("wd_"))
				_sc();
		} catch (Exception e) {
			processBA.setLastException(e);
			_sc();
		}
		_chk();
		return "";
	}

	public static String _activity_pause(boolean userClosed) throws Exception {
		return "";
	}

	public static String _activity_resume() throws Exception {
		return "";
	}

	/**
	 * Styles the label and measures the text height at default spacing. After setLineSpacing(0.1,
	 * 1.5), it rescales that height by the ratio of new to old line height. Example: 300 px
	 * measured with a 40 px line height and 60 px after the change gives 450 px; the label becomes
	 * 450 px plus 5 dip. The result is stored in _ht and returned.
	 */
	public static float _art(String text, LabelWrapper label) throws Exception {
		Reflection reflector = new Reflection();
		StringUtils stringUtils = new StringUtils();
		label.setTextSize(14f);
		label.setText(text);
		label.setTypeface(mostCurrent._font.getObject());
		label.setTextColor(Colors.RGB(70, 81, 123));
		_ht = stringUtils.MeasureMultilineTextHeight(label.getObject(), text);
		reflector.Target = label.getObject();
		float lineHeight = (float) BA.ObjectToNumber(reflector.RunMethod("getLineHeight"));
		reflector.Target = label.getObject();
		// The two floats are passed as strings with their type names: extra spacing 0.1 and
		// multiplier 1.5.
		reflector.RunMethod3("setLineSpacing", BA.NumberToString(0.1), "java.lang.float", BA.NumberToString(1.5),
				"java.lang.float");
		reflector.Target = label.getObject();
		// Rescale the measured height to the new line spacing.
		_ht = (float) ((float) BA.ObjectToNumber(reflector.RunMethod("getLineHeight")) * _ht / (double) lineHeight);
		label.setHeight((int) (_ht + Common.DipToCurrent(5)));
		Common.Log(BA.NumberToString(_ht));
		return _ht;
	}

	/**
	 * Removes a fixed word from shop._fie so it can parse as a number, then compares the price
	 * with the credit in shop._atbar. With enough credit, it writes the reduced credit to row id 1
	 * and inserts the package name as a new row, both Base64-encoded; that row is what _chk later
	 * matches. Example: credit 5000 and price 2000 leave 3000. Without enough credit it shows a
	 * dialog.
	 */
	public static String _buy() throws Exception {
		shop._fie = shop._fie.replace("\u062a\u0648\u0645\u0627\u0646", "");
		// After the replace, _fie and _atbar must both be plain numbers, or parseDouble throws.
		if (Double.parseDouble(shop._fie) <= Double.parseDouble(shop._atbar)) {
			shop._atbar = BA.NumberToString(Double.parseDouble(shop._atbar) - Double.parseDouble(shop._fie));
			shop._sql1.ExecNonQuery("UPDATE etbar SET etbar = '" + mostCurrent._b64.EncodeStoS(shop._atbar, "UTF8") + "' WHERE id = 1");
			shop._sql1.ExecNonQuery("INSERT INTO etbar (etbar) VALUES ('" + mostCurrent._b64.EncodeStoS(shop._pak, "UTF8") + "')");
			_confirm();
			_down();
		}
		else {
			int answer = Common.Msgbox2("\u0627\u0639\u062a\u0628\u0627\u0631 \u0634\u0645\u0627 \u0628\u0631\u0627\u06cc \u062e\u0631\u06cc\u062f \u06a9\u0627\u0641\u06cc \u0646\u06cc\u0633\u062a",
					"", "\u062e\u0631\u06cc\u062f \u0627\u0639\u062a\u0628\u0627\u0631",
					"\u0627\u0646\u0635\u0631\u0627\u0641", "", (Bitmap) Common.Null, mostCurrent.activityBA);
			if (answer == DialogResponse.POSITIVE) {
				// Only a main._mkt value outside the three listed names shows a message and
				// returns to main.
				switch (BA.switchObjectToInt(main._mkt, "bazar", "cando", "myket")) {
					case 0:
					case 1:
					case 2:
						break;
					default:
						Common.Msgbox("\u0641\u0631\u0627\u064a\u0646\u062f \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f.\u0645\u062c\u062f\u062f\u0627 \u0627\u0632 \u0635\u0641\u062d\u0647 \u0627\u0635\u0644\u064a \u0627\u0642\u062f\u0627\u0645 \u0628\u0641\u0631\u0645\u0627\u064a\u064a\u062f",
								"\u067e\u0648\u0632\u0634", mostCurrent.activityBA);
						Common.StartActivity(mostCurrent.activityBA, main.getObject());
						break;
				}
			}
		}
		return "";
	}

	/**
	 * Starts as connected and turns false only inside the outer test. After tracing the branches,
	 * the result is true exactly when the mobile data state is CONNECTED or the wifi_on setting is
	 * 1 or 2. Example: data DISCONNECTED with wifi_on 0 gives false, and with wifi_on 1 gives
	 * true.
	 */
	public static boolean _checkconnection() throws Exception {
		boolean connected = true;
		if (!Phone.GetDataState().equals("CONNECTED") && !Phone.GetSettings("wifi_on").equals(BA.NumberToString(1))
				&& !Phone.GetSettings("wifi_on").equals(BA.NumberToString(2)) && (!Phone.GetSettings("wifi_on")
				.equals(BA.NumberToString(2)) || !Phone.GetDataState().equals("DISCONNECTED"))) {
			if (Phone.GetDataState().equals("DISCONNECTED"))
				connected = false;
			else if (Phone.GetDataState().equals("SUSPENDED"))
				connected = false;
			else if (!Phone.GetSettings("wifi_on").equals(BA.NumberToString(2)))
				connected = false;
		}
		return connected;
	}

	/**
	 * Reads every etbar row and assumes there is at least one, since it reads position 0 first. A
	 * decoded value equal to shop._pak sets _zx and puts the purchased text in label3, which
	 * _confirm later compares. A price of exactly one space also sets _zx.
	 */
	public static String _chk() throws Exception {
		mostCurrent._cursor1.setObject(shop._sql1.ExecQuery("SELECT etbar FROM etbar"));
		mostCurrent._cursor1.setPosition(0);
		// A first row holding 88 unlocks every package.
		if (mostCurrent._b64.DecodeStoS(mostCurrent._cursor1.GetString("etbar"), "UTF8").equals(BA.NumberToString(88)))
			_zx = true;
		int lastRow = mostCurrent._cursor1.getRowCount() - 1;
		for (int row = 0; row <= lastRow; row++) {
			mostCurrent._cursor1.setPosition(row);
			Common.Log(mostCurrent._b64.DecodeStoS(mostCurrent._cursor1.GetString("etbar"), "UTF8") + "-" + shop._pak);
			if (mostCurrent._b64.DecodeStoS(mostCurrent._cursor1.GetString("etbar"), "UTF8").equals(shop._pak)) {
				_zx = true;
				mostCurrent._label3.setText("\u062e\u0631\u06cc\u062f \u0634\u062f\u0647");
				break;
			}
		}
		mostCurrent._cursor1.Close();
		if (shop._fie.equals(" "))
			_zx = true;
		return "";
	}

	/**
	 * Lists the names in external root + main._sdpath. An exact match with shop._pak, the folder
	 * _unzip creates, swaps label1 for label7. For pak "abc", the folder "abc" matches and
	 * "abc.zip" does not.
	 */
	public static String _chkdow() throws Exception {
		mostCurrent._listchk = File.ListFiles(File.getDirRootExternal() + main._sdpath);
		int lastIndex = mostCurrent._listchk.getSize() - 1;
		for (int index = 0; index <= lastIndex; index++) {
			_kol = BA.ObjectToString(mostCurrent._listchk.Get(index));
			if (_kol.equals(shop._pak)) {
				mostCurrent._label1.setVisible(false);
				mostCurrent._label7.setVisible(true);
				break;
			}
		}
		return "";
	}

	/**
	 * retrydown is "1" when label3 does not show the purchased text set by _chk, and "0" when it
	 * does. zx is sent as the string form of _zx, "true" or "false". The page loads into webview1,
	 * whose page-finished handler does nothing.
	 */
	public static String _confirm() throws Exception {
		String deviceId = Phone.PhoneId.GetDeviceId();
		String retryDown = !mostCurrent._label3.getText().equals("\u062e\u0631\u06cc\u062f \u0634\u062f\u0647") ? "1" : "0";
		String url = "http://store.example/gajineh/forosh.php?pak=" + shop._pak + "&fee=" + shop._fie + "&im=" + deviceId
				+ "&sahm=" + shop._sahm + "&retrydown=" + retryDown + "&zx=" + BA.ObjectToString(_zx);
		mostCurrent._webview1.LoadUrl(url);
		return "";
	}

	/**
	 * Without a connection it only shows a toast. Otherwise it shows the progress bar and label6,
	 * and starts the 1000 ms timer. The random rnd value from Rnd(1, 1000) varies the zip URL
	 * between requests.
	 */
	public static String _down() throws Exception {
		if (!_checkconnection()) {
			Common.ToastMessageShow("\u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0648\u0635\u0644 \u0646\u06cc\u0633\u062a :(", true);
			return "";
		}
		Phone.PhoneId.GetDeviceId();
		mostCurrent._progressbar1.setVisible(true);
		mostCurrent._label1.setVisible(false);
		mostCurrent._label6.setVisible(true);
		mostCurrent._timer1.setEnabled(true);
		_job1._download(main._serverpath + "/" + shop._pak + ".zip?rnd=" + BA.NumberToString(Common.Rnd(1, 1000)));
		return "";
	}

	/**
	 * Runs on each activity creation before activity_create, so every instance gets new wrappers
	 * and the statics _zx, _height, _scale and _ht start at zero. It also names downloadProgress
	 * as the progress sub in httputils2service.
	 */
	public static String _globals() throws Exception {
		mostCurrent._j = new teameightjustify();
		mostCurrent._scrollview1 = new ScrollViewWrapper();
		mostCurrent._label2 = new LabelWrapper();
		mostCurrent._label3 = new LabelWrapper();
		mostCurrent._imageview1 = new ImageViewWrapper();
		mostCurrent._font = new TypefaceWrapper();
		_linkpic = "";
		mostCurrent._picasso1 = new Picasso();
		_height = 0;
		mostCurrent._cursor1 = new SQL.CursorWrapper();
		_zx = false;
		mostCurrent._myzip = new ABZipUnzip();
		mostCurrent._progressbar1 = new ProgressBarWrapper();
		mostCurrent._label1 = new LabelWrapper();
		mostCurrent._timer1 = new Timer();
		httputils2service._progresssub = "downloadProgress";
		mostCurrent._list1 = new List();
		_scale = 0f;
		_ht = 0f;
		mostCurrent._label5 = new LabelWrapper();
		mostCurrent._label6 = new LabelWrapper();
		mostCurrent._listchk = new List();
		_kol = "";
		mostCurrent._label7 = new LabelWrapper();
		mostCurrent._b64 = new Base64();
		mostCurrent._webview1 = new WebViewWrapper();
		mostCurrent._justiflabel = new LabelWrapper();
		return "";
	}

	/**
	 * On success, it copies the response stream to shop._pak + ".zip" in the sdpath folder,
	 * closing the output in finally even if the copy throws. It then stops the timer, shows label7
	 * and unzips. On failure it restores label1, shows a toast and closes the activity. Both paths
	 * release the job and hide any progress dialog.
	 */
	public static String _jobdone(httpjob job) throws Exception {
		Common.Log(BA.ObjectToString(job._success));
		if (job._success) {
			File.OutputStreamWrapper out = File.OpenOutput(File.getDirRootExternal() + main._sdpath, shop._pak + ".zip", false);
			try {
				File.Copy2(job._getinputstream().getObject(), out.getObject());
			}
			finally {
				out.Close();
			}
			Common.Log("ok");
			mostCurrent._timer1.setEnabled(false);
			mostCurrent._label6.setVisible(false);
			mostCurrent._progressbar1.setVisible(false);
			mostCurrent._label7.setVisible(true);
			_unzip();
		}
		else {
			mostCurrent._label1.setVisible(true);
			mostCurrent._label6.setVisible(false);
			mostCurrent._progressbar1.setVisible(false);
			Common.ToastMessageShow("\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f \u062f\u0648\u0628\u0627\u0631\u0647 \u0633\u0639\u06cc \u06a9\u0646\u06cc\u062f",
					false);
			mostCurrent._activity.Finish();
		}
		_job1._release();
		Common.ProgressDialogHide();
		return "";
	}

	/**
	 * Without _zx it asks to charge the shown price, and _buy runs only on the positive button.
	 * With _zx it reports and downloads without any charge.
	 */
	public static String _label1_click() throws Exception {
		if (!_zx) {
			int answer = Common.Msgbox2("\u0645\u0628\u0644\u063a \u0627\u06cc\u0646 \u0645\u062d\u0635\u0648\u0644 "
					+ shop._fie
					+ " \u0627\u0633\u062a\n\u0622\u06cc\u0627 \u0627\u06cc\u0646 \u0645\u0628\u0644\u063a \u0627\u0632 \u0627\u0639\u062a\u0628\u0627\u0631 \u0634\u0645\u0627 \u06a9\u0645 \u0628\u0634\u0648\u062f\u061f",
					"", "\u062a\u0627\u06cc\u06cc\u062f", "\u0627\u0646\u0635\u0631\u0627\u0641", "",
					(Bitmap) Common.Null, mostCurrent.activityBA);
			if (answer == DialogResponse.POSITIVE)
				_buy();
		}
		else {
			_confirm();
			_down();
		}
		return "";
	}

	/**
	 * Fills downpic._list2 with names from external root + "/lantanor/" + pak that contain ".jpg"
	 * and not "icon". From "p1.jpg", "x_icon.jpg" and "a.txt", only "p1.jpg" is kept. It sets
	 * downpic._dir and opens the reader.
	 */
	public static String _label7_click() throws Exception {
		// Clear empties the list left from any earlier call.
		downpic._list2.Initialize();
		downpic._list2.Clear();
		mostCurrent._list1 = File.ListFiles(File.getDirRootExternal() + "/lantanor/" + shop._pak);
		int lastIndex = mostCurrent._list1.getSize() - 1;
		for (int index = 0; index <= lastIndex; index++) {
			String fileName = BA.ObjectToString(mostCurrent._list1.Get(index));
			Common.Log(fileName);
			if (fileName.indexOf(".jpg") != -1 && fileName.indexOf("icon") == -1)
				downpic._list2.Add(fileName);
		}
		downpic._dir = File.getDirRootExternal() + "/lantanor/" + shop._pak;
		Common.StartActivity(mostCurrent.activityBA, reader.getObject());
		return "";
	}

	/**
	 * Runs once per process, so one job object is shared by all instances.
	 */
	public static String _process_globals() throws Exception {
		_job1 = new httpjob();
		return "";
	}

	/**
	 * Adds a title label at 8%x, top 2%x, 84%x by 6%x, then a text label 8%x lower that _art sizes
	 * to its text. The panel height becomes the text top plus _ht plus 5 dip so the scroll covers
	 * it all. Example at 1000 px width, density 2: the title is at 20, the text at 100, and _ht of
	 * 450 gives a panel of 560 px.
	 */
	public static String _sc() throws Exception {
		_height = Common.PerXToCurrent(2f, mostCurrent.activityBA);
		LabelWrapper titleLabel = new LabelWrapper();
		titleLabel.Initialize(mostCurrent.activityBA, "lebtitr");
		mostCurrent._scrollview1.getPanel().AddView(titleLabel.getObject(), Common.PerXToCurrent(8f, mostCurrent.activityBA), _height,
				Common.PerXToCurrent(84f, mostCurrent.activityBA), Common.PerXToCurrent(6f, mostCurrent.activityBA));
		_height += Common.PerXToCurrent(8f, mostCurrent.activityBA);
		LabelWrapper textLabel = new LabelWrapper();
		textLabel.Initialize(mostCurrent.activityBA, "leb");
		mostCurrent._scrollview1.getPanel().AddView(textLabel.getObject(), Common.PerXToCurrent(0f, mostCurrent.activityBA), _height,
				Common.PerXToCurrent(80f, mostCurrent.activityBA), Common.PerXToCurrent(12f, mostCurrent.activityBA));
		_art(shop._matn, textLabel);
		_height = (int) (_height + _ht + Common.DipToCurrent(5));
		mostCurrent._scrollview1.getPanel().setHeight(_height);
		return "";
	}

	/**
	 * Percent done is downloaded * 100 / total, rounded; 250000 of 1000000 bytes shows 25 on the
	 * bar and "25%" on label6.
	 */
	public static String _timer1_tick() throws Exception {
		mostCurrent._progressbar1.setProgress((int) Common.Round((double) (httputils2service._downloaded * 100) / httputils2service._total));
		mostCurrent._label6.setText(BA.NumberToString(Common.Round((double) (httputils2service._downloaded * 100) / httputils2service._total)) + "%");
		return "";
	}

	/**
	 * Extracts the zip into a folder named after the package next to it, deletes the zip, then
	 * asks whether to open it. The positive button reuses _label7_click to start the reader.
	 */
	public static String _unzip() throws Exception {
		mostCurrent._myzip.ABUnzip(File.getDirRootExternal() + main._sdpath + "/" + shop._pak + ".zip",
				File.getDirRootExternal() + main._sdpath + "/" + shop._pak);
		File.Delete(File.getDirRootExternal() + main._sdpath, shop._pak + ".zip");
		int answer = Common.Msgbox2("\u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062f\u0627\u0646\u0644\u0648\u062f \u0648 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f",
				"", "\u0646\u0645\u0627\u06cc\u0634", "\u0627\u0646\u0635\u0631\u0627\u0641", "",
				(Bitmap) Common.Null, mostCurrent.activityBA);
		if (answer == DialogResponse.POSITIVE)
			_label7_click();
		return "";
	}

	public static String _webview1_pagefinished(String url) throws Exception {
		return "";
	}
}
