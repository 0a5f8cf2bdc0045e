// Stand-in for the B4A runtime's Phone, written for this project: the device's SDK level,
// system settings and broadcasts.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
	public int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public String GetSettings(String name) {
		return Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
	}

	public void HideKeyboard(anywheresoftware.b4a.objects.ActivityWrapper activity) {
		android.view.View v = activity.getObject();
		((android.view.inputmethod.InputMethodManager) v.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public void SendBroadcastIntent(Intent intent) {
		BA.applicationContext.sendBroadcast(intent);
	}
}
