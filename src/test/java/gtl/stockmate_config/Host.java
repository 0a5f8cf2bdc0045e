package gtl.stockmate_config;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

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

	/**
	 * Presses the button of the next message box once it shows, as a user answers it: from
	 * another thread, so that it also reaches a box shown while the app waits for the server.
	 */
	private static final java.util.Set<android.app.Dialog> answered = java.util.Collections
			.synchronizedSet(new java.util.HashSet<android.app.Dialog>());

	static void answer(final int button) {
		final android.app.Dialog before = ShadowDialog.getLatestDialog();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				for (int i = 0; i < 1000; i++) {
					final android.app.Dialog d = ShadowDialog.getLatestDialog();
					if (d != before && d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()
							&& answered.add(d)) {
						handler.post(new Runnable() {
							public void run() {
								((AlertDialog) d).getButton(button).performClick();
							}
						});
						return;
					}
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}).start();
	}

	/** Lets the app run until the condition holds, while the server answers in real time. */
	static void until(java.util.function.BooleanSupplier condition) {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			run(50);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		if (!condition.getAsBoolean())
			throw new AssertionError("the app did not get there");
	}

	static boolean shown(anywheresoftware.b4a.objects.ViewWrapper<?> view) {
		return view.getObject().getVisibility() == View.VISIBLE;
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
