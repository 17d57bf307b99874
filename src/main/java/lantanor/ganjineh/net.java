/*
 * Background check for new books and news, driven by a one-second timer armed in _service_start.
 * The first tick compares an hour stamp with khdate.txt and either stops the service or starts
 * job1, which fetches khnum into khnumtemp.txt. _jobdone dispatches on the job name. job1 failure
 * retries as job2, and either success leads to _chk. _chk compares the fetched lines with the
 * saved khnum.txt, notifies about new books and may start job3 for news, whose result becomes a
 * notification. All downloads reuse the static httpjob _hj, and _titr carries the notification
 * title between methods.
 */
package lantanor.ganjineh;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

public class net extends  android.app.Service{
	/**
	 * Same restart-through-receiver pattern as the HTTP service: the received intent travels as an
	 * extra.
	 */
	public static class net_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, net.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    static net mostCurrent;
	public static BA processBA;

	public static Class<?> getObject() {
		return net.class;
	}
    
    @Override
	public void onCreate() {
        mostCurrent = this;
		// Shared BA setup runs once per process; later creations only attach the new instance.
		if (processBA == null) {
			processBA = new BA(this, null, null, "lantanor.ganjineh", "lantanor.ganjineh.net");
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "lantanor.ganjineh.net", processBA, _service);
		}
        
        BA.LogInfo("** Service (net) Create **");
		processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		
	}
    
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}
   @Override
   public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
	}
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (net) Start **");
    	
        // Passes the unwrapped intent to service_start only when that handler takes a parameter.
        java.lang.reflect.Method startEvent =  processBA.htSubs.get("service_start");
            if (startEvent != null) {
                if (startEvent.getParameterTypes().length > 0) {
                    anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                    if (intent != null) {
                        if (intent.hasExtra("b4a_internal_intent"))
                            iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                        else
                            iw.setObject(intent);
                    }
                    processBA.raiseEvent(null, "service_start",  iw);
                 }
                else
                    processBA.raiseEvent(null, "service_start");
            }
        
		
	}
	
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (net) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		 processBA.setActivityPaused(true);
                processBA.runHook("ondestroy", this, null);
	}
private ServiceHelper _service;
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
/**
 * A single job object reused for job1, job2 and job3; each step re-initializes it with a new name
 * before downloading.
 */
public static lantanor.ganjineh.httpjob _hj = null;
/**
 * Title text shown by _nof and _nof2; set in _chk or from kh1.txt.
 */
public static String _titr = "";
public static String _url = "";
public static String _server = "";
/**
 * Day-hour stamp built by _timer1_tick and written to khdate.txt by _chk.
 */
public static String _newtime = "";
public static String _oldtime = "";
public static String _mymarket = "";
public lantanor.ganjineh.main _main = null;
public lantanor.ganjineh.shop _shop = null;
public lantanor.ganjineh.mhsol _mhsol = null;
public lantanor.ganjineh.downpic _downpic = null;
public lantanor.ganjineh.about _about = null;
public lantanor.ganjineh.httputils2service _httputils2service = null;
public lantanor.ganjineh.khabar _khabar = null;
public lantanor.ganjineh.reader _reader = null;
/**
 * Returns true only when mobile data is CONNECTED or the wifi_on setting is "1". All three inner
 * branches return false, so the data state checked there does not change the result. For example,
 * DISCONNECTED data with wifi_on "0" gives false.
 */
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.phone.Phone _phone1 = null;
_phone1 = new anywheresoftware.b4a.phone.Phone();
// Connected when mobile data is up or Wi-Fi is switched on
if (((_phone1.GetDataState()).equals("CONNECTED") == false) && (_phone1.GetSettings("wifi_on").equals(BA.NumberToString(1)) == false)) { 
if (_phone1.GetDataState().equals("DISCONNECTED")) { 
return Common.False;}
else if (_phone1.GetDataState().equals("SUSPENDED")) { 
return Common.False;}
else {
return Common.False;}
 };
