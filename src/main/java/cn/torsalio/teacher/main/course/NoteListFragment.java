/*
 * Shows a paged, pull-to-refresh list of notes for one DrawerList and lets the user rewrite a note
 * in a dialog. onCreate takes the DrawerList from the arguments, and onActivityCreated attaches
 * the adapter and loads page 1. Later, NoteRefreshListener resets or advances page before calling
 * loadNotes again. Each answer goes to NoteLoadCallback, which ends the loading UI and passes the
 * data to onNotesLoaded to replace or extend the list; page and hasMore are shared with that
 * listener and callback. Editing runs from NoteEditClickListener through showEditDialog and
 * NoteSubmitClickListener to submitNote and sendNote.
 */
package cn.torsalio.teacher.main.course;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.EditNoteRequestModel;
import cn.torsalio.teacher.api.request.model.NoteListRequestModel;
import cn.torsalio.teacher.api.response.model.NoteListResponseModel;
import cn.torsalio.teacher.api.response.model.NoteListResponseModel.NoteItem;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel.DrawerList;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.CommActivity;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;
import cn.torsalio.teacher.util.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class NoteListFragment extends BaseFragment {

    /**
     * The same key is written by buildArguments and read back in onCreate.
     */
    private static final String KEY_DRAWER_LIST = NoteListFragment.class.getName();
    private PageLayout contentFrame;
    PullToRefreshListView listView;
    DrawerList drawerList;
    private NoteListAdapter adapter;
    /**
     * One-based number of the page last requested. NoteRefreshListener changes it, and
     * NoteLoadCallback lowers it again when a later page fails.
     */
    int page = 1;
    /**
     * True while the server reports pages past the current one; pull-up only loads another page
     * when it is set.
     */
    boolean hasMore;
    /**
     * The dialog most recently built by showEditDialog.
     */
    AlertDialog editDialog;
    /**
     * One listener instance for every view it is set on; it expects the clicked view's tag to be a
     * NoteItem.
     */
    View.OnClickListener tagClickListener = new NoteEditClickListener(this);

    /**
     * Sets no arguments; a bundle from buildArguments has to be attached before onCreate runs.
     */
    public static NoteListFragment newInstance() {
        return new NoteListFragment();
    }

    public static Bundle buildArguments(DrawerList drawerList) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DRAWER_LIST, drawerList);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments CommActivity hands in are read here; without them drawerList stays null and
        // no notes are loaded.
        if (getArguments() != null) {
            drawerList = (DrawerList) getArguments().get(KEY_DRAWER_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentFrame = PageLayout.create(baseActivity, inflater, container);
        View view = inflater.inflate(R.layout.jj_note_list_fragment, container, false);
        contentFrame.setContent(view);
        listView = (PullToRefreshListView) view.findViewById(R.id.jj_note_list);
        // Both pull directions are enabled. Pull-down reloads page 1 and pull-up asks for the next
        // page, both through NoteRefreshListener.
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new NoteRefreshListener(this));
        return contentFrame.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentFrame.showLeftIcon();
        contentFrame.setTitleCenterText(R.string.jj10_note_name, null);
        // The adapter is built here, once the views exist, and is attached only after the pull
        // labels are set.
        adapter = new NoteListAdapter(this);
        configureLabels(listView);
        listView.setAdapter(adapter);
        if (drawerList != null) {
            // The first load shows a progress dialog; loads started by pulling pass false and do
            // not.
            loadNotes(true);
        }

    }

    /**
     * The (false, true) proxy is the pull-up footer and (true, false) is the pull-down header, so
     * each end gets its own pull, refreshing and release text.
     */
    private void configureLabels(PullToRefreshListView listView) {
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.jj10_refreash_pull_up_add));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.jj10_refreash_pull_loading));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.jj10_refreash_pull_over_add));
        listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.jj10_refreash_pull_down_add));
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.jj10_refreash_pull_refreash));
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.jj10_refreash_pull_over_refreash));
    }

    /**
     * Needs drawerList to be non-null. The request carries the current page field, so callers set
     * page before calling.
     */
    void loadNotes(boolean showProgress) {
        UserLoginPrefs user = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs currentProject = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        // As in sendNote: without a logged-in user the login screen opens and this activity is
        // finished.
        if (user == null) {
            CommActivity.openLogin(baseActivity);
            finishActivity();
            return;
        }
        NoteListRequestModel model = new NoteListRequestModel(user.userId, currentProject.projectId,
                currentProject.subjectId, drawerList.courseId, drawerList.url, page);
        baseRequestModel.token = user.token;
        baseRequestModel.data = model;

        if (showProgress) {
            showProgress(R.string.jj10_note, R.string.jj10_loading);
        }

        // A Retrofit client is built against the project's own base URL on each call.
        CommentApi api = ApiClient.getInstance().createWith(CommentApi.class,
                ApiClient.createRetrofit(currentProject.projectUrl));
        api.getNotes(baseRequestModel).enqueue(new NoteLoadCallback(this, baseActivity, showProgress));
    }

    /**
     * Ends both the progress dialog and the pull animation whatever the flag says, so one call
     * serves the first load and every pull.
     */
    void finishLoading(boolean showProgress) {
        dismissProgress();
        listView.onRefreshComplete();
    }

    void onNotesLoaded(NoteListResponseModel data) {
        if (data != null) {
            // totalSize is compared with the page number, so it acts as a page count: page 2 with
            // totalSize 3 leaves more to load, and page 3 does not.
            hasMore = page < data.totalSize;
            ArrayList<NoteItem> notes = data.notes;
            showNotes(notes);
        }
    }

    private void showNotes(ArrayList<NoteItem> notes) {
        // && binds tighter than ||, so any non-empty page and every later page are shown. An empty
        // or null first page clears hasMore, shows a toast and leaves the old list in place. For
        // example, page 1 with 0 notes gives the toast, while page 2 with 0 notes appends nothing.
        if (notes != null && notes.size() != 0 || page != 1) {
            if (page == 1) {
                // The first page replaces whatever the list held, which is how a pull-down
                // refreshes it.
                adapter.setItems(notes);
            } else {
                ArrayList<NoteItem> items = adapter.getItems();
                // Appends to the adapter's list and sets it back so the adapter sees the merged
                // list; a null page adds nothing.
                if (notes != null) {
                    items.addAll(notes);
                }
                adapter.setItems(items);
            }
        } else {
            hasMore = false;
            showToast(R.string.jj10_error_null_data);
        }
    }

    /**
     * The buttons get null listeners and are wired only after show(), since getButton returns null
     * before the dialog is shown. A listener set on the button directly does not dismiss the
     * dialog, so an empty note keeps it open.
     */
    void showEditDialog(NoteItem note) {
        final View edit = LayoutInflater.from(baseActivity).inflate(R.layout.jj_note_dialog,
                contentFrame.getRootView(), false);
        EditText input = (EditText) edit.findViewById(R.id.jj_note_edit);
        // The field starts with the note's current text.
        input.setText(note.noteContent);
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setView(edit);
        // Back presses and taps outside do not close the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.jj10_write, null);
        builder.setNegativeButton(R.string.jj10_cancel, null);
        editDialog = builder.create();
        editDialog.show();
        editDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new NoteSubmitClickListener
                (this, input, note));
        editDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new
                DismissClickListener(this));
    }

    /**
     * Empty or null text only shows a toast and leaves the dialog open; any other text is sent.
     */
    void submitNote(String noteContent, NoteItem adapterItem) {
        if (TextUtils.isEmpty(noteContent)) {
            ToastUtil.showResId(baseActivity, R.string.jj10_work_content_null);
        } else {//提交笔记
            sendNote(noteContent, adapterItem);
        }
    }

    /**
     * Without a logged-in user it opens login and finishes the activity. Otherwise it shows
     * progress and sends the new text with the drawer's drawerId and url and the note's noteId,
     * and EditNoteCallback receives the answer.
     */
    private void sendNote(String noteContent, NoteItem note) {
        UserLoginPrefs user = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs currentProject = ProjectPrefs.loadProject(baseActivity);
        if (user == null) {
            CommActivity.openLogin(baseActivity);
            finishActivity();
        } else {
            showProgress(R.string.jj10_note, R.string.jj10_loading);

            BaseRequestModel baseRequestModel = new BaseRequestModel();
            baseRequestModel.token = user.token;
            baseRequestModel.data = new EditNoteRequestModel(user.userId, currentProject.projectId,
                    currentProject.subjectId, drawerList.drawerId, drawerList.url, noteContent, note.noteId);

            CommentApi api = ApiClient.getInstance().createWith(CommentApi.class,
                    ApiClient.createRetrofit(currentProject.projectUrl));
            api.editNote(baseRequestModel).enqueue(new EditNoteCallback(this, baseActivity));
        }
    }

    /**
     * Called by pull-down before reloading, so the next request asks for page 1 and pull-up stays
     * blocked until that page reports more.
     */
    final void resetPaging() {
        page = 1;
        hasMore = false;
    }
}
