package cn.torsalio.teacher.main.paper;

import android.view.View;
import android.widget.EditText;

/**
 * The reply dialog's positive button: hands the typed title and content to the fragment, which
 * checks and sends them.
 */
class ReplyConfirmListener implements View.OnClickListener
{

	final PaperDetailFragment fragment;
	final EditText titleView;
	final EditText contentView;

	ReplyConfirmListener(final PaperDetailFragment owner, final EditText titleView, final EditText contentView)
	{

		this.fragment = owner;
		this.titleView = titleView;
		this.contentView = contentView;
	}

	@Override
	public void onClick(final View view)
	{

		// Both texts are read at click time, not when the dialog was built, and are passed even
		// when empty.
		fragment.submitReply(titleView.getText().toString(), contentView.getText().toString());
	}
}
