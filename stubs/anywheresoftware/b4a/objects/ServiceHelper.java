// Stand-in for B4A's runtime (not served by any registry): a service's helper; nothing to do here.
package anywheresoftware.b4a.objects;

import android.app.Service;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}
}
