/*
 * Shows the papers of one classification in a pull-to-refresh list. On start it asks for the
 * classifications, selects the first one and loads page 1 for it; choosing another entry from the
 * title popup resets paging and reloads. Pulling down reloads page 1 and pulling up asks for the
 * next page; the shared page and hasMore fields drive every request, and the list callbacks
 * restore them on failure. Rows open a paper and mark it read, and in classification 2 a row can
 * be deleted after confirmation.
 */
package cn.torsalio.teacher.main.paper;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.ClassificationRequestModel;
import cn.torsalio.teacher.api.request.model.MyPaperDeletRequestModel;
import cn.torsalio.teacher.api.request.model.PaperListReplyListRequestModel;
import cn.torsalio.teacher.api.request.model.PaperListRequestModel;
import cn.torsalio.teacher.api.request.model.SetReadPaperRequestModel;
import cn.torsalio.teacher.api.response.model.ClassificationResponseModel;
import cn.torsalio.teacher.api.response.model.PaperListResponseModel;
import cn.torsalio.teacher.main.common.MenuActionListener;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.main.common.PopupMenuHelper;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.ui.base.BaseFragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class PaperListFragment extends BaseFragment {

	public static PaperListFragment newInstance() {
		return new PaperListFragment();
	}

	/**
	 * Title bar wrapping the content view; once classifications arrive, its centered text and
	 * arrow open the classification popup.
	 */
	PageLayout titleBar;
	PullToRefreshListView listView;

	PaperListAdapter adapter;
	/**
	 * True while the last loaded page number is below the reply's totalSize; pull-up only requests
	 * more while it is set.
	 */
	boolean hasMore;
	/**
	 * Page of the next or current request, starting at 1; pull-up raises it before loading, and a
	 * failed later page lowers it again.
	 */
	int page = 1;

	/**
	 * Null until classifications load; the popup does nothing while it is null.
	 */
	private ArrayList<ClassificationResponseModel> classifications;
    /**
     * Entry whose list is shown. It stays null until classifications load, and the refresh
     * listener, row clicks and markRead read its id.
     */
    ClassificationResponseModel selectedClassification;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleBar = PageLayout.create(baseActivity, inflater, container);
		View rootView = inflater.inflate(R.layout.jj_paper_list_fragment, container, false);
		initViews(rootView);
		titleBar.setContent(rootView);
		return titleBar.getRootView();
	}

	private void initViews(View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.jj_paper_list);
        // BOTH enables pull-down at the top to refresh and pull-up at the end to load the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        setupPullLabels(listView);
        adapter = new PaperListAdapter(this);
        listView.setAdapter(adapter);
	}

    private void setupPullLabels(PullToRefreshListView pullListView) {
        // The proxy for (false, true) holds the end labels shown while pulling up; (true, false)
        // below holds the start labels for pulling down.
        pullListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.jj10_refreash_pull_up_add));
        pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.jj10_refreash_pull_loading));
        pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.jj10_refreash_pull_over_add));
        pullListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.jj10_refreash_pull_down_add));
        pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.jj10_refreash_pull_refreash));
        pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.jj10_refreash_pull_over_refreash));
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// No click listener yet: the title stays inert until onClassificationsLoaded replaces this
		// text.
		titleBar.setTitleCenterText(R.string.jj10_loading, null);
		titleBar.showLeftIcon();

        initListeners();
        loadClassifications();
	}

    private void initListeners() {
        listView.setOnRefreshListener(new PaperRefreshListener(this));
    }

	/**
	 * Both list callbacks call this on success and on error. It closes progress even when the
	 * request was started without it, and it ends the pull indicator.
	 */
	void finishLoading(boolean showProgress) {
		this.dismissProgress();
		listView.onRefreshComplete();
	}

    /**
     * Last confirm dialog built; DeletePaperCallback and DeleteCancelListener close it.
     */
    AlertDialog deleteDialog;
    void showDeleteDialog(PaperListResponseModel.NoticeItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setCancelable(false);
        builder.setTitle(R.string.jj10_note);
        builder.setMessage(R.string.jj10_paper_delete_note);
        // Null listeners here are replaced after show(), because getButton returns the buttons
        // only once the dialog is shown. The custom listeners also stop a click from closing the
        // dialog on its own, so it stays open during the delete request.
        builder.setPositiveButton(R.string.jj10_delete, null);
        builder.setNegativeButton(R.string.jj10_cancel, null);
        deleteDialog = builder.create();
        deleteDialog.show();
        deleteDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DeleteConfirmListener(this, item));
        deleteDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DeleteCancelListener(this));
    }

    /**
     * Sends the delete for one paper with the user's token and project ids; progress stays up
     * until DeletePaperCallback handles the reply.
     */
    void deletePaper(long paperId){
        UserLoginPrefs loginUser = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel<MyPaperDeletRequestModel> data = new BaseRequestModel<MyPaperDeletRequestModel>();
        MyPaperDeletRequestModel requestModel = new MyPaperDeletRequestModel(loginUser.userId, project.projectId, project.subjectId, paperId);
        data.token = loginUser.token;
        data.data = requestModel;
        showProgress(R.string.jj10_note, R.string.jj10_loading);
        ApiClient
                .getInstance()
                .createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl))
                .deletePaper(data)
                .enqueue(new DeletePaperCallback(this, baseActivity,paperId));
    }


	/**
	 * Requests the page held in the page field for one role type. The reply goes to
	 * onPaperListLoaded through PaperListCallback, which also restores the page on failure.
	 */
	private void loadPaperList(boolean showProgress, int type) {
		UserLoginPrefs loginUser = UserLoginPrefs.loadUser(baseActivity);
		ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);
		BaseRequestModel<PaperListRequestModel> data = new BaseRequestModel<PaperListRequestModel>();
		PaperListRequestModel requestModel = new PaperListRequestModel(loginUser.userId, project.projectId, project.subjectId, page, type);
		data.token = loginUser.token;
		data.data = requestModel;
		if (showProgress) {
			showProgress(R.string.jj10_note, R.string.jj10_loading);
		}
		ApiClient
				.getInstance()
				.createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl))
				.getPaperList(data)
				.enqueue(new PaperListCallback(this, baseActivity, showProgress));
	}

    /**
     * Follows the same flow as loadPaperList but asks for the reply list, which takes no type;
     * replies go through ReplyListCallback.
     */
    private void loadReplyList(boolean showProgress) {
        UserLoginPrefs loginUser = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel<PaperListReplyListRequestModel> data = new BaseRequestModel<PaperListReplyListRequestModel>();
        PaperListReplyListRequestModel requestModel = new PaperListReplyListRequestModel(loginUser.userId, project.projectId, project.subjectId, page);
        data.token = loginUser.token;
        data.data = requestModel;
        if (showProgress) {
            showProgress(R.string.jj10_note, R.string.jj10_loading);
        }
        ApiClient
                .getInstance()
                .createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl))
                .getPaperReplyList(data)
                .enqueue(new ReplyListCallback(this, baseActivity, showProgress));
    }

	/**
	 * Progress shown here is left open on success. It closes when the first list reply reaches
	 * finishLoading, or at once if this request fails.
	 */
	private void loadClassifications() {
        UserLoginPrefs loginUser = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel<ClassificationRequestModel> data = new BaseRequestModel<ClassificationRequestModel>();
        ClassificationRequestModel requestModel = new ClassificationRequestModel(
                loginUser.userId, project.projectId, project.subjectId, ClassificationRequestModel.PAPER_TYPE);
        data.token = loginUser.token;
        data.data = requestModel;
        showProgress(R.string.jj10_note, R.string.jj10_loading);
        ApiClient
                .getInstance()
                .createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl))
                .getClassification(data)
                .enqueue(new ClassificationCallback(this, baseActivity));
	}

    View.OnClickListener classificationClickListener = new ClassificationClickListener(this);

    /**
     * Tells the server that a paper was read, sending the class id and the current classification.
     * SetReadPaperCallback ignores the reply, so the row's unread flag is not restored if the
     * request fails.
     */
    void markRead(long paperId) {
        UserLoginPrefs loginUser = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel<SetReadPaperRequestModel> data = new BaseRequestModel<SetReadPaperRequestModel>();
        SetReadPaperRequestModel requestModel = new SetReadPaperRequestModel(loginUser.userId, project.projectId,
                project.subjectId, project.classId, paperId, selectedClassification.classificationId );
        data.token = loginUser.token;
        data.data = requestModel;
        ApiClient
                .getInstance()
                .createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl))
                .setPaperRead(data)
                .enqueue(new SetReadPaperCallback(this));

    }

    private MenuActionListener classificationSelectListener = new ClassificationSelectListener(this);

	View.OnClickListener itemClickListener = new PaperItemClickListener(this);

    View.OnClickListener deleteClickListener = new DeleteIconClickListener(this);

    /**
     * Finds the item by paperId in the adapter's list and removes it in place, then hands the list
     * back and redraws.
     */
    void removePaper(long paperId){
        ArrayList<PaperListResponseModel.NoticeItem> items = adapter.getItems();
        if (items == null || items.size() == 0)
            return;
        for (int i = 0; i < items.size(); i++ ){
            PaperListResponseModel.NoticeItem item = items.get(i);
            if (item != null && item.paperId == paperId){
                items.remove(i);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        }
    }

	/**
	 * A null reply empties the list with a toast and leaves hasMore unchanged.
	 */
	void onPaperListLoaded(PaperListResponseModel resp) {
		if (resp == null) {
			showEmptyState();
			return;
		}

		// Example: page 1 with totalSize 3 sets hasMore, so pull-up asks for page 2. At page 3 it
		// becomes false, and pull-up shows the no-more toast.
		hasMore = page < resp.totalSize;

		appendPapers(resp.paperList);
	}

	private void appendPapers(ArrayList<PaperListResponseModel.NoticeItem> noticeItemList) {
		// A null or empty batch ends paging and empties the whole list with a toast, whatever the
		// page.
		if (noticeItemList == null || noticeItemList.size() == 0) {
			hasMore = false;
			showEmptyState();
			return;
		}
		// Page 1 replaces the list, so a pull-down refresh drops old rows; later pages are added
		// to the end of the adapter's current list.
		if (page == 1) {
			adapter.setItems(noticeItemList);
		} else {
			ArrayList<PaperListResponseModel.NoticeItem> existed = adapter.getItems();
			existed.addAll(noticeItemList);
			adapter.setItems(existed);
		}
	}

 	/**
 	 * Shows the classification menu under the title and marks the arrow selected;
 	 * ClassificationSelectListener.onDismiss clears that state.
 	 */
 	final void showClassificationPopup() {
		if (classifications != null) {
			titleBar.getTitleCenterIcon().setSelected(true);
			PopupWindow popupWindow = PopupMenuHelper.show(baseActivity, classifications, titleBar.getRootView(),
					classificationSelectListener);
			// Half the width difference centers the popup under the title. A 300-pixel title and a
			// 200-pixel popup give xoff 50, and a wider popup gives a negative offset.
			int xoff = (titleBar.getTitleCenterText().getWidth() - popupWindow.getContentView()
					.getMeasuredWidth()) >> 1;
			popupWindow.showAsDropDown(titleBar.getTitleCenterText(), xoff, 0);
		}
	}

	/**
	 * A null or empty list returns early, which leaves the title on the loading text with no
	 * popup.
	 */
	void onClassificationsLoaded(ArrayList<ClassificationResponseModel> resp) {
		if (resp == null || resp.size() == 0) {
			return;
		}
		classifications = resp;
		// The first entry is selected by default and loaded without progress, since the progress
		// from loadClassifications is still up.
		selectedClassification = resp.get(0);
        titleBar.setTitleCenterText(selectedClassification.classificationName, classificationClickListener);
        titleBar.setTitleCenterIcon(R.drawable.jj_arrow, classificationClickListener);

        loadByType(selectedClassification.classificationId, false);
    }

	/**
	 * Called before a fresh load; hasMore stays false until a reply sets it.
	 */
	final void resetPaging() {
		page = 1;
		hasMore = false;
	}

	private void showEmptyState() {
		adapter.setItems(null);
		showToast(R.string.jj10_error_null_data);
	}

	// classification 2 loads the reply list, the others load the paper list of that type
	void loadByType(int classificationId, boolean showProgress) {
		// Ids 3, 4, 5 and 8 map to the four role types; any other id sends no request and leaves
		// the list as it is.
		switch (classificationId) {
            case 3:
                loadPaperList(showProgress, PaperListRequestModel.ROLE_AREA_MANAGER);
			break;
		case 4:
            loadPaperList(showProgress, PaperListRequestModel.ROLE_EXPERT);
			break;
		case 5:
            loadPaperList(showProgress, PaperListRequestModel.ROLE_TEACHER);
			break;
		case 8:
            loadPaperList(showProgress, PaperListRequestModel.ROLE_RESEARCHER);
			break;
            case 2:
                loadReplyList(showProgress);
            default:
			break;
		}
	}

}
