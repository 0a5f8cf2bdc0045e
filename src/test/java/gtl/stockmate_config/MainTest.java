/*
 * Drives the main activity through Robolectric and the Host helpers and checks what the user sees
 * and what lands on storage. Each test begins from Host.newProcess. The first test starts main
 * twice in separate processes to prove the device ID persists. The second test refuses the storage
 * permission and expects a message and a finished activity. The third lets the clock run and
 * checks which install buttons appear for the APK files in the home folder.
 */
package gtl.stockmate_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** The main screen as the launcher starts it. */
@RunWith(HostRunner.class)
public class MainTest {
	/**
	 * Runs before every test. The first test also calls Host.newProcess partway through, so the
	 * second startMain reads only what the first start left on disk.
	 */
	@Before
	public void newProcess() throws Exception {
		Host.newProcess();
	}

	private static String deviceIdText(main m) {
		return m._deviceidlabel.getText();
	}

	@Test
	public void firstStartMakesDeviceIdAndFoldersAndNextStartReadsItBack() throws Exception {
		Host.grantStorage();
		main m = Host.startMain();
		assertEquals("StockMate Config v1.4c", m.getTitle().toString());
		String shown = deviceIdText(m);
		// The label must hold exactly eight digits with a nonzero first digit, for example "Device
		// ID : 12345678".
		assertTrue(shown, shown.matches("Device ID : [1-9][0-9]{7}"));
		assertTrue(new File(Host.app().getFilesDir(), "g.dat").exists());
		// The ID file is expected in two places: the app's internal files directory and
		// main._home_folder.
		assertTrue(new File(main._home_folder, "g.dat").exists());
		// Removing the app's own "gtl.stockmate_config/files" tail gives the shared parent P. The
		// two following lines expect P + "gtl.stockmate/files" and P + "gtl.stockmatef/files" to
		// have been created.
		String parent = main._home_folder.replace("gtl.stockmate_config/files", "");
		assertTrue(new File(parent + "gtl.stockmate", "files").isDirectory());
		assertTrue(new File(parent + "gtl.stockmatef", "files").isDirectory());

		Host.newProcess();
		// A new process must show the same text, so the ID is read back rather than made again.
		assertEquals(shown, deviceIdText(Host.startMain()));
	}

	@Test
	public void refusedPermissionSaysSoAndCloses() {
		main m = Host.startMain();
		String[] asked = {shadowOf(m).getLastRequestedPermission().requestedPermissions[0]};
		assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", asked[0]);
		// Request code 1 with result -1 (PackageManager.PERMISSION_DENIED) is the denial path.
		m.onRequestPermissionsResult(1, asked, new int[] {-1});
		// The answer is arranged before the message box opens, so the box main shows gets the
		// positive button.
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		Host.run(100);
		assertEquals("Cannot continue without write permission",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(m.isFinishing());
		// After a refusal the home folder is never set and no service is started.
		assertEquals("", main._home_folder);
		assertEquals(null, Host.service);
	}

	@Test
	public void timerShowsInstallButtonsOnlyForApksInHomeFolder() throws Exception {
		Host.grantStorage();
		main m = Host.startMain();
		// A little over a second of clock time, so the timer ticks at least once before the
		// checks.
		Host.run(1100);
		assertTrue(m._logtextlabel.getText().contains("authorise your device"));
		for (View b : new View[] {m._installliquorbutton.getObject(), m._installfoodbutton.getObject(),
				m._installretailbutton.getObject(), m._liquorshortcutbutton.getObject(),
				m._foodshortcutbutton.getObject(), m._retailshortcutbutton.getObject()})
			assertEquals(View.GONE, b.getVisibility());
		// Only the file's name and presence matter, so one byte is enough.
		Files.write(new File(main._home_folder, "stockmatef.apk").toPath(), new byte[] {1});
		Host.run(1100);
		// A file named stockmatef.apk must reveal only the food install button. The liquor and
		// retail buttons stay hidden.
		assertTrue(Host.shown(m._installfoodbutton));
		assertFalse(Host.shown(m._installliquorbutton));
		assertFalse(Host.shown(m._installretailbutton));
	}
}
