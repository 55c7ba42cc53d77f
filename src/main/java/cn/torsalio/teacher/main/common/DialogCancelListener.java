package cn.torsalio.teacher.main.common;

import android.content.DialogInterface;

/**
 * When the dialog is cancelled, playback timing picks up again: the callback resumes first, then
 * the task restarts.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
    final VideoHtmlActivity activity;

    DialogCancelListener(VideoHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.timerCallback.resume();
        activity.timerTask.restart();
    }
}
