/*
 * Ends the notice list's refresh animation; RefreshListener posts it 100 ms after a pull-up that
 * finds no further pages.
 */
package cn.torsalio.teacher.main.paper;

class CompleteRefreshTask implements Runnable {
    final RefreshListener owner;

    CompleteRefreshTask(RefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.listView.onRefreshComplete();
    }
}
