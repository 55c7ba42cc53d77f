/*
 * Shows one work-log entry as the header of a pull-to-refresh comment list, with an input bar for
 * comments and replies and access to the entry's attachments. onCreate reads the entry from the
 * arguments, onCreateView builds the list, header and input bar, and onActivityCreated starts
 * loadBlog. Answers go to callback classes that receive this fragment; bindBlog, onCommentsLoaded
 * and finishLoading update the screen from response data but are not called within this class.
 * page and hasMore are shared with BlogRefreshListener. The reply target lives on the send
 * button's tag until resetPaging clears it.
 */
package cn.torsalio.teacher.main.home;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.BlogCommentListRequestModel;
import cn.torsalio.teacher.api.request.model.BlogRequestModel;
import cn.torsalio.teacher.api.request.model.SendBlogCommentRequestModel;
import cn.torsalio.teacher.api.request.model.SendBlogReplyCommentRequestModel;
import cn.torsalio.teacher.api.response.model.BlogCommentListResponseModel;
import cn.torsalio.teacher.api.response.model.BlogListResponseModel;
import cn.torsalio.teacher.api.response.model.BlogResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.main.common.PopupMenuHelper;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;
import cn.torsalio.teacher.util.AppUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 工作日志>详情
 */
public class BlogDetailFragment extends BaseFragment {

    /**
     * The class name is the bundle key of the arguments.
     */
    private static final String KEY_BLOG = BlogDetailFragment.class.getName();
    private PageLayout contentFrame;

    /**
     * Both stay null when the entry disallows comments, since initInputBar then hides the bar
     * without looking them up.
     */
    EditText inputEdit;
    TextView sendButton;
    PullToRefreshListView commentList;
    private ViewGroup headerView;
    private BlogCommentAdapter commentAdapter;
    private TextView titleView;
    private TextView publisherView;
    private TextView publishTimeView;
    private TextView clickCountView;
    private TextView publisherTypeView;
    private TextView contentView;
    private View downloadView;
    private View downloadLine;
    private View downloadFrame;
    /**
     * Must be non-null: initInputBar and every request read it without a check.
     */
    private BlogListResponseModel.LogList blog;
    /**
     * One-based page of comments last requested; onCommentsLoaded derives hasMore from it.
     */
    int page = 1;
    boolean hasMore;
    /**
     * The listeners are built once with the fragment and reused for every click.
     */
    private View.OnClickListener sendClickListener = new BlogSendClickListener(this);
    private AdapterView.OnItemClickListener commentItemClickListener = new BlogCommentClickListener(this);
    private View.OnClickListener downloadClickListener = new EnclosureListClickListener(this);

    /**
     * Attaches no arguments; the bundle from buildArguments must be set before onCreate, or blog
     * stays null.
     */
    public static BlogDetailFragment newInstance() {
        return new BlogDetailFragment();
    }

