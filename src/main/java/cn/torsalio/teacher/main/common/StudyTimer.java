/*
 * Periodic job whose period comes from the activity's learn seconds; each firing posts a timer
 * message to the UI handler.
 */
package cn.torsalio.teacher.main.common;

class StudyTimer extends PeriodicTask {
    final VideoHtmlActivity activity;

    public StudyTimer(VideoHtmlActivity activity) {
        super(activity.computeLearnSeconds());
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.handler.sendEmptyMessage(UiHandler.MSG_TIMER_UPDATE);
    }

    /**
     * Example: if computeLearnSeconds gives 600 both times, period goes from 600 to 1200, so
     * TickerThread next fires at elapsed 1200.
     */
    public void addElapsed() {
        period += activity.computeLearnSeconds();
    }
}
