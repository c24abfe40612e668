package com.blogspot.solveno.repetidordevoz;

/**
 * Runnable class that runs on a handler postDelayed event given to a RepeatingTimer
 */
class TimerTickRunnable implements Runnable {
    /** a RepeatingTimer object that is triggering events to this runnable object */
    final RepeatingTimer timer;

    /** Construct a new runnable to handle events from the triggering timer */
    TimerTickRunnable(RepeatingTimer timer) {
        // The runnable reads the listener through the timer on each run, so a listener swapped in
        // by a later start() is used.
        this.timer = timer;
    }

    /** Calls the timer's listener, if one is set. */
    @Override
    public void run() {
        // Fire tick event on listener
        if (timer.listener != null) {
            // The next tick is not posted here; the listener decides whether to call resume().
            timer.listener.onTick();
        }
    }
}
