/*
 * Lists notices page by page under a classification filter. onActivityCreated first fetches the
 * classifications, and showClassifications puts an "all" entry with id 0 at the front, selects it
 * and starts the first notice load; each later choice in the title popup resets paging and
 * reloads. loadNotices requests the shared pageNumber, and NoticeListCallback passes the reply to
 * showNotices, which replaces the list for page 1, appends later pages and updates hasMore.
 * RefreshListener turns pull gestures into paging: pulling down restarts at page 1, and pulling up
 * advances pageNumber only while hasMore is true. Tapping a row marks that notice read and opens
 * its detail.
 */
package cn.torsalio.teacher.main.paper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.ClassificationRequestModel;
import cn.torsalio.teacher.api.request.model.NoticeListRequestModel;
import cn.torsalio.teacher.api.request.model.SetReadNoticeRequestModel;
import cn.torsalio.teacher.api.response.model.ClassificationResponseModel;
import cn.torsalio.teacher.api.response.model.NoticeListResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.MenuActionListener;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.main.common.PopupMenuHelper;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;

public class NoticeListFragment extends BaseFragment {

    public static NoticeListFragment newInstance() {

        return new NoticeListFragment();
    }

    PageLayout page;

    /**
     * The pull-to-refresh list; a finished notice load stops its indicator through finishLoading.
     */
    PullToRefreshListView listView;

    NoticeListAdapter adapter;

    /**
     * This is true only while the last response reported more pages than pageNumber.
     */
    boolean hasMore;

    /**
     * pageNumber is the 1-based page to request next. Page 1 replaces the adapter's items, and higher
     * pages append to them.
     */
    int pageNumber = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 创建页面并插入子视图
        page = PageLayout.create(baseActivity, inflater, container);
        View contentView = inflater.inflate(R.layout.jj_notice_list_fragment, container, false);
        bindViews(contentView);

