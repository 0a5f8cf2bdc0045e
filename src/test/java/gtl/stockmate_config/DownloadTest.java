/*
 * Runs the download screen against a real Apache SSHD SFTP server on localhost whose root is a
 * temporary folder laid out like the office server, with APK version folders and per-device
 * licence folders. start builds that tree, starts the server on a free port, writes that port into
 * constants so the app connects to it, and creates the other apps' home folders that downloads
 * copy into. Each test opens download through main's button and waits with Host.until while the
 * server answers in real time. It then checks the spinners, the messages and the files written to
 * main's home folder.
 */
package gtl.stockmate_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.Spinner;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The download screen against an SFTP server on this machine. */
@RunWith(HostRunner.class)
public class DownloadTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private SshServer server;
	private Path root, versions;
	private main m;
	private download d;

	@Before
	public void start() throws Exception {
		Host.newProcess();
		Host.grantStorage();
		m = Host.startMain();
		root = tmp.newFolder("server").toPath();
		// Three StockMate versions, one of them starting with "dev", each holding both apks; each
		// apk's text names the apk and its version, so a test can tell which version was fetched.
		versions = dir(root, constants._greyeyehomefolder + "/APK/StockMate");
		for (String v : new String[] {"1.0", "dev2", "1.1"})
			for (String apk : new String[] {"stockmate.apk", "stockmatef.apk"})
				file(dir(versions, v), apk, apk + " " + v);
		file(dir(root, constants._greyeyehomefolder + "/APK/RetailMate/3.0"), "retailmate.apk", "retail 3.0");
		// The licence folder is HH plus the device ID that main generated, so the auth files are
		// found only under this device's ID.
		Path licence = dir(root, constants._licensefolder + "/StockMate/License/HH" + main._my_deviceid);
		for (String auth : new String[] {"hh_auth.txt", "hf_auth.txt", "hr_auth.txt"})
			file(licence, auth, auth);
		server = serve("key1");
		// The three target apps' home folders are found by swapping this package name inside
		// main's home path; downloads copy auth files into them.
		new File(main._home_folder.replace("gtl.stockmate_config", "gtl.stockmate")).mkdirs();
		new File(main._home_folder.replace("gtl.stockmate_config", "gtl.stockmatef")).mkdirs();
		new File(main._home_folder.replace("gtl.stockmate_config", "gtl.retailmate")).mkdirs();
	}

	@After
	public void stop() throws Exception {
		server.stop(true);
	}

	private static Path dir(Path parent, String path) throws Exception {
		// Strips a leading slash so that paths such as /greyeye resolve under the root;
		// Path.resolve with an absolute path would ignore the root.
		return Files.createDirectories(parent.resolve(path.replaceAll("^/", "")));
	}

	private static void file(Path dir, String name, String text) throws Exception {
		Files.write(dir.resolve(name), text.getBytes());
	}

	/** An SFTP server on this machine, the one that constants names. */
	private SshServer serve(String hostKey) throws Exception {
		SshServer s = SshServer.setUpDefaultServer();
		s.setHost("localhost");
		// Port 0 lets the system pick a free port; the real port is read back after start.
		s.setPort(0);
		// The host key file name lets a test restart the server with a different key to simulate a
		// changed server.
		s.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(tmp.getRoot().toPath().resolve(hostKey)));
		s.setPasswordAuthenticator((user, password, session) -> user.equals(constants._greyeyeusername)
				&& password.equals(constants._greyeyepassword));
		s.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		// Makes the temporary root the root the SFTP client sees.
		s.setFileSystemFactory(new VirtualFileSystemFactory(root));
		s.start();
		// The app reads this port when it connects, so it must be set before the download screen
		// opens.
		constants._greyeyeport = s.getPort();
		return s;
	}

	/** Opens the download screen from main's button and waits for the version lists. */
	private void open(boolean dev) {
		if (dev)
			m._downloadbutton.getObject().performLongClick();
		else
			m._downloadbutton.getObject().performClick();
		// Robolectric does not launch started activities, so download is built from the Intent
		// that main started.
		d = Robolectric.buildActivity(download.class, shadowOf(Host.app()).getNextStartedActivity()).setup().get();
		// Ready when the RetailMate list has entries or when an alert that is not a progress
		// dialog shows, which covers the error paths too.
		Host.until(() -> d._retailmateversioncombobox.getSize() > 0 || ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
	}

	private static List<String> items(Spinner s) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < s.getCount(); i++)
			out.add(s.getItemAtPosition(i).toString());
		return out;
	}

	/** The StockMate versions as the server lists them, last first. */
	private List<String> newestFirst(boolean dev) throws Exception {
		// Inserting each name at index 0 reverses the order the directory stream returns; if it
		// lists 1.0, dev2 and 1.1, the result with dev false is 1.1, 1.0.
		List<String> out = new ArrayList<String>();
		try (DirectoryStream<Path> listed = Files.newDirectoryStream(versions)) {
			for (Path p : listed)
				if (dev || !p.getFileName().toString().startsWith("dev"))
					out.add(0, p.getFileName().toString());
		}
		return out;
	}

	private static String lastMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private String home(String name) throws Exception {
		return new String(Files.readAllBytes(new File(main._home_folder, name).toPath()));
	}

	@Test
	public void openListsVersionsAndTrustsFirstHostKey() throws Exception {
		// An empty hhnum7 marker in the home folder is read back as handheld number 7.
		Files.write(new File(main._home_folder, "hhnum7").toPath(), new byte[0]);
		open(false);
		assertEquals("7", d._hhnumedittext.getText());
		assertEquals(newestFirst(false), items(d._stockmateversioncombobox.getObject()));
		assertEquals(Collections.singletonList("3.0"), items(d._retailmateversioncombobox.getObject()));
		// The first connection stores the server's host key in sshkeys.txt.
		assertTrue(new File(main._home_folder, "sshkeys.txt").exists());

		d.finish();
		open(true);
		assertEquals(newestFirst(true), items(d._stockmateversioncombobox.getObject()));
	}

	@Test
	public void changedHostKeyOrServerDownCannotConnect() throws Exception {
		open(false);
		d.finish();
		server.stop(true);
		// The same server comes back with a new host key, so the stored key no longer matches, the
		// connection fails and no versions are listed.
		server = serve("key2");
		open(false);
		assertEquals("Could not connect to server", lastMessage());
		assertEquals(0, d._stockmateversioncombobox.getSize());

		d.finish();
		server.stop(true);
		// With the server stopped, the same message appears.
		open(false);
		assertEquals("Could not connect to server", lastMessage());
	}

	@Test
	public void noRetailMateVersionsIsReported() throws Exception {
		Files.delete(root.resolve("greyeye/APK/RetailMate/3.0/retailmate.apk"));
		Files.delete(root.resolve("greyeye/APK/RetailMate/3.0"));
		// The answer is queued before opening so that the error dialog is dismissed with OK.
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		open(false);
		assertEquals("Failed to locate any RetailMate versions on the server", lastMessage());
	}

	@Test
	public void downloadStockMateFetchesChosenVersionAndAuths() throws Exception {
		Files.write(new File(main._home_folder, "hhnum7").toPath(), new byte[0]);
		open(false);
		String chosen = d._stockmateversioncombobox.getSelectedItem();
		// Changing the number to 12 must remove the old hhnum7 marker and write hhnum12.
		d._hhnumedittext.setText("12");
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		d._ftpstockmatebutton.getObject().performClick();
		Host.until(() -> d.isFinishing());
		assertTrue(lastMessage().startsWith("Download complete."));
		assertEquals("stockmate.apk " + chosen, home("stockmate.apk"));
		assertEquals("stockmatef.apk " + chosen, home("stockmatef.apk"));
		// Each auth file on the server holds its own name, so this shows that the home hf_auth.txt
		// came from the server's hf_auth.txt.
		assertEquals("hh_auth.txt", home("hf_auth.txt").replace("hf", "hh"));
		// The hhnum12 marker holds the same text as hh_auth.txt.
		assertEquals("hh_auth.txt", home("hhnum12"));
		assertFalse(new File(main._home_folder, "hhnum7").exists());
		assertTrue(new File(main._home_folder.replace("gtl.stockmate_config", "gtl.stockmate"), "hh_auth.txt").exists());
		assertTrue(new File(main._home_folder.replace("gtl.stockmate_config", "gtl.stockmatef"), "hhnum12").exists());
	}

	@Test
	public void handheldNumberMustBeOneToFifty() {
		open(false);
		// Empty, decimal, negative, exponent, letters, 100, and the bounds 0 and 51 must all be
		// rejected before any transfer; the bad value labels a failing assertion.
		for (String bad : new String[] {"", "1.5", "-3", "E", "100", "ab", "0", "51"}) {
			d._hhnumedittext.setText(bad);
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			d._ftpstockmatebutton.getObject().performClick();
			assertEquals(bad, "Handheld number must be a poisitive number between 1 and 50", lastMessage());
		}
		assertFalse(new File(main._home_folder, "stockmate.apk").exists());
	}

	@Test
	public void missingLicenceFolderListsFailuresAndStays() throws Exception {
		open(false);
		// Moving the licence folder away after the lists are loaded makes the auth downloads fail
		// while the versions stay listed.
		Files.move(root.resolve("licences/StockMate/License/HH" + main._my_deviceid), root.resolve("licences/other"));
		// Four OK answers are queued, one for each dialog this path may show; an answer that finds
		// no new dialog gives up after about ten seconds.
		for (int i = 0; i < 4; i++)
			Host.answer(DialogInterface.BUTTON_POSITIVE);
		d._ftpstockmatebutton.getObject().performClick();
		Host.until(() -> lastMessage().endsWith("Tap Download to try again or back to quit"));
		// The screen stays open so the user can tap Download again.
		assertFalse(d.isFinishing());
	}

	@Test
	public void downloadRetailMateFetchesApkAndAuth() throws Exception {
		open(false);
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		d._ftpretailmatebutton.getObject().performClick();
		Host.until(() -> d.isFinishing());
		// The RetailMate download ends by telling the user to use "Install Retail".
		assertTrue(lastMessage().startsWith("Download complete. You need to \"Install Retail\""));
		assertEquals("retail 3.0", home("retailmate.apk"));
		assertEquals("hr_auth.txt", home("hr_auth.txt"));
		assertTrue(new File(main._home_folder.replace("gtl.stockmate_config", "gtl.retailmate"), "hr_auth.txt").exists());
	}
}