return Common.True;
}
public static String  _chk() throws Exception{
anywheresoftware.b4a.objects.collections.List _fetched = null;
anywheresoftware.b4a.objects.collections.List _saved = null;
String _books = "";
String _savedbooks = "";
String _news = "";
String _savednews = "";
// The stamp is saved first, so a later tick in the same hour stops without downloading.
File.WriteString(File.getDirRootExternal()+"/lantanor","khdate.txt",_newtime);
Common.Log("chk");
// Both lists need at least two lines; Get(1) on a shorter list throws, and the exception reaches
// _jobdone's handler, which stops the service.
_fetched = File.ReadList(File.getDirRootExternal()+"/lantanor","khnumtemp.txt");
_saved = File.ReadList(File.getDirRootExternal()+"/lantanor","khnum.txt");
// Line 1 holds the book marker, line 0 the news marker
_books = BA.ObjectToString(_fetched.Get(1));
_savedbooks = BA.ObjectToString(_saved.Get(1));
Common.Log("\u06a9\u062a\u0627\u0628 \u062c\u062f\u064a\u062f:"+_books+"-\u06a9\u062a\u0627\u0628 \u0642\u062f\u064a\u0645:"+_savedbooks);
if ((_books).equals(_savedbooks) == false) { 
_titr = "\u06a9\u062a\u0627\u0628\u0647\u0627\u06cc \u062c\u062f\u064a\u062f \u0631\u0627 \u0628\u0628\u064a\u0646\u064a\u062f...";
_nof2();
// Copying the fetched file over the saved one makes the next comparison equal until the server
// value changes.
File.Copy(File.getDirRootExternal()+"/lantanor","khnumtemp.txt",File.getDirRootExternal()+"/lantanor","khnum.txt");
 };
_news = BA.ObjectToString(_fetched.Get(0));
_savednews = BA.ObjectToString(_saved.Get(0));
Common.Log("\u062e\u0628\u0631 \u062c\u062f\u064a\u062f:"+_news+"-\u062e\u0628\u0631 \u0642\u062f\u064a\u0645:"+_savednews);
if ((_news).equals(_savednews) == false) { 
File.Copy(File.getDirRootExternal()+"/lantanor","khnumtemp.txt",File.getDirRootExternal()+"/lantanor","khnum.txt");
_hj._initialize(processBA,"job3",net.getObject());
// A random number goes into the query so that the URL changes between requests.
_hj._download(_url+"/khmatn.php?a="+BA.NumberToString(Common.Rnd(1,10000)));
 }else {
Common.Log("stop");
Common.StopService(processBA,"net");
 };
return "";
}
/**
 * Starts job1. A failure while starting is stored as the last exception and not rethrown, so the
 * service keeps running.
 */
public static String  _down() throws Exception{
try { 
_hj._initialize(processBA,"job1",net.getObject());
_hj._download(_url+"/khnum.php?a="+BA.NumberToString(Common.Rnd(1,10000)));
Common.Log("down");
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
 };
return "";
}
/**
 * Called with each finished job. switchObjectToInt maps job1, job2 and job3 to cases 0, 1 and 2,
 * and any other name matches no case. Any exception is stored and stops the service.
 */
public static String  _jobdone(lantanor.ganjineh.httpjob _j1) throws Exception{
anywheresoftware.b4a.objects.collections.List _kh = null;
File.OutputStreamWrapper _out = null;
try { 
switch (BA.switchObjectToInt(_j1._jobname,"job1","job2","job3")) {
case 0: {
if (_j1._success) { 
Common.Log("job1");
Common.Log(_j1._getstring());
_out = File.OpenOutput(File.getDirRootExternal()+"/lantanor","khnumtemp.txt",Common.False);
try { 
// The body is streamed to the file; the finally block closes the output even if the copy throws.
File.Copy2(_j1._getinputstream().getObject(),_out.getObject());
 } finally { 
_out.Close();
 };
_j1._release();
_hj._release();
_server = "asl";
_chk();
 }else {
// job1 failed, so the same khnum URL is requested again under the name job2.
Common.Log("Not Found");
_server = "backup";
_hj._initialize(processBA,"job2",net.getObject());
_hj._download(_url+"/khnum.php?a="+BA.NumberToString(Common.Rnd(1,10000)));
 };
 break; }
case 1: {
if (_j1._success) { 
Common.Log("job2-backup");
_out = File.OpenOutput(File.getDirRootExternal()+"/lantanor","khnumtemp.txt",Common.False);
try { 
File.Copy2(_j1._getinputstream().getObject(),_out.getObject());
 } finally { 
_out.Close();
 };
_j1._release();
_hj._release();
_server = "backup";
_chk();
 }else {
// A second failure ends the check without retrying.
Common.Log("job2-backup-not success");
Common.StopService(processBA,"net");
 };
 break; }
case 2: {
if (_j1._success) { 
Common.Log("job3");
_out = File.OpenOutput(File.getDirRootExternal()+"/lantanor","kh1.txt",Common.False);
try { 
File.Copy2(_j1._getinputstream().getObject(),_out.getObject());
 } finally { 
_out.Close();
 };
_j1._release();
_hj._release();
_kh = File.ReadList(File.getDirRootExternal()+"/lantanor","kh1.txt");
// The second line of kh1.txt is the title. If that line contains "<html>", the service stops
// without a notification.
_titr = BA.ObjectToString(_kh.Get(1));
if (_titr.indexOf("<html>")==-1) { 
_nof();
 }else {
Common.StopService(processBA,"net");
 };
 }else {
Common.StopService(processBA,"net");
 };
 break; }
}
;
 } 
       catch (Exception e50) {
			processBA.setLastException(e50);
Common.StopService(processBA,"net");
 };
return "";
}
/**
 * Posts notification 14, then stops the service. This is the last step of the news path.
 */
