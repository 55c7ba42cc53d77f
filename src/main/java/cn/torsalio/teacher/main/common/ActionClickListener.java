package cn.torsalio.teacher.main.common;

import android.view.View;

/**
 * Forwards a click to the activity's updateTime2 with no other work.
 */
class ActionClickListener implements View.OnClickListener {
    final VideoHtmlActivity activity;

    ActionClickListener(VideoHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateTime2();
    }
}
