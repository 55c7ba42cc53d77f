/*
 * View holder for one class row in the class selection list. ClassListAdapter fills its two view
 * fields when it creates the holder.
 */
package cn.torsalio.teacher.main.project;

import android.view.View;
import android.widget.TextView;

import cn.torsalio.teacher.api.response.model.SelProjectResponseModel;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class ClassItemHolder extends ItemHolder<SelProjectResponseModel.ClassInfo> {
    public TextView nameView;
    public View firstLabel;
    final ProjectSelectFragment fragment;

    public ClassItemHolder(ProjectSelectFragment projectSelectFragment) {
        fragment = projectSelectFragment;
    }
}
