/*
 * Opens the user-info screen from the title's settings icon, passing true and the fragment's last
 * loaded user, which may still be null.
 */
package cn.torsalio.teacher.main.setting;

import android.view.View;

import cn.torsalio.teacher.main.common.CommActivity;

class SettingHeadClickListener implements View.OnClickListener {

	final SettingFragment f;

	SettingHeadClickListener(SettingFragment settingFragment) {
		f = settingFragment;
	}

	@Override
	public void onClick(View v) {
		CommActivity.openUserInfo(f.baseActivity, true, f.user);
	}
}
