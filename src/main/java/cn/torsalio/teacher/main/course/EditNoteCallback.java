/*
 * Handles the server reply to a note edit for NoteListFragment: the progress dialog is closed on
 * success and on error, and a success shows the server's backMessage. When the fragment has a
 * drawer list, paging is reset and the notes reloaded before the edit dialog is closed.
 */
package cn.torsalio.teacher.main.course;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.EditNoteResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;
import cn.torsalio.teacher.util.ToastUtil;

/**
 * 编辑笔记的回调。
 */
class EditNoteCallback extends ResponseCallback<BaseResponseModel<EditNoteResponseModel>> {

    final NoteListFragment fragment;

    EditNoteCallback(NoteListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<EditNoteResponseModel> response, Retrofit retrofit) {
        fragment.dismissProgress();
        ToastUtil.showText(context, response.backMessage);
        // With no drawerList the notes are not reloaded and the edit dialog stays open.
        if (fragment.drawerList != null) {
            fragment.resetPaging();
            fragment.loadNotes(true); //刷新笔记列表
            fragment.editDialog.dismiss();
        }
    }

    @Override
    public void showError(int code, String msg) {
        // The base class reports the error first; then only the progress dialog is closed, so the
        // edit dialog stays open with its content.
        super.showError(code, msg);
        fragment.dismissProgress();
    }
}
