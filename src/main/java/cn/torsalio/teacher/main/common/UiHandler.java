/*
 * Handler that brings ticker events onto its own thread. Message 0 rewrites the learning-time
 * label from tickCount, and message 1, posted by StudyTimer, opens the time-update dialog.
 */
package cn.torsalio.teacher.main.common;

import android.os.Handler;
import android.os.Message;

import cn.torsalio.teacher.R;

class UiHandler extends Handler {
    static final int MSG_TIME_UPDATE = 0;
    static final int MSG_TIMER_UPDATE = 1;
    final VideoHtmlActivity activity;

    UiHandler(VideoHtmlActivity activity) {
        // The no-argument Handler constructor binds to the creating thread's Looper, so this
        // handler must be built on the UI thread.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_TIME_UPDATE:
                activity.learningTimeView.setText(String.format(
                        activity.getString(R.string.jj10_learning_time),
                        activity.tickCount));
                break;
            case MSG_TIMER_UPDATE:
                activity.showTimeUpdateDialog();
                break;
        }
    }
}
