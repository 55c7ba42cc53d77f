/*
 * Handles the answer to one note-list request. Both outcomes first end the progress dialog and
 * pull animation. Success then hands the data to onNotesLoaded, while an error, after the base
 * class has reported it, steps a later page back.
 */
package cn.torsalio.teacher.main.course;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.NoteListResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class NoteLoadCallback extends ResponseCallback<BaseResponseModel<NoteListResponseModel>> {
    final NoteListFragment fragment;
    /**
     * The showProgress flag that loadNotes was called with, passed on to finishLoading.
     */
    final boolean refreshing;

    NoteLoadCallback(NoteListFragment fragment,Context context,boolean refreshing) {
        super(context);
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        fragment.finishLoading(refreshing);
        // A failed later page is asked for again by the next pull-up.
        if (fragment.page > 1) {
            fragment.page--;
        }
    }

    @Override
    public void onSuccess(BaseResponseModel<NoteListResponseModel> baseResponseModel, Retrofit retrofit) {
        fragment.finishLoading(refreshing);
        fragment.onNotesLoaded(baseResponseModel.data);
    }
}
