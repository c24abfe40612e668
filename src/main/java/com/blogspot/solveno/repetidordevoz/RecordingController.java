package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.os.Handler;

/**
 * Starts and stops the background microphone task used for capturing and playback monitoring.
 */
public class RecordingController {
    /** context passed to start() */
    static Context context;
    /** message handler to communicate state changes */
    static Handler handler;
    /** true when the recorded audio is written to file (capture mode) */
    static Boolean captureMode;
    /** start time of current recording */
    static long startTime;
    /** time when loud sound was first detected, 0 if not yet */
    static long speechStartTime;
    /** time when the last loud phase ended, or when recording started */
    static long lastSoundTime;
    /** 1: stopped after 10 s while sound was loud, 2: stopped after silence, 4: error */
    static int status = 0;
    /** is the controller currently recording or is it idle, has stopped */
    static Boolean recording = false;
    /** true while the sound level is above twice the ambience level */
    static Boolean loud = false;

    /**
     * Begin a new recording session for the controller
     */
    public void start(Context context, Boolean captureMode, Handler mainHandler) {
        // State is static, so a second start() overwrites the context, mode and handler of any
        // session still running.
        RecordingController.context = context;
        RecordingController.captureMode = captureMode;
        RecordingController.handler = mainHandler;

        // A new task is created each time, since an AsyncTask runs only once.
        RecordingTask recorder = new RecordingTask(this);
        recorder.execute();
    }

    /**
     * Stop a currently running recording session for the controller.
     * The stop takes effect after the current microphone read finishes.
     */
    public void stop() {
        // The loop checks this flag between reads and per sample, so it stops after the current
        // buffer at most.
        recording = false;
    }
}
