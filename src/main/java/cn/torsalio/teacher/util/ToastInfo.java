/*
 * Holds the last toast's text, its weakly held context and the time it was shown.
 */
package cn.torsalio.teacher.util;

import android.content.Context;

import java.lang.ref.WeakReference;

class ToastInfo {
    String message;
    WeakReference<Context> context;
    long time;
}
