/*
 * Routes a click on the send-blog title bar's confirm button to SendBlogFragment.submit, which
 * validates the form and posts it.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final SendBlogFragment fragment;
	
	ConfirmClickListener(SendBlogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submit();
	}
}
