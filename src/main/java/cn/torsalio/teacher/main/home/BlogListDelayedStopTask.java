/*
 * Ends the pull-to-refresh indicator on the blog list; RefreshListener posts this task with a
 * short delay when a pull-up finds no further pages.
 */
package cn.torsalio.teacher.main.home;

class BlogListDelayedStopTask implements Runnable {

    final RefreshListener listener;

    BlogListDelayedStopTask(RefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
    }

}
