package lantanor.ganjineh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import anywheresoftware.b4a.objects.streams.File;

public class StartTest extends AppHarness {
	@Test
	public void startPreparesTheFolderStartsNetAndOpensShopWithNoCredit() throws Exception {
		startApp();
		assertEquals("", File.ReadString(sd(), "khdate.txt"));
		assertEquals("0\n0", File.ReadString(sd(), "khnum.txt"));
		assertEquals(net.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(shop.mostCurrent != null);
		assertEquals("0", shop._atbar);
		assertEquals("MA==", shop._sql1.ExecQuerySingleResult("SELECT etbar FROM etbar WHERE id = 1"));
	}
}
