/*
 * Closes the fragment's current reply dialog on tap; showReplyDialog attaches it to that dialog's
 * negative button.
 */
package cn.torsalio.teacher.main.paper;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{

	final PaperDetailFragment fragment;

	DismissClickListener(final PaperDetailFragment owner)
	{

		this.fragment = owner;
	}

	@Override
	public void onClick(final View view)
	{

		fragment.replyDialog.dismiss();
	}
}
