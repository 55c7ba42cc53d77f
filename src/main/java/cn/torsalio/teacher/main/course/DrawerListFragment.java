/*
 * Shows one module of the current project as a pull-to-refresh list of drawers, with the module's
 * number in the title bar. Loading goes through loadModules: with no module yet it asks for the
 * project model, otherwise for the stored module by id. Both answers come back through showModule,
 * which stores the model, rebuilds the title and fills the adapter. The refresh flag selects the
 * indicator in showLoading and must reach finishRefresh unchanged so the same indicator closes.
 * Tapping the title opens a popup of all modules, and the stored model survives recreation through
 * the saved state.
 */
package cn.torsalio.teacher.main.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.ProjectModelRequestModel;
import cn.torsalio.teacher.api.request.model.ProjectModelTypeRequestModel;
import cn.torsalio.teacher.api.request.model.StudentDrawerRecordRequestModel;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.MenuActionListener;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.main.common.PopupMenuHelper;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;
import cn.torsalio.teacher.util.ChineseNumberUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class DrawerListFragment extends BaseFragment {

    private static String ARG_MODULE = DrawerListFragment.class.getName();

    PageLayout pageLayout;
    private PullToRefreshListView listView;
    ModuleListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener = new DrawerItemClickListener(this);

    private MenuActionListener menuListener = new ModuleMenuListener(this);
    private View.OnClickListener titleClickListener = new ModuleClickListener(this);
    /**
     * Last module shown; it is null until the first successful load, and the adapter, the
     * listeners and the title logic all read it.
     */
    ProjectModelResponseModel moduleModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the module saved in onSaveInstanceState, so loadModules asks for the same
            // module instead of the project default.
            moduleModel = savedInstanceState.getParcelable(ARG_MODULE);
        }
        pageLayout = PageLayout.create(baseActivity, inflater, container);
        View view = inflater.inflate(R.layout.jj_moudel_list_fragment, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.jj_moudel_list);
        pageLayout.setContent(view);
        return pageLayout.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageLayout.setTitleCenterText(R.string.jj10_loading, null);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again each time the user comes back to
        // this screen; false selects the progress dialog.
        loadModules(false);
    }

    private void initViews() {
        listView.setOnItemClickListener(itemClickListener);
        // Only pulling from the top triggers a refresh, which DrawerRefreshListener turns into
        // loadModules(true).
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        configureLabels(listView);

        adapter = new ModuleListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new DrawerRefreshListener(this));
    }

    private void configureLabels(PullToRefreshListView pullToRefreshListView) {
        // getLoadingLayoutProxy(false, true) addresses the bottom, pull-up indicator and (true,
        // false) the top one; each gets its own pull, refreshing and release labels.
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.jj10_refreash_pull_up_add));
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.jj10_refreash_pull_loading));
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.jj10_refreash_pull_over_add));

        pullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel(
                getString(R.string.jj10_refreash_pull_down_add));
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.jj10_refreash_pull_refreash));
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(
                getString(R.string.jj10_refreash_pull_over_refreash));
    }

    void loadModules(boolean refresh) {
        if (moduleModel == null) {
            loadProjectModel(refresh);
        } else {
            loadModuleType(moduleModel.moduleId, refresh);
        }
    }

    /**
     * Reports that a drawer was opened, sending the user, project, subject and drawer ids with the
     * login token to the project's server; DrawerRecordCallback ignores the reply.
     */
    void recordDrawer(long drawerId) {
        UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);

        BaseRequestModel request = new BaseRequestModel();
        StudentDrawerRecordRequestModel data = new StudentDrawerRecordRequestModel(userPrefs.userId,
                projectPrefs.projectId, projectPrefs.subjectId, drawerId);

        request.token = userPrefs.token;
        request.data = data;
        ApiClient.getInstance().createWith(CommentApi.class,
                ApiClient.createRetrofit(projectPrefs.projectUrl)).studentDrawerRecord(request)
                .enqueue(new DrawerRecordCallback(this));
    }

    private void loadProjectModel(boolean refresh) {
        UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);

        BaseRequestModel request = new BaseRequestModel();
        ProjectModelRequestModel data = new ProjectModelRequestModel(userPrefs.userId,
                projectPrefs.classId, projectPrefs.projectId, projectPrefs.subjectId);

        request.token = userPrefs.token;
        request.data = data;
        showLoading(refresh);
        ApiClient.getInstance().createWith(CommentApi.class,
                ApiClient.createRetrofit(projectPrefs.projectUrl)).getProjectModel(request)
                .enqueue(new ProjectModelCallback(this, baseActivity, refresh));
    }

    /**
     * Calls the same getProjectModel endpoint as loadProjectModel, but with a request that also
     * names moduleId; ModuleMenuListener calls it directly when another module is picked.
     */
    void loadModuleType(long moduleId, boolean refresh) {
        UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);

        BaseRequestModel request = new BaseRequestModel();
        ProjectModelTypeRequestModel data = new ProjectModelTypeRequestModel(userPrefs.userId,
                projectPrefs.classId, projectPrefs.projectId, projectPrefs.subjectId, moduleId);
        request.token = userPrefs.token;
        request.data = data;
        showLoading(refresh);
        ApiClient.getInstance().createWith(CommentApi.class,
                ApiClient.createRetrofit(projectPrefs.projectUrl)).getProjectModel(request)
                .enqueue(new ProjectTypeCallback(this, baseActivity, refresh));
    }

    private void showLoading(boolean refresh) {
        if (!refresh) {
            showProgress(R.string.jj10_note, R.string.jj10_loading);
        }
    }

    /**
     * Closes whichever indicator showLoading opened for the same flag: the list's refresh header
     * for true, the progress dialog for false.
     */
    void finishRefresh(boolean refresh) {
        if (refresh) {
            listView.onRefreshComplete();
        } else {
            dismissProgress();
        }
    }

    void showModule(ProjectModelResponseModel moduleInfo) {
        if (moduleInfo == null) {
            return;
        }
        // Responses may arrive after the fragment is detached, and they are then dropped, since
        // the title code and getString need an attached fragment.
        if (isAdded()) {
            // moduleModel must be set before updateTitle, because indexOfModule reads the module
            // list from it.
            moduleModel = moduleInfo;
            updateTitle(moduleInfo);
            showDrawers(moduleInfo.drawerList);
        }
    }

    private void updateTitle(ProjectModelResponseModel moduleInfo) {
        // An empty module name clears the title text and sets no click listener on it.
        if (TextUtils.isEmpty(moduleInfo.moduleName)) {
            pageLayout.setTitleCenterText("", null);
        } else {
            // Example: modules with ids 7, 9 and 12 and moduleId 9 are renamed with the numbers 1,
            // 2 and 3, and the title uses 2 from indexOfModule.
            numberModules(moduleInfo.moduleList);
            pageLayout.setTitleCenterText(getString(R.string.jj10_moudel)
                    + ChineseNumberUtil.toChinese(indexOfModule(moduleInfo.moduleId)), titleClickListener);
            pageLayout.setTitleCenterIcon(R.drawable.jj_arrow, titleClickListener);
        }
    }

    // 1-based position of the module, 1 when it is not found
    private int indexOfModule(long moduleId) {
        if (moduleModel.moduleList != null) {
            for (int i = 0; i < moduleModel.moduleList.size(); i++) {
                ProjectModelResponseModel.ModuleList module = moduleModel.moduleList.get(i);
                if (module.id == moduleId) {
                    return i + 1;
                }
            }
        }
        return 1;
    }

    /**
     * Overwrites each module's moduleName with the module label followed by its 1-based position
     * passed through ChineseNumberUtil.toChinese.
     */
    private void numberModules(ArrayList<ProjectModelResponseModel.ModuleList> modules) {
        if (modules == null || modules.size() == 0) {
            return;
        }
        for (int i = 0; i < modules.size(); i++) {
            ProjectModelResponseModel.ModuleList module = modules.get(i);
            module.moduleName = getString(R.string.jj10_moudel)
                    + ChineseNumberUtil.toChinese(i + 1);
        }
    }

    private void showDrawers(ArrayList<ProjectModelResponseModel.DrawerList> drawers) {
        if (drawers == null) {
            // A null list empties the adapter and shows a no-data toast instead of keeping the
            // previous module's drawers.
            adapter.setItems(null);
            showToast(R.string.jj10_error_null_data);
        } else {
            adapter.setItems(drawers);
        }
    }

    final void showModulePopup() {
        PopupWindow popupWindow = PopupMenuHelper.show(baseActivity,
                moduleModel.moduleList, pageLayout.getRootView(), menuListener);
        popupWindow.showAsDropDown(pageLayout.getTitleBar(),
                (pageLayout.getTitleBar().getWidth() - popupWindow.getContentView().getMeasuredWidth()) >> 1, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before the first load, so a recreated fragment starts again from the
        // project model.
        if (moduleModel != null) {
            outState.putParcelable(ARG_MODULE, moduleModel);
        }
    }
}
