/*
 * Holds the icon, text and arrow views of one DrawerList row together with the DrawerListFragment
 * that owns it.
 */
package cn.torsalio.teacher.main.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel.DrawerList;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class DrawerItemHolder extends ItemHolder<DrawerList>{

    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    TextView detailView;
    ImageView arrowView;
    final DrawerListFragment owner;

    public DrawerItemHolder(DrawerListFragment owner) {
        this.owner = owner;
    }

    /**
     * Needs every view field assigned first. It blanks the three texts and hides the title and
     * arrow, and leaves the icon and the other visibilities as they are.
     */
    final void clearViews() {
        titleView.setText("");
        titleView.setVisibility(View.GONE);
        subtitleView.setText("");
        detailView.setText("");
        arrowView.setVisibility(View.GONE);
    }
}
