/*
 * Shows a grid of learning entries fetched from the project server. The grid is found in
 * onCreateView and given its adapter in onActivityCreated, and then loadLearningItems sends the
 * request. LearningCallback hands the reply to onItemsLoaded, which keeps the list in items and
 * gives it to the adapter. LearningItemClickListener reads the same items list by position to pick
 * which screen to open.
 */
package cn.torsalio.teacher.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.LearningIconGridRequestModel;
import cn.torsalio.teacher.api.response.model.LearningIconGridResponseModel;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.ui.base.BaseFragment;

import java.util.ArrayList;

public class LearningIconFragment extends BaseFragment {

    private PageLayout titleBar;
    private GridView gridView;

    private LearningIconAdapter adapter;

    /**
     * Null until a reply arrives. It holds the same list the adapter shows, so a grid position
     * indexes it.
     */
    ArrayList<LearningIconGridResponseModel.LearningGridItem> items;

    private AdapterView.OnItemClickListener itemClickListener = new LearningItemClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar = PageLayout.create(baseActivity, inflater, container);
        View contentView = inflater.inflate(R.layout.jj_learning_fragment, container, false);
        titleBar.setContent(contentView);

        setupGrid(contentView);

        return titleBar.getRootView();
    }

    private void setupGrid(View view){
        gridView = (GridView) view.findViewById(R.id.jj_learning_gridview);
        // The click listener is attached before the adapter exists; it reads items, not the
        // adapter.
        gridView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleBar.setTitleCenterText(R.string.jj10_learning_title, null);

        adapter = new LearningIconAdapter(this);
        gridView.setAdapter(adapter);

        loadLearningItems();
    }

    /**
     * Builds the request from the stored user and project, shows a dialog that LearningCallback
     * dismisses, and sends the request to the project's server URL.
     */
    private void loadLearningItems(){
        UserLoginPrefs userLoginPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        LearningIconGridRequestModel requestModel = new LearningIconGridRequestModel(userLoginPrefs.userId, projectPrefs.projectId, projectPrefs.subjectId);
        baseRequestModel.token = userLoginPrefs.token;
        baseRequestModel.data = requestModel;

        showProgress(R.string.jj10_note, R.string.jj10_loading);
        CommentApi commentApi = ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(projectPrefs.projectUrl));
        commentApi.getLearingIconGrid(baseRequestModel).enqueue(new LearningCallback(this, baseActivity));
    }

    void onItemsLoaded(ArrayList<LearningIconGridResponseModel.LearningGridItem> items){
        // A null list keeps whatever the grid already shows.
        if(items == null){
            return ;
        }

        this.items = items;
        adapter.setItems(items);
    }

    /**
     * Blog, learning and video types get their own icons, and any other type, course included,
     * keeps the score icon.
     */
    int iconForType(int type){
        int iconRes = R.mipmap.jj_learning_score;

        switch (type) {
            case LearningIconGridResponseModel.LearningGridItem.BLOG_TYPE:
                iconRes = R.mipmap.jj_learning_blog;
                break;
            case LearningIconGridResponseModel.LearningGridItem.LEARNING_TYPE:
                iconRes = R.mipmap.jj_learning_statistics;
                break;
            case LearningIconGridResponseModel.LearningGridItem.VIDEO_TYPE:
                iconRes = R.mipmap.jj_learning_video;
                break;
        }

        return iconRes;
    }
}
