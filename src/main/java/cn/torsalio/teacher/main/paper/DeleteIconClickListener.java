/*
 * Click handler for a row's delete icon. The adapter stores the row's item as the icon's tag, only
 * in classification 2, and the fragment asks the user to confirm deleting it.
 */
package cn.torsalio.teacher.main.paper;

import android.view.View;

import cn.torsalio.teacher.api.response.model.PaperListResponseModel;

class  DeleteIconClickListener  implements View.OnClickListener {

    final PaperListFragment fragment;

    DeleteIconClickListener(PaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDeleteDialog((PaperListResponseModel.NoticeItem) v.getTag());
    }

}
