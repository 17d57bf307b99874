// Stand-in for B4A's runtime (not served by any registry): a status bar notification that opens an activity.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private static final String CHANNEL = "notifications";
	private Notification.Builder builder;
	/**
	 * The defaults start at zero, so light, sound and vibration stay off until they are set; B4A's
	 * Initialize turns all three on.
	 */
	private int defaults;

	public void Initialize() {
		builder = new Notification.Builder(BA.applicationContext, CHANNEL);
	}

	public void setIcon(String drawable) {
		builder.setSmallIcon(BA.applicationContext.getResources().getIdentifier(drawable, "drawable",
				BA.applicationContext.getPackageName()));
	}

	public void setLight(boolean on) {
		setDefault(Notification.DEFAULT_LIGHTS, on);
	}

	public void setVibrate(boolean on) {
		setDefault(Notification.DEFAULT_VIBRATE, on);
	}

	public void setSound(boolean on) {
		setDefault(Notification.DEFAULT_SOUND, on);
	}

	private void setDefault(int flag, boolean on) {
		defaults = on ? defaults | flag : defaults & ~flag;
		builder.setDefaults(defaults);
	}

	public void setAutoCancel(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
	}

	public void setOnGoingEvent(boolean ongoing) {
		builder.setOngoing(ongoing);
	}

	public void SetInfo(BA ba, String title, String body, Object activity) throws ClassNotFoundException {
		builder.setContentTitle(title).setContentText(body).setContentIntent(PendingIntent.getActivity(
				BA.applicationContext, 0, BA.intentFor(activity), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
	}

	public void Notify(int id) {
		NotificationManager manager = BA.applicationContext.getSystemService(NotificationManager.class);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
		manager.notify(id, builder.build());
	}
}
