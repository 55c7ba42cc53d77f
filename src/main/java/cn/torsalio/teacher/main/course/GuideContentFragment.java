/*
 * Shows the guide page for one drawer. The drawer arrives in an arguments bundle built by
 * createArgs, and once the activity is created the fragment asks the project's server for that
 * drawer's guide. The reply reaches showGuideInfo through GuideInfoCallback, which also closes the
 * progress dialog that loadGuideInfo opened. Views are looked up in onCreateView, so the guide can
 * only be shown after the view exists.
 */
package cn.torsalio.teacher.main.course;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.GuideInfoRequestModel;
import cn.torsalio.teacher.api.response.model.GuideInfoResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;

public class GuideContentFragment extends BaseFragment {

    /**
     * Key shared by createArgs and setArguments; the drawer is stored under it as a Parcelable.
     */
    private static final String ARG_DRAWER = GuideContentFragment.class.getName();

    private PageLayout pageLayout;
    private TextView contentView;
    private TextView titleView;

    private ProjectModelResponseModel.DrawerList drawer;

    /**
     * Creates the fragment without arguments; the drawer has to be supplied through setArguments,
     * with a bundle from createArgs, before onActivityCreated runs.
     */
    public static GuideContentFragment newInstance() {
        return new GuideContentFragment();
    }

    public static Bundle createArgs(ProjectModelResponseModel.DrawerList drawer) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_DRAWER, drawer);
        return bundle;
    }

    @Override
    public void setArguments(Bundle savedInstanceState) {
        super.setArguments(savedInstanceState);
        // drawer comes from the arguments CommActivity hands in; without them it stays null and no
        // guide is loaded.
        if (savedInstanceState != null) {
            drawer = (ProjectModelResponseModel.DrawerList) savedInstanceState.get(ARG_DRAWER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        pageLayout = PageLayout.create(baseActivity, inflater, container);
        View view = inflater.inflate(R.layout.jj_moudel_guide_fragment, container, false);
        pageLayout.setContent(view);
        findViews(view);
        return pageLayout.getRootView();
    }

    private void findViews(View view) {
        titleView = (TextView) view.findViewById(R.id.jj_moudel_guide_title);
        contentView = (TextView) view.findViewById(R.id.jj_moudel_guide_content);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageLayout.setTitleCenterText(R.string.jj10_guide, null);
        pageLayout.showLeftIcon();
        // Without a drawer, only the title and the left icon are set, and the page stays empty.
        if (drawer != null) {
            loadGuideInfo();
        }
    }

    private void loadGuideInfo() {
        UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);

        BaseRequestModel request = new BaseRequestModel();
        // The request names the drawer by id, together with the user, project and subject from
        // preferences and the login token.
        GuideInfoRequestModel data = new GuideInfoRequestModel(userPrefs.userId,
                projectPrefs.projectId, projectPrefs.subjectId, drawer.drawerId);

        request.token = userPrefs.token;
        request.data = data;
        showProgress(R.string.jj10_note, R.string.jj10_loading);
        ApiClient.getInstance().createWith(CommentApi.class,
                ApiClient.createRetrofit(projectPrefs.projectUrl)).getGuideInfo(request)
                .enqueue(new GuideInfoCallback(this, baseActivity));
    }

    void showGuideInfo(GuideInfoResponseModel data) {
        titleView.setText(data.title);
        // Content is parsed as HTML, so its tags become styled text instead of showing literally.
        contentView.setText(Html.fromHtml(data.content));
    }
}
