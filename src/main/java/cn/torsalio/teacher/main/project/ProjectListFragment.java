/*
 * Project list screen. It asks the server for the user's projects when it starts, and again on
 * each pull-down refresh. showProjects takes a project list: it fills ProjectAdapter and, on the
 * first load with exactly one project and no header, selects that project at once. selectProject
 * asks the chosen project's own server for its classes. enterProject takes that reply and either
 * stores a single class and opens the main tabs, or opens the class selection screen. An optional
 * list header shows the currently stored project and class.
 */
package cn.torsalio.teacher.main.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.ProjectListRequestModel;
import cn.torsalio.teacher.api.request.model.SelProjectRequestModel;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.LoginResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectResponseModel;
import cn.torsalio.teacher.api.response.model.SelProjectResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.MainTabActivity;
import cn.torsalio.teacher.main.common.CommActivity;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ProjectListFragment extends BaseFragment {
    /**
     * Argument key for the header flag. Deriving it from the class name keeps it distinct from
     * other fragments' keys.
     */
    private static final String HEADER_KEY = ProjectListFragment.class.getName();

    public static ProjectListFragment newInstance() {
        return new ProjectListFragment();
    }

    /**
     * includeHeader turns on the current-project header and the plain left icon. Without it, the
     * left icon leads to login and a single project is entered automatically.
     */
    public static Bundle newArguments(boolean includeHeader) {
        Bundle args = new Bundle();
        args.putBoolean(HEADER_KEY, includeHeader);
        return args;
    }

    private PageLayout pageHelper;
    private PullToRefreshListView listView;
    private View headerView;

    private TextView roleView;
    private TextView projectView;

    ProjectAdapter adapter;
    /**
     * Only setArguments sets this, so arguments must arrive before onCreateView for the header to
     * appear.
     */
    boolean showHeader;

    private AdapterView.OnItemClickListener itemClickListener = new ProjectListItemClickListener(this);

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // With no arguments, showHeader keeps its default of false.
        if (args != null) {
            showHeader = args.getBoolean(HEADER_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageHelper = PageLayout.create(baseActivity, inflater, container);
        View contentView = inflater.inflate(R.layout.jj_projec_list_fragment, container, false);
        bindViews(contentView);
        // addHeader must run after bindViews because it adds the header to listView's inner
        // ListView.
        addHeader(inflater, container);
        pageHelper.setContent(contentView);
        // PageLayout wraps the content, and its root view is what the fragment returns.
        return pageHelper.getRootView();
    }

    private void addHeader(LayoutInflater inflater, ViewGroup container) {
        if (showHeader) {
            headerView = inflater.inflate(R.layout.jj_project_current_header, container, false);
            // AbsListView layout params are used because the header lives inside a ListView.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

            headerView.setLayoutParams(params);
            ListView refreshable = listView.getRefreshableView();
            // A header adds one to item positions in the list's click callbacks.
            refreshable.addHeaderView(headerView);

            roleView = (TextView) headerView.findViewById(R.id.jj_project_current_role);
            projectView = (TextView) headerView.findViewById(R.id.jj_project_current_project);
            bindHeaderInfo();
        }
    }

    private void setRefreshLabels(PullToRefreshListView listView) {
        // (false, true) selects the labels for the pull-up end and (true, false) those for the
        // pull-down end. Only pulling from the start is enabled in bindViews.
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.jj10_refreash_pull_up_add));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.jj10_refreash_pull_loading));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.jj10_refreash_pull_over_add));

        listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.jj10_refreash_pull_down_add));
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.jj10_refreash_pull_refreash));
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.jj10_refreash_pull_over_refreash));
    }

    private void bindHeaderInfo() {
        // Shows the project and class saved by the last selection.
        ProjectPrefs prefs = ProjectPrefs.loadProject(baseActivity);
        projectView.setText(prefs.projectName);
        roleView.setText(prefs.className);
    }

    private void bindViews(View contentView) {
        listView = (PullToRefreshListView) contentView.findViewById(R.id.jj_project_list);
        listView.setOnItemClickListener(itemClickListener);
        // Only pulling down from the top triggers a refresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        setRefreshLabels(listView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageHelper.setTitleCenterText(R.string.jj10_project_sel, null);
        // With the header, the left icon gets no listener from this code. Without it, the icon
        // sends the user to login and closes this screen.
        if (showHeader) {
            pageHelper.showLeftIcon();
        } else {
            pageHelper.showLeftIcon(new EmptyStateClickListener(this));
        }

        listView.setOnRefreshListener(new ProjectListRefreshListener(this));

        // The first load passes true, so it shows a progress dialog and allows auto-select.
        loadProjects(true);
    }

    /**
     * firstLoad is true on the first load, false on a pull refresh; it controls the progress
     * dialog and is passed on as the auto-select flag.
     */
    void loadProjects(boolean firstLoad) {
        // The project list request goes to the default API client, unlike selectProject, which
        // targets the project's own URL.
        UserLoginPrefs loginPrefs = UserLoginPrefs.loadUser(baseActivity);
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.data = new ProjectListRequestModel(loginPrefs.userId);
        requestModel.token = loginPrefs.token;

        retrofit.Call<BaseResponseModel<ArrayList<ProjectResponseModel>>> request = ApiClient.getInstance()
                .create(CommentApi.class).getProjectList(requestModel);

        // Pull refreshes skip the dialog because the list shows its own refreshing indicator.
        if (firstLoad) showProgress(R.string.jj10_note, R.string.jj10_loading);
        request.enqueue(new ProjectListCallback(this, baseActivity, firstLoad));
    }

    /**
     * Hides any progress dialog and ends the pull-to-refresh state. Both calls are made on every
     * completion.
     */
    final void finishRefresh() {
        dismissProgress();
        listView.onRefreshComplete();
    }

    void showProjects(ArrayList<ProjectResponseModel> projects, boolean autoSel) {
        // The adapter is created on the first result and reused for later refreshes.
        if (adapter == null) {
            adapter = new ProjectAdapter(this);
            listView.setAdapter(adapter);
        }
        // Auto-select needs all of these: exactly one project, no header, and autoSel true.
        // Example: one project on the first load without a header starts selectProject. The same
        // reply after a pull refresh only lists the project.
        if (projects != null && projects.size() == 1 && !showHeader && autoSel) {//只有一个，自动进入
            selectProject(projects.get(0));
        }
        // The list is filled even after auto-select starts, so the project shows while the class
        // request runs.
        adapter.setItems(projects);
    }

    void selectProject(ProjectResponseModel project) {
        // User id and token come from the stored login response.
        LoginResponseModel login = UserLoginPrefs.getLoginResponse(baseActivity);

        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.data = new SelProjectRequestModel(login.userId, project.projectId, project.projectCode);
        requestModel.token = login.token;

        // The call is built on a Retrofit instance for project.projectUrl, so each project's
        // classes are fetched from its own server.
        retrofit.Call<BaseResponseModel<SelProjectResponseModel>> request = ApiClient.getInstance()
                .createWith(CommentApi.class,
                        ApiClient.createRetrofit(project.projectUrl)).getSelProject(requestModel);

        showProgress(R.string.jj10_note, R.string.jj10_loading);

        // The callback receives the chosen project, which enterProject needs alongside the reply.
        request.enqueue(new ProjectSelectCallback(this, baseActivity, project));
    }

    /**
     * There are three cases by class count. Missing or empty data shows an error toast. Exactly
     * one class is stored, the main tabs open and this screen finishes. More than one opens the
     * class selection screen with the project and the reply.
     */
    void enterProject(ProjectResponseModel project, SelProjectResponseModel selected) {
        if (selected == null || selected.classList == null || selected.classList.size() == 0) {
            showToast(R.string.jj10_error_null_data);
        } else if (selected.classList.size() == 1) {//只有一个，自动进入
            // Clearing before saving replaces the stored choice as a whole.
            ProjectPrefs.clearProject(baseActivity);
            ProjectPrefs.saveProject(baseActivity, project, selected, selected.classList.get(0));
            MainTabActivity.start(baseActivity);
            finishActivity();
        } else {
            CommActivity.openClassList(baseActivity, project, selected);
        }
    }
}
