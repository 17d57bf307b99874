// Stand-in for B4A's runtime (not served by any registry): modal dialogs. The dialog is shown and
// the main thread's messages are dispatched until it closes, so the caller reads the answer.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog visible;

	public static int show(BA ba, String message, String title, String positive, String cancel, String negative,
			Bitmap icon) {
		final int[] answer = {DialogResponse.CANCEL};
		DialogInterface.OnClickListener listener = (dialog, which) -> answer[0] = which;
		AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title)
				.setCancelable(false).setOnDismissListener(dialog -> visible = null);
		if (positive.length() > 0)
			builder.setPositiveButton(positive, listener);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, listener);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, listener);
		if (icon != null)
			builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		visible = builder.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
			next.setAccessible(true);
			recycle.setAccessible(true);
			while (visible != null) {
				Message msg = (Message) next.invoke(Looper.myQueue());
				msg.getTarget().dispatchMessage(msg);
				recycle.invoke(msg);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		return answer[0];
	}

	public static void dismiss(boolean addToWaitingList) {
		if (visible != null)
			visible.dismiss();
	}
}
