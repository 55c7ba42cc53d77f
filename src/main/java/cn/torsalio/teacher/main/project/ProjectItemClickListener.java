/*
 * Handles a tap on a class row. It clears the stored project choice, saves the fragment's project,
 * its selection reply and the tapped class, then starts the main tab screen.
 */
package cn.torsalio.teacher.main.project;

import android.view.View;
import android.widget.AdapterView;

import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.main.MainTabActivity;

class ProjectItemClickListener implements AdapterView.OnItemClickListener {
    final ProjectSelectFragment fragment;

    ProjectItemClickListener(ProjectSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: the first class row arrives as position 1, so classList.get(0) is saved.
        ProjectPrefs.clearProject(fragment.baseActivity);
        // position counts the list's header row
        ProjectPrefs.saveProject(fragment.baseActivity,
                fragment.project,
                fragment.selProject,
                fragment.selProject.classList.get(position - 1));

        // Unlike the single-class path in ProjectSelectFragment, the current activity is not
        // finished here.
        MainTabActivity.start(fragment.baseActivity);
    }
}
