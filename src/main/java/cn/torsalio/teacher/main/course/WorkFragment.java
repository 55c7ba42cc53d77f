/*
 * Shows one homework item for the current user and lets them save it as a draft or commit it. The
 * drawer passed through setArguments supplies the item id. onActivityCreated sets up the title bar
 * and starts loadWork, whose WorkInfoCallback hands the reply to showWork; showWork stores the
 * reply in work and fills the views. Save and the title-bar commit both lead to submit, which runs
 * validateInput against the stored work and then sendUpdate; WorkUpdateCallback reports the
 * outcome. User and project prefs supply the ids, token and server URL for both requests.
 */
package cn.torsalio.teacher.main.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.WorkRequestModel;
import cn.torsalio.teacher.api.request.model.WorkUpdataRequestModel;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel;
import cn.torsalio.teacher.api.response.model.WorkResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.main.common.PopupMenuHelper;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;
import cn.torsalio.teacher.util.AppUtils;

import java.util.ArrayList;

/**
 * 作业
 */
public class WorkFragment extends BaseFragment {
    /**
     * Also serves as the bundle key under which newArguments stores the drawer and setArguments
     * reads it back.
     */
    private final static String TAG = WorkFragment.class.getName();
    private PageLayout pageFrame;

    /**
     * Arguments are attached separately, for example by passing newArguments(drawer) to
     * setArguments.
     */
    public static WorkFragment newInstance() {
        return new WorkFragment();
    }

