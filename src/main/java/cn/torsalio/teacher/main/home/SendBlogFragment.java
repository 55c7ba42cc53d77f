package cn.torsalio.teacher.main.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.SendBlogRequestModel;
import cn.torsalio.teacher.api.response.model.ClassificationResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.main.common.PopupMenuHelper;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 发布帖子.
 * @see cn.torsalio.teacher.api.request.model.SendBlogRequestModel
 * @see cn.torsalio.teacher.api.response.model.SendBlogResponseModel
 */
public class SendBlogFragment extends BaseFragment {
    /**
     * This key is used for the arguments bundle of types.
     */
    private static final String TAG = SendBlogFragment.class.getName();
    
    private PageLayout pageFrame;
    private EditText titleInput;
    /**
     * Shows the chosen type's label. Its tag holds the numeric type code, which stays 0 until
     * TypeSelectListener stores the code of the picked BlogType.
     */
    TextView typeView;
    /**
     * Read by CheckChangeListener, which compares the button it receives against these two fields.
     */
    RadioButton privateRadio, publicRadio;
    private EditText contentInput;
    private PopupWindow typePopup;
    
    private ArrayList<ClassificationResponseModel> types;
    
    /**
     * Set by CheckChangeListener: true once publicRadio is checked, false once privateRadio is
     * checked. submit passes it to sendBlog unchanged.
     */
    boolean isPrivate = false;
    
    /**
     * Both listeners are created by the field initialisers, so they exist before bindViews
     * attaches them.
     */
    private View.OnClickListener typeClickListener = new TypeButtonClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkListener = new CheckChangeListener(this);
    
    public static SendBlogFragment newInstance() {
        return new SendBlogFragment();
    }
    
    /**
     * Builds the arguments bundle for a new instance, storing the list under TAG so onCreate can
     * read it back.
     */
    public static Bundle newArguments(ArrayList<ClassificationResponseModel> types) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(TAG, types);
        return args;
    }
    
    /**
     * Reads types from the arguments bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The unchecked cast relies on the bundle having been built by newArguments; with no
            // arguments, types stays null.
            types = (ArrayList<ClassificationResponseModel>) getArguments().get(TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageFrame = PageLayout.create(baseActivity, inflater, container);
        final View contentView = inflater.inflate(R.layout.jj_send_bolg_fragment, container, false);
        pageFrame.setContent(contentView);
        
        bindViews(contentView);
        
        // The PageLayout root is returned, so the title bar configured in onActivityCreated wraps
        // the form.
        return pageFrame.getRootView();
    }
    
    private void bindViews(View contentView) {
        titleInput = (EditText) contentView.findViewById(R.id.jj_sendblog_title);
        typeView = (TextView) contentView.findViewById(R.id.jj_sendblog_sel_type);
        privateRadio = (RadioButton) contentView.findViewById(R.id.jj_sendblog_private);
        publicRadio = (RadioButton) contentView.findViewById(R.id.jj_sendblog_public);
        // The listeners are attached before publicRadio.setChecked(true). If the button starts
        // unchecked, that change then reaches CheckChangeListener and isPrivate matches the
        // default choice.
        publicRadio.setOnCheckedChangeListener(checkListener);
        privateRadio.setOnCheckedChangeListener(checkListener);
        publicRadio.setChecked(true);
        contentInput = (EditText) contentView.findViewById(R.id.jj_sendblog_content);
        
        typeView.setOnClickListener(typeClickListener);
        // 0 means no type selected yet
        typeView.setTag(0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        pageFrame.setTitleCenterText(R.string.jj10_bolg_send, null);
        // Cancel uses PageLayout's own back listener, and confirm calls submit through
        // ConfirmClickListener.
        pageFrame.setTitleLeftText(R.string.jj10_cancel,  pageFrame.backClickListener);
        pageFrame.setTitleRightText(R.string.jj10_confirm,  new ConfirmClickListener(this));
    }
    
    /**
     * Validates the form in the order title, type, content. The first failing check shows its
     * toast and returns, so only one message appears and nothing is sent.
     */
    final void submit() {
        String title = titleInput.getText().toString();

        if (TextUtils.isEmpty(title)) {
            showToast(R.string.jj10_sendblog_title_null);
            return;
        }

        // The cast works because bindViews and TypeSelectListener both store a boxed int; 0 is the
        // tag bindViews sets.
        int type = (Integer) typeView.getTag();
        if (type == 0) {
            showToast(R.string.jj10_sendblog_type_null);
            return;
        }

        String content = contentInput.getText().toString();
        // Whitespace-only input passes these checks, because TextUtils.isEmpty only tests for null
        // or zero length.
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.jj10_sendblog_content_null);
            return;
        }
        
        sendBlog(content, type, title, isPrivate);
    }
    
    /**
     * Builds a request from the saved user and project preferences plus the form values, then
     * enqueues it against the project's base URL. SendBlogCallback closes the progress dialog and,
     * on success, finishes the activity.
     */
    private void sendBlog(String content, int type, String title, boolean isPrivate) {
        UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel<SendBlogRequestModel> request = new BaseRequestModel<SendBlogRequestModel>();
        SendBlogRequestModel data = new SendBlogRequestModel(userPrefs.userId, projectPrefs.projectId, projectPrefs.subjectId, projectPrefs.classId, title, type, isPrivate, content);
        request.token = userPrefs.token;
        request.data = data;

        showProgress(R.string.jj10_note, R.string.jj10_loading);
        ApiClient.getInstance()
                .createWith(CommentApi.class, ApiClient.createRetrofit(projectPrefs.projectUrl))
                .sendBlog(request)
                .enqueue(new SendBlogCallback(this, baseActivity));
    }
    
    /**
     * Opens the type menu centred on the page; TypeSelectListener writes the picked label and code
     * back into typeView.
     */
    final void showTypePicker() {
        if (typePopup != null) {
            typePopup.showAtLocation(pageFrame.getRootView(), Gravity.CENTER, 0, 0);
        } else {
            // Each time this branch runs, a new menu is built from buildTypes and anchored to the
            // page root.
            PopupMenuHelper.show(baseActivity, buildTypes(), pageFrame.getRootView(), new TypeSelectListener(this))
                    .showAtLocation(pageFrame.getRootView(), Gravity.CENTER, 0, 0);
        }
    }
    
    /**
     * Type codes run from 1 to 4 in display order. None is 0, so any pick passes the type check in
     * submit.
     */
    private ArrayList<BlogType> buildTypes() {
        ArrayList<BlogType> list = new ArrayList<BlogType>();
        list.add(new BlogType(this, getString(R.string.jj10_sendblog_training), 1));
        list.add(new BlogType(this, getString(R.string.jj10_sendblog_experience), 2));
        list.add(new BlogType(this, getString(R.string.jj10_sendblog_question), 3));
        list.add(new BlogType(this, getString(R.string.jj10_sendblog_other), 4));
        return list;
    }
}
