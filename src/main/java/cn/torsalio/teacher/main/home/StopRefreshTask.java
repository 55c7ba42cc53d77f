/*
 * When run, ends the comment list's refresh animation; CommentRefreshListener posts it with a
 * delay when there are no more pages.
 */
package cn.torsalio.teacher.main.home;

final class StopRefreshTask implements Runnable {
    final CommentRefreshListener listener;

    StopRefreshTask(CommentRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.commentList.onRefreshComplete();
    }
}
