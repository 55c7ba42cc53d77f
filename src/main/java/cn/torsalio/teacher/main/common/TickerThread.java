/*
 * Runnable that counts seconds in a loop and runs each registered periodic job whenever the count
 * reaches a multiple of its period. Other threads steer it through startTicking, pauseTicking and
 * stopTicking. Those methods only set the volatile state that is read at the top of each pass.
 * Jobs run on the ticker thread itself.
 */
package cn.torsalio.teacher.main.common;

import java.util.ArrayList;

class TickerThread implements Runnable {
    private ArrayList<PeriodicTask> tasks;
    // current ticking state, set from the UI thread and read by the ticker thread
    private volatile int state;
    // elapsed time(s) since start ticking
    private long elapsed;


    public TickerThread() {
        this.state = STATE_TICK;
        tasks = new ArrayList<PeriodicTask>();
    }

    static final int STATE_PAUSE = 1;
    static final int STATE_STOP = 2;
    static final int STATE_TICK = 3;

    public void addTask(PeriodicTask task) {
        tasks.add(task);
    }

    public void startTicking(){
        state = STATE_TICK;
    }

    public void pauseTicking() {
        state = STATE_PAUSE;
    }

    public void stopTicking() {
        state = STATE_STOP;
    }

    @Override
    public void run() {
        for (;;) {
            if (STATE_STOP == state) {
                break;
            } else if (state == STATE_PAUSE) {
                sleepOneSecond();
                continue;
            }

            notifyTasks();
            sleepOneSecond();
            elapsed++;
        }
    }

    private void notifyTasks() {
        if(tasks == null || tasks.size() == 0) return;
        for(PeriodicTask task : tasks) {
            if(task == null) continue;
            // Skipping elapsed 0 keeps jobs from firing on the first pass, so a period of 5 fires
            // at 5, 10, 15. A period of 0 throws ArithmeticException on the modulo.
            if(elapsed != 0 && elapsed % task.period == 0) {
                task.run();
            }
        }
    }

    public void sleepOneSecond() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
