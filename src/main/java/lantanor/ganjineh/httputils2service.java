/*
 * Runs HTTP requests for the app as an Android service. _submitjob gives each job an increasing
 * task id, stores it in _taskidtojob and hands the request to the shared client. The client
 * answers through _hc_responsesuccess or _hc_responseerror with that id. On success the body is
 * streamed into a cache file and _response_streamfinish reports the result. Every path ends in
 * _completejob, which removes the job from the map and notifies it. When _progresssub is
 * non-empty, a one-second timer polls the cache file's size into the static download counters.
 */
package lantanor.ganjineh;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

public class httputils2service extends  android.app.Service{
	/**
	 * Receiver that restarts the service, carrying the received intent as an extra so handleStart
	 * can unwrap it and pass it to service_start.
	 */
	public static class httputils2service_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, httputils2service.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no instance is alive.
     */
    static httputils2service mostCurrent;
	public static BA processBA;

	public static Class<?> getObject() {
		return httputils2service.class;
	}
    
    @Override
	public void onCreate() {
        mostCurrent = this;
		// processBA is static and outlives each service instance. Only the first creation builds
		// it, runs main.initializeProcessGlobals by reflection and loads the handler subs. A
		// reflection failure becomes a RuntimeException and aborts creation.
		if (processBA == null) {
			processBA = new BA(this, null, null, "lantanor.ganjineh", "lantanor.ganjineh.httputils2service");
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
			processBA.raiseEvent2(null, true, "CREATE", true, "lantanor.ganjineh.httputils2service", processBA, _service);
		}
        
        BA.LogInfo("** Service (httputils2service) Create **");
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
		// START_NOT_STICKY means the system does not recreate the service on its own after killing
		// it.
		return android.app.Service.START_NOT_STICKY;
	}
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (httputils2service) Start **");
    	
        // Looks up the service_start handler by name. If it declares a parameter, it gets an
        // IntentWrapper holding the inner intent when the start came through the receiver,
        // otherwise the start intent. A null intent leaves the wrapper empty.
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
        BA.LogInfo("** Service (httputils2service) Destroy **");
		// The destroy handler runs while processBA.service still points at this instance; only
		// afterwards are the references cleared.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		 processBA.setActivityPaused(true);
                processBA.runHook("ondestroy", this, null);
	}
private ServiceHelper _service;
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.http.HttpClientWrapper _hc = null;
/**
 * Pending jobs keyed by task id; an entry lives from _submitjob until _completejob.
 */
public static anywheresoftware.b4a.objects.collections.Map _taskidtojob = null;
public static String _tempfolder = "";
public static int _taskcounter = 0;
public static long _contentlength = 0L;
public static anywheresoftware.b4a.objects.Timer _tmr = null;
/**
 * Task id whose cache file the timer measures, not a file name string.
 */
