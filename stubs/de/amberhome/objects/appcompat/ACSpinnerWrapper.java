// Stand-in for the AppCompat library's ACSpinnerWrapper, written for this project: a Spinner of
// text items.
package de.amberhome.objects.appcompat;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;

public class ACSpinnerWrapper extends ViewWrapper<Spinner> {
	private float textSize = 16;

	@SuppressWarnings("unchecked")
	private ArrayAdapter<CharSequence> adapter() {
		if (getObject().getAdapter() == null) {
			getObject().setAdapter(new ArrayAdapter<CharSequence>(getObject().getContext(),
					android.R.layout.simple_spinner_dropdown_item) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					TextView v = (TextView) super.getView(position, convertView, parent);
					v.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
					return v;
				}
			});
		}
		return (ArrayAdapter<CharSequence>) getObject().getAdapter();
	}

	public void Add(CharSequence item) {
		adapter().add(item);
	}

	public void Clear() {
		adapter().clear();
	}

	public int getSize() {
		return adapter().getCount();
	}

	/** The chosen item, or "" when there is none. */
	public String getSelectedItem() {
		Object item = getObject().getSelectedItem();
		return item == null ? "" : item.toString();
	}

	public void setTextSize(float size) {
		textSize = size;
		adapter().notifyDataSetChanged();
	}
}
