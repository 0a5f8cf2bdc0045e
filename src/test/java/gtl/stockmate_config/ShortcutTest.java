/*
 * Checks the shortcut buttons that main shows once the three target apps are installed. On a
 * current SDK a click should pin a ShortcutManager shortcut. With SDK_INT forced to 24, the click
 * should instead send the launcher's INSTALL_SHORTCUT broadcast and show a "Shortcut requested"
 * box. Both paths must carry a label, an intent for the package's ".main" activity and an icon.
 */
package gtl.stockmate_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Launcher shortcuts for the installed apps. */
@RunWith(HostRunner.class)
public class ShortcutTest {
	private main m;

	/**
	 * Installs gtl.stockmate, gtl.stockmatef and gtl.retailmate, each at version "8.1". It then
	 * starts main and runs just over a second so its timer can update the buttons for these
	 * packages.
	 */
	@Before
	public void start() throws Exception {
		Host.newProcess();
		Host.grantStorage();
		for (String p : new String[] {"gtl.stockmate", "gtl.stockmatef", "gtl.retailmate"}) {
			PackageInfo info = new PackageInfo();
			info.packageName = p;
			info.versionName = "8.1";
			shadowOf(Host.app().getPackageManager()).installPackage(info);
		}
		m = Host.startMain();
		Host.run(1100);
	}

	@Test
	public void shortcutButtonPinsShortcutWithIcon() {
		assertTrue(Host.shown(m._retailshortcutbutton));
		m._retailshortcutbutton.getObject().performClick();
		// The first pinned shortcut is the one the click made, since no other shortcut is pinned
		// in this test.
		ShortcutInfo s = Host.app().getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
		assertEquals("RetailMate", s.getId());
		assertEquals("RetailMate", s.getShortLabel().toString());
		assertEquals(Intent.ACTION_MAIN, s.getIntent().getAction());
		// The shortcut must open gtl.retailmate's ".main" activity with ACTION_MAIN.
		assertEquals("gtl.retailmate/.main", s.getIntent().getComponent().flattenToShortString());
		assertNotNull(s.getIcon());
	}

	@Test
	public void upToSdk24ShortcutIsBroadcast() {
		int sdk = Build.VERSION.SDK_INT;
		// Forces the legacy path by pretending to be SDK 24. The finally block restores the real
		// level so later tests in the same JVM are unaffected.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 24);
		try {
			// Arranged before the click, because the click shows the "Shortcut requested" box that
			// needs an answer.
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			m._foodshortcutbutton.getObject().performClick();
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		assertEquals("Shortcut requested", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Intent sent = shadowOf(Host.app()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.getAction());
		// The food button's broadcast must carry the label "SM Food", an intent for
		// gtl.stockmatef/.main, and a Bitmap icon.
		assertEquals("SM Food", sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent open = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("gtl.stockmatef/.main", open.getComponent().flattenToShortString());
		assertTrue(sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON) instanceof Bitmap);
	}
}
