/*
 * Robolectric test of launching main. The first launch writes an empty khdate.txt and "0\n0" to
 * khnum.txt, starts net, opens shop, and leaves etbar row 1 and _atbar set. A second main in the
 * same process opens shop again and finishes, without starting net again.
 */
package lantanor.ganjineh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import anywheresoftware.b4a.objects.streams.File;

public class StartTest extends AppHarness {
	@Test
	public void firstStartPreparesTheFolderAndNetEveryStartOpensShopAndCloses() throws Exception {
		startApp();
		assertEquals("", File.ReadString(sd(), "khdate.txt"));
		assertEquals("0\n0", File.ReadString(sd(), "khnum.txt"));
		// Reading the start record consumes it, so the null check at the end sees only a start
		// made by the second launch.
		assertEquals(net.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(shop.mostCurrent != null);
		assertEquals("0", shop._atbar);
		assertEquals("MA==", shop._sql1.ExecQuerySingleResult("SELECT etbar FROM etbar WHERE id = 1"));

		// A second launch in the same process: shop again, main closes, net is not started again.
		main again = Robolectric.buildActivity(main.class).setup().get();
		idle();
		open(shop.class);
		assertTrue(again.isFinishing());
		assertNull(shadowOf(app).getNextStartedService());
	}
}
