/*
 * Completes DrawerListFragment.loadProjectModel. Both outcomes first close the indicator chosen by
 * the same refresh flag; success then shows the returned module, while an error shows the server's
 * message as a toast.
 */
package cn.torsalio.teacher.main.course;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;
import cn.torsalio.teacher.util.ToastUtil;

class ProjectModelCallback extends ResponseCallback<BaseResponseModel<ProjectModelResponseModel>> {

    final DrawerListFragment fragment;
    final boolean refresh;

    ProjectModelCallback(DrawerListFragment fragment, Context context, boolean refresh) {
        super(context);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(BaseResponseModel<ProjectModelResponseModel> responseModel,
                          Retrofit client) {
        fragment.finishRefresh(refresh);
        fragment.showModule(responseModel.data);
    }

    @Override
    public void showError(int code, String message) {
        // Replaces ResponseCallback's showError without calling it, and shows the message through
        // ToastUtil instead.
        fragment.finishRefresh(refresh);
        ToastUtil.showText(context, message);
    }
}
