// Stand-in for the B4A runtime's Common keywords, written for this project: the keywords that
// the modules call (messages, waiting, activities and services, sizes, logs).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/**
	 * Starts at 1 here, whereas B4A's Density reports the device's scale factor.
	 */
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	private static ProgressDialog progressDialog;

	public static class Colors {
		public static final int Black = 0xFF000000;
		public static final int White = 0xFFFFFFFF;
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class Application {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	/** What a resumable sub returns to its caller: WaitFor("complete", ..., wrapper) waits on it. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object filter) {
		ba.waitFor(event, rsub, filter);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				BA.resumeSub(ba, rsub, null);
			}
		}, milliseconds);
	}

	/** Delivers "complete" with the value to whatever waits on this sub, once the caller got to wait. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA.raiseComplete(rsub, value);
			}
		});
	}

	private static Context activityOrApp(BA ba) {
		Activity a = ba.currentActivity();
		return a != null ? a : BA.applicationContext;
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		anywheresoftware.b4a.Msgbox.showModal(activityOrApp(ba), message, title, "OK", "", "");
	}

	/**
	 * The icon argument is ignored here. In B4A, Msgbox2 shows the given icon in the box.
	 */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, Bitmap icon, BA ba) {
		return anywheresoftware.b4a.Msgbox.showModal(activityOrApp(ba), message, title, positive, cancel, negative);
	}

	/** Shows a box and raises msgbox_result with the button pressed. */
	public static void MsgboxAsync(CharSequence message, CharSequence title, final BA ba) {
		anywheresoftware.b4a.Msgbox.show(activityOrApp(ba), message, title, "OK", "", "",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ba.raiseEvent2(null, true, "msgbox_result", false, which);
					}
				});
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(activityOrApp(ba), "", text, true, false);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	private static Intent toIntent(Context context, Object target) {
		if (target instanceof Intent)
			return (Intent) target;
		return new Intent(context, (Class<?>) target);
	}

	public static void StartActivity(BA ba, Object activity) {
		Context context = activityOrApp(ba);
		Intent intent = toIntent(context, activity);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void StartService(BA ba, Object service) {
		BA.applicationContext.startService(toIntent(BA.applicationContext, service));
	}

	public static void StopService(BA ba, Object service) {
		BA.applicationContext.stopService(toIntent(BA.applicationContext, service));
	}

	/** Runs the sub of the activity module when that activity is showing; else does nothing. */
	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		Class<?> module = (Class<?>) component;
		BA target = (BA) module.getField("processBA").get(null);
		if (module.getField("mostCurrent").get(null) == null || target == null || target.currentActivity() == null)
			return null;
		return target.raiseEvent(null, sub);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * BALayout.getDeviceScale());
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		InputStream in = File.OpenInput(dir, fileName).getObject();
		try {
			CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
			b.setObject(BitmapFactory.decodeStream(in));
			return b;
		} finally {
			in.close();
		}
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static List ArrayToList(Object[] items) {
		List list = new List();
		list.setObject(new ArrayList<Object>(Arrays.asList(items)));
		return list;
	}
}
