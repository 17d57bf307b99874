// Stand-in for B4A's runtime (not served by any registry): dates as ticks (milliseconds), in local time.
package anywheresoftware.b4a.keywords;

import java.util.Calendar;

public class DateTime {
	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static int GetDayOfYear(long ticks) {
		return field(ticks, Calendar.DAY_OF_YEAR);
	}

	public static int GetHour(long ticks) {
		return field(ticks, Calendar.HOUR_OF_DAY);
	}

	private static int field(long ticks, int field) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(ticks);
		return calendar.get(field);
	}
}
