// Stand-in for B4A's runtime (not served by any registry): the button that closed a dialog.
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

public class DialogResponse {
	public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
	public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
	public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
}
