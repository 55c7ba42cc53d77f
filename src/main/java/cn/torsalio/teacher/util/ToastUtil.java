/*
 * Static entry points that forward to the ToastManager singleton, so every caller shares one
 * repeat-suppression state.
 */
package cn.torsalio.teacher.util;

import android.content.Context;

public class ToastUtil {

    public static void showText(Context context, String text) {
        ToastManager.getInstance().showText(context, text);
    }

    public static void showResId(Context context, int resId) {
        ToastManager.getInstance().showResId(context, resId);
    }
}
