/*
 * Holds the shared list of page file names, and the folder they sit in, that reader pages through.
 */
package lantanor.ganjineh;

public class downpic {
public static anywheresoftware.b4a.objects.collections.List _list2 = null;
public static String _dir = "";
public static String  _process_globals() throws Exception{
_list2 = new anywheresoftware.b4a.objects.collections.List();
_list2.Initialize();
_dir = "";
return "";
}
}
