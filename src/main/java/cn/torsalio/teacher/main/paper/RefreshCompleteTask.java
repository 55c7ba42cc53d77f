/*
 * Delayed task that ends the list's pull indicator after a pull-up found no more pages.
 */
package cn.torsalio.teacher.main.paper;

class RefreshCompleteTask implements Runnable {
    final PaperRefreshListener listener;

    RefreshCompleteTask(PaperRefreshListener refreshListener) {
        this.listener = refreshListener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
    }
}
