/*
 * Holds the text views of one course row for CourseListFragment and puts them back to a blank
 * state before the row is reused.
 */
package cn.torsalio.teacher.main.course;

import android.view.View;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.CourseListResponseModel;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class CourseViewHolder extends ItemHolder<CourseListResponseModel.CourseArray> {
    TextView titleView;
    TextView infoView;
    TextView timeView;
    TextView descView;
    TextView selectView;
    TextView moreView;
    final CourseListFragment owner;

    public CourseViewHolder(CourseListFragment owner) {
        this.owner = owner;
    }

    /**
     * Does nothing until the views are bound, using titleView as the marker. After that it empties
     * the texts, hides the title, clears the selection mark, and collapses the description to two
     * lines with the look-more label.
     */
    public void reset() {
        if (titleView != null) {
            titleView.setText("");
            titleView.setVisibility(View.GONE);
            infoView.setText("");
            timeView.setText("");
            descView.setText("");
            selectView.setSelected(false);
            descView.setMaxLines(2);
            moreView.setText(R.string.jj10_course_look_more);
        }
    }


}
