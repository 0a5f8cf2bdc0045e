// Stand-in for the B4A runtime's LayoutBuilder, written for this project: loads a layout
// resource into an activity, binds its views to the module's fields and runs the designer
// script, with the designer's AutoScale.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** scale = 1 + rate * ((width + height) / (750 dip) - 1), on position, size and text size. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double delta = (width + height) / (750 * BALayout.getDeviceScale()) - 1;
		double scale = 1 + scaleRate * delta;
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.setLeft((int) (w.getLeft() * scale));
			w.setTop((int) (w.getTop() * scale));
			w.setWidth((int) (w.getWidth() * scale));
			w.setHeight((int) (w.getHeight() * scale));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(0, (float) (t.getTextSize() * scale));
			}
		}
	}

	/**
	 * Inflates the layout resource named in lower case, moves its views into the activity's panel
	 * at their margins and sizes, binds each to the field _id of the module and runs LS_name.
	 */
	public static void loadLayout(String name, BA ba, Object module) throws Exception {
		name = name.toLowerCase(BA.cul);
		BALayout parent = ba.vg;
		int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
		FrameLayout root = new FrameLayout(ba.context);
		View.inflate(ba.context, id, root);
		ViewGroup inflated = (ViewGroup) root.getChildAt(0);
		width = parent.getWidth();
		height = parent.getHeight();
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		while (inflated.getChildCount() > 0) {
			View v = inflated.getChildAt(0);
			inflated.removeViewAt(0);
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			parent.addView(v, new BALayout.LayoutParams(lp.leftMargin, lp.topMargin,
					lp.width < 0 ? width : lp.width, lp.height < 0 ? height : lp.height));
			String viewName = ba.context.getResources().getResourceEntryName(v.getId());
			ViewWrapper<?> wrapper;
			try {
				Field f = module.getClass().getField("_" + viewName);
				wrapper = (ViewWrapper<?>) f.get(module);
			} catch (NoSuchFieldException e) {
				wrapper = new ViewWrapper<View>();
			}
			wrapper.bind(ba, v, viewName);
			views.put(viewName.toLowerCase(BA.cul), new ViewWrapperAndAnchor(wrapper));
		}
		Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, BALayout.getDeviceScale());
	}
}
