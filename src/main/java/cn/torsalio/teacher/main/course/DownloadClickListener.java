/*
 * Routes clicks on the work page by view id. Save sends a draft through submit(true). The two
 * download views open either the work's attachment list or the student attachment list through
 * openEnclosure.
 */
package cn.torsalio.teacher.main.course;

import android.view.View;

import cn.torsalio.teacher.R;

class DownloadClickListener implements View.OnClickListener {
    final WorkFragment fragment;

    DownloadClickListener(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jj_workinfo_save:
                fragment.submit(true);
                break;
            case R.id.jj_workinfo_download:
                // Reads work directly, so it relies on showWork having stored a reply.
                fragment.openEnclosure(fragment.work.enclosureList);
                break;
            case R.id.jj_workinfo_download_my:
                fragment.openEnclosure(fragment.work.studentAttachmentList);
                break;
        }
    }
}
