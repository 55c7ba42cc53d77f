/*
 * Shows a guide page with two entries, notices and papers, each with an unread-count badge. Once
 * the activity exists, the page gets its title and the guide list is requested. showGuides names
 * and reveals the entries from that list, and showNoticeNum fills the badges from a count
 * response. Both requests read the saved user and project, send the user token with ids, and pass
 * the reply to a callback bound to this fragment. After a non-empty guide list has arrived, each
 * resume refreshes the counts.
 */
package cn.torsalio.teacher.main.paper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.GuidesRequestModel;
import cn.torsalio.teacher.api.request.model.NoticeNumRequestModel;
import cn.torsalio.teacher.api.response.model.GuidesResponseModel;
import cn.torsalio.teacher.api.response.model.NoticeNumResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.CommActivity;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;

import java.util.ArrayList;

public class GuideFragment extends BaseFragment {

	
	private View  paperLayout;
	private View noticeLayout;
	private TextView paperName;
	private TextView noticeName;
	private TextView noticeNumDouble;
	private TextView noticeNumSingle;
	private TextView paperNumDouble;
	private TextView paperNumSingle;
	
	

	private PageLayout pageView;

	private ArrayList<GuidesResponseModel> guides;
	
	private View.OnClickListener clickListener = new GuideClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated content goes inside a PageLayout, and that PageLayout's root is returned as
		// the fragment view. The title is set on the PageLayout later.
		pageView = PageLayout.create(baseActivity, inflater, container);
        View mainView = inflater.inflate(R.layout.jj_guide_fragment, container, false);
		pageView.setContent(mainView);
        initViews(mainView);
        return pageView.getRootView();
	}

	private void initViews(View mainView) {


        noticeLayout = mainView.findViewById(R.id.jj_guide_notice);
        paperLayout = mainView.findViewById(R.id.jj_guide_paper);


		paperLayout.setOnClickListener(clickListener);
		noticeLayout.setOnClickListener(clickListener);

		paperName = (TextView) mainView.findViewById(R.id.jj_guide_paper_name);
		noticeName = (TextView) mainView.findViewById(R.id.jj_guide_notice_name);
		noticeNumDouble = (TextView) mainView.findViewById(R.id.jj_guide_notice_num_double);
		noticeNumSingle = (TextView) mainView.findViewById(R.id.jj_guide_notice_num_single);
		paperNumDouble = (TextView) mainView.findViewById(R.id.jj_guide_paper_num_double);
		paperNumSingle = (TextView) mainView.findViewById(R.id.jj_guide_paper_num_single);
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
		pageView.setTitleCenterText(R.string.jj10_tab_guide, null);
        loadGuides();

	}

	@Override
	public void onResume() {
		super.onResume();

		// guides stays null until a non-empty list is shown. A resume before that, or after an
		// empty list, skips the count request.
		if (guides != null){
			loadNoticeNum();
		}
	}

	public void loadGuides() {

		UserLoginPrefs user = UserLoginPrefs.loadUser(baseActivity);
		ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);
		
		// Without a saved user nothing is sent: the login screen opens and the hosting activity
		// finishes.
		if (user == null) {
			CommActivity.openLogin(baseActivity);
			finishActivity();
			return;
		}

		showProgress(R.string.jj10_note, R.string.jj10_loading);

		BaseRequestModel<GuidesRequestModel> reqModel = new BaseRequestModel<>();

		reqModel.token = user.token;
		// The guide list is scoped by subjectId, while the count request below uses classId
		// instead.
		reqModel.data = new GuidesRequestModel(user.userId, project.projectId, project.subjectId);

		ApiClient .getInstance()
				.createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl))
				.getGuides(reqModel)
				.enqueue(new GuidesListCallback(this, baseActivity));
	}

	public void loadNoticeNum(){
		UserLoginPrefs user = UserLoginPrefs.loadUser(baseActivity);
		ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);

		if (user == null) {
			CommActivity.openLogin(baseActivity);
			finishActivity();
			return;
		}

		BaseRequestModel<NoticeNumRequestModel> reqModel = new BaseRequestModel<>();

		reqModel.token = user.token;
		reqModel.data = new NoticeNumRequestModel(user.userId, project.projectId, project.classId);



		ApiClient .getInstance()
				.createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl))
				.getNoticeNum(reqModel)
				.enqueue(new UnreadCountCallback(this, baseActivity));
	}

	void showNoticeNum(NoticeNumResponseModel noticeNum){
		if (noticeNum == null){
			return;
		}

		// All four badges are hidden first, so a count that has dropped to zero since the last
		// refresh leaves no stale badge.
		noticeNumDouble.setVisibility(View.GONE);
		noticeNumSingle.setVisibility(View.GONE);

		paperNumDouble.setVisibility(View.GONE);
		paperNumSingle.setVisibility(View.GONE);

		if (noticeNum.noticeNum > 0){
			setNoticeCount(noticeNum.noticeNum);
		}

		if (noticeNum.scripNum > 0){
			setPaperCount(noticeNum.scripNum);
		}
	}

	/**
	 * Each entry has two badge views: one-character text goes to the single badge and longer text
	 * to the double one. For example, 7 shows "7" in the single badge, while 12 gives "12" and 150
	 * gives "99+" in the double badge.
	 */
	private void setNoticeCount(int num){
		String count = formatCount(num);
		if (count.length() > 1){
			noticeNumDouble.setText(count);
			noticeNumDouble.setVisibility(View.VISIBLE);
		} else {
			noticeNumSingle.setText(count);
			noticeNumSingle.setVisibility(View.VISIBLE);
		}
	}

	private void setPaperCount(int num){
		String count = formatCount(num);
		if (count.length() > 1){
			paperNumDouble.setText(count);
			paperNumDouble.setVisibility(View.VISIBLE);
		} else {
			paperNumSingle.setText(count);
			paperNumSingle.setVisibility(View.VISIBLE);
		}
	}

	private String formatCount(int num){
		// Caps the shown count: 99 stays "99", and 100 becomes "99+".
		return  num > 99 ? "99+" : String.valueOf(num);
	}

	void showGuides(ArrayList<GuidesResponseModel> guides) {
		
		// A null or empty list returns before guides is stored, so it leaves the entries untouched
		// and keeps onResume from refreshing counts.
		if (guides == null || guides.size() == 0) {
			return;
		}
		this.guides = guides;
		
		for (GuidesResponseModel item : guides) {
			if (item == null) {
				continue;
			}
			
			// Items of any other type are ignored. If two items share a type, the later item's
			// name wins.
			switch (item.type) {



			case GuidesResponseModel.TYPE_NOTICE:
				bindGuide(noticeLayout,noticeName,item);
				break;
			case GuidesResponseModel.TYPE_PAPER:
				bindGuide(paperLayout,paperName,item);
				break;
			}
			
		}
	}

	private void bindGuide(View layout,TextView nameView,GuidesResponseModel item){
		// An empty name leaves the entry's visibility unchanged rather than hiding it.
		if (!TextUtils.isEmpty(item.name)) {
			nameView.setText(item.name);
			layout.setVisibility(View.VISIBLE);
		}
	}


}
