// Stand-in for the B4A runtime's RuntimePermissions, written for this project: asks for a
// dangerous permission and raises activity_permissionresult with the answer.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

	public void CheckAndRequest(BA ba, String permission) {
		Activity activity = ba.currentActivity();
		if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED || activity == null)
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true,
					new Object[] {permission, activity != null});
		else
			activity.requestPermissions(new String[] {permission}, 1);
	}

	/** The app's own folder on external storage (or its sub folder), made when missing. */
	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
		if (subFolder.length() > 0)
			dir = new java.io.File(dir, subFolder);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
