// Stand-in for the B4A runtime's Serial library, written for this project: the Bluetooth adapter
// (BluetoothAdmin) and an RFCOMM server socket that raises <event>_connected when a device
// connects.
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.util.UUID;

public class Serial {
	private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private BA ba;
	private String event;
	private volatile BluetoothServerSocket server;
	private volatile BluetoothSocket socket;

	static BluetoothAdapter adapter() {
		return ((BluetoothManager) BA.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
	}

	public static class BluetoothAdmin {
		public void Initialize(BA ba, String eventName) {
		}

		public boolean IsEnabled() {
			return adapter().isEnabled();
		}
	}

	public void Initialize(String eventName) {
		event = eventName.toLowerCase(BA.cul);
	}

	/** This device's Bluetooth name. */
	public String getName() {
		return adapter().getName();
	}

	/** Waits in the background for one device to connect; raises <event>_connected(success). */
	public void Listen(BA ba) throws IOException {
		this.ba = ba;
		StopListening();
		server = adapter().listenUsingRfcommWithServiceRecord("B4A", SERIAL_PORT);
		final BluetoothServerSocket listening = server;
		new Thread(new Runnable() {
			public void run() {
				boolean success;
				try {
					socket = listening.accept();
					success = true;
				} catch (IOException e) {
					success = false;
				}
				if (listening == server)
					Serial.this.ba.raiseEventFromDifferentThread(Serial.this, null, 0, event + "_connected", false,
							new Object[] {success});
			}
		}).start();
	}

	public void StopListening() throws IOException {
		BluetoothServerSocket s = server;
		server = null;
		if (s != null)
			s.close();
	}
}
