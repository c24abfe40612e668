package com.blogspot.solveno.repetidordevoz;

/**
 * Listeners are called on the thread of the handler that start() created.
 */
public interface TickListener {
    /** Called when a scheduled timer tick elapses */
    void onTick();
}
