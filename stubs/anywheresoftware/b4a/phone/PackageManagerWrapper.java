// Stand-in for the B4A runtime's PackageManagerWrapper, written for this project: the installed
// packages and their versions.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class PackageManagerWrapper {
	private static PackageManager pm() {
		return BA.applicationContext.getPackageManager();
	}

	/** The package names of the installed packages. */
	public List GetInstalledPackages() {
		ArrayList<Object> names = new ArrayList<Object>();
		for (PackageInfo p : pm().getInstalledPackages(0))
			names.add(p.packageName);
		List list = new List();
		list.setObject(names);
		return list;
	}

	public String GetVersionName(String packageName) throws PackageManager.NameNotFoundException {
		return pm().getPackageInfo(packageName, 0).versionName;
	}
}
