/*
 * Opens the send-blog type picker when the type label is tapped, by calling
 * SendBlogFragment.showTypePicker.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;

class TypeButtonClickListener implements View.OnClickListener {

	final SendBlogFragment fragment;
	
	TypeButtonClickListener(SendBlogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showTypePicker();
	}
}
