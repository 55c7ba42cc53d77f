/*
 * Routes a tab bar click to the activity. It clears every tab's selection, then shows the tab
 * whose layout id matches; an unknown id leaves all tabs cleared.
 */
package cn.torsalio.teacher.main;

import android.view.View;

import cn.torsalio.teacher.R;

class TabClickListener implements View.OnClickListener {
	
	final MainTabActivity activity;

	TabClickListener(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.resetTabs();
		
		switch (v.getId()) {
		
		case R.id.jj_main_tab_home_layout:
			activity.showHomeTab();
			break;
			
		case R.id.jj_main_tab_learning_layout:
			activity.showLearningTab();
			break;
			
		case R.id.jj_main_tab_guide_layout:
			activity.showGuideTab();
			break;
			
		case R.id.jj_main_tab_my_layout:
			activity.showMyTab();
			break;
		}
	}
}
