/*
 * Robolectric tests of main's buttons and Bluetooth status. Each test begins with Host.newProcess
 * and granted storage, then drives main through its views and Host.run. Host.run advances the main
 * looper in 50 ms steps and creates or destroys bluetoothservice whenever the app starts or stops
 * it. Dialogs are answered ahead of time with Host.answer, which presses a button on the next
 * alert dialog from a background thread.
 */
package gtl.stockmate_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowBluetoothServerSocket;

import java.io.File;
import java.nio.file.Files;

/** The main screen's buttons and its Bluetooth. */
@RunWith(HostRunner.class)
public class ButtonsTest {
	private main m;

	@Before
	public void start() throws Exception {
		Host.newProcess();
		Host.grantStorage();
	}

	private static BluetoothAdapter adapter() {
		return ((BluetoothManager) Host.app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
	}

	/**
	 * Reads the device ID from the app's internal files directory; comparing it before and after a
	 * long click shows whether a reset wrote a new one.
	 */
	private static String storedId() throws Exception {
		return new String(Files.readAllBytes(new File(Host.app().getFilesDir(), "g.dat").toPath()));
	}

	@Test
	public void resetDeviceIdOnlyWhenConfirmed() throws Exception {
		m = Host.startMain();
		String label = m._deviceidlabel.getText(), stored = storedId();
		// The answer is queued before the long click, so the confirm dialog gets "No" and both the
		// label and the stored ID must stay unchanged.
		Host.answer(DialogInterface.BUTTON_NEGATIVE);
		m._exitbutton.getObject().performLongClick();
		assertEquals(label, m._deviceidlabel.getText());
		assertEquals(stored, storedId());

		Host.answer(DialogInterface.BUTTON_POSITIVE);
		m._exitbutton.getObject().performLongClick();
		assertNotEquals(label, m._deviceidlabel.getText());
		// A new ID is eight digits with no leading zero, and it is also written to the home
		// folder.
		assertTrue(m._deviceidlabel.getText().matches("Device ID : [1-9][0-9]{7}"));
		assertNotEquals(stored, storedId());
		assertTrue(new File(main._home_folder, "g.dat").exists());
	}

	@Test
	public void exitStopsServiceRemovesHomeIdAndSharedFilesAndClosesTask() throws Exception {
		m = Host.startMain();
		// Eleven seconds of app time gets past main's ten-second wait, so the service is running
		// and Documents/tmp holds g.dat before Exit is pressed.
		Host.run(11000);
		assertTrue(Host.service != null);
		File tmp = new File(android.os.Environment.getExternalStorageDirectory(), "Documents/tmp");
		assertTrue(new File(tmp, "g.dat").exists());
		m._exitbutton.getObject().performClick();
		Host.run(100);
		assertNull(Host.service);
		assertFalse(new File(main._home_folder, "g.dat").exists());
		// Exit removes the home copy of g.dat but keeps the internal one, so the device ID
		// survives an exit.
		assertTrue(new File(Host.app().getFilesDir(), "g.dat").exists());
		assertFalse(tmp.exists());
		assertTrue(m.isFinishing());
	}

	@Test
	public void backKeyClosesMain() {
		m = Host.startMain();
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.run(100);
		assertTrue(m.isFinishing());
	}

	@Test
	public void bluetoothOffWaitsTenSecondsThenRestartsService() {
		m = Host.startMain();
		final java.util.ArrayList<String> shown = new java.util.ArrayList<String>();
		// Records every status text together with whether the service existed at that moment, so
		// the order of changes can be checked and not only the final text.
		m._statuslabel.getObject().addTextChangedListener(new android.text.TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void afterTextChanged(android.text.Editable s) {
				shown.add(s.toString() + (Host.service == null ? "" : " (service running)"));
			}
		});
		Host.run(5000);
		assertEquals("Starting Bluetooth", m._statuslabel.getText());
		// Halfway through the ten-second wait the service has not been started yet.
		assertNull(Host.service);
		Host.run(6000);
		// The last two texts must be "Bluetooth not started" while no service exists, then
		// "Waiting for connection" once the service has been started and is listening.
		assertEquals(java.util.Arrays.asList("Bluetooth not started", "Waiting for connection (service running)"),
				shown.subList(shown.size() - 2, shown.size()));
	}

	@Test
	public void bluetoothOnAsksForDiscoverabilityAndServiceListens() throws Exception {
		adapter().enable();
		m = Host.startMain();
		Intent asked = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, asked.getAction());
		// Discoverability is requested for 300 seconds.
		assertEquals(300, asked.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
		Host.run(1100);
		assertEquals(adapter().getName(), bluetoothservice._thisdevice);
		assertEquals(adapter().getName(), m._devicenamelabel.getText());
		assertEquals("Waiting for connection", m._statuslabel.getText());

		// Serial keeps its listening socket in a private field named "server"; reflection reaches
		// it so that Robolectric's shadow can simulate a remote device connecting.
		java.lang.reflect.Field listening = anywheresoftware.b4a.objects.Serial.class.getDeclaredField("server");
		listening.setAccessible(true);
		ShadowBluetoothServerSocket server = shadowOf((android.bluetooth.BluetoothServerSocket) listening.get(bluetoothservice._serial1));
		server.deviceConnected(adapter().getRemoteDevice("00:11:22:33:44:55"));
		// The connection arrives from another thread, so the loop waits up to 50 rounds of 20 ms
		// of real sleep plus 50 ms of looper time for _btstatus to become "Connected".
		for (int i = 0; i < 50 && !"Connected".equals(bluetoothservice._btstatus); i++) {
			Thread.sleep(20);
			Host.run(50);
		}
		assertEquals("Connected", m._statuslabel.getText());
	}

	@Test
	public void downloadButtonOpensDownloadInDevModeOnLongClick() {
		m = Host.startMain();
		shadowOf(Host.app()).clearNextStartedActivities();
		m._downloadbutton.getObject().performClick();
		assertEquals(download.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
		assertFalse(main._dev);
		// A long click opens the same screen but also sets main._dev, and the next onResume clears
		// it again.
		m._downloadbutton.getObject().performLongClick();
		assertEquals(download.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main._dev);
		m.onResume();
		Host.run(100);
		assertFalse(main._dev);
	}
}
