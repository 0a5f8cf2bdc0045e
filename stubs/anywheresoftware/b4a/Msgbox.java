// Stand-in for the B4A runtime's Msgbox, written for this project: modal message boxes that
// return the button pressed, by running the main looper's messages until the box is answered.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	/** Builds a box; listener gets DialogInterface's button codes (-1, -2, -3). */
	public static AlertDialog show(Context context, CharSequence message, CharSequence title, String positive,
			String cancel, String negative, final DialogInterface.OnClickListener listener) {
		AlertDialog.Builder b = new AlertDialog.Builder(context).setMessage(message).setTitle(title)
				.setCancelable(false);
		if (positive.length() > 0)
			b.setPositiveButton(positive, listener);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, listener);
		if (negative.length() > 0)
			b.setNegativeButton(negative, listener);
		final AlertDialog d = b.create();
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				open.remove(d);
			}
		});
		open.add(d);
		d.show();
		return d;
	}

	/** Shows a box and dispatches the main looper's messages until a button is pressed. */
	public static int showModal(Context context, CharSequence message, CharSequence title, String positive,
			String cancel, String negative) {
		final int[] result = {Integer.MIN_VALUE};
		AlertDialog d = show(context, message, title, positive, cancel, negative, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
			}
		});
		try {
			MessageQueue queue = Looper.getMainLooper().getQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (result[0] == Integer.MIN_VALUE && d.isShowing()) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result[0] == Integer.MIN_VALUE ? DialogInterface.BUTTON_NEUTRAL : result[0];
	}

	public static void dismiss(boolean force) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(open))
			d.dismiss();
	}
}
