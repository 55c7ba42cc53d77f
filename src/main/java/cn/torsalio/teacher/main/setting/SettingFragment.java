/*
 * Drives the personal settings tab: it lays out the profile header and the setting rows, and sends
 * all row taps to one SettingClickListener. Every time it resumes, it reloads the user's info from
 * the current project's server. The reply arrives in UserInfoCallback, which stores the user in
 * the user field and calls showUserInfo to fill the header. The cache size shown is read from the
 * image loader and is refreshed both there and after ClearCacheTask finishes.
 */
package cn.torsalio.teacher.main.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.UserInfoRequestModel;
import cn.torsalio.teacher.api.response.model.UserInfoResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.image.ImageLoaderManager;
import cn.torsalio.teacher.image.ImageOptions;
import cn.torsalio.teacher.main.common.CommActivity;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;
import cn.torsalio.teacher.util.FileSizeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingFragment extends BaseFragment {

	private TextView nameView;
	private CircleImageView headView;
	private TextView phoneView;
	private ImageView sexView;
	private View infoItem;
	private View passwordItem;
	private View projectItem;
	private View cacheItem;
	private View aboutItem;
	private View logoutItem;
	private TextView cacheSizeView;
	private View passwordLine;

	/**
	 * One listener serves every row and tells the rows apart by view id.
	 */
	private View.OnClickListener clickListener = new SettingClickListener(this);
	/**
	 * Package-visible so the click listeners can pass it to the user-info screen; it stays null
	 * until the first user-info reply arrives.
	 */
	UserInfoResponseModel.User user;
	private PageLayout pageLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageLayout = PageLayout.create(baseActivity, inflater, container);
		View rootView = inflater.inflate(R.layout.jj_setting_view, container, false);
		initViews(rootView);
		pageLayout.setContent(rootView);
		return pageLayout.getRootView();
	}

	private void initViews(View view) {
		infoItem = view.findViewById(R.id.jj_setting_info);
		passwordItem = view.findViewById(R.id.jj_setting_password);
		projectItem = view.findViewById(R.id.jj_setting_project);
		cacheItem = view.findViewById(R.id.jj_setting_cache);
		aboutItem = view.findViewById(R.id.jj_setting_about);
		logoutItem = view.findViewById(R.id.jj_setting_logout);
		nameView = (TextView) view.findViewById(R.id.jj_setting_name);
		headView = (CircleImageView) view.findViewById(R.id.jj_setting_head);
		phoneView = (TextView) view.findViewById(R.id.jj_setting_phone);
		sexView = (ImageView) view.findViewById(R.id.jj_setting_sex);
		cacheSizeView = (TextView) view.findViewById(R.id.jj_setting_cache_size);
		passwordLine = view.findViewById(R.id.jj_setting_password_line);

		infoItem.setOnClickListener(clickListener);
		passwordItem.setOnClickListener(clickListener);
		projectItem.setOnClickListener(clickListener);
		cacheItem.setOnClickListener(clickListener);
		aboutItem.setOnClickListener(clickListener);
		logoutItem.setOnClickListener(clickListener);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageLayout.setTitleCenterText(R.string.jj10_tab_my, null);
		pageLayout.setTitleRightIcon(R.mipmap.jj_setting, new SettingHeadClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Because info is loaded on every resume, returning from another screen shows fresh data.
		loadUserInfo();
	}

	private void loadUserInfo() {
		BaseRequestModel<UserInfoRequestModel> request = new BaseRequestModel<UserInfoRequestModel>();
		UserLoginPrefs user = UserLoginPrefs.loadUser(baseActivity);
		ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);
		// With no stored login, the page sends the user to the login screen and closes without
		// making the request.
		if (user == null) {
			CommActivity.openLogin(baseActivity);
			finishActivity();
			return;
		}
		request.token = user.token;
		request.data = new UserInfoRequestModel(user.userId, project.projectId, project.projectCode);
		// The progress shown here is closed by UserInfoCallback through dismissLoading, on success
		// or on error.
		showProgress(R.string.jj10_note, R.string.jj10_loading);
		ApiClient.getInstance()
				.createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl))
				.getUserInfo(request)
				.enqueue(new UserInfoCallback(this, baseActivity));
	}

	/**
	 * Lets ClearCacheTask and UserInfoCallback close the progress this fragment opened.
	 */
	final void dismissLoading() {
		dismissProgress();
	}

	void showUserInfo(UserInfoResponseModel.User user) {
		nameView.setText(user.name);
		phoneView.setText(user.mobile);
		// Both lines apply the same rule: the password row and its divider show only when
		// ProjectPrefs.isPasswordChanged returns true.
		passwordItem.setVisibility(ProjectPrefs.isPasswordChanged(baseActivity)?View.VISIBLE:View.GONE);
		passwordLine.setVisibility(!ProjectPrefs.isPasswordChanged(baseActivity)?View.GONE:View.VISIBLE);
		// Gender 0 shows the female icon; 1 and any other value show the male icon.
		switch (user.gender) {
		case 0:
			sexView.setImageResource(R.mipmap.jj_female);
			break;
		case 1:
			sexView.setImageResource(R.mipmap.jj_male);
			break;
		default:
			sexView.setImageResource(R.mipmap.jj_male);
			break;
		}
		refreshCacheSize();
		ImageLoaderManager.getInstance(baseActivity).getImageLoader()
				.displayImage(user.headUrl, headView, ImageOptions.displayOptions);
	}

	final void refreshCacheSize() {
		ImageLoaderManager manager = ImageLoaderManager.getInstance(baseActivity);
		// The raw size from the image loader is formatted by FileSizeUtil before display.
		long size = manager.getCacheSize(baseActivity);
		cacheSizeView.setText(FileSizeUtil.formatSize(size));
	}


}
