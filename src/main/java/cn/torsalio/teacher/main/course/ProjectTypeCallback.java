/*
 * Completes DrawerListFragment.loadModuleType with the same handling as ProjectModelCallback. The
 * indicator picked by the refresh flag is closed first; success then shows the chosen module's
 * drawers and title, and an error toasts the server's message.
 */
package cn.torsalio.teacher.main.course;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;
import cn.torsalio.teacher.util.ToastUtil;

class ProjectTypeCallback extends ResponseCallback<BaseResponseModel<ProjectModelResponseModel>> {

    final DrawerListFragment fragment;
    final boolean refresh;

    ProjectTypeCallback(DrawerListFragment fragment, Context context, boolean refresh) {
        super(context);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(BaseResponseModel<ProjectModelResponseModel> responseModel,
                          Retrofit client) {
        fragment.finishRefresh(refresh);
        // A null data field leaves the previous module on screen, because showModule returns early
        // on null.
        fragment.showModule(responseModel.data);
    }

    @Override
    public void showError(int code, String message) {
        fragment.finishRefresh(refresh);
        ToastUtil.showText(context, message);
    }
}
