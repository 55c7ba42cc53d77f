package cn.torsalio.teacher.main.project;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

import java.util.ArrayList;

/**
 * Handles the project list response; the firstLoad flag chosen at request time travels with the
 * callback so showProjects knows how to apply the result.
 */
class ProjectListCallback extends ResponseCallback<BaseResponseModel<ArrayList<ProjectResponseModel>>> {

	final ProjectListFragment fragment;
	final boolean firstLoad;

	ProjectListCallback(ProjectListFragment projectListFragment, Context context, boolean firstLoad) {
		super(context);
		fragment = projectListFragment;
		this.firstLoad = firstLoad;
	}

	@Override
	public void onSuccess(BaseResponseModel<ArrayList<ProjectResponseModel>> response, Retrofit retrofit) {
		// The refresh indicator is stopped before the list is updated, on both the success and
		// failure paths.
		fragment.finishRefresh();
		fragment.showProjects(response.data, firstLoad);
	}


	@Override
	public void showError(int statusCode, String errorMessage) {
		// The base class handles the error report first; only then is the pull indicator cleared
		// so it never stays spinning.
		super.showError(statusCode, errorMessage);
		fragment.finishRefresh();
	}

}
