/*
 * List adapter for the classes of a selected project. The base adapter calls createView to inflate
 * a row, createHolder to pick out the row's views, and bindView to show the class name for a
 * position.
 */
package cn.torsalio.teacher.main.project;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.SelProjectResponseModel;
import cn.torsalio.teacher.ui.base.BaseHolderAdapter;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class ClassListAdapter extends BaseHolderAdapter {
    final ProjectSelectFragment fragment;

    public ClassListAdapter(ProjectSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected View createView(ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself. The fragment's activity
        // serves as the inflater context.
        return LayoutInflater.from(fragment.baseActivity).inflate(R.layout.jj_projec_item, parent, false);
    }

    @Override
    protected ClassItemHolder createHolder(View convertView) {
        ClassItemHolder holder = new ClassItemHolder(this.fragment);
        holder.firstLabel = convertView.findViewById(R.id.jj_project_first_lab);
        holder.nameView = (TextView) convertView.findViewById(R.id.jj_project_item_name);
        return holder;
    }

    @Override
    protected void bindView(ItemHolder holder, int position, View convertView) {
        // The base class hands over a generic ItemHolder. The cast holds because createHolder
        // always returns a ClassItemHolder.
        bindClassName((ClassItemHolder) holder, position, convertView);
    }

    protected void bindClassName(ClassItemHolder holder, int position, View convertView) {
        // The cast expects the adapter's items to be ClassInfo objects, as ProjectSelectFragment
        // passes a class list to setItems.
        SelProjectResponseModel.ClassInfo info =
                (SelProjectResponseModel.ClassInfo) getItem(position);
        holder.nameView.setText(info.className);
    }
}
