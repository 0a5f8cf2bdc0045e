// Stand-in for the B4A runtime's StringUtils, written for this project.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	/** The height in pixels of the text wrapped at the view's width. */
	public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
		int width = view.getLayoutParams() != null && view.getLayoutParams().width > 0
				? view.getLayoutParams().width : view.getWidth();
		width = Math.max(1, width - view.getPaddingLeft() - view.getPaddingRight());
		return StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width).build().getHeight();
	}
}
