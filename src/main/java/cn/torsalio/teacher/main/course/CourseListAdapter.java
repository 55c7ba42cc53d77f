/*
 * Supplies the rows of the course list in CourseListFragment through BaseHolderAdapter's
 * create-view, create-holder and bind cycle. Each holder is built once per inflated row, and its
 * two buttons are wired to listeners owned by the fragment. Each bind fills the holder from one
 * CourseListResponseModel.CourseArray item and stores that item as the tag of both buttons, so the
 * fragment's shared listeners learn which course was tapped. The first row also carries the
 * fragment's course rule text.
 */
package cn.torsalio.teacher.main.course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.CourseListResponseModel;
import cn.torsalio.teacher.ui.base.BaseHolderAdapter;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class CourseListAdapter extends BaseHolderAdapter {

    final CourseListFragment fragment;

    public CourseListAdapter(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void bindView(ItemHolder holder, int position, View view) {
        // The cast holds because createHolder only ever returns a CourseViewHolder.
        bindCourseItem((CourseViewHolder) holder, position, view);
    }

    @Override
    protected ItemHolder createHolder(View view) {
        return createCourseHolder(view);
    }

    @Override
    protected View createView(ViewGroup viewGroup) {
        // Inflates against the parent without attaching, so the list itself adds the row.
        return LayoutInflater.from(fragment.baseActivity).inflate(
                R.layout.jj_course_item, viewGroup, false);
    }

    protected CourseViewHolder createCourseHolder(View view) {
        CourseViewHolder holder = new CourseViewHolder(fragment);
        holder.descView = (TextView) view.findViewById(R.id.jj_course_item_info);
        holder.titleView = (TextView) view.findViewById(R.id.jj_course_rule);
        holder.infoView = (TextView) view.findViewById(R.id.jj_course_item_title);
        holder.timeView = (TextView) view.findViewById(R.id.jj_course_item_time);
        holder.selectView = (TextView) view.findViewById(R.id.jj_course_item_button);
        holder.moreView = (TextView) view.findViewById(R.id.jj_course_show_more);
        holder.moreView.setOnClickListener(fragment.commitListener);
        holder.selectView.setOnClickListener(fragment.selectListener);
        return holder;
    }

    protected void bindCourseItem(CourseViewHolder holder, int position, View view) {
        // Holders are reused across rows, so the holder is reset before binding; only row 0 then
        // makes the rule text visible.
        holder.reset();

        CourseListResponseModel.CourseArray data = (CourseListResponseModel.CourseArray) getItem(position);
        if (position == 0) {
            holder.titleView.setText(fragment.courseListData.courseRule);
            holder.titleView.setVisibility(View.VISIBLE);
        }
        holder.infoView.setText(data.courseName);
        // periodNumber is shown as its decimal text, so 3 becomes "3".
        holder.timeView.setText(String.valueOf(data.periodNumber));
        bindContent(holder, data);
        bindChoose(holder, data);
    }

    private void bindChoose(CourseViewHolder holder, CourseListResponseModel.CourseArray data) {
        // The tag is set on every bind, since a recycled button would otherwise still carry the
        // previous row's course.
        holder.selectView.setTag(data);
        if (data.isChoose()) {
            holder.selectView.setBackgroundResource(R.drawable.rect_frame_f59c23_8_sel);
            holder.selectView.setTextColor(fragment.getColor(R.color.jj_FFFFFF_color));
        } else {
            holder.selectView.setBackgroundResource(R.drawable.rect_frame_f59c23_8);
            holder.selectView.setTextColor(fragment.getColor(R.color.jj_F59C23_color));
        }
    }

    private void bindContent(CourseViewHolder holder, CourseListResponseModel.CourseArray data) {
        holder.moreView.setTag(data);
        holder.descView.setText(data.courseSummary);
        if (data.showContent) {
            // 1000 lines lets the whole summary show when expanded; collapsed rows stop at two
            // lines, and the more button offers to expand them.
            holder.descView.setMaxLines(1000);
            holder.moreView.setText(R.string.jj10_course_close);
        } else {
            holder.descView.setMaxLines(2);
            holder.moreView.setText(R.string.jj10_course_look_more);
        }
    }

}
