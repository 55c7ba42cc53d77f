/*
 * Starts loading the reply prefill data for the fragment, but only once a paper has been shown.
 */
package cn.torsalio.teacher.main.paper;

import android.view.View;

class ReplyClickListener implements View.OnClickListener
{

	final PaperDetailFragment fragment;

	ReplyClickListener(final PaperDetailFragment owner)
	{

		this.fragment = owner;
	}

	@Override
	public void onClick(final View v)
	{

		if (fragment.paper != null)
		{
			fragment.loadReplyInfo();
		}
	}
}
