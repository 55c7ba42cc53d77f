/*
 * Starts the clear-cache task once the delay posted by the settings click handler has passed.
 */
package cn.torsalio.teacher.main.setting;

class ClearCacheDelayRunnable implements Runnable {

	final SettingClickListener clickListener;
	final ClearCacheTask task;

	ClearCacheDelayRunnable(SettingClickListener settingClickListener, ClearCacheTask clearCacheTask) {
		clickListener = settingClickListener;
		task = clearCacheTask;
	}

	@Override
	public void run() {
		task.execute();
	}
}
