/*
 * Supplies the drawer rows of DrawerListFragment's list through BaseHolderAdapter's create-view,
 * create-holder and bind cycle. Each row shows the drawer name, its prompt message, an icon chosen
 * from the drawer type and a state arrow chosen from its lock state. The first row also shows the
 * name of the module stored in the fragment. These type and lock codes are the same ones
 * DrawerItemClickListener acts on.
 */
package cn.torsalio.teacher.main.course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel;
import cn.torsalio.teacher.ui.base.BaseHolderAdapter;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class ModuleListAdapter extends BaseHolderAdapter {

    final DrawerListFragment fragment;

    public ModuleListAdapter(DrawerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void bindView(ItemHolder holder, int position, View view) {
        // The cast holds because createHolder only returns a DrawerItemHolder.
        bindModuleItem((DrawerItemHolder) holder, position, view);
    }

    @Override
    protected ItemHolder createHolder(View view) {
        return createModuleHolder(view);
    }

    @Override
    protected View createView(ViewGroup viewGroup) {
        return LayoutInflater.from(fragment.baseActivity).inflate(
                R.layout.jj_moudel_item, viewGroup, false);
    }

    protected DrawerItemHolder createModuleHolder(View view) {
        DrawerItemHolder holder = new DrawerItemHolder(fragment);
        holder.detailView = (TextView) view.findViewById(R.id.jj_moudel_item_content);
        holder.iconView = (ImageView) view.findViewById(R.id.jj_moudel_item_icon);
        holder.subtitleView = (TextView) view.findViewById(R.id.jj_moudel_item_title);
        holder.titleView = (TextView) view.findViewById(R.id.jj_moudel_name);
        holder.arrowView = (ImageView) view.findViewById(R.id.jj_moudel_item_icon_state);
        return holder;
    }

    protected void bindModuleItem(DrawerItemHolder holder, int position, View view) {
        // Holders are reused across rows, so the holder is cleared first; only row 0 then turns
        // the module title on.
        holder.clearViews();
        if (position == 0) {
            holder.titleView.setVisibility(View.VISIBLE);
            // Reads fragment.moduleModel, which showModule sets before handing the drawers to the
            // adapter.
            holder.titleView.setText(fragment.moduleModel.moduleName);
        }

        ProjectModelResponseModel.DrawerList drawerList = (ProjectModelResponseModel.DrawerList) getItem(position);
        holder.subtitleView.setText(drawerList.drawerName);
        holder.detailView.setText(drawerList.promptMsg);
        bindIcon(holder, drawerList.type, drawerList.isLocked);
    }

    private void bindIcon(DrawerItemHolder holder, int type, int lockState) {
        // A locked drawer (state 2) shows only the lock icon, whatever its type, and the state
        // arrow is left untouched.
        if (lockState == 2) {
            holder.iconView.setImageResource(R.mipmap.jj_moudel_course_lock);

        } else {
            switch (type) {
                case 0:
                    holder.iconView.setImageResource(R.mipmap.jj_moudel_guide);
                    break;
                case 1:
                    holder.iconView.setImageResource(R.mipmap.jj_moudel_sel_course);
                    break;
                case 2:
                    holder.iconView.setImageResource(R.mipmap.jj_moudel_course);
                    break;
                case 3:
                    holder.iconView.setImageResource(R.mipmap.jj_moudel_work);
                    break;
                case 4:
                    holder.iconView.setImageResource(R.mipmap.jj_model_ask);
                    break;
                case 5:
                    holder.iconView.setImageResource(R.mipmap.jj_model_work_main);
                    break;
                case 100:
                    holder.iconView.setImageResource(R.mipmap.jj_moudel_other);
                    break;
                // Unknown types set no icon and leave the icon view as it is.
                default:
                    break;
            }
            holder.arrowView.setVisibility(View.VISIBLE);
            // States 0 and 1 pick the arrow image, so type 3 with state 1 shows jj_moudel_work and
            // the jj_model_over arrow; other states leave the arrow visible with its current
            // image.
            switch (lockState) {
                case 0:
                    holder.arrowView.setImageResource(R.mipmap.jj_moudel_ing);
                    break;

                case 1:
                    holder.arrowView.setImageResource(R.mipmap.jj_model_over);
                    break;
                default:
                    break;
            }
        }

    }

}
