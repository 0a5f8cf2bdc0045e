/*
 * Tests main's install and uninstall buttons. Each test mounts external storage, allows package
 * installs, starts main and creates the three target apps' home folders. Apks are built with the
 * aapt tool so that the app reads a real package name and version from them, and installed
 * packages are faked through Robolectric's package manager. started clicks a button, runs the
 * looper and reports each activity started as action, data and flags, which shows whether the
 * installer, an uninstall or settings was opened. The last test calls utils directly on auth files
 * and hhnum markers.
 */
package gtl.stockmate_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Installing and uninstalling the apps, and the utils calls on auth files. */
@RunWith(HostRunner.class)
public class InstallTest {
	private main m;
	private String home;

	@Before
	public void start() throws Exception {
		Host.newProcess();
		Host.grantStorage();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(Host.app().getPackageManager()).setCanRequestPackageInstalls(true);
		m = Host.startMain();
		home = main._home_folder;
		for (String app : new String[] {"gtl.stockmate", "gtl.stockmatef", "gtl.retailmate"})
			new File(home.replace("gtl.stockmate_config", app)).mkdirs();
	}

	/** An apk in the home folder, made by aapt with the package and version given. */
	private void apk(String file, String pkg, String version) throws Exception {
		File dir = Files.createTempDirectory("apk").toFile();
		File manifest = new File(dir, "AndroidManifest.xml");
		write(manifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
				+ "\" android:versionCode=\"1\" android:versionName=\"" + version + "\"><application/></manifest>");
		// aapt packages only the manifest, against the framework resources at that path, and
		// writes the apk straight into main's home folder; a non-zero exit fails the test.
		Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
				"/usr/share/android-framework-res/framework-res.apk", "-F", new File(home, file).getPath())
				.inheritIO().start();
		assertEquals(0, p.waitFor());
		// Runs 1.1 s of app time after writing the apk; the matching install button is expected to
		// be visible afterwards.
		Host.run(1100);
	}

	private static void installed(String pkg, String version) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionName = version;
		shadowOf(Host.app().getPackageManager()).installPackage(info);
	}

	private static void write(File f, String text) throws Exception {
		Files.write(f.toPath(), text.getBytes());
	}

	/** Clicks (or long-clicks) and returns the activities started, as "action data". */
	private static String started(android.view.View button, boolean longClick) {
		shadowOf(Host.app()).clearNextStartedActivities();
		if (longClick)
			button.performLongClick();
		else
			button.performClick();
		Host.run(200);
		StringBuilder out = new StringBuilder();
		for (Intent i; (i = shadowOf(Host.app()).getNextStartedActivity()) != null;)
			out.insert(0, i.getAction() + " " + i.getData() + " " + i.getFlags() + ";");
		return out.toString();
	}

	private static String lastMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Flags 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the installer may read the FileProvider
	 * URI.
	 */
	private static final String INSTALL_LIQUOR = "android.intent.action.INSTALL_PACKAGE content://gtl.stockmate_config.provider/shared/stockmate.apk 1;";

	@Test
	public void installLiquorCopiesAuthsAndStartsInstaller() throws Exception {
		write(new File(home, "hh_auth.txt"), "liquor");
		// The hhnum3 marker must reach the folders of both StockMate apps, not only the liquor
		// one.
		write(new File(home, "hhnum3"), "");
		apk("stockmate.apk", "gtl.stockmate", "2.1");
		assertTrue(Host.shown(m._installliquorbutton));
		assertEquals(INSTALL_LIQUOR, started(m._installliquorbutton.getObject(), false));
		String app = home.replace("gtl.stockmate_config", "gtl.stockmate");
		assertTrue(new File(app, "hh_auth.txt").exists());
		assertTrue(new File(app, "hhnum3").exists());
		assertTrue(new File(home.replace("gtl.stockmate_config", "gtl.stockmatef"), "hhnum3").exists());
		// The apk is copied into the FileProvider's shared folder so that the content URI resolves
		// to it.
		assertTrue(new File(main._fp._sharedfolder, "stockmate.apk").exists());
	}

	@Test
	public void installWithoutApkSaysPackageFileNotFound() {
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		// No activity starts; the only result is the message naming the missing apk.
		assertEquals("", started(m._installfoodbutton.getObject(), false));
		assertTrue(lastMessage(), lastMessage().startsWith("Package file not found\n\nstockmatef.apk"));
	}

	@Test
	public void longClicksUninstall() {
		// A long click on each install button starts an uninstall of that app's package, with no
		// flags.
		assertEquals("android.intent.action.DELETE package:gtl.stockmate 0;", started(m._installliquorbutton.getObject(), true));
		assertEquals("android.intent.action.DELETE package:gtl.stockmatef 0;", started(m._installfoodbutton.getObject(), true));
		assertEquals("android.intent.action.DELETE package:gtl.retailmate 0;", started(m._installretailbutton.getObject(), true));
	}

	@Test
	public void installRetailCopiesAuthAndStartsInstaller() throws Exception {
		write(new File(home, "hr_auth.txt"), "retail");
		apk("retailmate.apk", "gtl.retailmate", "3.0");
		assertEquals("android.intent.action.INSTALL_PACKAGE content://gtl.stockmate_config.provider/shared/retailmate.apk 1;",
				started(m._installretailbutton.getObject(), false));
		assertTrue(new File(home.replace("gtl.stockmate_config", "gtl.retailmate"), "hr_auth.txt").exists());

		// With RetailMate 2.0 installed and the apk at 3.0, the button shows a removal notice; the
		// neutral answer dismisses it without starting anything.
		installed("gtl.retailmate", "2.0");
		Host.answer(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("", started(m._installretailbutton.getObject(), false));
		assertTrue(lastMessage().startsWith("Your existing RetailMate must be removed"));
	}

	@Test
	public void sameVersionAsksBeforeReinstalling() throws Exception {
		// With the same version 2.1 installed, "No" declines the reinstall and "Yes" goes on to
		// the installer.
		installed("gtl.stockmate", "2.1");
		apk("stockmate.apk", "gtl.stockmate", "2.1");
		Host.answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("", started(m._installliquorbutton.getObject(), false));
		assertEquals("No install required. Installed version is 2.1.", lastMessage());
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(INSTALL_LIQUOR, started(m._installliquorbutton.getObject(), false));
	}

	@Test
	public void otherMajorVersionUninstallsFirstOrCancels() throws Exception {
		// Installed 1.9 and apk 2.1 differ before the dot, so the old app must be uninstalled
		// first; "Yes" starts the uninstall and then the installer.
		installed("gtl.stockmate", "1.9");
		apk("stockmate.apk", "gtl.stockmate", "2.1");
		Host.answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("", started(m._installliquorbutton.getObject(), false));
		assertTrue(lastMessage().startsWith("Your existing StockMate must be removed"));
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("android.intent.action.DELETE package:gtl.stockmate 0;" + INSTALL_LIQUOR,
				started(m._installliquorbutton.getObject(), false));
	}

	@Test
	public void storageNotMountedStopsInstall() throws Exception {
		apk("stockmate.apk", "gtl.stockmate", "2.1");
		// Storage is unmounted after the apk exists, so only the mount check stops the install.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals("", started(m._installliquorbutton.getObject(), false));
		assertTrue(lastMessage().startsWith("Storage card not available."));
	}

	@Test
	public void installPermissionIsAskedForInSettings() throws Exception {
		apk("stockmate.apk", "gtl.stockmate", "2.1");
		// Both rounds first send the user to this package's unknown-sources settings; on resume,
		// main retries the install only if the permission was given.
		for (boolean given : new boolean[] {false, true}) {
			shadowOf(Host.app().getPackageManager()).setCanRequestPackageInstalls(false);
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES package:gtl.stockmate_config 0;",
					started(m._installliquorbutton.getObject(), false));
			assertEquals("Please allow me to install applications.", lastMessage());
			shadowOf(Host.app().getPackageManager()).setCanRequestPackageInstalls(given);
			shadowOf(Host.app()).clearNextStartedActivities();
			// Pausing and resuming main, as happens on returning from settings.
			Host.controller.pause().resume();
			Host.run(100);
			Intent next = shadowOf(Host.app()).getNextStartedActivity();
			if (given)
				assertEquals("android.intent.action.INSTALL_PACKAGE", next.getAction());
			else
				assertNull(next);
		}
	}

	@Test
	public void utilsFindAndDeleteAuthsAndMarkers() throws Exception {
		BA ba = m.activityBA;
		String liquor = home.replace("gtl.stockmate_config", "gtl.stockmate");
		String food = home.replace("gtl.stockmate_config", "gtl.stockmatef");
		File tmp = new File(Environment.getExternalStorageDirectory(), "Documents/tmp");
		tmp.mkdirs();
		// The same three files go into home, both StockMate folders and Documents/tmp, so that the
		// reach of each delete call can be seen.
		for (String dir : new String[] {home, liquor, food, tmp.getPath()})
			for (String f : new String[] {"hh_auth.txt", "hf_auth.txt", "hhnum7"})
				write(new File(dir, f), "");
		assertTrue(utils._liquor_auth_exists(ba));
		assertTrue(utils._food_auth_exists(ba));

		// Deleting liquor auths removes the liquor app's hh_auth.txt but keeps the food app's
		// copy.
		utils._delete_liquor_auths(ba);
		assertFalse(utils._liquor_auth_exists(ba));
		assertFalse(new File(liquor, "hh_auth.txt").exists());
		assertTrue(new File(food, "hh_auth.txt").exists());
		utils._delete_food_auths(ba);
		assertFalse(new File(home, "hf_auth.txt").exists());
		assertFalse(new File(food, "hf_auth.txt").exists());

		// The liquor hhnum delete reaches home, the liquor folder and tmp, but leaves the food
		// copy for _delete_food_hhnum.
		utils._delete_liquor_hhnum(ba);
		assertFalse(new File(home, "hhnum7").exists());
		assertFalse(new File(liquor, "hhnum7").exists());
		assertFalse(new File(tmp, "hhnum7").exists());
		assertTrue(new File(food, "hhnum7").exists());
		utils._delete_food_hhnum(ba);
		assertFalse(new File(food, "hhnum7").exists());
	}
}
