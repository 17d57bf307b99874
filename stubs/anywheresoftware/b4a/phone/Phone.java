// Stand-in for B4A's Phone library (not served by any registry): reads the device's telephony and settings.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
	private static TelephonyManager telephony() {
		return (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String GetDataState() {
		switch (telephony().getDataState()) {
			case TelephonyManager.DATA_CONNECTED:
				return "CONNECTED";
			case TelephonyManager.DATA_CONNECTING:
				return "CONNECTING";
			case TelephonyManager.DATA_SUSPENDED:
				return "SUSPENDED";
			default:
				return "DISCONNECTED";
		}
	}

	/** A global setting such as wifi_on; empty when the device has none. */
	public static String GetSettings(String setting) {
		String value = Settings.Global.getString(BA.applicationContext.getContentResolver(), setting);
		return value == null ? "" : value;
	}

	public static class PhoneId {
		@SuppressWarnings("deprecation")
		public static String GetDeviceId() {
			return telephony().getDeviceId();
		}
	}
}
