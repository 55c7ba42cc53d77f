package cn.torsalio.teacher.util;

/**
 * Calls to log do nothing, so calls like the one in ToastManager leave no output.
 */
public final class LogUtil {

	// Logging is a no-op.
	public static void log(String tag, String msg) {
	}
}
