/*
 * Builds the about page: the inflated content is placed inside a PageLayout, whose root is what
 * the fragment returns, and tapping the user message view opens the about-info screen.
 */
package cn.torsalio.teacher.main.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.ui.base.BaseFragment;

public class AboutFragment extends BaseFragment {

	private TextView userMsgView;
	private PageLayout pageLayout;

	public static AboutFragment newInstance() {
		return new AboutFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageLayout = PageLayout.create(baseActivity, inflater, container);
		View rootView = inflater.inflate(R.layout.jj_about_fragment, container, false);
		pageLayout.setContent(rootView);
		initViews(rootView);
		return pageLayout.getRootView();
	}

	private void initViews(View view) {
		userMsgView = (TextView) view.findViewById(R.id.jj_about_usermsg);
		userMsgView.setOnClickListener(new AboutClickListener(this));
	}


	/**
	 * The title and back icon are set here rather than in onCreateView; pageLayout must already
	 * exist, so this relies on onCreateView having run first.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageLayout.setTitleCenterText(R.string.jj10_setting_about, null);
		pageLayout.showLeftIcon();
	}

}
