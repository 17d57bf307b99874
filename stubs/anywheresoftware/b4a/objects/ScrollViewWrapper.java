// Stand-in for B4A's runtime (not served by any registry): a vertical scroll view holding one panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public PanelWrapper getPanel() {
		ScrollView scrollView = getObject();
		if (scrollView.getChildCount() == 0)
			scrollView.addView(new BALayout(scrollView.getContext()),
					new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		PanelWrapper panel = new PanelWrapper();
		panel.setObject((BALayout) scrollView.getChildAt(0));
		return panel;
	}
}
