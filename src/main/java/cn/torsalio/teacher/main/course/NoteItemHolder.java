/*
 * Holds the views of one note row for NoteListAdapter, which fills these fields right after
 * creating it; clear empties the three text views before the row is bound again.
 */
package cn.torsalio.teacher.main.course;

import android.widget.ImageView;
import android.widget.TextView;

import cn.torsalio.teacher.api.response.model.NoteListResponseModel;
import cn.torsalio.teacher.ui.base.ItemHolder;

/**
 * 笔记列表的布局项持有类。
 */
public class NoteItemHolder extends ItemHolder<NoteListResponseModel.NoteItem> {

    final NoteListFragment fragment;
    /**
     * 笔记的标题，及课程的名字。
     */
    TextView titleView;

    /**
     * 修改的按钮
     */
    ImageView editIcon;

    /**
     * 时间
     */
    TextView timeView;

    /**
     * 笔记的内容
     */
    TextView contentView;

    public NoteItemHolder(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The edit icon is left alone here; its tag is replaced each time the row is bound.
     */
    public void clear() {
        titleView.setText("");
        timeView.setText("");
        contentView.setText("");
    }
}