        // 显示到页面中
        page.setContent(contentView);
        return page.getRootView();
    }

    private void bindViews(View contentView) {
        listView = (PullToRefreshListView) contentView.findViewById(R.id.jj_notice_list);
        // BOTH allows pulling down to reload and pulling up to fetch the next page.
        listView.setMode(Mode.BOTH);
        setupLabels(listView);
        adapter = new NoticeListAdapter(this);
        listView.setAdapter(adapter);
    }

    // getLoadingLayoutProxy(false, true) addresses the pull-up footer, (true, false) the pull-down header
    private void setupLabels(PullToRefreshListView listView) {
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.jj10_refreash_pull_up_add));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.jj10_refreash_pull_loading));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.jj10_refreash_pull_over_add));

        listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.jj10_refreash_pull_down_add));
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.jj10_refreash_pull_refreash));
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.jj10_refreash_pull_over_refreash));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title shows the jj10_loading string until showClassifications replaces it with the
        // selected classification's name.
        page.setTitleCenterText(R.string.jj10_loading, null);
        page.showLeftIcon();

        setupRefresh();
        // No notices load here; the first notice request comes from showClassifications once the
        // classifications arrive.
        loadClassifications();
    }
    
    @Override
	public void onResume() {
		super.onResume();
		// selectedClassification stays null until the classification reply arrives, and until then
		// nothing reloads here. After that, each resume, such as coming back from a notice detail,
		// fetches page 1 again without a progress dialog. The items stay on screen until page 1
		// replaces them.
		if(null != selectedClassification){
			pageNumber = 1;
            hasMore = false;
            loadNotices(false, selectedClassification.classificationId);
		}
	}

    private void setupRefresh() {
        listView.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Closes both the progress dialog and the pull-to-refresh indicator, whichever one the load
     * used.
     */
    void finishLoading(boolean reloading) {
        dismissProgress();
        listView.onRefreshComplete();
    }

    /**
     * reloading only decides whether a progress dialog appears; among the callers, only a
     * classification choice from the popup passes true. pageNumber is read here, so callers must
     * set it first.
     */
    void loadNotices(boolean reloading, int classificationId) {

        UserLoginPrefs userLoginInfo = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectInfo = ProjectPrefs.loadProject(baseActivity);

        BaseRequestModel<NoticeListRequestModel> requestModel = new BaseRequestModel<NoticeListRequestModel>();

        // Id 0, the "all" entry, is sent as an empty string; any other id becomes its decimal
        // text, so 7 becomes "7".
        NoticeListRequestModel noticeListRequestModel = new NoticeListRequestModel(userLoginInfo.userId, projectInfo.projectId,
                projectInfo.classId, String.valueOf(classificationId == 0 ? "" : classificationId), pageNumber);

        requestModel.token = userLoginInfo.token;
        requestModel.data = noticeListRequestModel;

        if (reloading) {
            showProgress(R.string.jj10_note, R.string.jj10_loading);
        }

        CommentApi commentApi = ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(projectInfo.projectUrl));
        commentApi.getNoticeList(requestModel).enqueue(new NoticeListCallback(this, baseActivity, reloading));
    }

    private void loadClassifications() {

        UserLoginPrefs userLoginInfo = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectInfo = ProjectPrefs.loadProject(baseActivity);

        BaseRequestModel<ClassificationRequestModel> requestModel = new BaseRequestModel<ClassificationRequestModel>();

        ClassificationRequestModel classificationRequestModel = new ClassificationRequestModel(userLoginInfo.userId, projectInfo.projectId,
                projectInfo.subjectId, ClassificationRequestModel.NOTICE_TYPE);

        requestModel.token = userLoginInfo.token;
        requestModel.data = classificationRequestModel;

        // This dialog stays open through the first notice load and closes in finishLoading; a
        // classification error closes it in NoticeClassificationCallback instead.
        showProgress(R.string.jj10_note, R.string.jj10_loading);
        CommentApi commentApi = ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(projectInfo.projectUrl));
        commentApi.getClassification(requestModel).enqueue(new NoticeClassificationCallback(this, baseActivity));
    }

    /**
     * One listener is shared by all rows; NoticeItemClickListener reads the NoticeItem from the
     * clicked row's tag.
     */
    View.OnClickListener itemClickListener = new NoticeItemClickListener(this);

    /**
     * The request is enqueued and SetReadCallback drops the reply, so the local unread flag set by
     * the click is the only visible change.
     */
    void markRead(long noticeId) {

        UserLoginPrefs userLoginInfo = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectInfo = ProjectPrefs.loadProject(baseActivity);

        BaseRequestModel<SetReadNoticeRequestModel> requestModel = new BaseRequestModel<SetReadNoticeRequestModel>();
        
        SetReadNoticeRequestModel setReadNoticeRequestModel = new SetReadNoticeRequestModel(userLoginInfo.userId, projectInfo.projectId,
                projectInfo.subjectId, projectInfo.classId, noticeId);
        requestModel.token = userLoginInfo.token;
        requestModel.data = setReadNoticeRequestModel;

        CommentApi commentApi = ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(projectInfo.projectUrl));
        commentApi.setNoticeRead(requestModel).enqueue(new SetReadCallback(this));
    }

    void showNotices(NoticeListResponseModel responseModel) {

        // A null response counts as no data whatever the page: the list is cleared and a toast is
        // shown.
        if (responseModel == null) {
            showEmptyState();
        } else {
            // This compares the current page number with totalSize. For example, pageNumber = 2 and
            // totalSize = 3 means one more page can be pulled.
            hasMore = pageNumber < responseModel.totalSize;
            // appendNotices can still set hasMore back to false when the page turns out empty.
            appendNotices(responseModel.noticeList);
        }
    }

    private void showEmptyState() {
        adapter.setItems(null);
        showToast(R.string.jj10_error_null_data);
    }

    private void appendNotices(ArrayList<NoticeListResponseModel.NoticeItem> data) {

        // An empty page stops paging; only an empty first page clears the list and says so.
        if (data == null || data.size() == 0) {
            hasMore = false;
            if (pageNumber == 1) {
                showEmptyState();
            }
        } else {
            // Page 1 swaps in the new list and drops whatever was shown before.
            if (pageNumber == 1) {
                adapter.setItems(data);
            } else {
                // Later pages are added in place to the adapter's current list, which is then
                // passed back through setItems.
                ArrayList<NoticeListResponseModel.NoticeItem> items = adapter.getItems();
                items.addAll(data);
                adapter.setItems(items);
            }
        }
    }

    /**
     * The classifications offered in the filter popup, with the "all" entry first; null until the
     * first non-empty reply.
     */
    private ArrayList<ClassificationResponseModel> classifications;

    /**
     * The filter in use; onResume and RefreshListener read its classificationId for each reload.
     */
    ClassificationResponseModel selectedClassification;

    void showClassifications(ArrayList<ClassificationResponseModel> responseModel) {

        // A null or empty reply changes nothing: no filter, no title arrow and no notice load.
        if (responseModel != null && responseModel.size() != 0) {
            ClassificationResponseModel allClassificationResponseModel = new ClassificationResponseModel();
            allClassificationResponseModel.classificationId = 0;
            allClassificationResponseModel.classificationName = getString(R.string.jj10_notice_all);
            // The reply list is changed in place: the "all" entry goes first and becomes the first
            // selection.
            responseModel.add(0, allClassificationResponseModel);
            
            this.classifications = responseModel;
            
            selectedClassification = responseModel.get(0);
            
            page.setTitleCenterText(selectedClassification.classificationName, classificationClickListener);
            page.setTitleCenterIcon(R.drawable.jj_arrow, classificationClickListener);
            
            // reloading is false because the progress dialog from loadClassifications is still
            // open.
            loadNotices(false, selectedClassification.classificationId);
        }
    }

    /**
     * This listener is set on both the title text and its arrow, so either one opens the popup.
     */
    View.OnClickListener classificationClickListener = new FilterClickListener(this);

    final void showFilterPopup() {
        // Before the classifications arrive, a tap does nothing.
        if (classifications != null) {
            // The arrow stays highlighted while the popup is open;
            // NoticeClassificationSelectListener.onDismiss clears it.
            page.getTitleCenterIcon().setSelected(true);
            PopupWindow menu = PopupMenuHelper.show(
                    baseActivity, classifications, page.getRootView(), classificationSelectListener);

            // This centres the popup under the title using the popup's measured width. For a 300
            // px title and a 200 px menu, xoff is 100 >> 1 = 50. A 200 px title and a 300 px menu
            // give -100 >> 1 = -50, a shift to the left.
            int xoff = (page.getTitleCenterText().getWidth() - menu.getContentView().getMeasuredWidth()) >> 1;
            menu.showAsDropDown(page.getTitleCenterText(), xoff, 0);
        }
    }

    private MenuActionListener classificationSelectListener = new NoticeClassificationSelectListener(this);

    /**
     * Clears the list at once and restarts from page 1; callers then request that page with
     * loadNotices.
     */
    final void resetPaging() {
        pageNumber = 1;
        hasMore = false;
        adapter.setItems(null);
    }

}
