/*
 * Shows and edits the signed-in user's profile form. Loading is a chain: onActivityCreated calls
 * loadTitles, whose TitleListCallback calls refreshUser, which either fills the form from a User
 * passed in the arguments or fetches one through fetchUserInfo and UserInfoFormCallback;
 * fillUserInfo then dismisses the progress shown by loadTitles. The editable flag, shared with
 * EditButtonListener and FieldClickListener, chooses between read-only and edit mode; saving
 * validates the fields, builds a request and sends it, and EditUserInfoCallback returns to
 * read-only on success. A picked title comes back from a separate activity through
 * onActivityResult.
 */
package cn.torsalio.teacher.main.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.EditUserInfoRequestModel;
import cn.torsalio.teacher.api.request.model.TitleListRequestModel;
import cn.torsalio.teacher.api.request.model.UserInfoRequestModel;
import cn.torsalio.teacher.api.response.model.TitleListResponseModel;
import cn.torsalio.teacher.api.response.model.UserInfoResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.image.ImageLoaderManager;
import cn.torsalio.teacher.image.ImageOptions;
import cn.torsalio.teacher.main.common.CommActivity;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;
import cn.torsalio.teacher.util.StringValidator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UserInfoFragment extends BaseFragment {

	/**
	 * The same keys are read back from the arguments in onCreate.
	 */
	private static final String ARG_USER = UserInfoFragment.class.getName();
	/**
	 * Appending "edit" keeps this key distinct from ARG_USER, which is the bare class name.
	 */
	private static final String ARG_EDITABLE = UserInfoFragment.class.getName()
			+ "edit";

	public static UserInfoFragment newInstance() {
		return new UserInfoFragment();
	}

	/**
	 * Builds the arguments read back in onCreate; a null user makes the fragment fetch the profile
	 * from the server instead.
	 */
	public static Bundle createArguments(UserInfoResponseModel.User user,
			boolean editable) {
		Bundle args = new Bundle();
		args.putParcelable(ARG_USER, user);
		args.putBoolean(ARG_EDITABLE, editable);
		return args;
	}

	private PageLayout pageContainer;
	private CircleImageView avatarView;
	private EditText nameEdit;
	private EditText idCodeEdit;
	private EditText workEdit;
	private EditText addressEdit;
	private EditText postEdit;
	private EditText qqEdit;
	private EditText emailEdit;
	private TextView titleView;
	private EditText briefEdit;
	private EditText mobileEdit;
	private EditText phoneEdit;
	private EditText msnEdit;
	private RadioButton maleButton;
	private RadioButton femaleButton;

	/**
	 * Package-visible so EditButtonListener and FieldClickListener can read the mode; only
	 * onCreate, switchToView and switchToEdit write it, and the field enabled state follows it
	 * through setFieldsEnabled.
	 */
	boolean editable;
	/**
	 * Null unless passed in the arguments; while null, each refreshUser fetches the user from the
	 * server.
	 */
	private UserInfoResponseModel.User user;

	private View.OnClickListener editClickListener = new EditButtonListener(
			this);
	private View.OnClickListener fieldClickListener = new FieldClickListener(
			this);

	/**
	 * Written by TitleListCallback when the title request returns data; stays null until then.
	 */
	ArrayList<TitleListResponseModel.Title> titles;

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		if (getArguments() != null) {
			// The arguments from createArguments give user and editable; without a user one is fetched.
			user = (UserInfoResponseModel.User) getArguments().get(ARG_USER);
			editable = getArguments().getBoolean(ARG_EDITABLE);
		}
	}

	/**
	 * The form is wrapped in a PageLayout that supplies the title bar, and the layout's root view
	 * is what the fragment shows.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageContainer = PageLayout.create(baseActivity, inflater, container);
		View contentView = inflater.inflate(R.layout.jj_user_info_fragment,
				container, false);
		initViews(contentView);
		pageContainer.setContent(contentView);

		return pageContainer.getRootView();
	}

	/**
	 * getViews must run first, since setFieldsEnabled and bindClickListeners use the fields it
	 * assigns.
	 */
	private void initViews(View contentView) {
		getViews(contentView);
		setFieldsEnabled(editable);
		bindClickListeners();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageContainer
				.setTitleCenterText(R.string.jj10_userinfo_info, null);
		pageContainer.showLeftIcon();
		// The right button label follows the starting mode: save when opened editable, edit
		// otherwise.
		pageContainer.setTitleRightText(
				editable ? R.string.jj10_save : R.string.jj10_edit,
				editClickListener);
		// Starts the load chain; the form stays empty behind the progress dialog until the user
		// record is filled in.
		loadTitles();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from FieldClickListener's title click; any other code or a non-OK
		// result leaves the title as it was.
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case Activity.RESULT_OK:
				TitleListResponseModel.Title title = TitleListFragment
						.getTitleExtra(data);
				titleView.setText(title.titleName);
				// The id is kept as a string tag for buildEditRequest; for example a titleId of 7
				// is stored as "7" and sent as the request's title.
				titleView.setTag(String.valueOf(title.titleId));
				break;
			}
			break;

		}
	}

	/**
	 * Called after a successful save; locks the fields and relabels the button so the next click
	 * re-enters edit mode.
	 */
	final void switchToView() {
		editable = false;
		pageContainer
				.setTitleRightText(R.string.jj10_edit, editClickListener);
		refreshEditable();
	}

	/**
	 * Used both to enter edit mode from the title bar and, from EditUserInfoCallback's error path,
	 * to keep the form editable after a failed save.
	 */
	final void switchToEdit() {
		editable = true;
		pageContainer
				.setTitleRightText(R.string.jj10_save, editClickListener);
		refreshEditable();
	}

	/**
	 * A null model means validation failed and a field was highlighted, so nothing is sent.
	 */
	final void saveUserInfo() {
		EditUserInfoRequestModel model = buildEditRequest();
		if (model != null) {
			sendUserInfo(model);
		}
	}

	/**
	 * Token and base URL are read from the stored prefs on each save; the progress shown here is
	 * dismissed by EditUserInfoCallback on success and on error.
	 */
	private void sendUserInfo(EditUserInfoRequestModel model) {
		BaseRequestModel<EditUserInfoRequestModel> req = new BaseRequestModel<EditUserInfoRequestModel>();
		UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
		ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);

		req.token = userPrefs.token;
		req.data = model;
		showProgress(R.string.jj10_note, R.string.jj10_loading);
		CommentApi userApi = ApiClient.getInstance().createWith(
				CommentApi.class,
				ApiClient.createRetrofit(projectPrefs.projectUrl));
		userApi.upDataUserInfo(req).enqueue(new EditUserInfoCallback(this, baseActivity));
	}

	private EditUserInfoRequestModel buildEditRequest() {
		// A true result means a field failed, and the caller treats the null return as no request.
		if (validateInput()) {
			return null;
		}
		EditUserInfoRequestModel model = new EditUserInfoRequestModel();
		model.address = addressEdit.getText().toString();
		model.brief = briefEdit.getText().toString();
		model.post = postEdit.getText().toString();
		model.msn = msnEdit.getText().toString();
		model.qq = qqEdit.getText().toString();
		model.company = workEdit.getText().toString();
		model.email = emailEdit.getText().toString();
		model.name = nameEdit.getText().toString();
		model.userId = UserLoginPrefs.loadUser(baseActivity).userId;
		model.telephone = phoneEdit.getText().toString();
		// Gender is 1 when the male button is checked and 0 otherwise, the same coding
		// fillUserInfo reads.
		model.gender = maleButton.isChecked() ? 1 : 0;
		// The title id is only read from the tag when the title text is not empty.
		if (!TextUtils.isEmpty(titleView.getText())) {
			model.title = (String) titleView.getTag();
		}
		return model;
	}

	// Returns true when a required field is missing or invalid; that field is highlighted.
	private boolean validateInput() {
		// Checks stop at the first failure, in the order name, work, email, title; for example
		// with a name but an empty work field only the work field is highlighted and the email is
		// not checked.
		if (isTextEmpty(nameEdit)) {
			focusInvalid(nameEdit);
		} else if (isTextEmpty(workEdit)) {
			focusInvalid(workEdit);
		} else if (isTextEmpty(emailEdit)
				|| StringValidator.isInvalid(emailEdit.getText().toString())) {
			focusInvalid(emailEdit);
		} else if (isTextViewEmpty(titleView)) {
			// The title is a TextView chosen from a list, so its row is only shaken, with no focus
			// or keyboard.
			shakeView((View) titleView.getParent());
			return true;
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Shakes the field's parent row, selects the field and opens the keyboard on it; a null view
	 * is ignored.
	 */
	private void focusInvalid(EditText view) {
		if (view != null) {
			shakeView((View) view.getParent());
			view.setFocusable(true);
			view.setSelected(true);
			showKeyboard(view);
		}
	}

	private void refreshEditable() {
		setFieldsEnabled(editable);
	}

	/**
	 * Id code and mobile are disabled in both modes and cannot be changed here; the brief field
	 * keeps its vertical scrollbar either way.
	 */
	private void setFieldsEnabled(boolean enabled) {
		avatarView.setClickable(enabled);
		nameEdit.setEnabled(enabled);
		idCodeEdit.setEnabled(false);
		workEdit.setEnabled(enabled);
		addressEdit.setEnabled(enabled);
		postEdit.setEnabled(enabled);
		qqEdit.setEnabled(enabled);
		emailEdit.setEnabled(enabled);
		briefEdit.setEnabled(enabled);
		briefEdit.setVerticalScrollBarEnabled(true);
		mobileEdit.setEnabled(false);
		phoneEdit.setEnabled(enabled);
		msnEdit.setEnabled(enabled);
		// FieldClickListener also checks editable before opening the title picker.
		titleView.setClickable(enabled);
		maleButton.setEnabled(enabled);
		femaleButton.setEnabled(enabled);
	}

	/**
	 * The gender buttons get no listener; the avatar gets one, but FieldClickListener has no case
	 * for its id.
	 */
	private void bindClickListeners() {
		avatarView.setOnClickListener(fieldClickListener);
		nameEdit.setOnClickListener(fieldClickListener);
		idCodeEdit.setOnClickListener(fieldClickListener);
		workEdit.setOnClickListener(fieldClickListener);
		addressEdit.setOnClickListener(fieldClickListener);
		postEdit.setOnClickListener(fieldClickListener);
		qqEdit.setOnClickListener(fieldClickListener);
		emailEdit.setOnClickListener(fieldClickListener);
		briefEdit.setOnClickListener(fieldClickListener);
		titleView.setOnClickListener(fieldClickListener);
		mobileEdit.setOnClickListener(fieldClickListener);
		phoneEdit.setOnClickListener(fieldClickListener);
		msnEdit.setOnClickListener(fieldClickListener);
	}

	private void getViews(View contentView) {
		avatarView = (CircleImageView) contentView
				.findViewById(R.id.jj_userinfo_image);
		nameEdit = (EditText) contentView.findViewById(R.id.jj_userinfo_name);
		idCodeEdit = (EditText) contentView
				.findViewById(R.id.jj_userinfo_id_code);
		workEdit = (EditText) contentView.findViewById(R.id.jj_userinfo_work);
		// Each setFilters call replaces any filters set in the layout; work and address are capped
		// at 55 characters, post at 6 and qq at 19.
		workEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				55) });
		addressEdit = (EditText) contentView
				.findViewById(R.id.jj_userinfo_adds);
		addressEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				55) });
		postEdit = (EditText) contentView.findViewById(R.id.jj_userinfo_post);
		postEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		qqEdit = (EditText) contentView.findViewById(R.id.jj_userinfo_qq);
		qqEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(19) });
		emailEdit = (EditText) contentView.findViewById(R.id.jj_userinfo_email);
		briefEdit = (EditText) contentView.findViewById(R.id.jj_userinfo_info);
		titleView = (TextView) contentView.findViewById(R.id.jj_userinfo_title);
		mobileEdit = (EditText) contentView
				.findViewById(R.id.jj_userinfo_mobile);
		phoneEdit = (EditText) contentView.findViewById(R.id.jj_userinfo_phone);
		msnEdit = (EditText) contentView.findViewById(R.id.jj_userinfo_msn);
		maleButton = (RadioButton) contentView
				.findViewById(R.id.jj_userinfo_male);
		femaleButton = (RadioButton) contentView
				.findViewById(R.id.jj_userinfo_female);
	}

	/**
	 * Fills the fields from the record and ends the progress dialog shown by loadTitles; called
	 * from refreshUser with the argument user or from UserInfoFormCallback with a fetched one.
	 */
	void fillUserInfo(UserInfoResponseModel.User userinfo) {
		ImageLoaderManager
				.getInstance(baseActivity)
				.getImageLoader()
				.displayImage(userinfo.headUrl, avatarView, ImageOptions.displayOptions);
		nameEdit.setText(userinfo.name);
		idCodeEdit.setText(userinfo.idcardno);
		workEdit.setText(userinfo.company);
		addressEdit.setText(userinfo.address);
		postEdit.setText(userinfo.post);
		qqEdit.setText(userinfo.qq);
		emailEdit.setText(userinfo.email);
		briefEdit.setText(userinfo.brief);
		// An empty title shows the jj10_userinfo_change_title string in its place.
		titleView
				.setText(TextUtils.isEmpty(userinfo.title) ? getString(R.string.jj10_userinfo_change_title)
						: userinfo.title);
		mobileEdit.setText(userinfo.mobile);
		phoneEdit.setText(userinfo.telephone);
		msnEdit.setText(userinfo.msn);
		// A gender of 1 checks male and 0 checks female; any other value leaves both unchecked.
		maleButton.setChecked(userinfo.gender == 1);
		femaleButton.setChecked(userinfo.gender == 0);
		dismissProgress();
	}

	/**
	 * Shows the progress dialog that stays up until the user record is filled; the request carries
	 * the user id and project id from the prefs.
	 */
	private void loadTitles() {
		UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
		ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);
		TitleListRequestModel title = new TitleListRequestModel(
				userPrefs.userId, projectPrefs.projectId);
		BaseRequestModel<TitleListRequestModel> req = new BaseRequestModel<TitleListRequestModel>();
		req.token = userPrefs.token;
		req.data = title;
		showProgress(R.string.jj10_note, R.string.jj10_loading);
		CommentApi titleApi = ApiClient.getInstance().createWith(
				CommentApi.class,
				ApiClient.createRetrofit(projectPrefs.projectUrl));
		titleApi.getTitle(req).enqueue(new TitleListCallback(this, baseActivity));
	}

	/**
	 * Runs after the title request, whether it succeeded or failed.
	 */
	final void refreshUser() {
		if (user == null) {
			fetchUserInfo();
		} else {
			fillUserInfo(user);
		}
	}

	/**
	 * With no stored login the login screen is opened and this screen finished, so no request is
	 * sent.
	 */
	private void fetchUserInfo() {
		BaseRequestModel<UserInfoRequestModel> baseModel = new BaseRequestModel<UserInfoRequestModel>();

		UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
		ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);

		if (userPrefs == null) {
			CommActivity.openLogin(baseActivity);
			finishActivity();
			return;
		}

		baseModel.token = userPrefs.token;

		// The request names the user by the login prefs' id together with the project's id and
		// code.
		baseModel.data = new UserInfoRequestModel(userPrefs.userId,
				projectPrefs.projectId, projectPrefs.projectCode);

		CommentApi userApi = ApiClient.getInstance().createWith(
				CommentApi.class,
				ApiClient.createRetrofit(projectPrefs.projectUrl));
		userApi.getUserInfo(baseModel).enqueue(new UserInfoFormCallback(this, baseActivity));

	}
}
