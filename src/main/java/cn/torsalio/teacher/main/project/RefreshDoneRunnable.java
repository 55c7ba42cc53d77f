/*
 * Posted by ProjectSelectFragment to hide its progress dialog and end the list's pull-to-refresh
 * state.
 */
package cn.torsalio.teacher.main.project;

class RefreshDoneRunnable implements Runnable {
    final ProjectSelectFragment fragment;

    RefreshDoneRunnable(ProjectSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissProgress();
        fragment.listView.onRefreshComplete();
    }
}
