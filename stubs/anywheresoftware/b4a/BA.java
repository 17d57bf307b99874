// Stand-in for B4A's runtime (not served by any registry): a module's event hub. Subs are the
// module's static methods named _name; an event calls the sub with its lower-cased name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Application applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	// Calls waiting for a service to be created, by the service's class name.
	private static final HashMap<String, ArrayList<Runnable>> delayedCalls = new HashMap<>();
	public final Context context;
	public final ViewGroup vg;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public final HashMap<String, Method> htSubs;
	private final String className;
	public Activity activity;
	public Service service;
	public Exception lastException;
	private boolean paused;

	public BA(Context context, ViewGroup vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		applicationContext = (Application) context.getApplicationContext();
		if (context instanceof Activity)
			activity = (Activity) context;
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		htSubs = processBA == null ? new HashMap<>() : processBA.htSubs;
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public void loadHtSubs(Class<?> module) {
		for (Method sub : module.getDeclaredMethods())
			if (sub.getName().startsWith("_"))
				htSubs.put(sub.getName().substring(1).toLowerCase(cul), sub);
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		if (processBA != null)
			return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
		if (paused && !allowDuringPause)
			return null;
		Method sub = htSubs.get(event.toLowerCase(cul));
		if (sub == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		try {
			return sub.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the calls that waited for this module's service once it is created. */
	public boolean runHook(String hook, Object target, Object[] args) {
		ArrayList<Runnable> calls = hook.equals("oncreate") ? delayedCalls.remove(className) : null;
		if (calls != null)
			for (Runnable call : calls)
				handler.post(call);
		return false;
	}

	public static void runWhenCreated(Class<?> service, Runnable call) {
		delayedCalls.computeIfAbsent(service.getName(), name -> new ArrayList<>()).add(call);
	}

	/** The intent for a module given by its class or by its name. */
	public static Intent intentFor(Object module) throws ClassNotFoundException {
		Class<?> cls = module instanceof Class ? (Class<?>) module
				: Class.forName(applicationContext.getPackageName() + "." + module);
		return new Intent(applicationContext, cls);
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	/**
	 * Empty here, so no result is passed on; B4A's BA hands the result to the object that asked
	 * for it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String message) {
		android.util.Log.i("B4A", message);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test))
				return i;
		return -1;
	}

	/** Whole numbers without a fraction: 4000, not 4000.0. */
	public static String NumberToString(double value) {
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static String TypeToString(Object o, boolean unused) {
		StringBuilder sb = new StringBuilder("[");
		for (Field field : o.getClass().getFields()) {
			try {
				sb.append(field.getName()).append('=').append(field.get(o)).append(", ");
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}
