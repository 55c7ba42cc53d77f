/*
 * Shows one notice in full. The NoticeItem picked in the list arrives through the fragment
 * arguments, and onActivityCreated sets the title and back icon before requesting the notice's
 * content. NoticeDetailCallback hands the reply to showNotice, which fills the title, author,
 * time, hasRead value and HTML body and stores the attachment list as the download view's tag. A
 * tap on that view goes through AttachmentClickListener to showEnclosures, which opens a single
 * attachment directly or lists several in a popup. The request needs noticeItem to be set before
 * onActivityCreated runs.
 */
package cn.torsalio.teacher.main.paper;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.NoticeRequestModel;
import cn.torsalio.teacher.api.response.model.NoticeListResponseModel;
import cn.torsalio.teacher.api.response.model.NoticeResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.main.common.PopupMenuHelper;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;
import cn.torsalio.teacher.util.AppUtils;

import java.util.ArrayList;

public class NoticeDetailFragment extends BaseFragment {
	
	private static final String TAG = NoticeDetailFragment.class.getName();

	public static NoticeDetailFragment newInstance() {
		
		return new NoticeDetailFragment();
	}
	
	/**
	 * The notice item is stored under TAG, the same key setArguments reads it back with.
	 */
	public static Bundle buildArguments(NoticeListResponseModel.NoticeItem noticeItem) {
		Bundle bundle = new Bundle();
		bundle.putParcelable(TAG, noticeItem);
		return bundle;
	}

	private PageLayout page;

	private TextView titleView;

	private TextView senderView;

	private TextView timeView;

	private TextView lookView;

	private TextView infoView;

	/**
	 * Tapping it opens the attachments; its tag holds the attachment list from the latest
	 * showNotice.
	 */
	private View downloadView;

	/**
	 * downloadFrame and downloadLine are made visible by showNotice only when the notice has at
	 * least one attachment, and no code here hides them again.
	 */
	private View downloadFrame;

	private View downloadLine;

	private NoticeListResponseModel.NoticeItem noticeItem;
	/**
	 * noticeItem comes from the arguments CommActivity hands in. Without them it stays null, and
	 * loadNotice would then fail on noticeItem.noticeId.
	 */
	@Override
	public void setArguments(Bundle savedInstanceState) {
		super.setArguments(savedInstanceState);

		// A null bundle leaves noticeItem unchanged.
		if(savedInstanceState != null){
			noticeItem = (NoticeListResponseModel.NoticeItem) savedInstanceState.get(TAG);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// 创建页面并插入子视图
		page = PageLayout.create(baseActivity, inflater, container);
		// The layout is inflated without attaching it to the container; the page wrapper receives
		// it through setContent.
		View contentView = inflater.inflate(R.layout.jj_notice_content_fragment, container, false);

		// 绑定并初始化视图
		bindViews(contentView);

		// 显示到页面中
		page.setContent(contentView);
		// The fragment's root view is the page wrapper, not the notice layout.
		return page.getRootView();
	}

	private void bindViews(View contentView) {

		titleView = (TextView) contentView.findViewById(R.id.jj_notice_title);
		senderView = (TextView) contentView.findViewById(R.id.jj_notice_sender);
		timeView = (TextView) contentView.findViewById(R.id.jj_notice_time);
		lookView = (TextView) contentView.findViewById(R.id.jj_notice_look);
		infoView = (TextView) contentView.findViewById(R.id.jj_notice_info);

		downloadView = contentView.findViewById(R.id.jj_notice_download);
		// downloadClickListener is set by a field initializer, so it already exists when bindViews
		// runs even though it is declared further down.
		downloadView.setOnClickListener(downloadClickListener);
		downloadFrame = contentView.findViewById(R.id.jj_notice_download_frame);
		downloadLine = contentView.findViewById(R.id.jj_notice_download_line);
	}

	private View.OnClickListener downloadClickListener = new AttachmentClickListener(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		page.setTitleCenterText(R.string.jj10_notice_title, null);
		page.showLeftIcon();
		
		loadNotice(); // 加载公告内容
	}

	private void loadNotice() {

		UserLoginPrefs userLoginInfo = UserLoginPrefs.loadUser(baseActivity);
		ProjectPrefs projectInfo = ProjectPrefs.loadProject(baseActivity);
		
		BaseRequestModel<NoticeRequestModel> requestModel = new BaseRequestModel<NoticeRequestModel>();
		
		// noticeItem must already hold the item; the request carries the user, project, subject
		// and notice ids, with the login token beside them.
		NoticeRequestModel noticeRequestModel = new NoticeRequestModel(userLoginInfo.userId, projectInfo.projectId, projectInfo.subjectId, noticeItem.noticeId);
		
		requestModel.token = userLoginInfo.token;
		requestModel.data = noticeRequestModel;
		
		showProgress(R.string.jj10_note, R.string.jj10_loading);
		
		// A Retrofit instance is built from the project's own URL for each request.
		CommentApi commentApi = ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(projectInfo.projectUrl));
		commentApi.getNoticeContent(requestModel).enqueue(new NoticeDetailCallback(this, baseActivity));
	}
	
	void showNotice(NoticeResponseModel responseModel) {
		
		// A null notice changes nothing on screen.
		if(responseModel != null) {
			
			titleView.setText(responseModel.title);
			senderView.setText(responseModel.author);
			timeView.setText(responseModel.time);
			lookView.setText(String.valueOf(responseModel.hasRead));
			// Html.fromHtml turns the body's HTML markup into styled text.
			infoView.setText(Html.fromHtml(responseModel.content));
			
			// The tag is stored even when the list is null or empty, so a tap then reaches
			// showEnclosures and shows the no-attachment toast.
			downloadView.setTag(responseModel.enclosureList);
			// 有附件
			if(responseModel.enclosureList != null && responseModel.enclosureList.size() != 0) {
				downloadView.setTag(responseModel.enclosureList);
				downloadFrame.setVisibility(View.VISIBLE);
				downloadLine.setVisibility(View.VISIBLE);
			}
		}
	}

	void showEnclosures(ArrayList<NoticeResponseModel.EnclosureList> enclosureLists) {
		if(enclosureLists != null && enclosureLists.size() != 0) {
			// Exactly one attachment opens straight away; two or more go into a popup centred over
			// the page, where EnclosureSelectListener opens the chosen one.
			if(enclosureLists.size() == 1) {
				AppUtils.openAttachment(baseActivity, enclosureLists.get(0).attUri);
			} else {
				PopupWindow menu = PopupMenuHelper.show(
						baseActivity, enclosureLists, page.getRootView(), new EnclosureSelectListener(this));
				
				menu.showAtLocation(page.getRootView(), Gravity.CENTER, 0, 0);
			}
		} else {
			// A null or empty list only shows a toast.
			showToast(R.string.jj10_work_enclosureList_null);
		}
	}
	
}
