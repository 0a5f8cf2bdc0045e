// Stand-in for the B4A runtime's ServiceHelper, written for this project. This app has no
// Starter service, so an activity goes on with its layout at once.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStarter, boolean isActivity) {
			return true;
		}
	}
}
