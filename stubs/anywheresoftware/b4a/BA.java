// Stand-in for the B4A runtime's BA class, written for this project: event dispatch to the
// modules' subs, resumable subs (WaitFor, Sleep, ReturnFromResumableSub) and the shared handler.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	private static final ArrayList<BA> processBAs = new ArrayList<BA>();

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final String className;
	public final SharedProcessBA sharedProcessBA;
	private final HashMap<String, Method> htSubs;
	private final HashMap<String, ArrayList<Waiter>> waiters;
	private Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	private static class Waiter {
		final ResumableSub rsub;
		final Object filter;
		Waiter(ResumableSub rsub, Object filter) {
			this.rsub = rsub;
			this.filter = filter;
		}
	}

	/** A sub that can wait: the generated state machines extend it. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		applicationContext = context.getApplicationContext();
		if (processBA == null) {
			sharedProcessBA = new SharedProcessBA();
			htSubs = new HashMap<String, Method>();
			waiters = new HashMap<String, ArrayList<Waiter>>();
			processBAs.add(this);
		} else {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
			waiters = processBA.waiters;
		}
	}

	/** Maps each static sub of the module, by its lower-case name without the underscore. */
	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods()) {
			if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	private BA process() {
		return processBA == null ? this : processBA;
	}

	/** The activity that shows this module, if any. */
	public Activity currentActivity() {
		WeakReference<BA> ref = sharedProcessBA.activityBA;
		BA a = ref == null ? null : ref.get();
		return a == null ? null : a.activity;
	}

	/** Events reach the subs whether or not the activity is paused. */
	public void setActivityPaused(boolean value) {
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEventFromUI(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId,
			final String event, final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissing, params);
			}
		});
	}

	/**
	 * Resumes the first resumable sub waiting for the event (and for this sender, when it waits
	 * with a filter); else runs the module's sub of that name and returns its result.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
			Object... params) {
		event = event.toLowerCase(cul);
		ArrayList<Waiter> list = waiters.get(event);
		if (list != null) {
			for (Iterator<Waiter> it = list.iterator(); it.hasNext();) {
				Waiter w = it.next();
				if (w.filter == null || w.filter == sender || (w.filter instanceof AbsObjectWrapper
						&& ((AbsObjectWrapper<?>) w.filter).getObject() == sender)) {
					it.remove();
					resumeSub(this, w.rsub, params);
					return null;
				}
			}
		}
		Method m = htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw toRuntime(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static RuntimeException toRuntime(Throwable t) {
		return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}

	public static void resumeSub(BA ba, ResumableSub rsub, Object[] params) {
		try {
			rsub.resume(ba, params);
		} catch (Exception e) {
			throw toRuntime(e);
		}
	}

	/** Registers rsub to be resumed by the next raise of event (from filter, when given). */
	public void waitFor(String event, ResumableSub rsub, Object filter) {
		event = event.toLowerCase(cul);
		ArrayList<Waiter> list = waiters.get(event);
		if (list == null)
			waiters.put(event, list = new ArrayList<Waiter>());
		list.add(new Waiter(rsub, filter));
	}

	/** Raises "complete" from rsub in the module whose resumable sub waits on it. */
	public static void raiseComplete(ResumableSub rsub, Object value) {
		for (BA ba : new ArrayList<BA>(processBAs)) {
			ArrayList<Waiter> list = ba.waiters.get("complete");
			if (list == null)
				continue;
			for (Waiter w : list) {
				if (w.filter instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) w.filter).getObject() == rsub) {
					ba.raiseEvent2(rsub, true, "complete", false, value);
					return;
				}
			}
		}
	}

	/**
	 * The body is empty, so activity results reach no module. The B4A runtime passes them to the
	 * object that started the activity for a result.
	 */
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
	}

	public void setLastException(Exception e) {
		process().lastException = e;
	}

	public Exception getLastException() {
		return process().lastException;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o));
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		return String.valueOf(o).charAt(0);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		return String.valueOf(value);
	}
}
