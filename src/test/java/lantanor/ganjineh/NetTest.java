/*
 * Robolectric tests of the net service: it reads two counts from khnum.php, compares them with
 * those saved in khnum.txt and saves the new reply. When a count rises it posts notification 5 for
 * books, which opens shop, or 14 for news, which opens khabar and takes its title from the second
 * line of khmatn.php; then it stops itself. The second test is one sequence of runs, each case
 * relying on the files and static fields that the run before it left. Each wait on
 * getNextStoppedService consumes that stop record, so a later wait sees only a newer stop.
 */
package lantanor.ganjineh;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

import anywheresoftware.b4a.objects.streams.File;

public class NetTest extends AppHarness {
	/**
	 * Served path of the counts reply, news on the first line and books on the second, as the
	 * cases below vary them: after "0\n0", "4\n0" is new news and then "4\n7" is new books.
	 */
	static final String COUNTS = "library/app/khnum.php";

	/**
	 * The notification posted under this id, or null if there is none; the service posts books as
	 * 5 and news as 14.
	 */
	Notification notification(int id) {
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
	}

	/**
	 * Class name of the component that a tap on the notification would start, read from the intent
	 * Robolectric saved in its PendingIntent.
	 */
	static String opens(Notification notification) {
		return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
	}

	/** Starts net again, as its receiver would, and lets it run until it stops itself. */
	void runNetUntilStopped() throws Exception {
		// An empty khdate.txt makes the next run fetch the counts again; the second case of the
		// next test leaves the date the first run wrote, and sees no fetch.
		File.WriteString(sd(), "khdate.txt", "");
		// Builds a fresh service and drives onCreate and onStartCommand directly.
		Robolectric.buildService(net.class).create().startCommand(0, 0);
		until(() -> shadowOf(app).getNextStoppedService() != null);
	}

	@Test
	public void postsTheNewBooksAndTheNewsNotifications() throws Exception {
		// Counts 3 and 5 both exceed the 0 and 0 that the first start saves, so both notifications
		// are due.
		serve(COUNTS, "3\n5".getBytes(UTF_8));
		serve("library/app/khmatn.php", "1\nNew talk\nIts text".getBytes(UTF_8));
		startApp();
		// Waits only for the news; the books notification is read right after, so it must already
		// be posted by then.
		until(() -> notification(14) != null);
		Notification books = notification(5);
		// The expected icon id is looked up by its full "package:type/name" name, so no default
		// type or package is passed.
		assertEquals(app.getResources().getIdentifier("lantanor.ganjineh:drawable/book", null, null),
				books.getSmallIcon().getResId());
		assertEquals(shop.class.getName(), opens(books));
		// The reply is saved verbatim, so the next run compares against 3 and 5.
		assertEquals("3\n5", File.ReadString(sd(), "khnum.txt"));
		Notification news = notification(14);
		assertEquals("New talk", news.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(app.getResources().getIdentifier("lantanor.ganjineh:drawable/kh", null, null),
				news.getSmallIcon().getResId());
		// Read once, without waiting: by the time the news is posted, the service must already
		// have stopped itself.
		assertEquals(net.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		Intent tap = shadowOf(news.contentIntent).getSavedIntent();
		// Opens khabar with the tap's intent; its first label shows the whole khmatn reply, the
		// number line included.
		khabar page = Robolectric.buildActivity(khabar.class, tap).setup().get();
		idle();
		assertEquals("1\nNew talk\nIts text", page._label1.getText());
	}

	@Test
	public void stopsWhenNothingIsNewOrCheckedThisHourRetriesOnceAndSkipsHtml() throws Exception {
		// Counts equal to the 0 and 0 saved at the first start: nothing is new, so no notification
		// is posted.
		serve(COUNTS, "0\n0".getBytes(UTF_8));
		startApp();
		until(() -> shadowOf(app).getNextStoppedService() != null);
		assertNull(notification(5));
		assertNull(notification(14));

		// Checked this hour already: no fetch.
		File.Delete(sd(), "khnumtemp.txt");
		Robolectric.buildService(net.class).create().startCommand(0, 0);
		until(() -> shadowOf(app).getNextStoppedService() != null);
		assertFalse(File.Exists(sd(), "khnumtemp.txt"));

		// New news whose reply is an html page: no notification.
		serve(COUNTS, "4\n0".getBytes(UTF_8));
		serve("library/app/khmatn.php", "1\n<html>\n".getBytes(UTF_8));
		runNetUntilStopped();
		assertEquals("<html>", net._titr);
		assertNull(notification(14));

		// New books for the iranapps market: no notification.
		main._mkt = "iranapps";
		serve(COUNTS, "4\n7".getBytes(UTF_8));
		runNetUntilStopped();
		assertNull(notification(5));
		assertEquals("4\n7", File.ReadString(sd(), "khnum.txt"));

		// khnum.php fails: one retry as job2, then stop.
		Files.delete(content.resolve(COUNTS));
		runNetUntilStopped();
		assertEquals("job2", net._hj._jobname);
		assertEquals("backup", net._server);
	}
}
