package cn.torsalio.teacher.main.common;

import android.view.View;

/**
 * Forwards a click to the activity's postLearnTime with no other work.
 */
class ActionClickListener implements View.OnClickListener {
    final VideoHtmlActivity activity;

    ActionClickListener(VideoHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postLearnTime();
    }
}
