/*
 * Checks the device ID calls in security against the files main sets up. A false flag reads the
 * stored ID, and a true flag makes and stores a new eight-digit one. _deleteid removes only the
 * home-folder copy, and the copy in the app's files directory still answers afterwards.
 */
package gtl.stockmate_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;

/** The device ID rules of security. */
@RunWith(HostRunner.class)
public class SecurityTest {
	@Test
	public void deviceIdIsKeptMadeAnewAndDeletedOnlyFromHomeFolder() throws Exception {
		Host.newProcess();
		Host.grantStorage();
		BA ba = Host.startMain().activityBA;
		String first = security._getdeviceid(ba, false);
		// Two reads with false must return the same ID, so reading does not make a new one.
		assertEquals(first, security._getdeviceid(ba, false));

		// Passing true forces a fresh ID. It must differ from the first one and then be what later
		// reads return.
		String made = security._getdeviceid(ba, true);
		assertTrue(made, made.matches("[1-9][0-9]{7}"));
		assertNotEquals(first, made);
		assertEquals(made, security._getdeviceid(ba, false));

		security._deleteid(ba);
		assertFalse(new File(main._home_folder, "g.dat").exists());
		assertTrue(new File(Host.app().getFilesDir(), "g.dat").exists());
		// With the home-folder g.dat gone, the copy in getFilesDir still yields the latest ID.
		assertEquals(made, security._getdeviceid(ba, false));
	}
}
