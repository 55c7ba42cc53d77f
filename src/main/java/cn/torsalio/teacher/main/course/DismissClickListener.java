/*
 * Closes the NoteListFragment's edit dialog when the view it is attached to is clicked; it keeps
 * the fragment only to reach editDialog.
 */
package cn.torsalio.teacher.main.course;

import android.view.View;

/**
 * 关闭按钮的事件监听
 */
class DismissClickListener implements View.OnClickListener {

    final NoteListFragment fragment;

    DismissClickListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editDialog.dismiss();
    }
}
