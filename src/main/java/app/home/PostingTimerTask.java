/*
 * Connects a Timer to a Handler: each timer tick posts task to the handler's thread instead of
 * running it on the timer thread.
 */
package app.home;

import android.os.Handler;

import java.util.TimerTask;

public class PostingTimerTask extends TimerTask {
    public final Handler handler;
    public final Runnable task;

    public PostingTimerTask(HomeFragment7 host, Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        handler.post(task);
    }
}
