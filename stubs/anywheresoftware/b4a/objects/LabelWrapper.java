// Stand-in for B4A's runtime (not served by any registry): a label.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {
	/**
	 * The eventName argument is ignored here, while B4A uses it to wire the view's events to subs
	 * of that name.
	 */
	public void Initialize(BA ba, String eventName) {
		setObject(new TextView(ba.context));
	}

	public String getText() {
		return getObject().getText().toString();
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	public void setTypeface(Typeface typeface) {
		getObject().setTypeface(typeface);
	}
}
