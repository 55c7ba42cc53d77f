/*
 * Opens the fragment's edit dialog for the note stored as the tag of the clicked view, so each
 * view it is attached to must carry a NoteItem as its tag.
 */
package cn.torsalio.teacher.main.course;

import android.view.View;

import cn.torsalio.teacher.api.response.model.NoteListResponseModel.NoteItem;

class NoteEditClickListener implements View.OnClickListener {
    final NoteListFragment fragment;

    NoteEditClickListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showEditDialog((NoteItem) v.getTag());
    }
}
