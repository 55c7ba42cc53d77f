/*
 * Shows the static about-info page: its layout is wrapped in a PageLayout in onCreateView, and
 * once the activity exists the title and left icon are set on that same layout.
 */
package cn.torsalio.teacher.main.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.ui.base.BaseFragment;

public class AboutInfoFragment extends BaseFragment {

	private PageLayout pageLayout;

	public static AboutInfoFragment newInstance() {
		return new AboutInfoFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageLayout = PageLayout.create(baseActivity, inflater, container);
		View rootView = inflater.inflate(R.layout.jj_about_info, container, false);
		pageLayout.setContent(rootView);
		return pageLayout.getRootView();
	}

	/**
	 * Relies on the pageLayout created in onCreateView; it would be null if no view had been
	 * created yet.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageLayout.setTitleCenterText(R.string.jj10_about_msg_title, null);
		pageLayout.showLeftIcon();
	}
}