public static String  _nof() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _noti = null;
_noti = new anywheresoftware.b4a.objects.NotificationWrapper();
_noti.Initialize();
_noti.setIcon("kh");
_noti.setLight(Common.True);
_noti.setVibrate(Common.False);
_noti.setSound(Common.False);
_noti.setAutoCancel(Common.True);
_noti.setOnGoingEvent(Common.True);
_noti.SetInfo(processBA,_titr,"\u06af\u0641\u062a\u06af\u0648\u06cc \u062f\u064a\u0646\u06cc","khabar");
_noti.Notify(14);
Common.StopService(processBA,"net");
return "";
}
/**
 * Uses notification id 5, distinct from _nof's 14, so both can be shown at once. The service is
 * not stopped here because _chk goes on to check news.
 */
public static String  _nof2() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _noti = null;
_noti = new anywheresoftware.b4a.objects.NotificationWrapper();
// No notification for the iranapps market build
if ((main._mkt).equals("iranapps")) { 
}else {
_noti.Initialize();
_noti.setIcon("book");
_noti.setLight(Common.True);
_noti.setVibrate(Common.False);
_noti.setSound(Common.False);
_noti.setAutoCancel(Common.True);
_noti.setOnGoingEvent(Common.True);
_noti.SetInfo(processBA,_titr,"\u06af\u0646\u062c\u064a\u0646\u0647","shop");
_noti.Notify(5);
 };
return "";
}
public static String  _process_globals() throws Exception{
_timer1 = new anywheresoftware.b4a.objects.Timer();
_hj = new lantanor.ganjineh.httpjob();
_titr = "";
_url = "";
_server = "";
_newtime = "";
_oldtime = "";
_mymarket = "bazar";
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
Common.Log("destroynet");
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// The timer is re-initialized on every start with a 1000 ms interval.
_timer1.Initialize(processBA,"timer1",1000L);
_timer1.setEnabled(Common.True);
_url = "http://www.content-host.example/library/app";
Common.Log("startnet");
return "";
}
public static String  _timer1_tick() throws Exception{
// Checks at most once per hour of the day
_newtime = BA.NumberToString(DateTime.GetDayOfYear(DateTime.getNow()))+"-"+BA.NumberToString(DateTime.GetHour(DateTime.getNow()));
Common.Log(_newtime);
// khdate.txt has to exist for this read; a missing file makes File.ReadString throw.
_oldtime = File.ReadString(File.getDirRootExternal()+"/lantanor","khdate.txt");
if ((_oldtime).equals(_newtime) == false) { 
// The timer is switched off in both branches, so each start produces one tick's check.
_timer1.setEnabled(Common.False);
_down();
 }else {
Common.Log("\u062e\u0628\u0631\u0646\u0627\u0645\u0647 \u062f\u0631 \u0627\u064a\u0646 \u0633\u0627\u0639\u062a \u0686\u06a9 \u0634\u062f\u0647 \u0627\u0633\u062a");
_timer1.setEnabled(Common.False);
Common.StopService(processBA,"net");
 };
return "";
}
}
