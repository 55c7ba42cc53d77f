/*
 * Runs the change-password form, whose three text fields are read when the title's confirm action
 * is tapped. validateInput turns them into a request model, or returns null after any needed
 * toast. submitPassword sends that model with the stored login token to the current project's
 * server, and ChangePasswordCallback handles the reply, closing the activity on success.
 */
package cn.torsalio.teacher.main.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.ChangePasswordRequestModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;

public class PasswordFragment extends BaseFragment {

	private EditText oldPassword;
	private EditText newPassword;
	private EditText confirmPassword;
	private PageLayout pageLayout;

	public static PasswordFragment newInstance() {
		return new PasswordFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageLayout = PageLayout.create(baseActivity, inflater, container);
		View rootView = inflater.inflate(R.layout.jj_password_fragment, container, false);
		initViews(rootView);
		pageLayout.setContent(rootView);
		return pageLayout.getRootView();
	}

	private void initViews(View view) {
		oldPassword = (EditText) view.findViewById(R.id.jj_password_old);
		newPassword = (EditText) view.findViewById(R.id.jj_password_new);
		confirmPassword = (EditText) view.findViewById(R.id.jj_password_confirm);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageLayout.setTitleCenterText(R.string.jj10_setting_password, null);
		pageLayout.showLeftIcon();
		pageLayout.setTitleRightText(R.string.jj10_confirm, new PasswordSubmitListener(this));
	}

	/**
	 * Checks run in order: any empty field returns null with no toast, then a mismatch between new
	 * and confirm, then a space in the new password. For example, new "ab 1" with confirm "ab 1"
	 * passes the match but fails the space check.
	 */
	final ChangePasswordRequestModel validateInput() {
		if (isTextEmpty(oldPassword) || isTextEmpty(newPassword) || isTextEmpty(confirmPassword)) {
			return null;
		}
		String oldPasswordText = oldPassword.getText().toString();
		String newPasswordText = newPassword.getText().toString();
		String confirmPass = confirmPassword.getText().toString();
		if (!newPasswordText.equals(confirmPass)) {
			showToast(R.string.jj10_password_unsame);
			return null;
		} else if (newPasswordText.indexOf(" ") != -1) {
			showToast(R.string.jj10_password_error_space);
			return null;
		}
		UserLoginPrefs user = UserLoginPrefs.loadUser(baseActivity);
		// Note the argument order: the user id, then the new password, then the old one.
		return new ChangePasswordRequestModel(user.userId, newPasswordText, oldPasswordText);
	}

	/**
	 * The Retrofit client is built from the stored project's URL, so the request goes to whichever
	 * project is currently saved.
	 */
	void submitPassword(ChangePasswordRequestModel data) {
		UserLoginPrefs user = UserLoginPrefs.loadUser(baseActivity);
		BaseRequestModel<ChangePasswordRequestModel> request = new BaseRequestModel<ChangePasswordRequestModel>();
		request.token = user.token;
		request.data = data;
		ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);
		ApiClient.getInstance().createWith(CommentApi.class,
				ApiClient.createRetrofit(project.projectUrl)).changePassword(request)
				.enqueue(new ChangePasswordCallback(this, baseActivity));
	}

}
