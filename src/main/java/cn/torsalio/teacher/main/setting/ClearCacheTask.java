/*
 * Clears the image cache off the main thread. Back on the main thread it then refreshes the shown
 * cache size, closes the progress opened by the click handler and shows a success toast.
 */
package cn.torsalio.teacher.main.setting;

import android.os.AsyncTask;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.image.ImageLoaderManager;

class ClearCacheTask extends AsyncTask<Object, Void, Object> {

	final SettingFragment f;

	ClearCacheTask(SettingFragment settingFragment) {
		f = settingFragment;
	}

	@Override
	protected Object doInBackground(Object[] args) {

		ImageLoaderManager.clearCache(f.baseActivity);
		return null;

	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		f.refreshCacheSize();
		f.dismissLoading();
		f.showToast(R.string.jj10_cache_clear_success);
	}
}
