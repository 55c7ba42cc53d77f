/*
 * Cancel button of the delete dialog; it only closes the dialog and sends no request, since back
 * cannot cancel that dialog.
 */
package cn.torsalio.teacher.main.paper;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener {

    final PaperListFragment fragment;

    DeleteCancelListener(PaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.deleteDialog.dismiss();
    }

}
