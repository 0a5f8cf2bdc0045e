// Stand-in for the B4A runtime's ViewWrapper, written for this project: a view placed
// absolutely in its panel, raising <event>_click and <event>_longclick.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Wraps the view and sends its clicks and long clicks (lists have none) to the module's subs. */
	@SuppressWarnings("unchecked")
	public void bind(final BA ba, View view, String eventName) {
		setObject((T) view);
		final String event = eventName.toLowerCase(BA.cul);
		final Object sender = this;
		if (view instanceof android.widget.AdapterView)
			return;
		// Every view except a list gets both listeners here, whether or not the module has a
		// matching sub, so each such view becomes clickable and its long presses are consumed,
		// unlike B4A, which sets a listener only when the click or long-click sub exists.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent2(sender, false, event + "_click", false);
			}
		});
		view.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				ba.raiseEvent2(sender, false, event + "_longclick", false);
				return true;
			}
		});
	}

	private BALayout.LayoutParams place() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) lp;
		BALayout.LayoutParams p = new BALayout.LayoutParams(0, 0, lp == null ? -1 : lp.width, lp == null ? -1 : lp.height);
		getObject().setLayoutParams(p);
		return p;
	}

	private ViewGroup.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null ? lp : place();
	}

	private void changed(ViewGroup.LayoutParams lp) {
		getObject().setLayoutParams(lp);
	}

	public int getLeft() {
		return place().left;
	}

	public void setLeft(int left) {
		BALayout.LayoutParams lp = place();
		lp.left = left;
		changed(lp);
	}

	public int getTop() {
		return place().top;
	}

	public void setTop(int top) {
		BALayout.LayoutParams lp = place();
		lp.top = top;
		changed(lp);
	}

	public int getWidth() {
		ViewGroup.LayoutParams lp = params();
		return lp.width >= 0 ? lp.width : getObject().getWidth();
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = params();
		lp.width = width;
		changed(lp);
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = params();
		return lp.height >= 0 ? lp.height : getObject().getHeight();
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = params();
		lp.height = height;
		changed(lp);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
}
