/*
 * Periodic job that calls the activity's notifyTick from whichever thread runs it, which is the
 * ticker thread under TickerThread.
 */
package cn.torsalio.teacher.main.common;

class TimeoutTask extends PeriodicTask {
    final VideoHtmlActivity activity;
    TimeoutTask(VideoHtmlActivity activity, long period) {
        super(period);
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.notifyTick();
    }
}
