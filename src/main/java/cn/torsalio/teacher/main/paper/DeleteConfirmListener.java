/*
 * Delete button of the confirm dialog, bound to one paper when the dialog is built; it starts the
 * delete request, and DeletePaperCallback later closes the dialog whatever the outcome.
 */
package cn.torsalio.teacher.main.paper;

import android.view.View;

import cn.torsalio.teacher.api.response.model.PaperListResponseModel;

class DeleteConfirmListener implements View.OnClickListener {

    final PaperListFragment fragment;
    final PaperListResponseModel.NoticeItem paper;

    DeleteConfirmListener(PaperListFragment fragment, PaperListResponseModel.NoticeItem paper) {
        this.fragment = fragment;
        this.paper = paper;
    }

    @Override
    public void onClick(View v) {
        fragment.deletePaper(paper.paperId);
    }

}
