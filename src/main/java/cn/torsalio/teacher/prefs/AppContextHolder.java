/*
 * Keeps one Context in a static field that each setAppContext call replaces.
 */
package cn.torsalio.teacher.prefs;

import android.content.Context;

public class AppContextHolder {
	private static Context appContext;

	public static void setAppContext(Context context) {
		appContext = context;
	}
}
