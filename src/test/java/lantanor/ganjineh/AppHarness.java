package lantanor.ganjineh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import contentserver.ContentServer;

/** Runs the app under Robolectric as Android would, against the content server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class AppHarness {
	/**
	 * Static: one content server and folder for the whole run, started by the first test.
	 */
	static HttpServer server;
	static Path content;
	Application app;

	/** Each test is a new process: the modules' process state starts over. */
	@Before
	public void newProcess() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The app sees Wi-Fi as on in every test.
		Settings.Global.putInt(app.getContentResolver(), "wifi_on", 1);
		// Module state sits in static fields that outlive a test in the same JVM. Clearing them
		// makes every test get a first create, new processBAs and fresh globals.
		for (Class<?> module : new Class<?>[] {main.class, shop.class, mhsol.class, reader.class, khabar.class}) {
			set(module, "isFirst", true);
			set(module, "mostCurrent", null);
			set(module, "processBA", null);
		}
		set(main.class, "processGlobalsRun", false);
		set(net.class, "processBA", null);
		set(httputils2service.class, "processBA", null);
		if (server == null) {
			content = Files.createTempDirectory("content");
			server = ContentServer.start(content, 0);
		}
		// Plain HTTP goes through the content server as a proxy, so the app's absolute URLs are
		// answered from content. Port 0 let it pick a free port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/**
	 * A purchase at this fee takes 5000 off the credit, as BuyTest checks.
	 */
	static final String FEE = "5000 \u062a\u0648\u0645\u0627\u0646";

	/**
	 * Only the width tells pages apart. The height is always 50.
	 */
	static byte[] jpeg(int width) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, 50, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}

	/** A package: the named pages, each 10 pixels wider than the last. */
	static byte[] zip(String... pages) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			for (int i = 0; i < pages.length; i++) {
				zip.putNextEntry(new ZipEntry(pages[i]));
				// Page i is 10*(i+1) pixels wide: "1.jpg" is 10 and "2.jpg" is 20.
				zip.write(jpeg(10 * (i + 1)));
			}
		}
		return out.toByteArray();
	}

	/** Sets the credit, as a purchase of credit would: the app itself never gives any. */
	static void setCredit(String credit) throws Exception {
		// The same Base64 form shop stores, kept in step with _atbar so memory and database agree.
		shop._sql1.ExecNonQuery2("UPDATE etbar SET etbar = ? WHERE id = 1",
				Common.ArrayToList(new Object[] {new Base64().EncodeStoS(credit, "UTF8")}));
		shop._atbar = credit;
	}

	/** Selects a package in shop's globals, as the catalogue would, and opens its page. */
	mhsol openPage(String pak, String fee) throws Exception {
		shop._pak = pak;
		shop._name = "Book " + pak;
		shop._fie = fee;
		shop._mb = "12";
		shop._matn = "A story\nin two lines";
		shop._sahm = "7";
		Common.StartActivity(shop.processBA, mhsol.getObject());
		return open(mhsol.class);
	}

	static boolean shown(anywheresoftware.b4a.objects.ViewWrapper<?> view) {
		return view.getObject().getVisibility() == View.VISIBLE;
	}

	private static void set(Class<?> module, String field, Object value) throws Exception {
		// Reflection, because isFirst, processGlobalsRun and the others are not public.
		Field f = module.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Puts a file on the content server under the URL path. */
	static Path serve(String urlPath, byte[] body) throws Exception {
		Path file = content.resolve(urlPath);
		Files.createDirectories(file.getParent());
		return Files.write(file, body);
	}

	static String sd() {
		return File.getDirRootExternal() + "/lantanor";
	}

	/** Starts the launcher and opens shop, as the user's tap on the icon would. */
	void startApp() {
		Robolectric.buildActivity(main.class).setup();
		idle();
		open(shop.class);
	}

	/** Opens the activity that the app started last. */
	<T extends Activity> T open(Class<T> activity) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertTrue(intent + " opens " + activity, intent.getComponent().getClassName().equals(activity.getName()));
		// setup runs create, start and resume. idle then lets WaitForLayout's 5 ms posts run, so
		// activity_create has run on return.
		T opened = Robolectric.buildActivity(activity, intent).setup().get();
		idle();
		return opened;
	}

	/** Creates the services that the app started, as Android would. */
	@SuppressWarnings("unchecked")
	void runStartedServices() throws Exception {
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; )
			Robolectric.buildService((Class<Service>) Class.forName(intent.getComponent().getClassName()), intent)
					.create().startCommand(0, 0);
	}

	void idle() {
		// Moves the looper clock 10 ms, past the 5 ms layout polls.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	/** Lets time pass and services start until done holds (at most 30 s). */
	void until(BooleanSupplier done) throws Exception {
		// At most 600 rounds of 50 ms real sleep, about 30 s. Each round also starts queued
		// services and moves the looper 100 ms.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 600);
			runStartedServices();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	/** Presses a button of each of the next dialogs as it shows, as a person would. */
	static void answerDialogs(int... buttons) {
		// The dialog showing now is skipped. The thread waits for a newer one, up to 3000 x 10 ms
		// each, and clicks on the main thread through BA.handler.
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		new Thread(() -> {
			AlertDialog last = first;
			for (int button : buttons) {
				for (int i = 0; i < 3000 && ShadowAlertDialog.getLatestAlertDialog() == last; i++)
					sleep(10);
				AlertDialog dialog = last = ShadowAlertDialog.getLatestAlertDialog();
				BA.handler.post(() -> dialog.getButton(button).performClick());
			}
		}).start();
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
