// Stand-in for B4A's runtime (not served by any registry): a menu item that an activity adds.
package anywheresoftware.b4a;

public class B4AMenuItem {
	public String title;
	public android.graphics.drawable.Drawable drawable;
	public String eventName;
	public boolean addToBar;
}