public static int _filename = 0;
public static long _downloadedlength = 0L;
public static Object _target = null;
public static String _progresssub = "";
public static int _timerinterval = 0;
public static int _tmpdownloaded = 0;
public static int _tmptotal = 0;
public static int _downloaded = 0;
public static int _total = 0;
public lantanor.ganjineh.main _main = null;
public lantanor.ganjineh.shop _shop = null;
public lantanor.ganjineh.mhsol _mhsol = null;
public lantanor.ganjineh.downpic _downpic = null;
public lantanor.ganjineh.about _about = null;
public lantanor.ganjineh.khabar _khabar = null;
public lantanor.ganjineh.net _net = null;
public lantanor.ganjineh.reader _reader = null;
/**
 * Looks up the job for the id, removes it, records success and error text, then calls the job's
 * _complete. With progress reporting on, it stops the timer and sets both counters to the content
 * length so the last reading shows completion, e.g. a length of 5000 gives downloaded=5000 and
 * total=5000.
 */
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
lantanor.ganjineh.httpjob _j = null;
httputils2service._progressstatus _status = null;
_j = (lantanor.ganjineh.httpjob)(_taskidtojob.Get(_taskid));
_taskidtojob.Remove(_taskid);
_j._success = _success;
_j._errormessage = _errormessage;
_j._complete(_taskid);
if ((_progresssub).equals("") == false) { 
_tmr.setEnabled(Common.False);
_status = new httputils2service._progressstatus();
_status.Downloaded = _contentlength;
_status.Total = _contentlength;
_downloaded = (int) (_status.Downloaded);
_total = (int) (_status.Total);
 };
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,String _error,int _statuscode,int _taskid) throws Exception{
// A null response skips logging and release; the job is still completed as failed. A body that
// cannot be read is logged as a failure and stored as the last exception.
if (_response!= null) { 
try { 
Common.Log(_response.GetString("UTF8"));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
Common.Log("Failed to read error message.");
 };
// The response is released before the job is completed.
_response.Release();
 };
_completejob(_taskid,Common.False,_error);
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
// Stored for the timer and _completejob, which use it as the expected total.
_contentlength = _response.getContentLength();
if ((_progresssub).equals("") == false) { 
_filename = _taskid;
_tmr.setEnabled(Common.True);
 };
// The body is streamed into a cache file named after the task id
_response.GetAsynchronously(processBA,"response",File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),Common.False).getObject(),Common.True,_taskid);
return "";
}
public static String  _process_globals() throws Exception{
_hc = new anywheresoftware.b4a.http.HttpClientWrapper();
_taskidtojob = new anywheresoftware.b4a.objects.collections.Map();
_tempfolder = "";
_taskcounter = 0;
_contentlength = 0L;
_tmr = new anywheresoftware.b4a.objects.Timer();
_filename = 0;
_downloadedlength = 0L;
_target = new Object();
_progresssub = "";
_timerinterval = 0;
_tmpdownloaded = 0;
_tmptotal = 0;
_downloaded = 0;
_total = 0;
return "";
}
/**
 * On failure, the error text is taken from the last exception recorded in processBA.
 */
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success) { 
_completejob(_taskid,_success,"");
 }else {
_completejob(_taskid,_success,Common.LastException(processBA).getMessage());
 };
return "";
}
public static String  _service_create() throws Exception{
// Runs from onCreate through service_create; the client, timer and map are unusable until this has
// run.
_tempfolder = File.getDirInternalCache();
_hc.Initialize("hc");
_tmr.Initialize(processBA,"tmr",1000L);
_taskidtojob.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * The counter is incremented before use, so ids start at 1 and the third job gets 3. The id is
 * returned so the caller can match later callbacks.
 */
public static int  _submitjob(lantanor.ganjineh.httpjob _j) throws Exception{
_taskcounter = _taskcounter+1;
_taskidtojob.Put(_taskcounter,_j);
// Credentials are only sent when both user name and password are set
if ((_j._username).equals("") || (_j._password).equals("")) { 
_hc.Execute(processBA,_j._getrequest(),_taskcounter);
 }else {
_hc.ExecuteCredentials(processBA,_j._getrequest(),_taskcounter,_j._username,_j._password);
 };
return _taskcounter;
}
public static String  _tmr_tick() throws Exception{
// If the file does not exist yet, _downloadedlength keeps its previous value. For example, 2048
// bytes written of an 8192-byte response gives downloaded=2048 and total=8192.
if (File.Exists(_tempfolder,BA.NumberToString(_filename))) { 
_downloadedlength = File.Size(_tempfolder,BA.NumberToString(_filename));
 };
_tmpdownloaded = (int) (_downloadedlength);
_tmptotal = (int) (_contentlength);
_total = (int) (_contentlength);
_downloaded = (int) (_downloadedlength);
return "";
}
/**
 * Byte counts for one download; Initialize marks the holder as set and zeroes both counts.
 */
public static class _progressstatus{
public boolean IsInitialized;
public long Downloaded;
public long Total;
public void Initialize() {
IsInitialized = true;
Downloaded = 0L;
Total = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
