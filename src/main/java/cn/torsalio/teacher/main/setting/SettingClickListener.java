/*
 * Routes taps on the settings rows by view id to other screens, to cache clearing or to logout,
 * using the fragment's activity and its stored user.
 */
package cn.torsalio.teacher.main.setting;

import android.view.View;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.CommActivity;

class SettingClickListener implements View.OnClickListener {

	final SettingFragment f;

	SettingClickListener(SettingFragment settingFragment) {
		f = settingFragment;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.jj_setting_info:
			//个人信息
			CommActivity.openUserInfo(f.baseActivity, false, f.user);
			break;
		case R.id.jj_setting_password:
			//密码修改
			if (!ProjectPrefs.loadProject(f.baseActivity).changePassword) {
				f.showToast(R.string.jj10_change_password);
				break;
			} 
			CommActivity.openPassword(f.baseActivity);
			break;
			
		case R.id.jj_setting_project:
			//项目切换
			CommActivity.openProjectList(f.baseActivity, true);
			break;
		case R.id.jj_setting_cache:
			//清除缓存
			final ClearCacheTask task = new ClearCacheTask(f);
			f.showProgress(R.string.jj10_delete_cache, R.string.jj10_loading);
			// The progress is shown first and the task starts 500 ms later; the task itself closes
			// the progress when it is done.
			v.postDelayed(new ClearCacheDelayRunnable(this, task), 500);
			break;
		case R.id.jj_setting_about:
			//关于
			CommActivity.openAbout(f.baseActivity);
			break;
		case R.id.jj_setting_logout:
			//退出登录
			UserLoginPrefs.clearLogin(f.baseActivity);
			ProjectPrefs.clearProject(f.baseActivity);
			f.finishActivity();
			CommActivity.openLogin(f.baseActivity);
			break;
		default:
			break;
		}

	}
}