    public static Bundle buildArguments(BlogListResponseModel.LogList blog) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_BLOG, blog);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            blog = (BlogListResponseModel.LogList) getArguments().get(KEY_BLOG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentFrame = PageLayout.create(baseActivity, inflater, container);
        contentFrame.showLeftIcon();
        contentFrame.setTitleCenterText(R.string.jj10_learning_blog_content, null);
        View layout = inflater.inflate(R.layout.jj_blog_content_fragment, container, false);
        setupViews(layout,inflater);
        contentFrame.setContent(layout);
        return contentFrame.getRootView();
    }

    private void setupViews(View layout,LayoutInflater inflater) {
        // The order matters: initCommentList creates the list and adapter that initHeader uses,
        // and initInputBar reads blog, which onCreate has already set.
        initCommentList(layout);
        initHeader(commentList, inflater);
        initInputBar(layout);
    }

    private void initCommentList(View layout) {
        commentList = (PullToRefreshListView) layout.findViewById(R.id.jj_blog_comment_list);
        commentList.setMode(Mode.BOTH);
        configureLabels(commentList);
        commentAdapter = new BlogCommentAdapter(this);
        commentList.setOnItemClickListener(commentItemClickListener);
    }

    private void configureLabels(PullToRefreshListView listView) {
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.jj10_refreash_pull_up_add));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.jj10_refreash_pull_loading));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.jj10_refreash_pull_over_add));
        listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.jj10_refreash_pull_down_add));
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.jj10_refreash_pull_refreash));
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.jj10_refreash_pull_over_refreash));
        listView.setOnRefreshListener(new BlogRefreshListener(this));
    }

    private void initHeader(View content, LayoutInflater inflater) {
        // Inflated against the list only for its layout parameters and not attached; the
        // AbsListView parameters set next are the kind a list row needs.
        headerView = (ViewGroup) inflater.inflate(R.layout.jj_blog_header, (ViewGroup) content, false);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        clickCountView = (TextView) headerView.findViewById(R.id.jj10_blog_item_look);
        publisherView = (TextView) headerView.findViewById(R.id.jj10_bolg_item_publisher);
        publisherTypeView = (TextView) headerView.findViewById(R.id.jj10_notice_publisher_type);
        titleView = (TextView) headerView.findViewById(R.id.jj10_bolg_item_title);
        publishTimeView = (TextView) headerView.findViewById(R.id.jj10_bolg_item_publisher_time);
        downloadFrame = headerView.findViewById(R.id.jj_blog_download_frame);
        downloadLine = headerView.findViewById(R.id.jj_blog_download_line);
        contentView = (TextView) headerView.findViewById(R.id.jj_blog_info);
        downloadView = headerView.findViewById(R.id.jj_blog_download);
        downloadView.setOnClickListener(downloadClickListener);
        // This local name shadows the field and means the inner ListView. The header is added
        // before setAdapter because older platform versions reject addHeaderView once an adapter
        // is set.
        ListView commentList = this.commentList.getRefreshableView();
        commentList.addHeaderView(headerView);
        this.commentList.setAdapter(commentAdapter);
    }

    private void initInputBar(View layout) {
        View inputFrame = layout.findViewById(R.id.jj_blog_input);
        // With comments disabled, the bar is hidden and inputEdit and sendButton are never looked
        // up.
        if (!blog.commentEnable) {
            inputFrame.setVisibility(View.GONE);
        } else {
            inputEdit = (EditText) layout.findViewById(R.id.jj_input_edit);
            sendButton = (TextView) layout.findViewById(R.id.jj_input_send);
            sendButton.setOnClickListener(sendClickListener);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load shows the progress dialog, so finishLoading later dismisses it rather
        // than ending a pull.
        loadBlog(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only reachable through the send button, which is wired only when comments are enabled; empty
     * text gives a toast instead of a request.
     */
    final void submitComment() {
        String contentInput = inputEdit.getText().toString();
        if (TextUtils.isEmpty(contentInput)) {
            showToast(R.string.jj10_sendblog_content_null);
        } else {
            sendComment(contentInput);
        }
    }

    /**
     * Builds the comment request for this entry and class, shows the progress dialog and leaves
     * the result to BlogCommentCallback.
     */
    private void sendComment(String contentInput) {
        UserLoginPrefs user = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs currentProject = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        SendBlogCommentRequestModel sendBlogComment = new SendBlogCommentRequestModel(user.userId, currentProject.projectId, currentProject.subjectId, currentProject.classId,
                blog.logId, contentInput);
        // A comment tapped before (kept on the send button's tag) makes this a reply to it.
        if (sendButton.getTag() != null) {
            // The reply request is stored in the same variable, so its model is a subclass of the
            // comment model; it adds the tapped comment's commentId.
            sendBlogComment = new SendBlogReplyCommentRequestModel(user.userId, currentProject.projectId, currentProject.subjectId,
                    currentProject.classId, blog.logId, contentInput, ((BlogCommentListResponseModel.CommentItem) sendButton.getTag()).commentId);
        }
        baseRequestModel.token = user.token;
        baseRequestModel.data = sendBlogComment;
        showProgress(R.string.jj10_note, R.string.jj10_loading);
        CommentApi api = ApiClient.getInstance().createWith(CommentApi.class,
                ApiClient.createRetrofit(currentProject.projectUrl));
        api.sendBlogComment(baseRequestModel).enqueue(new BlogCommentCallback(this, baseActivity));
    }

    /**
     * Asks for the current page of comments with no progress dialog, so page must be set before
     * the call; BlogCommentListCallback receives the answer.
     */
    final void loadComments() {
        UserLoginPrefs user = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs currentProject = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        BlogCommentListRequestModel commentList = new BlogCommentListRequestModel(user.userId, currentProject.projectId, currentProject.subjectId,
                blog.logId, page);
        baseRequestModel.token = user.token;
        baseRequestModel.data = commentList;
        CommentApi api = ApiClient.getInstance().createWith(CommentApi.class,
                ApiClient.createRetrofit(currentProject.projectUrl));

        api.getBlogComment(baseRequestModel).enqueue(new BlogCommentListCallback(this, baseActivity));
    }

    /**
     * A null or empty answer changes nothing, not even hasMore. Otherwise totalSize is read as a
     * page count, so on page 2 of 3 hasMore is true. Page 1 replaces the list, and later pages are
     * appended to the adapter's list, which is then set back.
     */
    void onCommentsLoaded(BlogCommentListResponseModel data) {
        if (data != null && data.commentList != null && data.commentList.size() != 0) {
            hasMore = page < data.totalSize;
            if (page == 1) {
                commentAdapter.setItems(data.commentList);
            } else {
                ArrayList<BlogCommentListResponseModel.CommentItem> items = commentAdapter.getItems();
                items.addAll(data.commentList);
                commentAdapter.setItems(items);
            }
        }
    }

    /**
     * Requests the entry itself; the flag decides the progress dialog here and is handed on to
     * BlogDetailCallback.
     */
    void loadBlog(boolean showProgress) {
        UserLoginPrefs user = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs currentProject = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        BlogRequestModel blogRequestModel = new BlogRequestModel(user.userId, currentProject.projectId, currentProject.subjectId,
                blog.logId);
        baseRequestModel.token = user.token;
        baseRequestModel.data = blogRequestModel;

        if (showProgress) {
            showProgress(R.string.jj10_note, R.string.jj10_loading);
        }

        CommentApi api = ApiClient.getInstance().createWith(CommentApi.class,
                ApiClient.createRetrofit(currentProject.projectUrl));

        api.getBlog(baseRequestModel).enqueue(new BlogDetailCallback(this, baseActivity, showProgress));
    }

    /**
     * true means a progress dialog is open and is dismissed; false means a pull is running and its
     * animation is ended. A mismatched flag therefore leaves one of them showing.
     */
    void finishLoading(boolean showProgress) {
        if (showProgress) {
            dismissProgress();
        } else {
            commentList.onRefreshComplete();
        }
    }

    /**
     * The parameter shadows the blog field. Html.fromHtml renders the content's markup as styled
     * text.
     */
    void bindBlog(BlogResponseModel blog) {
        titleView.setText(blog.title);
        publisherView.setText(blog.creator);
        publishTimeView.setText(blog.time);
        clickCountView.setText(String.valueOf(blog.clickTimes));
        publisherTypeView.setText(categoryName(blog.category));
        contentView.setText(Html.fromHtml(blog.content));
        // The download row is shown only for a non-empty attachment list and is never hidden here.
        // The list is kept on the download view's tag, within reach of the click listener attached
        // in initHeader.
        if (blog.enclosureList != null && blog.enclosureList.size() != 0) {
            downloadLine.setVisibility(View.VISIBLE);
            downloadFrame.setVisibility(View.VISIBLE);
            downloadView.setTag(blog.enclosureList);
        }
    }

    /**
     * Maps categories 1 to 4 to their label strings; for example, 3 gives the question label. Any
     * other value yields an empty label.
     */
    private String categoryName(int category) {
        String categoryName = "";
        switch (category) {
            case 1:
                categoryName = getString(R.string.jj10_sendblog_training);
                break;
            case 2:
                categoryName = getString(R.string.jj10_sendblog_experience);
                break;
            case 3:
                categoryName = getString(R.string.jj10_sendblog_question);
                break;
            case 4:
                categoryName = getString(R.string.jj10_sendblog_other);
                break;
        }
        return categoryName;
    }

    /**
     * Also drops any reply target, so the next comment is a plain one. The null check is there
     * because sendButton is null when comments are disabled.
     */
    final void resetPaging() {
        page = 1;
        hasMore = false;
        if (sendButton != null) {
            sendButton.setTag(null);
        }
    }

    /**
     * No attachments gives a toast, and a single one opens straight away through
     * AppUtils.openFile. Two or more show a popup centred over the page, and the choice made there
     * goes to EnclosureClickListener.
     */
    void showAttachments(ArrayList<BlogResponseModel.EnclosureList> enclosureList) {
        if (enclosureList == null || enclosureList.size() == 0) {
            showToast(R.string.jj10_work_enclosureList_null);
        } else if (enclosureList.size() == 1) {
            AppUtils.openFile(baseActivity, enclosureList.get(0).attUri);
        } else {
            PopupWindow popupView = PopupMenuHelper.show(baseActivity, enclosureList, contentFrame.getRootView(),
                    new EnclosureClickListener(this));
            popupView.showAtLocation(contentFrame.getRootView(), Gravity.CENTER, 0, 0);
        }
    }
}
