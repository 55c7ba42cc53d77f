/*
 * Runnable that VideoRefreshListener posts with a delay to end the video list's refresh indicator
 * when no page is left.
 */
package cn.torsalio.teacher.main.home;

/**
 * 停止刷新延迟任务
 *
 */
class VideoDelayedStopTask implements Runnable {

    final VideoRefreshListener listener;

    VideoDelayedStopTask(VideoRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
    }

}
