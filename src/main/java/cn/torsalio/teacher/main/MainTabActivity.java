/*
 * Hosts a four-tab bottom bar and swaps one content fragment per tab into a single container.
 * onCreate builds the four fragments once, looks up each tab's layout, icon and text views, gives
 * every layout one shared click listener, then shows the home tab. A click runs resetTabs to clear
 * all icon and text selections, and then the matching show method swaps in that tab's fragment and
 * selects that tab's own icon and text.
 */
package cn.torsalio.teacher.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.main.common.UpdateDialogManager;
import cn.torsalio.teacher.main.course.DrawerListFragment;
import cn.torsalio.teacher.main.home.LearningIconFragment;
import cn.torsalio.teacher.main.paper.GuideFragment;
import cn.torsalio.teacher.main.setting.SettingFragment;
import cn.torsalio.teacher.ui.base.BaseActivity;

public class MainTabActivity extends BaseActivity {

	/**
	 * Makes this screen the root of a fresh task. NEW_TASK lets a non-Activity context start it,
	 * and CLEAR_TASK finishes the activities the task already held, so back does not return to the
	 * caller.
	 */
	public static void start(Context context){
		
		Intent intent = new Intent(context,MainTabActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}
	
	private DrawerListFragment homeFragment;
	private LearningIconFragment learningFragment;
	private GuideFragment guideFragment;
	private SettingFragment myFragment;
	
	
	private View homeLayout;
	private View homeIcon;
	private View homeText;
	
	private View learningLayout;
	private View learningIcon;
	private View learningText;
	
	private View guideLayout;
	private View guideIcon;
	private View guideText;
	
	private View myLayout;
	private View myIcon;
	private View myText;
	
	private View.OnClickListener tabClickListener = new TabClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jj_main_view);
		// Must run before showHomeTab, which uses homeFragment, homeIcon and homeText and would
		// otherwise hit null fields.
		initComponents();
		showHomeTab();
        ProjectPrefs.showErrorIfInvalid(this);

        UpdateDialogManager.getInstance().checkUpdate(this);
	}

	private void initComponents() {

		initFragments();
		initTabViews();
	}

	private void initFragments() {
		
		// Each fragment is created once and kept in a field, so switching back to a tab reuses the
		// same instance.
		homeFragment = new DrawerListFragment();
		learningFragment = new LearningIconFragment();
		guideFragment = new GuideFragment();
		myFragment = new SettingFragment();
	}

	private void initTabViews() {
		
		findTabViews();
	}

	private void findTabViews() {

		homeLayout = findViewById(R.id.jj_main_tab_home_layout);
		homeIcon = findViewById(R.id.jj_main_tab_home_icon);
		homeText = findViewById(R.id.jj_main_tab_home_text);
		
		learningLayout = findViewById(R.id.jj_main_tab_learning_layout);
		learningIcon = findViewById(R.id.jj_main_tab_learning_icon);
		learningText = findViewById(R.id.jj_main_tab_learning_text);
		
		guideLayout = findViewById(R.id.jj_main_tab_guide_layout);
		guideIcon = findViewById(R.id.jj_main_tab_guide_icon);
		guideText = findViewById(R.id.jj_main_tab_guide_text);

		myLayout = findViewById(R.id.jj_main_tab_my_layout);
		myIcon = findViewById(R.id.jj_main_tab_my_icon);
		myText = findViewById(R.id.jj_main_tab_my_text);

		homeLayout.setOnClickListener(tabClickListener);
		learningLayout.setOnClickListener(tabClickListener);
		guideLayout.setOnClickListener(tabClickListener);
		myLayout.setOnClickListener(tabClickListener);
	}

	/**
	 * Does not clear the other tabs. Click handling clears them first through resetTabs; onCreate
	 * calls this directly as the first selection.
	 */
	final void showHomeTab() {
		
		switchFragment(homeFragment);
		
		homeIcon.setSelected(true);
		homeText.setSelected(true);
	}
	
	final void showLearningTab() {
		
		switchFragment(learningFragment);
		
		learningText.setSelected(true);
		learningIcon.setSelected(true);
	}

	final void showGuideTab() {

		switchFragment(guideFragment);

		guideText.setSelected(true);
		guideIcon.setSelected(true);
	}

	final void showMyTab() {

		switchFragment(myFragment);
		
		myText.setSelected(true);
		myIcon.setSelected(true);
	}
	
	final void resetTabs() {

		homeIcon.setSelected(false);
		homeText.setSelected(false);

		learningText.setSelected(false);
		learningIcon.setSelected(false);

		guideText.setSelected(false);
		guideIcon.setSelected(false);

		myText.setSelected(false);
		myIcon.setSelected(false);
	}

	private void switchFragment(Fragment to) {

		FragmentManager fg = getSupportFragmentManager();
		FragmentTransaction transaction = fg.beginTransaction();

		// An empty container means this is the first switch, so the fragment is added. Later
		// switches replace whatever fragment sits there, including one the fragment manager
		// restored after recreation.
		Fragment fragment = fg.findFragmentById(R.id.jj_main_Content_fragment);
		if (fragment == null) {
			transaction.add(R.id.jj_main_Content_fragment, to);
		} else {
			transaction.replace(R.id.jj_main_Content_fragment, to);
		}
		// commit only schedules the transaction, so the swap happens on a later pass of the main
		// thread, not before this method returns.
		transaction.commit();
	}
}
