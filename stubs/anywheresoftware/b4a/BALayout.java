// Stand-in for the B4A runtime's BALayout, written for this project: a panel that places each
// child absolutely at its left, top, width and height in pixels.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	private static float deviceScale = 1;

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		deviceScale = scale;
	}

	public static float getDeviceScale() {
		return deviceScale;
	}

	private static int size(int lp, int parent) {
		return lp >= 0 ? lp : parent;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && getLayoutParams() != null
				&& getLayoutParams().height >= 0)
			h = getLayoutParams().height;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			ViewGroup.LayoutParams lp = c.getLayoutParams();
			c.measure(MeasureSpec.makeMeasureSpec(size(lp.width, w), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(size(lp.height, h), MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			int left = 0, top = 0;
			if (c.getLayoutParams() instanceof LayoutParams) {
				left = ((LayoutParams) c.getLayoutParams()).left;
				top = ((LayoutParams) c.getLayoutParams()).top;
			}
			c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
		}
	}
}
