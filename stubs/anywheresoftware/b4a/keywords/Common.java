// Stand-in for B4A's runtime (not served by any registry): the keywords that the modules call.
package anywheresoftware.b4a.keywords;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1f;
	private static final Random random = new Random();

	public static class LayoutValues {
		public float Scale;
	}

	public static void Log(String message) {
		BA.LogInfo(message);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getWidth());
	}

	public static int DipToCurrent(int dip) {
		return (int) (Density * dip);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		LayoutValues values = new LayoutValues();
		values.Scale = Density;
		return values;
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		BA.applicationContext.startActivity(BA.intentFor(activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		BA.applicationContext.startService(BA.intentFor(service));
	}

	public static void StopService(BA ba, Object service) throws ClassNotFoundException {
		BA.applicationContext.stopService(BA.intentFor(service));
	}

	/** Calls the sub of a module once the main thread is free; a service that is not running is started first. */
	public static void CallSubDelayed2(BA mine, Object component, String sub, Object argument) throws Exception {
		Class<?> module = (Class<?>) component;
		Runnable call = () -> {
			try {
				((BA) module.getField("processBA").get(null)).raiseEvent2(null, true, sub, true, argument);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		};
		BA target = (BA) module.getField("processBA").get(null);
		if (Service.class.isAssignableFrom(module) && (target == null || target.service == null)) {
			BA.runWhenCreated(module, call);
			StartService(mine, module);
		} else
			BA.handler.post(call);
	}

	public static void Msgbox(String message, String title, BA ba) {
		Msgbox.show(ba, message, title, "OK", "", "", null);
	}

	public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		return Msgbox.show(ba, message, title, positive, cancel, negative, icon);
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Hides the progress dialog of ProgressDialogShow, which the app never shows. */
	public static void ProgressDialogHide() {
	}

	public static Exception LastException(BA ba) {
		return ba.lastException;
	}

	/** A random integer from min (inclusive) to max (exclusive). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static long Round(double number) {
		return Math.round(number);
	}

	public static List ArrayToList(Object[] items) {
		List list = new List();
		list.setObject(Arrays.asList(items));
		return list;
	}

	/**
	 * A missing file gives null here, as BitmapFactory.decodeFile returns, whereas B4A's
	 * LoadBitmap throws.
	 */
	public static Bitmap LoadBitmap(String dir, String fileName) {
		return BitmapFactory.decodeFile(new java.io.File(dir, fileName).getPath());
	}
}
