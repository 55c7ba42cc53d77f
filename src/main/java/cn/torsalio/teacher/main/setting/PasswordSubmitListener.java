/*
 * Handles the title confirm tap: a null from validateInput means the input was rejected, so
 * nothing is sent.
 */
package cn.torsalio.teacher.main.setting;

import android.view.View;

import cn.torsalio.teacher.api.request.model.ChangePasswordRequestModel;

class PasswordSubmitListener implements View.OnClickListener {

	final PasswordFragment fragment;

	PasswordSubmitListener(PasswordFragment passwordFragment) {
		fragment = passwordFragment;
	}

	@Override
	public void onClick(View v) {
		ChangePasswordRequestModel data = fragment.validateInput();
		if (data == null)
			return ;
		fragment.submitPassword(data);
	}
}