    /**
     * Wraps the drawer as a Parcelable under TAG. Use it with setArguments so that drawer is set
     * before loadWork and sendUpdate read drawer.drawerId.
     */
    public static Bundle newArguments(ProjectModelResponseModel.DrawerList drawer) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG, drawer);
        return bundle;
    }

    // 传参 id
    private ProjectModelResponseModel.DrawerList drawer;

    /**
     * Null until WorkInfoCallback delivers a non-null reply to showWork. CommitClickListener,
     * validateInput and DownloadClickListener all read it.
     */
    WorkResponseModel work;

    private TextView stateView;
    private TextView titleView;
    private TextView senderView;
    private TextView sendTimeView;
    private TextView sendAreaView;
    private TextView endTimeView;
    private TextView recommitView;
    private TextView orderView;
    private CheckBox bookCheck;
    private EditText contentEdit;
    private TextView noteMsgView;

    private TextView resultsView;
    private TextView readTimeView;
    private TextView readPeopleView;

    private TextView commitVideoView;
    private TextView commitEnclosureView;
    private View saveView;

    private View downloadMyFrame;
    private View downloadView;

    private View editLayout;
    /**
     * One shared listener switches on view id, so the save and both download views can use the
     * same instance.
     */
    private View.OnClickListener clickListener = new DownloadClickListener(this);

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        // Without a bundle, drawer stays unset, and both requests need its id.
        if (arguments != null) {
            drawer = (ProjectModelResponseModel.DrawerList) arguments.get(TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PageLayout supplies the title bar. The inflated content goes inside it, and its root is
        // the view the fragment returns.
        pageFrame = PageLayout.create(baseActivity, inflater, container);
        View contentView = inflater.inflate(R.layout.jj_work_fragment, container, false);

        bindViews(contentView);

        pageFrame.setContent(contentView);
        return pageFrame.getRootView();
    }

    private void bindViews(View contentView) {
        stateView = (TextView) contentView.findViewById(R.id.jj_workinfo_state);
        titleView = (TextView) contentView.findViewById(R.id.jj_workinfo_title);
        senderView = (TextView) contentView.findViewById(R.id.jj_workinfo_sender);
        sendTimeView = (TextView) contentView.findViewById(R.id.jj_workinfo_send_time);
        sendAreaView = (TextView) contentView.findViewById(R.id.jj_workinfo_send_area);
        endTimeView = (TextView) contentView.findViewById(R.id.jj_workinfo_end_time);
        recommitView = (TextView) contentView.findViewById(R.id.jj_workinfo_recommit);
        orderView = (TextView) contentView.findViewById(R.id.jj_workinfo_order);
        bookCheck = (CheckBox) contentView.findViewById(R.id.jj_workinfo_check_book);
        // The commitment box starts ticked, so validateInput passes this check unless the user
        // clears it.
        bookCheck.setChecked(true);
        contentEdit = (EditText) contentView.findViewById(R.id.jj_workinfo_edit);

        noteMsgView = (TextView) contentView.findViewById(R.id.jj_workinfo_note_msg);

        resultsView = (TextView) contentView.findViewById(R.id.jj_workinfo_results);
        readTimeView = (TextView) contentView.findViewById(R.id.jj_workinfo_readtime);
        readPeopleView = (TextView) contentView.findViewById(R.id.jj_workinfo_readpeople);

        // editLayout, noteMsgView and saveView are shown or hidden together by showWork, depending
        // on whether the work needs a video or an attachment.
        editLayout = contentView.findViewById(R.id.jj_workinfo_edit_layout);
        commitVideoView = (TextView) contentView.findViewById(R.id.jj10_work_commit_video);
        downloadMyFrame = contentView.findViewById(R.id.jj_workinfo_download_my_frame);
        commitEnclosureView = (TextView) contentView.findViewById(R.id.jj10_work_commit_enclosure);

        downloadView = contentView.findViewById(R.id.jj_workinfo_download);
        downloadView.setOnClickListener(clickListener);

        View downloadMyView = contentView.findViewById(R.id.jj_workinfo_download_my);
        downloadMyView.setOnClickListener(clickListener);

        saveView = contentView.findViewById(R.id.jj_workinfo_save);
        saveView.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageFrame.setTitleCenterText(R.string.jj10_work, null);
        pageFrame.showLeftIcon();
        // The title-bar commit goes through CommitClickListener, which refuses work needing video
        // or attachments and otherwise calls submit(false).
        pageFrame.setTitleRightText(R.string.jj10_commit, new CommitClickListener(this));
        // Loading starts only here, after onCreateView has bound the views that showWork fills.
        this.loadWork();
    }

    /**
     * Used for drafts: any state other than uncommitted blocks the save and shows a toast. For
     * example, a work already in the looked-at state returns true, and submit stops.
     */
    private boolean checkCommitted() {
        boolean iscommit = work.state != WorkResponseModel.STATE_TYPE_UNCOMMIT;

        if (iscommit) {
            showToast(R.string.jj10_work_commitment_iscommit);
        }
        return iscommit;
    }

    /**
     * Used for final commits: a looked-at work always blocks; an unqualified one blocks unless
     * resubmission is allowed; every other state passes. For example, unqualified with isResubmit
     * false gives true, so nothing is sent.
     */
    private boolean checkResubmit() {
        boolean result = false;
        switch (work.state) {
            case WorkResponseModel.STATE_TYPE_LOOK:
                result = true;
                showToast(R.string.jj10_work_commitment_iscommit);
                break;
            case WorkResponseModel.STATE_TYPE_UNQUALIFIED:
                if (!work.isResubmit) {
                    result = true;
                    showToast(R.string.jj10_work_commitment_iscommit);
                }
                break;
        }
        return result;
    }

    /**
     * Returns true when the submission must stop; each failing check shows its own toast. Empty
     * text is checked first, then the commitment box, then that the work info has arrived, then the
     * state rule for draft or final.
     */
    private boolean validateInput(boolean draft, String answer) {
        boolean checkFailed;
        if (TextUtils.isEmpty(answer)) {
            checkFailed = true;
            showToast(R.string.jj10_work_content_null);
        } else if (!bookCheck.isChecked()) {
            checkFailed = true;
            showToast(R.string.jj10_work_commitment_book_info);
        } else if (work == null) {
            // The work info has not arrived (or failed), so its state rule cannot be checked.
            checkFailed = true;
            showToast(R.string.jj10_error_null_data);
        } else {
            if (draft) {
                checkFailed = checkCommitted();
            } else {
                checkFailed = checkResubmit();
            }
        }

        return checkFailed;
    }

    /**
     * draft is true when called from the save view and false from the title-bar commit. The answer
     * text is read fresh from the edit box on every call.
     */
    void submit(boolean draft) {
        String answer = contentEdit.getText().toString();
        boolean checkFailed = validateInput(draft, answer);
        if (!checkFailed) {
            sendUpdate(draft, answer);
        }
    }

    private void sendUpdate(boolean draft, String answer) {
        // The user prefs give the id and token, and the project prefs give the subject, project
        // and class ids plus the base URL. The draft flag goes into the request and also into
        // WorkUpdateCallback, which uses it to choose the toast.
        UserLoginPrefs user = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);

        BaseRequestModel requestModel = new BaseRequestModel();
        WorkUpdataRequestModel updataRequestModel = new WorkUpdataRequestModel(draft, user.userId, project.subjectId, project.projectId,
                drawer.drawerId, project.classId, answer);
        requestModel.token = user.token;
        requestModel.data = updataRequestModel;


        // Builds a Retrofit client for this project's own URL and enqueues the call. The reply
        // arrives asynchronously in WorkUpdateCallback.
        ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl))
                .getWorkUpdata(requestModel).enqueue(new WorkUpdateCallback(this, baseActivity, draft));
    }

    /**
     * 加载作业数据
     */
    private void loadWork() {
        UserLoginPrefs user = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel requestModel = new BaseRequestModel();
        // The request identifies the work by user, subject, project and the drawer's id.
        WorkRequestModel workRequestModel = new WorkRequestModel(user.userId, project.subjectId, project.projectId, drawer.drawerId);
        requestModel.token = user.token;
        requestModel.data = workRequestModel;
        // The progress dialog opened here is closed by WorkInfoCallback on both success and error.
        this.showProgress(R.string.jj10_note, R.string.jj10_loading);
        ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl)).getWorkInfo(requestModel)
                .enqueue(new WorkInfoCallback(this, this.baseActivity));
    }

    void showWork(WorkResponseModel work) {
        // A null reply leaves the previously stored work and the current views unchanged.
        if (work != null) {
            this.work = work;
            stateView.setText(WorkResponseModel.getStateName(work.state, baseActivity));
            titleView.setText(work.homeworkTitle);
            senderView.setText(work.creatorName);
            sendTimeView.setText(work.createDate);
            sendAreaView.setText(work.issueRange);
            endTimeView.setText(work.endDate);
            recommitView.setText(WorkResponseModel.getCommitMsg(work.isResubmit, baseActivity));
            orderView.setText(work.homeworkTitle);

            resultsView.setText(work.results);
            readTimeView.setText(work.readTime);
            readPeopleView.setText(work.readPeople);

            orderView.setText(work.homeworkContent);
            contentEdit.setText(work.workContent);

            commitVideoView.setText(work.getNeedVideo(baseActivity));
            commitEnclosureView.setText(work.getNeedAnnex(baseActivity));
            // Visibility and editability are worked out from the same reply after the texts are
            // filled.
            updateDownloadVisibility(work);

            updateEditable(work);
            // Work that needs a video or an attachment hides the editor and the save view and
            // shows a note instead; CommitClickListener also refuses it. Plain text work gets the
            // editor and the save view back.
            if (work.needVideo || work.needAnnex) {
                saveView.setVisibility(View.GONE);
                noteMsgView.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
            } else {
                saveView.setVisibility(View.VISIBLE);
                noteMsgView.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
            }

            // The video flag only triggers an informational toast; it does not change any view.
            if (work.isHasVideo) {
                showToast(R.string.jj10_work_pc_look_video);
            }
        }
    }

    /**
     * The text box is editable when the work is uncommitted, not yet looked at, or unqualified
     * with resubmission allowed; otherwise it is disabled. For example, unqualified with
     * isResubmit true stays editable, while a looked-at work is locked.
     */
    private void updateEditable(WorkResponseModel work) {
        boolean editable = work.state == WorkResponseModel.STATE_TYPE_UNCOMMIT ||
                work.state == WorkResponseModel.STATE_TYPE_UNLOOK ||
                (work.state == WorkResponseModel.STATE_TYPE_UNQUALIFIED && work.isResubmit);
        if (editable) {
            contentEdit.setEnabled(true);
        } else {
            contentEdit.setEnabled(false);
        }
    }

    /**
     * Each download view is made visible only when its list has at least one entry.
     */
    private void updateDownloadVisibility(WorkResponseModel work) {
        if (work.enclosureList != null && work.enclosureList.size() != 0) {
            downloadView.setVisibility(View.VISIBLE);
        }
        if (work.studentAttachmentList != null && work.studentAttachmentList.size() != 0) {
            downloadMyFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No entries shows a toast and returns. Exactly one entry is opened directly by its URI. Two
     * or more show a popup menu centred on the page, and the chosen item goes to
     * EnclosureSelectListener.
     */
    void openEnclosure(ArrayList<WorkResponseModel.EnclosureList> enclosureList) {
        if (enclosureList == null || enclosureList.size() == 0) {
            showToast(R.string.jj10_work_enclosureList_null);
            return;
        } else if (enclosureList.size() == 1) {
            AppUtils.openAttachment(baseActivity, enclosureList.get(0).attUri);
        } else {
            PopupWindow window = PopupMenuHelper.show(baseActivity, enclosureList, pageFrame.getRootView(), new EnclosureSelectListener(this));
            window.showAtLocation(pageFrame.getRootView(), Gravity.CENTER, 0, 0);
        }
    }
}
