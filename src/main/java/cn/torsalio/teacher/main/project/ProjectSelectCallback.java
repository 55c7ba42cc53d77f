/*
 * Completes a project selection request. The project chosen at request time is kept in the
 * callback, and on success it goes to enterProject together with the server's selection data.
 * Success and error both end the list's refresh state, and errors are first reported by the base
 * callback.
 */
package cn.torsalio.teacher.main.project;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectResponseModel;
import cn.torsalio.teacher.api.response.model.SelProjectResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class ProjectSelectCallback extends ResponseCallback<BaseResponseModel<SelProjectResponseModel>> {

	final ProjectListFragment fragment;
	final ProjectResponseModel project;

	ProjectSelectCallback(ProjectListFragment projectListFragment, Context context, ProjectResponseModel project) {
		super(context);
		fragment = projectListFragment;
		this.project = project;
	}

	@Override
	public void onSuccess(BaseResponseModel<SelProjectResponseModel> response, Retrofit retrofit) {
		fragment.finishRefresh();
		fragment.enterProject(project, response.data);
	}

	@Override
	public void showError(int statusCode, String errorMessage) {
		super.showError(statusCode, errorMessage);
		fragment.finishRefresh();
	}
}
