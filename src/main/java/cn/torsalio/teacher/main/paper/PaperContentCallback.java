/*
 * Receives the paper-content response requested by loadPaperContent and hands its data to
 * showPaper, which also deals with a null payload. The progress dialog that the request opened is
 * closed on success and, after the inherited showError runs, on error.
 */
package cn.torsalio.teacher.main.paper;

import android.content.Context;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.PaperResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

import retrofit.Retrofit;

class PaperContentCallback extends ResponseCallback<BaseResponseModel<PaperResponseModel>>
{

	final PaperDetailFragment fragment;

	PaperContentCallback(final PaperDetailFragment fragment, final Context context)
	{

		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(final BaseResponseModel<PaperResponseModel> response, final Retrofit retrofit)
	{

		fragment.dismissProgress();
		fragment.showPaper(response.data);
	}

	@Override
	public void showError(int result, String desc)
	{

		super.showError(result, desc);
		fragment.dismissProgress();
	}
}
