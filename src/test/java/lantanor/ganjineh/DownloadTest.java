/*
 * Runs mhsol's download and reading paths against the local content server. A free package, with
 * fee " ", is fetched and unpacked into a folder named after it under lantanor, and the zip is
 * removed; the page then offers the reader. A folder already unpacked opens straight in the
 * reader, where taps cycle through the pages. A package that is not served fails with a toast and
 * a finished page. The page images' widths carry their numbers, so the bitmap on screen can be
 * identified.
 */
package lantanor.ganjineh;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.streams.File;

public class DownloadTest extends AppHarness {
	@Test
	public void downloadsAFreePackageAndOffersTheReader() throws Exception {
		serve("library/books/p6.zip", zip("1.jpg", "2.jpg", "p6_icon.jpg"));
		startApp();
		mhsol page = openPage("p6", " ");
		answerDialogs(BUTTON_POSITIVE);
		page._label1.getObject().performClick();
		assertTrue(shown(page._progressbar1));
		assertTrue(shown(page._label6));
		// The reader's start marks the end of download and unpacking.
		until(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertTrue(File.Exists(sd() + "/p6", "2.jpg"));
		assertFalse(File.Exists(sd(), "p6.zip"));
		assertTrue(shown(page._label7));
		assertFalse(shown(page._progressbar1));
		reader pages = open(reader.class);
		// Only the numbered .jpg pages are listed and the icon is left out; sets are compared
		// because the order is not fixed.
		assertEquals(new HashSet<>(Arrays.asList("1.jpg", "2.jpg")), new HashSet<>(downpic._list2.getObject()));
		assertEquals(sd() + "/p6", downpic._dir);
		assertEquals(downpic._list2.Get(0), shownPage(pages));
	}

	/** The page that the reader shows, known by its width: 10 pixels a page number, as zip makes them. */
	static String shownPage(reader pages) {
		// For example, a bitmap 20 pixels wide gives 20 / 10 = 2, so "2.jpg".
		return ((BitmapDrawable) pages._imageview1.getObject().getDrawable()).getBitmap().getWidth() / 10 + ".jpg";
	}

	@Test
	public void opensADownloadedPackageInTheReaderWhichTurnsItsPages() throws Exception {
		startApp();
		File.MakeDir(sd(), "p7");
		// The icon and notes.txt are written too, to show that they stay out of the page list.
		String[] files = {"1.jpg", "2.jpg", "p7_icon.jpg", "notes.txt"};
		for (int i = 0; i < files.length; i++)
			Files.write(Paths.get(sd(), "p7", files[i]), jpeg(10 * (i + 1)));
		mhsol page = openPage("p7", " ");
		page._label7.getObject().performClick();
		assertEquals(new HashSet<>(Arrays.asList("1.jpg", "2.jpg")), new HashSet<>(downpic._list2.getObject()));
		assertEquals(sd() + "/p7", downpic._dir);
		reader pages = open(reader.class);
		assertEquals(downpic._list2.Get(0), shownPage(pages));
		pages._imageview1.getObject().performClick();
		assertEquals(downpic._list2.Get(1), shownPage(pages));
		pages._imageview1.getObject().performClick();
		assertEquals("after the last page, the first", downpic._list2.Get(0), shownPage(pages));
	}

	@Test
	public void aFailedDownloadClosesThePageAndProgressIsMeasuredFromTheCacheFile() throws Exception {
		startApp();
		mhsol page = openPage("p8", " ");
		page._label1.getObject().performClick();
		// p8.zip is never served, so the job fails and the page finishes.
		until(page::isFinishing);
		assertEquals("\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f "
				+ "\u062f\u0648\u0628\u0627\u0631\u0647 \u0633\u0639\u06cc \u06a9\u0646\u06cc\u062f", ShadowToast.getTextOfLatestToast());
		assertFalse(mhsol._job1._success);
		assertEquals("Not Found", mhsol._job1._errormessage);
		assertTrue(shown(page._label1));

		// Fakes a download in progress: task 5 expects 1000 bytes and already has 250 in its temp
		// file.
		httputils2service._filename = 5;
		httputils2service._contentlength = 1000;
		Files.write(Paths.get(httputils2service._tempfolder, "5"), new byte[250]);
		httputils2service._tmr_tick();
		assertEquals(250, httputils2service._downloaded);
		assertEquals(1000, httputils2service._total);
		page = openPage("p9", " ");
		// 250 of 1000 bytes is 25, shown both on the bar and as "25%".
		mhsol._timer1_tick();
		assertEquals(25, page._progressbar1.getObject().getProgress());
		assertEquals("25%", page._label6.getText());
	}
}
