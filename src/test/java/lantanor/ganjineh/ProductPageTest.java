/*
 * Robolectric tests of the mhsol product page. The first opens a priced package that is neither
 * bought nor downloaded, and checks its icon bitmap size, texts, description layout and which of
 * label1 and label7 is shown. The second changes one condition for each opening: a bought id
 * stored base64-encoded in shop's etbar table, a folder on sd for a downloaded package, a fee of
 * one space for a free package, and the id wd_p5 for a package with no description. The static
 * mhsol._zx tells whether the opened package downloads without asking, and it is set again on each
 * opening.
 */
package lantanor.ganjineh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

public class ProductPageTest extends AppHarness {
	@Test
	public void showsTheSelectedPackage() throws Exception {
		// The icon is served under a path named after the package id, and the page loads it
		// asynchronously, hence the wait below.
		serve("library/books/p1_icon.jpg", jpeg(40));
		startApp();
		mhsol page = openPage("p1", FEE);
		until(() -> page._imageview1.getObject().getDrawable() != null);
		Bitmap icon = ((BitmapDrawable) page._imageview1.getObject().getDrawable()).getBitmap();
		assertEquals(105, icon.getWidth());
		assertEquals(129, icon.getHeight());
		assertEquals("Book p1", page._label2.getText());
		assertEquals(FEE, page._label3.getText());
		assertEquals("12 \u0645\u06af\u0627 \u0628\u0627\u064a\u062a", page._label5.getText());
		// The description is a panel inside the scroll view, and its text is the panel's second
		// child.
		ViewGroup description = (ViewGroup) page._scrollview1.getObject().getChildAt(0);
		TextView text = (TextView) description.getChildAt(1);
		assertEquals("A story\nin two lines", text.getText().toString());
		assertEquals(1.5f, text.getLineSpacingMultiplier(), 0f);
		// The panel must come out taller than its text view, both heights read from their layout
		// params.
		assertTrue(description.getLayoutParams().height > description.getChildAt(1).getLayoutParams().height);
		// For a package not yet downloaded, label1 shows and label7 is hidden; a package folder on
		// sd swaps them below.
		assertTrue(shown(page._label1));
		assertFalse(shown(page._label7));
		assertFalse("an unbought priced package asks before it downloads", mhsol._zx);
	}

	@Test
	public void knowsBoughtDownloadedFreeAndUndescribedPackages() throws Exception {
		startApp();
		// Marks p2 as bought: etbar holds the base64 of the package id, bound as a query
		// parameter.
		shop._sql1.ExecNonQuery2("INSERT INTO etbar (etbar) VALUES (?)",
				Common.ArrayToList(new Object[] {new Base64().EncodeStoS("p2", "UTF8")}));
		mhsol page = openPage("p2", FEE);
		assertEquals("\u062e\u0631\u06cc\u062f \u0634\u062f\u0647", page._label3.getText());
		assertTrue(mhsol._zx);

		// A folder named p3 on sd makes that package count as downloaded.
		File.MakeDir(sd(), "p3");
		page = openPage("p3", FEE);
		assertTrue(shown(page._label7));
		assertFalse(shown(page._label1));
		assertFalse(mhsol._zx);

		// A fee of a single space counts as free, and the scroll view then holds only the
		// description panel.
		page = openPage("p4", " ");
		assertTrue("a free package downloads without asking", mhsol._zx);
		assertEquals(1, page._scrollview1.getObject().getChildCount());

		// This id gets no description panel at all.
		page = openPage("wd_p5", FEE);
		assertEquals(0, page._scrollview1.getObject().getChildCount());
	}
}
