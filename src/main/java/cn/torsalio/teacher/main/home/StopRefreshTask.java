package cn.torsalio.teacher.main.home;

/**
 * Runnable posted by CommentRefreshListener to end the pull-up when there are no more pages.
 */
final class StopRefreshTask implements Runnable {
    final CommentRefreshListener fragment;

    StopRefreshTask(CommentRefreshListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fragment.commentList.onRefreshComplete();
    }
}
