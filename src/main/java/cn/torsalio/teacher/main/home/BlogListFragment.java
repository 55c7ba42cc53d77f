/*
 * Shows a paged, pull-to-refresh list of blogs filtered by one category chosen from a title-bar
 * popup. Startup loads the categories, selects the first and requests page 1 with a progress
 * dialog. BlogListCallback then calls finishLoading and onBlogsLoaded, which replaces the rows for
 * page 1 and appends them for later pages. The fields pageNum, hasMore, selectedClassification and
 * adapter are shared with the helper listeners and callbacks in this package, which reset, advance
 * or roll back the page as the user pulls, picks a category or a request fails.
 */
package cn.torsalio.teacher.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.BlogListRequestModel;
import cn.torsalio.teacher.api.request.model.ClassificationRequestModel;
import cn.torsalio.teacher.api.response.model.BlogListResponseModel;
import cn.torsalio.teacher.api.response.model.ClassificationResponseModel;
import cn.torsalio.teacher.main.common.MenuActionListener;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.main.common.PopupMenuHelper;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.ui.base.BaseFragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class BlogListFragment extends BaseFragment {

    private static final String TAG = BlogListFragment.class.getName();

    PageLayout titleBar;
    PullToRefreshListView listView;
    BlogAdapter adapter;

    /**
     * Null until a non-empty category reply arrives, and while it is null the popup will not open.
     */
    ArrayList<ClassificationResponseModel> classifications;
    /**
     * The category whose blogs are shown; its id goes into every blog request.
     */
    ClassificationResponseModel selectedClassification;
    /**
     * The page most recently requested, starting at 1. loadNextPage raises it before asking, and
     * BlogListCallback lowers it again when a later page fails.
     */
    int pageNum = 1;
    /**
     * Whether a further page exists, decided in onBlogsLoaded; a pull-up while this is false only
     * shows a notice.
     */
    boolean hasMore;

    /**
     * The listeners are built with the fragment itself, so each one reads and changes the fields
     * above directly.
     */
    private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 refreshListener = new RefreshListener(this);

    private MenuActionListener classificationListener = new ClassificationListener(this);

    private View.OnClickListener addClickListener = new OpenSendBlogListener(this);

    View.OnClickListener classificationClickListener = new ShowPopupListener(this);

    public static BlogListFragment newInstance(){
        return new BlogListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar = PageLayout.create(baseActivity, inflater, container);
        View contentView = inflater.inflate(R.layout.jj_blog_list_fragment, container, false);
        titleBar.setContent(contentView);

        listView = (PullToRefreshListView) contentView.findViewById(R.id.jj_blog_list);
        // BOTH enables the pull-down header and the pull-up footer, which RefreshListener handles.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);

        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleBar.showLeftIcon();
        // The title reads as loading until onClassificationsLoaded replaces it with the chosen
        // category name.
        titleBar.setTitleCenterText(R.string.jj10_loading, null);
        titleBar.setTitleRightText(R.string.jj10_bolg_send, addClickListener);

        adapter = new BlogAdapter(this);

        setupPullLabels(listView);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);

        // Blogs are not requested here; they are loaded once the categories arrive.
        loadClassifications();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is skipped while no category is selected yet, which leaves the first load to
        // onClassificationsLoaded. After that, each resume reloads page 1 without a dialog and
        // ends the list's refresh indicator when done.
        if(selectedClassification != null){
            pageNum = 1;
            hasMore = false;
            loadBlogs(pageNum, false, selectedClassification.classificationId);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new BlogItemClickListener(this);

    private void setupPullLabels(PullToRefreshListView listView){
        // labels of the pull-up footer
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.jj10_refreash_pull_up_add));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.jj10_refreash_pull_loading));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.jj10_refreash_pull_over_add));

        // labels of the pull-down header
        listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.jj10_refreash_pull_down_add));
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.jj10_refreash_pull_refreash));
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.jj10_refreash_pull_over_refreash));
    }

    final void loadNextPage(){
        // The page is advanced before the request so that the reply is appended, for example going
        // from page 2 to 3; a failure steps it back.
        pageNum++;
        loadBlogs(pageNum, false, selectedClassification.classificationId);
    }

    final void showClassificationPopup(){
        // Null while the categories are still loading, or when the reply was empty or failed.
        if(classifications == null){
            return;
        }

        // The arrow is marked selected while the popup is open, and
        // ClassificationListener.onDismiss clears it.
        titleBar.getTitleCenterIcon().setSelected(true);
        PopupWindow popupWindow = PopupMenuHelper.show(baseActivity, classifications, titleBar.getRootView(), classificationListener);

        // The x offset centres the popup under the title text: a 200 px title and a 120 px popup
        // give (200 - 120) >> 1 = 40 px. A wider popup gives a negative offset and shifts it left.
        popupWindow.showAsDropDown(titleBar.getTitleCenterText(), (titleBar.getTitleCenterText().getWidth() -
                popupWindow.getContentView().getMeasuredWidth()) >> 1, 0);
    }

    /**
     * Builds a blog request for the given page and category from the stored user and project, then
     * sends it asynchronously to the project's server URL. The pageNum parameter hides the field
     * of the same name, so callers pass the page they mean. The showProgress flag travels into
     * BlogListCallback, so finishLoading later closes the same indicator that this request used.
     */
    void loadBlogs(int pageNum, final boolean showProgress, int classId){
        UserLoginPrefs userLoginPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        BlogListRequestModel requestModel = new BlogListRequestModel(userLoginPrefs.userId, projectPrefs.projectId, projectPrefs.subjectId,
               projectPrefs.classId, classId);
        requestModel.pageNum = pageNum;
        baseRequestModel.token = userLoginPrefs.token;
        baseRequestModel.data = requestModel;

        // Without the dialog, the list's own refresh indicator is the only sign of loading.
        if(showProgress) {
            showProgress(R.string.jj10_note, R.string.jj10_loading);
        }

        CommentApi commentApi = ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(projectPrefs.projectUrl));
        commentApi.getBlogList(baseRequestModel).enqueue(new BlogListCallback(this, baseActivity, showProgress));
    }

    void finishLoading(boolean showProgress){
        // A dialog load dismisses the dialog, while a pull or silent load stops the list's refresh
        // animation instead.
        if(showProgress){
            dismissProgress();
        } else {
            listView.onRefreshComplete();
        }
    }

    /**
     * Asks for the blog category list with a progress dialog, which ClassificationCallback
     * dismisses on success and on error.
     */
    private void loadClassifications(){
        UserLoginPrefs userLoginPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        ClassificationRequestModel requestModel = new ClassificationRequestModel(userLoginPrefs.userId, projectPrefs.projectId, projectPrefs.subjectId, ClassificationRequestModel.BLOG_TYPE);
        baseRequestModel.token = userLoginPrefs.token;
        baseRequestModel.data = requestModel;

        showProgress(R.string.jj10_note, R.string.jj10_loading);
        CommentApi commentApi = ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(projectPrefs.projectUrl));
        commentApi.getClassification(baseRequestModel).enqueue(new ClassificationCallback(this, baseActivity));
    }

    void onClassificationsLoaded(ArrayList<ClassificationResponseModel> models){
        // An empty or missing list leaves the title on its loading text, and no blogs are
        // requested.
        if(models == null || models.size() == 0){
            return;
        }

        classifications = models;
        // The first category is selected by default, and its page 1 is loaded with a dialog.
        selectedClassification = models.get(0);
        titleBar.setTitleCenterText(selectedClassification.classificationName, classificationClickListener);
        titleBar.setTitleCenterIcon(R.drawable.jj_arrow, classificationClickListener);

        loadBlogs(pageNum, true, selectedClassification.classificationId);
    }

    void onBlogsLoaded(BlogListResponseModel responseModel){
        // An empty first page means the category has no blogs, so the list is cleared and a notice
        // shown. An empty later page falls through and only recomputes hasMore.
        if((responseModel.logList == null || responseModel.logList.size() == 0) && pageNum == 1){
            hasMore = false;
            showToast(R.string.jj10_bolg_error_null);
            adapter.setItems((ArrayList<BlogListResponseModel.LogList>) null);
            return;
        }

        // more pages remain while the current page is below totalSize
        if(pageNum >= responseModel.totalSize){
            // For example, with totalSize 3, page 2 leaves hasMore true and page 3 sets it false.
            hasMore = false;
        } else {
            hasMore = true;
        }

        // Page 1 replaces the rows. Later pages are added to the end of the list the adapter
        // already holds, and that list is set back so the rows redraw.
        if(pageNum == 1){
            adapter.setItems(responseModel.logList);
        } else {
            ArrayList<BlogListResponseModel.LogList> items = adapter.getItems();
            if(responseModel.logList != null){
                items.addAll(responseModel.logList);
            }
            adapter.setItems(items);
        }
    }

    /**
     * Puts paging back at page 1 with no further pages and empties the rows; callers then request
     * page 1.
     */
    final void resetList(){
        pageNum = 1;
        hasMore = false;
        adapter.setItems((ArrayList<BlogListResponseModel.LogList>)null);
    }

    /**
     * Maps a blog category code to its label: 1 training, 2 experience, 3 question and 4 other.
     * Any other code gives an empty string.
     */
    String getBlogTypeName(int type){
        String kindName = "";
        switch (type){
            case 1:
                kindName = getString(R.string.jj10_sendblog_training);
                break;
            case 2:
                kindName = getString(R.string.jj10_sendblog_experience);
                break;
            case 3:
                kindName = getString(R.string.jj10_sendblog_question);
                break;
            case 4:
                kindName = getString(R.string.jj10_sendblog_other);
                break;
        }
        return kindName;
    }

}
