// Stand-in for the B4A runtime's ScrollViewWrapper, written for this project: a vertical scroll
// view whose panel holds absolutely placed views.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public static class PanelWrapper extends ViewWrapper<BALayout> {
		public void AddView(View view, int left, int top, int width, int height) {
			getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
		}
	}

	/** The panel inside the scroll view, made on first use as high as the scroll view. */
	public PanelWrapper getPanel() {
		ScrollView sv = getObject();
		if (sv.getChildCount() == 0)
			sv.addView(new BALayout(sv.getContext()), new FrameLayout.LayoutParams(-1, getHeight()));
		PanelWrapper p = new PanelWrapper();
		p.setObject((BALayout) sv.getChildAt(0));
		return p;
	}

	public void FullScroll(boolean bottom) {
		getObject().fullScroll(bottom ? View.FOCUS_DOWN : View.FOCUS_UP);
	}
}
