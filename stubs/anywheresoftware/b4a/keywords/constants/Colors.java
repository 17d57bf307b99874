// Stand-in for B4A's runtime (not served by any registry): colour values.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static int RGB(int r, int g, int b) {
		return android.graphics.Color.rgb(r, g, b);
	}
}
