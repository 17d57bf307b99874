/*
 * Describes one HTTP GET and carries it between modules. _download builds the request and queues
 * httputils2service's SubmitJob. The service later calls _complete with a task id, and _complete
 * stores it and queues JobDone in the target module. The body is then read back, as a string or a
 * stream, from the file named by that id in the service's temp folder. _release deletes that file,
 * so reads belong after _complete and before _release.
 */
package lantanor.ganjineh;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.http.HttpClientWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

/** An HTTP job: httputils2service runs it and raises JobDone in the target module. */
public class httpjob {
private BA ba;
public String _jobname = "";
public boolean _success = false;
public String _username = "";
public String _password = "";
public String _errormessage = "";
public Object _target = null;
public int _taskid = 0;
public anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _req = null;
/**
 * True only once _initialize has stored a BA, which the delayed calls in _download and _complete
 * need.
 */
public boolean IsInitialized() {
return ba != null;
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
_req = new HttpClientWrapper.HttpUriRequestWrapper();
_req.InitializeGet(_link);
// CallSubDelayed2 queues the call rather than running it now, so _download returns before the job
// is submitted.
Common.CallSubDelayed2(ba,httputils2service.getObject(),"SubmitJob",this);
return "";
}
public HttpClientWrapper.HttpUriRequestWrapper  _getrequest() throws Exception{
return _req;
}
public String  _complete(int _id) throws Exception{
_taskid = _id;
Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
// The body that httputils2service saved under the task id
public String  _getstring() throws Exception{
return File.ReadString(httputils2service._tempfolder,BA.NumberToString(_taskid));
}
public File.InputStreamWrapper  _getinputstream() throws Exception{
return File.OpenInput(httputils2service._tempfolder,BA.NumberToString(_taskid));
}
public String  _release() throws Exception{
File.Delete(httputils2service._tempfolder,BA.NumberToString(_taskid));
return "";
}
}
