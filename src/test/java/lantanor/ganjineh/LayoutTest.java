/*
 * Loads each designer layout into main's activity, replacing the views each time, and checks where
 * one of its views lands on the 480x800 mdpi screen that AppHarness sets up.
 */
package lantanor.ganjineh;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import anywheresoftware.b4a.BALayout;

/** Each designer script places its layout's views at 480x800 as its comments work out. */
public class LayoutTest extends AppHarness {
	private main activity;

	private void load(String layout) throws Exception {
		// Clears the previous layout so findViewWithTag finds this layout's view rather than one
		// left over with the same tag.
		activity.layout.removeAllViews();
		activity._activity.LoadLayout(layout, activity.activityBA);
	}

	/** left, top, width, height */
	private int[] place(String view) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) activity.layout.findViewWithTag(view).getLayoutParams();
		return new int[] {lp.left, lp.top, lp.width, lp.height};
	}

	@Test
	public void eachLayoutPlacesItsViews() throws Exception {
		activity = Robolectric.buildActivity(main.class).setup().get();
		idle();
		// The splash layout from main's activity_create is still in place and fills the screen.
		assertArrayEquals(new int[] {0, 0, 480, 800}, place("imageview1"));
		load("1");
		assertArrayEquals(new int[] {0, 728, 72, 72}, place("btnchangecamera"));
		assertArrayEquals(new int[] {192, 728, 96, 72}, place("btntakepicture"));
		load("abo");
		assertArrayEquals(new int[] {33, 141, 408, 53}, place("spinner1"));
		load("downpic");
		assertArrayEquals(new int[] {24, 732, 192, 57}, place("label2"));
		load("downpic2");
		// panel1 must match imageview4 exactly, whatever the numbers are.
		assertArrayEquals(place("imageview4"), place("panel1"));
		load("khh");
		assertArrayEquals(new int[] {0, 0, 480, 129}, place("label1"));
		load("mhasol");
		assertArrayEquals(new int[] {38, 201, 393, 598}, place("scrollview1"));
		load("reader");
		// A left edge of 480 puts panel2 just past the right edge of the screen.
		assertArrayEquals(new int[] {480, 0, 480, 800}, place("panel2"));
		assertArrayEquals(new int[] {0, 728, 480, 72}, place("label3"));
		load("shop");
		assertArrayEquals(new int[] {24, 0, 432, 115}, place("imageview2"));
	}
}
