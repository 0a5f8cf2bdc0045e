// Stand-in for the B4A runtime's IntentWrapper, written for this project: an Intent.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public final String ACTION_VIEW = Intent.ACTION_VIEW;
	public final String ACTION_MAIN = Intent.ACTION_MAIN;

	public void Initialize(String action, String uri) {
		Intent i = new Intent(action);
		if (uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}

	public void PutExtra(String name, Object value) {
		if (value instanceof Integer)
			getObject().putExtra(name, (Integer) value);
		else if (value instanceof Parcelable)
			getObject().putExtra(name, (Parcelable) value);
		else
			getObject().putExtra(name, String.valueOf(value));
	}

	/** "package/.Class" as the launcher names a component. */
	public void SetComponent(String component) {
		getObject().setComponent(ComponentName.unflattenFromString(component));
	}

	public void setAction(String action) {
		getObject().setAction(action);
	}

	public int getFlags() {
		return getObject().getFlags();
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}

	public void SetType(String type) {
		getObject().setDataAndType(getObject().getData(), type);
	}
}
