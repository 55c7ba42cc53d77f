/*
 * Left title icon action used when the project list has no header. It opens the login screen and
 * then finishes the current activity.
 */
package cn.torsalio.teacher.main.project;

import android.view.View;

import cn.torsalio.teacher.main.common.CommActivity;

class EmptyStateClickListener implements View.OnClickListener {
    final ProjectListFragment fragment;

    EmptyStateClickListener(ProjectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommActivity.openLogin(fragment.baseActivity);
        fragment.finishActivity();
    }
}
