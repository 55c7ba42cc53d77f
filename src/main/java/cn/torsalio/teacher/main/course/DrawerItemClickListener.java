/*
 * Turns a tap on a drawer row into the screen for that drawer. Taps are ignored until the fragment
 * has an adapter, or when ProjectPrefs.showErrorIfInvalid returns true. A drawer with isLocked 2
 * only shows a lock toast. Otherwise the drawer's type picks the screen, and types 5, 100 and any
 * unlisted type all show the same jj10_pc toast instead.
 */
package cn.torsalio.teacher.main.course;

import android.view.View;
import android.widget.AdapterView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.main.common.CommActivity;
import cn.torsalio.teacher.main.common.VideoHtmlActivity;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final DrawerListFragment fragment;

    DrawerItemClickListener(DrawerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (fragment.adapter == null || ProjectPrefs.showErrorIfInvalid(fragment.baseActivity)) {
            return;
        }
        // list positions are shifted by one for the pull-to-refresh header
        ProjectModelResponseModel.DrawerList drawerList =
                (ProjectModelResponseModel.DrawerList) fragment.adapter.getItem(position - 1);
        // A null item leaves the tap without effect.
        if (drawerList != null) {
            // The lock check runs before the type switch, so a locked drawer of any type stays
            // closed.
            if (drawerList.isLocked == 2) {
                fragment.showToast(R.string.jj10_lock);
                return;
            }
            // These codes match the ones ModuleListAdapter uses to pick each row's icon.
            switch (drawerList.type) {
                case 0:
                    CommActivity.openGuideContent(fragment.baseActivity, drawerList);
                    break;
                case 1:
                    CommActivity.openCourseSelection(fragment.baseActivity, drawerList);
                    break;
                case 2:
                    // Only this type reports the visit, through fragment.recordDrawer, after
                    // starting the page for the drawer's url.
                    VideoHtmlActivity.start(fragment.baseActivity, drawerList.url, drawerList);
                    fragment.recordDrawer(drawerList.drawerId);
                    break;
                case 3:
                    CommActivity.openWorkInfo(fragment.baseActivity, drawerList);
                    break;
                case 4:
                    CommActivity.openQuestionInvestigation(fragment.baseActivity, drawerList);
                    break;
                case 5:
                    fragment.showToast(R.string.jj10_pc);
                    break;
                case 100:
                    fragment.showToast(R.string.jj10_pc);
                    break;
                default:
                    fragment.showToast(R.string.jj10_pc);
                    break;
            }
        }
    }
}
