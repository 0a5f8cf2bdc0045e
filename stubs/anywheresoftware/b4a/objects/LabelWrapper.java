// Stand-in for the B4A runtime's LabelWrapper, written for this project: a text view.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {
	public void Initialize(BA ba, String eventName) {
		bind(ba, new TextView(ba.context), eventName);
	}

	public String getText() {
		return getObject().getText().toString();
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	/** In scaled points, as the designer gives them. */
	public void setTextSize(float size) {
		getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}
}
