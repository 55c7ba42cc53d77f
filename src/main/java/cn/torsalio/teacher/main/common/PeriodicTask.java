/*
 * Base job with a period in seconds; run does nothing unless a subclass overrides it.
 */
package cn.torsalio.teacher.main.common;

public class PeriodicTask {
    // period in seconds
    public long period;

    public PeriodicTask(long period) {
        this.period = period;
    }

    public void run() {

    }

}
