/*
 * Shows toasts but drops repeats: text equal to the previous toast is skipped if that toast was
 * shown from the same context less than 2500 ms ago. Only the latest toast is remembered, in
 * lastToast, which all callers share through a lazily created singleton.
 */
package cn.torsalio.teacher.util;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class ToastManager {

    private static final String TAG = ToastManager.class.getSimpleName();
    private static volatile ToastManager instance = null;

    private ToastInfo lastToast;
    /**
     * Window in milliseconds for suppressing repeated text. It is separate from the Toast length
     * parameter of the same name in show.
     */
    private final long duration = 2500L;

    public static ToastManager getInstance() {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }

    public void showResId(Context context, int resId) {
        if (context != null) {
            String text = context.getString(resId);
            showText(context, text);
        }
    }

    public void showText(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public void show(Context context, String text, int duration) {

        if (text == null) {
            return;
        }

        if (lastToast == null) {
            showToast(context, text, duration);
        } else {
            String last = lastToast.message;
            if (!text.equals(last)) {
                showToast(context, text, duration);
            } else {
                Context lastToastContext = lastToast.context.get();
                // For the same text from the same context, a call 2000 ms after the last show is
                // skipped and one at 3000 ms is shown. A cleared weak reference yields null, which
                // differs from any non-null context, so the toast is shown.
                long elapsed = System.currentTimeMillis() - lastToast.time;
                if (elapsed > this.duration) {
                    showToast(context, text, duration);
                } else if (lastToastContext != context) {
                    // 与上次相同, 且未显示完成. 但 context 不同, 多提交一次
                    showToast(context, text, duration);
                }
            }
        }
    }

    private void showToast(Context context, String message, int duration) {

        if (lastToast == null) {
            lastToast = new ToastInfo();
        }

        if (message != null) {
            lastToast.message = message;
        }
        if (context != null) {
            lastToast.context = new WeakReference<>(context);
        }

        Toast.makeText(context, lastToast.message, duration).show();
        // A skipped repeat does not update this time, so the window counts from the last toast
        // actually shown.
        lastToast.time = System.currentTimeMillis();
        LogUtil.log(TAG, "update show time: " + lastToast.time);
    }
}
