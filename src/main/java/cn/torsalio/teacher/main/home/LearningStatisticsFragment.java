/*
 * Shows one student's learning statistics as a vertical list of title and value rows. onCreateView
 * wraps the report layout in a PageLayout and keeps its row group. onActivityCreated sets the
 * title bar and starts loadStatistics, which builds a token-carrying request from saved
 * preferences and enqueues it. LearningStatisticsCallback passes the response to showStatistics,
 * which appends rows through addItem and createItemView.
 */
package cn.torsalio.teacher.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.LearningStatisticsRequestModel;
import cn.torsalio.teacher.api.response.model.LearningStatisticsResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;

import java.util.ArrayList;

public class LearningStatisticsFragment extends BaseFragment {
	private PageLayout pageFrame;
	/**
	 * Row group that every addItem call appends to; it is assigned in onCreateView, before any row
	 * can be added.
	 */
	private ViewGroup container;

	public static LearningStatisticsFragment newInstance() {
		return new LearningStatisticsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The content sits inside a PageLayout, and the PageLayout's root, not contentView, is
		// returned, so the title bar set up in onActivityCreated is part of the page.
		pageFrame = PageLayout.create(baseActivity, inflater, container);
		final View contentView = inflater.inflate(R.layout.jj_school_report_fragment, container, false);
		pageFrame.setContent(contentView);
		initContainer(contentView);
		return pageFrame.getRootView();
	}

	private void initContainer(View contentView) {
		container = (ViewGroup) contentView.findViewById(R.id.jj_school_report_group);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		pageFrame.setTitleCenterText(R.string.jj10_learning_statistics, null);
		pageFrame.showLeftIcon();
		// Loading starts here, after pageFrame and container exist, because showStatistics writes
		// into container.
		loadStatistics();
	}

	private void loadStatistics() {
		UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
		ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);
		BaseRequestModel<LearningStatisticsRequestModel> request = new BaseRequestModel<LearningStatisticsRequestModel>();
		// The user id, project id and class id are read from preferences on each call, so the
		// request reflects the currently saved login and project.
		LearningStatisticsRequestModel data = new LearningStatisticsRequestModel(userPrefs.userId, projectPrefs.projectId, projectPrefs.classId);
		request.token = userPrefs.token;
		request.data = data;

		// The progress dialog opened here is closed only by LearningStatisticsCallback, on success
		// or on error.
		showProgress(R.string.jj10_note, R.string.jj10_loading);
		// The API is bound to the project's own base URL from ProjectPrefs. enqueue returns at
		// once, and the result arrives later in the callback.
		ApiClient.getInstance()
				.createWith(CommentApi.class, ApiClient.createRetrofit(projectPrefs.projectUrl))
				.getLearningStatistics(request)
				.enqueue(new LearningStatisticsCallback(this, baseActivity));
	}

	void showStatistics(LearningStatisticsResponseModel response) {
		// Missing data, whether the whole body or its studentStatistics, ends with a toast and no
		// rows.
		if (response == null || response.studentStatistics == null) {
			showToast(R.string.jj10_error_null_data);
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(baseActivity);
		
		// Rows are appended in a fixed order: eight profile fields, then homework scores, column
		// scores and works. Nothing clears container first, so a second call would add a second
		// set of rows.
		addItem(inflater, getString(R.string.jj10_kearbubg_statistics_name), response.studentStatistics.name);
		addItem(inflater, getString(R.string.jj10_kearbubg_statistics_className), response.studentStatistics.className);
		addItem(inflater, getString(R.string.jj10_kearbubg_statistics_mobile), response.studentStatistics.mobile);
		addItem(inflater, getString(R.string.jj10_kearbubg_statistics_company), response.studentStatistics.company);
		addItem(inflater, getString(R.string.jj10_kearbubg_statistics_region), response.studentStatistics.region);
		addItem(inflater, getString(R.string.jj10_kearbubg_statistics_lastLoginTime), response.studentStatistics.lastLoginTime);
		addItem(inflater, getString(R.string.jj10_kearbubg_statistics_unLoginDay), response.studentStatistics.unLoginDay);
		addItem(inflater, getString(R.string.jj10_kearbubg_statistics_sumLearningTime), response.studentStatistics.sumLearningTime);
		addHomeWorkItems(inflater, response.studentStatistics.homeWorkList);
		addColumnItems(inflater, response.studentStatistics.columnList);
		// Every work row uses the same workList label as its title and shows the work's name as
		// its value.
		addWorkItems(inflater,getString(R.string.jj10_kearbubg_statistics_workList), response.studentStatistics.workList);
	}

	private void addHomeWorkItems(LayoutInflater inflater,
			ArrayList<? extends LearningStatisticsResponseModel.HomeWorkList> response) {
		// A null or empty list adds nothing, and null entries inside the list are skipped instead
		// of appearing as blank rows.
		if (response == null || response.size() == 0) {
			return;
		}

		for (LearningStatisticsResponseModel.HomeWorkList data : response) {
			if (data == null) {
				continue;
			}

			addItem(inflater, data.name, data.scoreCount);
		}
	}


	private void addColumnItems(LayoutInflater inflater,
			ArrayList<? extends LearningStatisticsResponseModel.ColumnList> response) {
		if (response == null || response.size() == 0) {
			return;
		}
		
		for (LearningStatisticsResponseModel.ColumnList data : response) {
			if (data == null) {
				continue;
			}
			
			addItem(inflater, data.name, data.scoreCount);
		}
	}
	
	private void addWorkItems(LayoutInflater inflater,String text,
			ArrayList<? extends LearningStatisticsResponseModel.WorkList> response) {
		if (response == null || response.size() == 0) {
			return;
		}

		for (LearningStatisticsResponseModel.WorkList data : response) {
			if (data == null) {
				continue;
			}

			addItem(inflater,text, data.name);
		}
	}
	
	private void addItem(LayoutInflater inflater, String title, String content) {
		container.addView(createItemView(inflater, title, content));
	}

	private View createItemView(LayoutInflater inflater, String title, String content) {
		// Passing container as the parent gives the row its layout params, while attachToRoot
		// false leaves the actual adding to addItem.
		View view = inflater.inflate(R.layout.jj_school_report_item, container, false);

		TextView titleView = (TextView) view.findViewById(R.id.jj_school_title);
		TextView contentView = (TextView) view.findViewById(R.id.jj_school_content);

		titleView.setText(title);
		contentView.setText(content);

		return view;
	}
}
