/*
 * Uses reflection to reach a Toast's internal handler and wrap it in SafeHandler, so exceptions
 * thrown while that handler processes messages are printed instead of propagated.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHandlerHook extends Toast {
	private static Field tnField;
	private static Field handlerField;
	static {
		// Lookup failures are swallowed and leave the fields null; hookHandler then hits an
		// exception that it catches and prints, and the toast stays unchanged.
		try {
			tnField = Toast.class.getDeclaredField("");
			tnField.setAccessible(true);
			handlerField = tnField.getType().getDeclaredField("mHandler");
			handlerField.setAccessible(true);
		} catch (Exception e) {
		}
	}

	public ToastHandlerHook(Context context) {
		super(context);
	}

	/**
	 * 用SafeHandler替换Toast内部对象的mHandler
	 * @param toast
	 */
	public static void hookHandler(Toast toast) {
		try {
			Object tn = tnField.get(toast);
			Handler preHandler = (Handler) handlerField.get(tn);
			handlerField.set(tn, new SafeHandler(preHandler));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
