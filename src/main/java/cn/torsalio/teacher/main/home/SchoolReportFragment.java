/*
 * Shows a student's school report as title and value rows: name, class, region, total score, bonus
 * points and pass status, then one row per scored item. onCreateView wraps the layout in a
 * PageLayout and keeps the row group. onActivityCreated sets the title bar and calls
 * loadSchoolReport. SchoolReportCallback then hands the result to showReport, which builds the
 * rows through addItem and createItemView.
 */
package cn.torsalio.teacher.main.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.SchoolReportRequestModel;
import cn.torsalio.teacher.api.response.model.SchoolReportResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;
import cn.torsalio.teacher.util.ChineseNumberUtil;

import java.util.ArrayList;

public class SchoolReportFragment extends BaseFragment {
	private PageLayout pageFrame;
	/**
	 * Row group that every addItem call appends to; it is assigned in onCreateView, before
	 * showReport can run.
	 */
	private ViewGroup container;
	
	public static SchoolReportFragment newInstance() {
		return new SchoolReportFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

		pageFrame.setTitleCenterText(R.string.jj10_learning_scous, null);
		pageFrame.showLeftIcon();
		// Loading starts only after onCreateView has set pageFrame and container, since this
		// method and showReport use both.
		loadSchoolReport();
	}

	private void loadSchoolReport() {
	    UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel<SchoolReportRequestModel> request = new BaseRequestModel<SchoolReportRequestModel>();
        // The request carries the user id, class id and project id from saved preferences, plus
        // the login token.
        SchoolReportRequestModel data = new SchoolReportRequestModel(userPrefs.userId, projectPrefs.classId, projectPrefs.projectId);
        request.token = userPrefs.token;
        request.data = data;

		// SchoolReportCallback closes this dialog on success or on error.
		showProgress(R.string.jj10_note, R.string.jj10_loading);
		ApiClient.getInstance()
				.createWith(CommentApi.class, ApiClient.createRetrofit(projectPrefs.projectUrl))
				.getSchoolReport(request)
				.enqueue(new SchoolReportCallback(this, baseActivity));
    }

	void showReport(SchoolReportResponseModel response) {
		// A null body or a missing studentStatistics shows a toast and adds no rows.
		if (response == null || response.studentStatistics == null) {
		    showToast(R.string.jj10_error_null_data);
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(baseActivity);
        // Rows go in this order and are appended without clearing container, so calling showReport
        // twice repeats them.
        addItem(inflater, getString(R.string.jj10_school_report_name), response.studentStatistics.name);
        addItem(inflater, getString(R.string.jj10_school_report_class_name), response.studentStatistics.className);
        addItem(inflater, getString(R.string.jj10_school_report_area), response.studentStatistics.region);
        // The total score is numeric and is turned into text with ChineseNumberUtil.formatDouble,
        // the same way the item scores are below.
        addItem(inflater, getString(R.string.jj10_school_report_sumscore), ChineseNumberUtil.formatDouble(response.studentStatistics.sumScore));
        addItem(inflater, getString(R.string.jj10_school_report_bonus_points), response.studentStatistics.rewardScore);
        addItem(inflater, getString(R.string.jj10_school_report_status), statusText(response.studentStatistics.status));
        addScoreItems(inflater, response.studentStatistics.listScore);
    }

    private String statusText(String status) {
        String text;
        // The empty check also catches null, which must not reach the switch, because switching on
        // a null String throws NullPointerException.
        if (TextUtils.isEmpty(status)) {
            text = "";
        } else {
            // "0" maps to the unqualified label and "1" to the qualified label; any other code
            // gives an empty value.
            switch (status) {
            case "0":
                text = getString(R.string.jj10_work_state_unqualified);
                break;

            case "1":
                text = getString(R.string.jj10_work_state_qualified);
                break;

            default:
                text = "";
                break;
            }
        }

        return text;
    }

    private void addScoreItems(LayoutInflater inflater,
            ArrayList<SchoolReportResponseModel.ScoreItem> response) {
	    // A null or empty list adds no rows, and null entries in the list are skipped.
	    if (response == null || response.size() == 0) {
	        return;
	    }
	    
        for (SchoolReportResponseModel.ScoreItem data : response) {
            if (data == null) {
                continue;
            }
            
            // The title joins the item name with the full-marks label and the formatted maximum in
            // brackets. For example, scoreName Exam with maxScore 100 gives Exam( + label +
            // formatted 100 + ). The row's value is the formatted score.
            addItem(inflater, new StringBuffer()
                    .append(data.scoreName)
                    .append("(")
                    .append(getString(R.string.jj10_full_course))
                    .append(ChineseNumberUtil.formatDouble(data.maxScore))
                    .append(")")
                    .toString(),
                    ChineseNumberUtil.formatDouble(data.score));
        }
    }

    private void addItem(LayoutInflater inflater, String title, String content) {
        container.addView(createItemView(inflater, title, content));
    }

    private View createItemView(LayoutInflater inflater, String title, String content) {
        // Inflating against container supplies layout params, while attachToRoot false leaves the
        // addView call to addItem.
        View view = inflater.inflate(R.layout.jj_school_report_item, container, false);

        TextView titleView = (TextView) view.findViewById(R.id.jj_school_title);
        TextView contentView = (TextView) view.findViewById(R.id.jj_school_content);

        titleView.setText(title);
        contentView.setText(content);

        return view;
    }
}
