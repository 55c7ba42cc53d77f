package cn.torsalio.teacher.main.home;

/**
 * 停止刷新延迟任务
 *
 */
class BlogDelayedStopTask implements Runnable {

    final BlogRefreshListener listener;

    BlogDelayedStopTask(BlogRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // This runs the commentList's onRefreshComplete() after the delay posted by BlogRefreshListener.
        listener.fragment.commentList.onRefreshComplete();
    }

}
