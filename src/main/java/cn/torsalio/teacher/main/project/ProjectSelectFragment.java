/*
 * Class selection screen for one project. It gets the project and, when known, its class list
 * through arguments. With no class list, it requests one from the project's own server, and a
 * pull-down refresh repeats that request. showSelProject handles a result: an empty one shows an
 * error, a single class is stored and opens the main tabs, and several fill the list for
 * ProjectItemClickListener to act on.
 */
package cn.torsalio.teacher.main.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.SelProjectRequestModel;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.LoginResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectResponseModel;
import cn.torsalio.teacher.api.response.model.SelProjectResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.MainTabActivity;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ProjectSelectFragment extends BaseFragment {
    /**
     * Argument keys derived from the class name. The "sel" suffix keeps the two keys apart.
     */
    public static final String PROJECT_KEY = ProjectSelectFragment.class.getName();
    public static final String SEL_PROJECT_KEY = ProjectSelectFragment.class.getName()+"sel";

    public static ProjectSelectFragment newInstance() {
        return new ProjectSelectFragment();
    }

    /**
     * selected may be null, in which case the screen loads the class list itself.
     */
    public static Bundle newArguments(ProjectResponseModel project, SelProjectResponseModel selected) {
        Bundle args = new Bundle();
        args.putParcelable(PROJECT_KEY, project);
        args.putParcelable(SEL_PROJECT_KEY, selected);
        return args;
    }

    private PageLayout pageHelper;
    /**
     * Package-private so RefreshDoneRunnable can end its refresh state.
     */
    PullToRefreshListView listView;
    private ClassListAdapter classAdapter;

    /**
     * Set from arguments. Both the class request and the saved choice read it, so arguments must
     * carry a project before the screen starts.
     */
    ProjectResponseModel project;
    SelProjectResponseModel selProject;

    private AdapterView.OnItemClickListener itemClickListener = new ProjectItemClickListener(this);

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args is read without a null check, so this fragment must always be given arguments.
        project = args.getParcelable(PROJECT_KEY);
        selProject = args.getParcelable(SEL_PROJECT_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageHelper = PageLayout.create(baseActivity, inflater, container);
        View contentView = inflater.inflate(R.layout.jj_projec_list_fragment, container, false);
        bindViews(contentView);
        pageHelper.setContent(contentView);
        return pageHelper.getRootView();
    }

    private void bindViews(View contentView) {
        listView = (PullToRefreshListView) contentView.findViewById(R.id.jj_project_list);
        listView.setOnItemClickListener(itemClickListener);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        classAdapter = new ClassListAdapter(this);
        // The adapter is set once here, and showSelProject replaces its items.
        listView.setAdapter(classAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageHelper.setTitleCenterText(R.string.jj10_class_sel, null);
        pageHelper.showLeftIcon();

        listView.setOnRefreshListener(new ProjectRefreshListener(this));

        // A class list passed in the arguments is shown directly; otherwise it is fetched.
        if (selProject == null) {
            loadSelProject();
        } else {
            showSelProject(selProject);
        }
    }

    /**
     * Builds the same request as ProjectListFragment.selectProject: user id and token from the
     * stored login, sent to the project's own URL.
     */
    final void loadSelProject() {
        LoginResponseModel login = UserLoginPrefs.getLoginResponse(baseActivity);
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.data = new SelProjectRequestModel(login.userId, project.projectId, project.projectCode);
        requestModel.token = login.token;

        retrofit.Call<BaseResponseModel<SelProjectResponseModel>> request = ApiClient.getInstance()
                .createWith(CommentApi.class,
                        ApiClient.createRetrofit(project.projectUrl)).getSelProject(requestModel);

        // The progress dialog shows on pull refreshes too, and finishRefreshLater hides it.
        showProgress(R.string.jj10_note, R.string.jj10_loading);

        request.enqueue(new SelProjectCallback(this, baseActivity));
    }

    /**
     * Posting to the list view defers hiding progress and ending the refresh until the current UI
     * message finishes. In SelProjectCallback's success path, they therefore run after
     * showSelProject.
     */
    final void finishRefreshLater() {
        listView.post(new RefreshDoneRunnable(this));
    }

    /**
     * selProject is replaced by the reply before the checks, so ProjectItemClickListener reads the
     * latest list. Example: two classes fill the adapter, while one class is saved and the screen
     * leaves at once.
     */
    void showSelProject(SelProjectResponseModel selected) {
        selProject = selected;
        if (selProject == null || selProject.classList == null || selProject.classList.size() == 0) {
            showToast(R.string.jj10_error_null_data);
        } else if (selProject.classList.size() == 1) {//只有一个，自动进入
            ProjectPrefs.clearProject(baseActivity);
            ProjectPrefs.saveProject(baseActivity, project, this.selProject, this.selProject.classList.get(0));
            MainTabActivity.start(baseActivity);
            finishActivity();
        } else {
            // selected is the same object as selProject at this point.
            classAdapter.setItems(selected.classList);
        }
    }
}
