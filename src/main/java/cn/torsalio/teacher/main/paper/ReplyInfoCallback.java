/*
 * Handles the reply-info response from loadReplyInfo. It closes the progress dialog first, then
 * opens the prefilled reply dialog, or shows a toast when no data came back. The error override
 * also closes the progress dialog, after the inherited showError runs.
 */
package cn.torsalio.teacher.main.paper;

import android.content.Context;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.ReplyPaperInfoResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

import retrofit.Retrofit;

class ReplyInfoCallback extends ResponseCallback<BaseResponseModel<ReplyPaperInfoResponseModel>>
{

	final PaperDetailFragment fragment;

	ReplyInfoCallback(final PaperDetailFragment fragment, final Context context)
	{

		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(final BaseResponseModel<ReplyPaperInfoResponseModel> response, final Retrofit retrofit)
	{

		fragment.dismissProgress();
		if (response.data == null)
		{
			fragment.showToast(R.string.jj10_get_error_replay_info);
		}
		else
		{
			fragment.showReplyDialog(response.data);
		}
	}

	@Override
	public void showError(int result, String desc)
	{

		super.showError(result, desc);
		fragment.dismissProgress();
	}
}
