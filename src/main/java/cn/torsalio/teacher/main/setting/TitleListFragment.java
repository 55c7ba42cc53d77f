/*
 * Shows the list of titles for the user to pick from. The list is built with pull-to-refresh
 * turned off, the adapter and click listener are attached once the activity exists, and the titles
 * are fetched right away from the current project's server. The reply goes to TitleSelectCallback,
 * the close icon cancels through TitleListCloseListener, and getTitleExtra reads a picked title
 * back from a result intent.
 */
package cn.torsalio.teacher.main.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.TitleListRequestModel;
import cn.torsalio.teacher.api.response.model.TitleListResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class TitleListFragment extends BaseFragment {

	private PageLayout pageLayout;
	private PullToRefreshListView listView;
	private TitleAdapter adapter;
	/**
	 * The class name serves as the intent extra key, so the code that writes the extra and the
	 * code that reads it share it through this constant.
	 */
	static final String titleExtraKey = TitleListFragment.class.getName();

	private AdapterView.OnItemClickListener itemClickListener = new TitleItemClickListener(this);

	public static TitleListFragment newInstance() {
		return new TitleListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageLayout = PageLayout.create(baseActivity, inflater, container);
		View rootView = inflater.inflate(R.layout.jj_title_list, container, false);
		pageLayout.setContent(rootView);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.jj_title_list);
		// Pull gestures are off, so the list is loaded only by the loadTitles call in
		// onActivityCreated.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		return pageLayout.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageLayout.showLeftIcon(new TitleListCloseListener(this));
		pageLayout.setTitleCenterText(R.string.jj10_title, null);
		// The adapter is created here, after onCreateView, so showTitles must not run before this
		// point.
		adapter = new TitleAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		loadTitles();
	}

	private void loadTitles() {
		UserLoginPrefs user = UserLoginPrefs.loadUser(baseActivity);
		ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);
		BaseRequestModel<TitleListRequestModel> request = new BaseRequestModel<TitleListRequestModel>();
		TitleListRequestModel data = new TitleListRequestModel(user.userId, project.projectId);
		request.token = user.token;
		request.data = data;
		showProgress(R.string.jj10_note, R.string.jj10_loading);

		ApiClient.getInstance()
				.createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl))
				.getTitle(request)
				.enqueue(new TitleSelectCallback(this, baseActivity));
	}

	void showTitles(ArrayList<TitleListResponseModel.Title> datas) {
		// A null list is ignored, so whatever the adapter already holds stays shown.
		if (datas == null)
			return ;
		adapter.setItems(datas);
	}

	public static final TitleListResponseModel.Title getTitleExtra(Intent intent) {
		// Returns null when the intent has no extra under the key.
		return intent.getParcelableExtra(titleExtraKey);
	}
}
