/*
 * Closes the title list through its left icon, setting a cancelled result first so the caller sees
 * no selection.
 */
package cn.torsalio.teacher.main.setting;

import android.app.Activity;
import android.view.View;

class TitleListCloseListener implements View.OnClickListener {

	final TitleListFragment fragment;

	TitleListCloseListener(TitleListFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		fragment.baseActivity.setResult(Activity.RESULT_CANCELED);
		fragment.finishActivity();
	}
}
