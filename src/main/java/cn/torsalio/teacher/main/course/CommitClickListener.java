/*
 * Handles the commit action on the work page: work that needs a video or attachment is refused
 * with a toast, and anything else goes to submit as a final commit.
 */
package cn.torsalio.teacher.main.course;

import android.view.View;

import cn.torsalio.teacher.R;

class CommitClickListener implements View.OnClickListener {
    final WorkFragment fragment;

    CommitClickListener(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null work skips this check, and validateInput then reports the missing data.
        if (fragment.work != null && (fragment.work.needVideo || fragment.work.needAnnex)) {
            fragment.showToast(R.string.jj10_work_error_video_work);
        } else {
            fragment.submit(false);
        }
    }
}
