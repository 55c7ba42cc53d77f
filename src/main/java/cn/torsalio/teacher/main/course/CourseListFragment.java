/*
 * Shows the courses offered for one drawer entry, lets the user mark choices and sends the chosen
 * course ids back to the server. The drawer arrives through the fragment arguments; once the
 * activity is created, the adapter is attached and, if a drawer is present, the list is fetched
 * with the stored login token and project settings. CourseListCallback hands the reply to
 * showCourseList, which keeps it in courseListData, and the selection checks and the submit
 * request later read the isChoose flags from that same list. The toolbar's commit text is wired to
 * CourseSubmitClickListener, and submitSelection sends the selection, answered by
 * SelCourseCallback.
 */
package cn.torsalio.teacher.main.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.CourseListRequestModel;
import cn.torsalio.teacher.api.request.model.SelCourseRequestModel;
import cn.torsalio.teacher.api.response.model.CourseListResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CourseListFragment extends BaseFragment {

    /**
     * Key for the drawer argument; createArgs writes it and onCreate reads it back, so both must
     * use this same value.
     */
    private static final String ARG_DRAWER = CourseListFragment.class.getName();

    private ProjectModelResponseModel.DrawerList drawer;
    private PageLayout toolbarHelper;
    private PullToRefreshListView courseList;
    /**
     * Last course list response, or null before it arrives or when the server returned none; the
     * selection checks and getChosenCourseIds read its courseArray.
     */
    CourseListResponseModel courseListData;
    CourseListAdapter courseAdapter;

    /**
     * This and selectListener are created once per fragment and hold a reference to it; package
     * visibility lets other classes in this package attach them to views.
     */
    View.OnClickListener commitListener = new CourseExpandListener(this);

    View.OnClickListener selectListener = new CourseChooseListener(this);

    public CourseListFragment() {
    }

    public static CourseListFragment newInstance() {
        return new CourseListFragment();
    }

    /**
     * Builds the arguments bundle to set on a new instance; the drawer is stored with
     * putParcelable under ARG_DRAWER.
     */
    public static Bundle createArgs(ProjectModelResponseModel.DrawerList drawer) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DRAWER, drawer);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer is read from the arguments CommActivity hands in, filled by createArgs under
        // the same key.
        if (getArguments() != null) {
            drawer = (ProjectModelResponseModel.DrawerList) getArguments().get(ARG_DRAWER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // PageLayout supplies the toolbar and wraps the inflated content, so the view returned is
        // the layout's root, not the inflated fragment view.
        toolbarHelper = PageLayout.create(baseActivity, inflater, container);
        View root = inflater.inflate(R.layout.jj_course_list_fragment, container, false);
        toolbarHelper.setContent(root);
        courseList = (PullToRefreshListView) root.findViewById(R.id.jj_course_list);
        //禁止下拉刷新
        courseList.setMode(PullToRefreshBase.Mode.DISABLED);
        return toolbarHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarHelper.showLeftIcon();
        toolbarHelper.setTitleCenterText(R.string.jj10_course_sel, null);
        toolbarHelper.setTitleRightText(R.string.jj10_commit, new CourseSubmitClickListener(this));
        // The adapter is attached here, before any request is sent, so showCourseList can always
        // call setItems on it.
        courseAdapter = new CourseListAdapter(this);
        courseList.setAdapter(courseAdapter);
        // Without a drawer no request is sent and the list stays empty; loadCourseList reads
        // drawer.drawerId.
        if (drawer != null) {
            loadCourseList();
        }
    }

    /**
     * Requests the courses for the stored user, project, subject and the drawer id; the request
     * carries the login token, and the Retrofit instance is built for the project's own base URL.
     */
    private void loadCourseList() {
        UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel<CourseListRequestModel> request = new BaseRequestModel<>();
        CourseListRequestModel courseRequest = new CourseListRequestModel(userPrefs.userId,
                projectPrefs.projectId, projectPrefs.subjectId, drawer.drawerId);
        request.token = userPrefs.token;
        request.data = courseRequest;
        showProgress(R.string.jj10_note, R.string.jj10_loading);
        ApiClient.getInstance().createWith(CommentApi.class,
                ApiClient.createRetrofit(projectPrefs.projectUrl)).
                getCourseList(request).enqueue(new CourseListCallback(this, baseActivity));
    }

    /**
     * The response is stored even when null, so a failed or empty load leaves courseListData null
     * and checkSelection then returns false; only a response with a course array refreshes the
     * adapter, otherwise a toast says nothing came back.
     */
    void showCourseList(CourseListResponseModel response) {
        courseListData = response;
        if (response != null && response.courseArray != null) {
            updateCourseAdapter(response.courseArray);
        } else {
            showToast(R.string.jj10_course_sel_error_null);
        }
    }

    private void updateCourseAdapter(ArrayList<CourseListResponseModel.CourseArray> courseArray) {
        courseAdapter.setItems(courseArray);
    }

    /**
     * Builds the selection from the current isChoose flags and sends it, with the progress dialog
     * shown while the request runs.
     */
    final void submitSelection() {
        SelCourseRequestModel selRequest = buildSelectionRequest();
        if (selRequest != null) {
            showProgress(R.string.jj10_note, R.string.jj10_loading);
            submitSelCourse(selRequest);
        }
    }

    private void submitSelCourse(SelCourseRequestModel data) {
        UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel<SelCourseRequestModel> request = new BaseRequestModel<>();
        request.token = userPrefs.token;
        request.data = data;
        ApiClient.getInstance().createWith(CommentApi.class,
                ApiClient.createRetrofit(projectPrefs.projectUrl)).
                selCourse(request).enqueue(new SelCourseCallback(this, baseActivity));
    }

    /**
     * Combines the stored user, project, subject and class ids with the drawer id and the chosen
     * course ids.
     */
    private SelCourseRequestModel buildSelectionRequest() {
        UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);

        return new SelCourseRequestModel(userPrefs.userId, projectPrefs.projectId,
                projectPrefs.subjectId, drawer.drawerId, projectPrefs.classId,
                getChosenCourseIds());
    }

    /**
     * Collects the courseId of each non-null course whose isChoose flag is set, in list order;
     * null entries are skipped, and nothing chosen gives an empty list.
     */
    private ArrayList<Long> getChosenCourseIds() {
        ArrayList<Long> ids = new ArrayList<>();
        for (CourseListResponseModel.CourseArray courseArray : courseListData.courseArray) {
            if (courseArray != null && courseArray.isChoose()) {
                ids.add(courseArray.courseId);
            }
        }
        return ids;
    }

    /**
     * True only when a loaded list with a type and at least one course has at least one chosen
     * course and the rule named by type passes. A null response, empty type or empty course list
     * returns false without a toast, and a type other than 0, 1 or 2 also returns false silently.
     */
    final boolean checkSelection() {
        boolean check = false;
        if (courseListData != null && !TextUtils.isEmpty(courseListData.type)
                && courseListData.courseArray != null && courseListData.courseArray.size() != 0) {
            if (!hasAnyChoice()) {
                showToast(R.string.jj10_course_error_one);
            } else if (courseListData.type.equals("2")) {//无限制
                check = true;
            } else if (courseListData.type.equals("0")) {//按数量
                check = checkCourseNumber();
            } else if (courseListData.type.equals("1")) {//按课时
                check = checkPeriodRange();
            }
        }
        return check;
    }

    /**
     * Sums periodNumber over the chosen courses and accepts totals from minPeriod to maxPeriod,
     * both inclusive. Example: min 4, max 10; chosen courses of 3 and 2 periods give 5 and pass, a
     * total of 12 shows the maximum toast, a total of 3 shows the minimum toast.
     */
    private boolean checkPeriodRange() {
        boolean legal = false;
        int total = 0;
        for (CourseListResponseModel.CourseArray courseArray : courseListData.courseArray) {
            if (courseArray != null && courseArray.isChoose()) {
                total += courseArray.periodNumber;
            }
        }
        if (courseListData.minPeriod > total) {
            showToast(R.string.jj10_course_sel_error_time_min);
        } else if (total > courseListData.maxPeriod) {
            showToast(R.string.jj10_course_sel_error_time_max);
        } else {
            legal = true;
        }
        return legal;
    }

    /**
     * Counts the chosen courses and accepts any count up to allowNumber; there is no lower bound
     * here because checkSelection already requires one choice. Example: allowNumber 3 accepts 1 to
     * 3 chosen, while 4 shows the count toast.
     */
    private boolean checkCourseNumber() {
        int numbers = 0;
        boolean legal = false;
        for (CourseListResponseModel.CourseArray courseArray : courseListData.courseArray) {
            if (courseArray != null && courseArray.isChoose()) {
                numbers++;
            }
        }
        if (courseListData.allowNumber >= numbers) {
            legal = true;
        }
        if (!legal) {
            showToast(R.string.jj10_course_sel_error_num);
        }
        return legal;
    }

    /**
     * True only for a non-null course that is chosen and whose cumulativeTime is not zero.
     */
    boolean isCourseSelectable(CourseListResponseModel.CourseArray course) {
        return course != null && course.isChoose() && course.cumulativeTime != 0;
    }

    /**
     * ORs the isChoose flags of all non-null courses; courseListData and its courseArray must be
     * non-null, which checkSelection ensures before calling.
     */
    private boolean hasAnyChoice() {
        boolean has = false;
        for (CourseListResponseModel.CourseArray courseArray : courseListData.courseArray) {
            if (courseArray != null) {
                has |= courseArray.isChoose();
            }
        }
        return has;
    }
}
