/*
 * Opens the about-info screen from the about page's user message view, using the fragment's host
 * activity.
 */
package cn.torsalio.teacher.main.setting;

import android.view.View;

import cn.torsalio.teacher.main.common.CommActivity;

class AboutClickListener implements View.OnClickListener {

	final AboutFragment fragment;

	AboutClickListener(AboutFragment aboutFragment) {
		fragment = aboutFragment;
	}

	@Override
	public void onClick(View v) {
		CommActivity.openAboutInfo(fragment.baseActivity);
	}
}
