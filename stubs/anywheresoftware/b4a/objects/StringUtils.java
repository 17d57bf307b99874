// Stand-in for B4A's StringUtils library (not served by any registry): text measurement.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	/** The height that the text takes in the label at the label's width and line spacing. */
	public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
		return StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), label.getLayoutParams().width)
				.setLineSpacing(label.getLineSpacingExtra(), label.getLineSpacingMultiplier()).build().getHeight();
	}
}
