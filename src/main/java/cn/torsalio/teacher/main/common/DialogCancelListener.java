package cn.torsalio.teacher.main.common;

import android.content.DialogInterface;

/**
 * When the dialog is cancelled, playback timing picks up again: the timer callback's next firing
 * moves one interval ahead first, then the ticker restarts.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
    final VideoHtmlActivity activity;

    DialogCancelListener(VideoHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.timerCallback.addElapsed();
        activity.timerTask.startTicking();
    }
}
