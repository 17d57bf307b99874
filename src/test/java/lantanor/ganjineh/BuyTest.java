/*
 * Checks buying a priced package on mhsol's page against the credit stored in shop's database.
 * Enough credit and a positive answer lower the credit in memory and in row 1, record the package
 * as Base64 in row 2, load the purchase URL and start the download. A neutral answer, or too
 * little credit, leaves the credit, the rows and the web view as they were.
 */
package lantanor.ganjineh;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.agraham.encryption.Base64;

public class BuyTest extends AppHarness {
	/**
	 * Reads row 1 directly, so the check covers what was stored, not only the copy in shop._atbar.
	 */
	static String storedCredit() throws Exception {
		return new Base64().DecodeStoS(shop._sql1.ExecQuerySingleResult("SELECT etbar FROM etbar WHERE id = 1"), "UTF8");
	}

	static String rows() {
		return shop._sql1.ExecQuerySingleResult("SELECT count(*) FROM etbar");
	}

	@Test
	public void buysWithStoredCreditThenDownloads() throws Exception {
		serve("library/books/p10.zip", zip("1.jpg"));
		startApp();
		setCredit("9000");
		mhsol page = openPage("p10", FEE);
		// Answers the confirm dialog and then the dialog after it, from a background thread, while
		// the click below runs.
		answerDialogs(BUTTON_POSITIVE, BUTTON_NEUTRAL);
		page._label1.getObject().performClick();
		// 9000 of credit less the 5000 fee leaves 4000.
		assertEquals("4000", shop._atbar);
		assertEquals("4000", storedCredit());
		assertEquals(new Base64().EncodeStoS("p10", "UTF8"), shop._sql1.ExecQuerySingleResult("SELECT etbar FROM etbar WHERE id = 2"));
		assertEquals("http://store.example/gajineh/forosh.php?pak=p10&fee=5000 &im=null&sahm=7&retrydown=1&zx=false",
				shadowOf(page._webview1.getObject()).getLastLoadedUrl());
		assertTrue(shown(page._progressbar1));
		// The download is done once label7 shows.
		until(() -> shown(page._label7));
	}

	@Test
	public void tooLittleCreditOrTheAnswerNoBuysNothing() throws Exception {
		startApp();
		setCredit("9000");
		mhsol page = openPage("p11", FEE);
		answerDialogs(BUTTON_NEUTRAL);
		page._label1.getObject().performClick();
		// The neutral answer must leave the credit untouched.
		assertEquals("9000", shop._atbar);

		setCredit("100");
		answerDialogs(BUTTON_POSITIVE, BUTTON_POSITIVE);
		page._label1.getObject().performClick();
		assertEquals("\u0627\u0639\u062a\u0628\u0627\u0631 \u0634\u0645\u0627 \u0628\u0631\u0627\u06cc \u062e\u0631\u06cc\u062f \u06a9\u0627\u0641\u06cc \u0646\u06cc\u0633\u062a",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("100", shop._atbar);
		assertEquals("100", storedCredit());
		// Only the credit row exists, so no package was recorded as bought.
		assertEquals("1", rows());
		assertNull(shadowOf(page._webview1.getObject()).getLastLoadedUrl());
		// No activity was started, so the purchase went no further.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
