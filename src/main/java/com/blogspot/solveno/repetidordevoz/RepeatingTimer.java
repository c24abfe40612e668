package com.blogspot.solveno.repetidordevoz;

import android.os.Handler;

/**
 * Timer built on the Android handler mechanism.
 * Each tick calls a TickListener once; calling resume() schedules the next tick.
 */
public class RepeatingTimer {
    /** Handler for timer event callbacks */
    private Handler handler;
    /** Runnable used for timer events */
    private Runnable tickRunnable;
    /** Listener to be called on timer tick */
    TickListener listener;
    /** the period (in ms) passed to the constructor */
    private int period;
    /** the length (in ms) of the current timer interval */
    private long delay;
    /** true while the timer is stopped */
    private Boolean paused;

    /** Constructor for RepeatingTimer */
    public RepeatingTimer(int milliSeconds) {
        // The period is stored but the ticks use the delay passed to start().
        period = milliSeconds;
        paused = false;
    }

    /**
     * Start method schedules the first tick after the given delay.
     * @param milliSeconds interval between elapse events
     * @param tickListener listener called on each tick
     */
    public void start(long milliSeconds, TickListener tickListener) {

        delay = milliSeconds;
        paused = false;
        listener = tickListener;
        // A new Handler binds to the calling thread's Looper, so start() must run on a thread that
        // has one, such as the main thread.
        handler = new Handler();

        tickRunnable = new TimerTickRunnable(this);
        // Only one tick is posted here; the listener has to call resume() for each further tick.
        handler.postDelayed(tickRunnable, milliSeconds);
    }

    /** Set pause flag and stop all timer events */
    public void stop() {
        paused = true;
        if (handler != null) {handler.removeCallbacks(tickRunnable);}
    }

    /** Schedule the next elapse event. */
    public void resume() {
        // Does nothing before start() or after release(), because the handler is null then.
        if (handler != null) {handler.postDelayed(tickRunnable, delay);}
        paused=false;
    }

    /** Stop the timer and drop the handler. Use to stop and kill the timer. */
    public void release() {
        stop();
        // With the handler gone, resume() does nothing until start() is called again.
        handler = null;
    }
}
