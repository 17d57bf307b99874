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
		until(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertTrue(File.Exists(sd() + "/p6", "2.jpg"));
		assertFalse(File.Exists(sd(), "p6.zip"));
		assertTrue(shown(page._label7));
		assertFalse(shown(page._progressbar1));
		open(reader.class);
	}

	@Test
	public void opensADownloadedPackageInTheReaderOnItsFirstPage() throws Exception {
		startApp();
		File.MakeDir(sd(), "p7");
		for (String name : new String[] {"1.jpg", "2.jpg", "p7_icon.jpg", "notes.txt"})
			Files.write(Paths.get(sd(), "p7", name), jpeg(10 + name.length()));
		mhsol page = openPage("p7", " ");
		page._label7.getObject().performClick();
		assertEquals(new HashSet<>(Arrays.asList("1.jpg", "2.jpg")), new HashSet<>(downpic._list2.getObject()));
		assertEquals(sd() + "/p7", downpic._dir);
		reader pages = open(reader.class);
		int first = ((BitmapDrawable) pages._imageview1.getObject().getDrawable()).getBitmap().getWidth();
		assertEquals(10 + downpic._list2.Get(0).toString().length(), first);
	}

	@Test
	public void aFailedDownloadClosesThePageAndProgressIsMeasuredFromTheCacheFile() throws Exception {
		startApp();
		mhsol page = openPage("p8", " ");
		page._label1.getObject().performClick();
		until(page::isFinishing);
		assertEquals("\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f "
				+ "\u062f\u0648\u0628\u0627\u0631\u0647 \u0633\u0639\u06cc \u06a9\u0646\u06cc\u062f", ShadowToast.getTextOfLatestToast());
		assertFalse(mhsol._job1._success);
		assertEquals("Not Found", mhsol._job1._errormessage);
		assertTrue(shown(page._label1));

		httputils2service._filename = 5;
		httputils2service._contentlength = 1000;
		Files.write(Paths.get(httputils2service._tempfolder, "5"), new byte[250]);
		httputils2service._tmr_tick();
		assertEquals(250, httputils2service._downloade);
		assertEquals(1000, httputils2service._tota);
		page = openPage("p9", " ");
		mhsol._timer1_tick();
		assertEquals(25, page._progressbar1.getObject().getProgress());
		assertEquals("25%", page._label6.getText());
	}
}
