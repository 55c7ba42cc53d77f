/*
 * View click handler that finishes the VideoHtmlActivity it was built with, which closes that
 * screen.
 */
package cn.torsalio.teacher.main.common;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final VideoHtmlActivity activity;

    FinishClickListener(VideoHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
