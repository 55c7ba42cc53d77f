/*
 * Opens the screen matching a tapped learning grid entry, chosen by the entry's type: blog list,
 * school report, learning statistics or video list.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;
import android.widget.AdapterView;

import cn.torsalio.teacher.api.response.model.LearningIconGridResponseModel;
import cn.torsalio.teacher.main.common.CommActivity;
import cn.torsalio.teacher.prefs.ProjectPrefs;

class LearningItemClickListener implements AdapterView.OnItemClickListener {

    final LearningIconFragment fragment;

    LearningItemClickListener(LearningIconFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the project check returns true, the tap is ignored.
        if(ProjectPrefs.showErrorIfInvalid(fragment.baseActivity)){
            return;
        }
        // The grid's position indexes the fragment's items list directly, because the adapter was
        // given the same list.
        LearningIconGridResponseModel.LearningGridItem item = fragment.items.get(position);

        // A type with no case here does nothing.
        switch (item.type){
            case LearningIconGridResponseModel.LearningGridItem.BLOG_TYPE:
                CommActivity.openBlogList(fragment.baseActivity);
                break;
            case LearningIconGridResponseModel.LearningGridItem.COURSE_TYPE:
                CommActivity.openSchoolReport(fragment.baseActivity);
                break;
            case LearningIconGridResponseModel.LearningGridItem.LEARNING_TYPE:
                CommActivity.openLearningStatistics(fragment.baseActivity);
                break;
            case LearningIconGridResponseModel.LearningGridItem.VIDEO_TYPE:
                CommActivity.openVideoList(fragment.baseActivity);
                break;
        }
    }
}
