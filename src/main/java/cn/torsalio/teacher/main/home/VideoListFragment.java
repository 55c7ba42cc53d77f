/*
 * Shows a paged list of learning videos with pull-down to reload and pull-up to load more.
 * onActivityCreated wires the adapter and listeners and requests page 1 with a progress dialog;
 * later pages come from VideoRefreshListener through loadNextPage. Each request goes through
 * loadVideos to CommentApi, and VideoListCallback hands the result to handleVideoList and
 * showVideoItems, which replace the items for page 1 and append them for later pages. The
 * fragment, refresh listener and callback all read and change page and hasMore, so page must
 * already hold the requested number when the response arrives.
 */
package cn.torsalio.teacher.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.VideoListRequestModel;
import cn.torsalio.teacher.api.response.model.VideoListResponseModel;
import cn.torsalio.teacher.api.response.model.VideoListResponseModel.VideoItem;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

public class VideoListFragment extends BaseFragment {

    private static final String TAG = VideoListFragment.class.getName();

    private PageLayout pageLayout;
    /**
     * Package-visible because VideoRefreshListener and VideoDelayedStopTask reach it directly.
     */
    PullToRefreshListView listView;
    private VideoListAdapter adapter;

    /**
     * One-based number of the last requested page; the callback lowers it on failure only while it
     * is above 1.
     */
    int page = 1;
    /**
     * Stays false until a response arrives, so a pull-up before then loads nothing.
     */
    boolean hasMore;

    private OnRefreshListener2 refreshListener = new VideoRefreshListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new VideoItemClickListener(this);

    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageLayout = PageLayout.create(this.baseActivity, inflater, container);
        View contentView = inflater.inflate(R.layout.jj_video_list_fragment, container, false);
        pageLayout.setContent(contentView);
        listView = (PullToRefreshListView) contentView.findViewById(R.id.jj_video_list);
        // BOTH enables pull-down and pull-up on the same list.
        listView.setMode(Mode.BOTH);
        return pageLayout.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageLayout.showLeftIcon();
        pageLayout.setTitleCenterText(R.string.jj10_learning_video, null);
        adapter = new VideoListAdapter(this);
        setupRefreshLabels(listView);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);
        // page is still 1 here, and loading true makes loadVideos show the dialog that
        // finishLoading later dismisses.
        loadVideos(page, true);
    }

    /**
     * 设置上拉和下拉时的刷新提示文字
     *
     * @param listView 视频列表
     */
    private void setupRefreshLabels(PullToRefreshListView listView) {
        // In the library's getLoadingLayoutProxy(start, end), (false, true) is the pull-up footer
        // and (true, false) the pull-down header.
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getText(R.string.jj10_refreash_pull_up_add));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getText(R.string.jj10_refreash_pull_loading));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getText(R.string.jj10_refreash_pull_over_add));
        listView.getLoadingLayoutProxy(true, false).setPullLabel(getText(R.string.jj10_refreash_pull_down_add));
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getText(R.string.jj10_refreash_pull_refreash));
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getText(R.string.jj10_refreash_pull_over_refreash));
    }

    /**
     * 加载下一页
     */
    final void loadNextPage() {
        // The field is increased first, so that showVideoItems and handleVideoList see the new
        // page when the response comes back; VideoListCallback puts it back if the request fails.
        page++;
        loadVideos(page, false);
    }

    /**
     * 加载列表视频
     *
     * @param page    页数
     * @param loading 显示加载对话框
     */
    void loadVideos(int page, boolean loading) {
        // The token goes on the outer request, while the page and the user, project, subject and
        // class ids go in its data.
        UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(this.baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(this.baseActivity);
        BaseRequestModel paramsRequestModel = new BaseRequestModel();
        VideoListRequestModel videoListRequestModel = new VideoListRequestModel(userPrefs.userId, projectPrefs.projectId, projectPrefs.subjectId, projectPrefs.classId, page);
        paramsRequestModel.token = userPrefs.token;
        paramsRequestModel.data = videoListRequestModel;
        if (loading) {
            showProgress(R.string.jj10_note, R.string.jj10_loading);
        }
        // A client is built for the project's own base URL on each call; enqueue returns at once
        // and the callback runs when the reply arrives.
        ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(projectPrefs.projectUrl))
                .getVideos(paramsRequestModel)
                .enqueue(new VideoListCallback(this, this.baseActivity, loading));
    }

    /**
     * 处理视频列表事件
     *
     * @param videoListResponseModel 视频列表响应数据
     */
    void handleVideoList(VideoListResponseModel videoListResponseModel) {
        if (videoListResponseModel == null) {
            showToast(R.string.jj10_video_list_null);
        } else {
            // totalSize is compared with the page number: with totalSize 3, page 2 gives 3 - 2 =
            // 1, so hasMore is true, and page 3 gives 0, so it is false.
            hasMore = videoListResponseModel.totalSize - page > 0;
            showVideoItems(videoListResponseModel.videoList);
        }
    }

    /**
     * 显示视频列表条目
     *
     * @param videoItems 视频列表
     */
    private void showVideoItems(ArrayList<VideoItem> videoItems) {
        // && binds tighter than ||, so this is a non-empty list or any page after 1; an empty
        // first page takes the else branch, while an empty later page still enters and adds
        // nothing.
        if (videoItems != null && videoItems.size() != 0 || page != 1) {
            if (page == 1) {
                // The first page replaces whatever the list held.
                adapter.setItems(videoItems);
            } else {
                ArrayList<VideoItem> items = adapter.getItems();
                // A null page adds nothing.
                if (videoItems != null) {
                    items.addAll(videoItems);
                }
                // The grown list is handed back to the adapter after the new items are appended.
                adapter.setItems(items);
            }
        } else {
            // An empty first page stops pull-up from asking for more.
            hasMore = false;
            showToast(R.string.jj10_video_list_null);
        }
    }

    /**
     * 加载视频结束
     *
     * @param loading 是否显示进度框
     */
    void finishLoading(boolean loading) {
        // With loading true the progress dialog is dismissed. Otherwise the list's onRefreshComplete() is called.
        if (loading) {
            dismissProgress();
        } else {
            // Requests started by a pull pass loading false, so their pull indicator is ended
            // here.
            listView.onRefreshComplete();
        }
    }

    /**
     * 重置数据
     */
    final void resetList() {
        // Called on pull-down before reloading: page returns to 1, hasMore turns false until the
        // reply, and the list is emptied.
        page = 1;
        hasMore = false;
        adapter.setItems((ArrayList<VideoItem>) null);
    }

}
