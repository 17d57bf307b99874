// Stand-in for B4A's runtime (not served by any registry): a progress bar.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	public void setProgress(int progress) {
		getObject().setProgress(progress);
	}
}
