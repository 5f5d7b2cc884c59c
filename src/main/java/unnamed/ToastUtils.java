/*
 * Shows text through one shared Toast, created on first use from the application context, and
 * replaces its text on each call. Toasts get the handler hook only on Android 7.1 (API 25). Work
 * goes to ThreadUtils with immediate false, so calls made on the main thread show at once and
 * calls from other threads are posted there.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class ToastUtils {
	private static Toast toast;
	
	public static void showToast(final Context context, final String msg){
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(toast == null){
					synchronized (ToastUtils.class) {
						if(toast == null){
							toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
							if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
								ToastHandlerHook.hookHandler(toast);	
							}
						}	
					}
				}
				toast.setText(msg);
				toast.show();
			}
		}, false);
	}

	public static void showToastWithDuration(final Context context, final String msg,
											 final boolean isLong){
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(toast == null){
					synchronized (ToastUtils.class) {
						if(toast == null){
							// The duration is fixed when the shared toast is created; later calls
							// from either show method reuse it whatever isLong says.
							toast = Toast.makeText(context.getApplicationContext(), "",
									isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
							if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
								ToastHandlerHook.hookHandler(toast);
							}
						}
					}
				}
				toast.setText(msg);
				toast.show();
			}
		}, false);
	}

	public static Toast makeToast(Context context, CharSequence text,
								  int duration){
		// Unlike the show methods, this returns a new Toast on each call and does not show it.
		Toast toast = Toast.makeText(context, text, duration);
		if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
			ToastHandlerHook.hookHandler(toast);
		}
		return toast;
	}

	public static Toast makeToastFromResId(Context context, int resId,
										   int duration){
		return makeToast(context, context.getResources().getText(resId), duration);
	}
}
