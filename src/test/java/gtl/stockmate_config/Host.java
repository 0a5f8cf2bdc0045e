package gtl.stockmate_config;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * What Android does for the app on these machines: starts a new process, the launcher's
 * activity, the services the app starts and stops, and the passing of time.
 */
public class Host {
	static ServiceController<bluetoothservice> service;
	static org.robolectric.android.controller.ActivityController<main> controller;

	/** A new process: the modules' process-wide state as Android would start it. */
	static void newProcess() throws Exception {
		for (Class<?> c : new Class<?>[] {main.class, download.class, bluetoothservice.class}) {
			for (String f : new String[] {"processBA", "mostCurrent", "previousOne"})
				set(c, f, null);
			for (String f : new String[] {"afterFirstLayout", "processGlobalsRun"})
				set(c, f, false);
			set(c, "isFirst", true);
		}
		service = null;
		java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
		paths.setAccessible(true);
		((java.util.Map<?, ?>) paths.get(null)).clear();
	}

	private static void set(Class<?> c, String field, Object value) throws Exception {
		try {
			java.lang.reflect.Field f = c.getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, value);
		} catch (NoSuchFieldException e) {
			// not a field of this module
		}
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void grantStorage() {
		shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
	}

	/** Starts main as the launcher does and lets it lay out. */
	static main startMain() {
		controller = Robolectric.buildActivity(main.class, new Intent(Intent.ACTION_MAIN)).setup();
		run(500);
		return controller.get();
	}

	/** Lets the app run for ms of its own time, starting and stopping services as it asks. */
	static void run(long ms) {
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			services();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void services() {
		ShadowApplication sa = shadowOf(app());
		for (Intent i; (i = sa.getNextStoppedService()) != null;) {
			if (service != null)
				service.destroy();
			service = null;
		}
		for (Intent i; (i = sa.getNextStartedService()) != null;) {
			if (service == null)
				service = Robolectric.buildService(bluetoothservice.class, i).create();
			service.withIntent(i).startCommand(0, 1);
		}
	}

	/** Queues a press of the button of the next dialog, as a user answers it. */
	static void answer(final int button) {
		new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
				d.getButton(button).performClick();
			}
		});
	}

	/** The texts of the visible text views, in order. */
	static ArrayList<String> texts(View v, ArrayList<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return out;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	static void screenshot(Activity a, String file) throws Exception {
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
