/*
 * Ends the note list's pull-to-refresh state when run, reaching the list through the listener's
 * fragment.
 */
package cn.torsalio.teacher.main.course;

class RefreshCompleteRunnable implements Runnable {
    final NoteRefreshListener listener;

    RefreshCompleteRunnable(NoteRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
    }
}
