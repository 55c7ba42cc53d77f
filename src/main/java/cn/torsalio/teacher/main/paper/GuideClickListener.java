/*
 * Routes clicks on the guide screen's notice and paper entries to CommActivity, which opens the
 * notice list or the paper list.
 */
package cn.torsalio.teacher.main.paper;

import android.view.View;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.main.common.CommActivity;

class GuideClickListener implements View.OnClickListener {
    final GuideFragment fragment;

    GuideClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When showErrorIfInvalid returns true nothing opens; views with any other id are ignored
        // as well.
        if (!ProjectPrefs.showErrorIfInvalid(fragment.baseActivity)) {
            switch (v.getId()) {
                case R.id.jj_guide_notice:
                    CommActivity.openNoticeList(fragment.baseActivity);
                    break;

                case R.id.jj_guide_paper:
                    CommActivity.openPaperList(fragment.baseActivity);
                    break;
            }
        }
    }
}
