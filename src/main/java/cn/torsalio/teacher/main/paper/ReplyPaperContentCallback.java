/*
 * Receives the reply-paper response that loadReplyPaper requests for type 2 and passes its data to
 * showPaper, the same handling PaperContentCallback gives the ordinary paper. The progress dialog
 * opened by the request is closed on success and, after the inherited showError runs, on error.
 */
package cn.torsalio.teacher.main.paper;

import android.content.Context;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.PaperResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

import retrofit.Retrofit;

class ReplyPaperContentCallback extends ResponseCallback<BaseResponseModel<PaperResponseModel>>
{

	final PaperDetailFragment fragment;

	ReplyPaperContentCallback(final PaperDetailFragment fragment, final Context context)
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
