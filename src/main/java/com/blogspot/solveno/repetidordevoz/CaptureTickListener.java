package com.blogspot.solveno.repetidordevoz;

/**
 * Timer tick handler for CaptureAmbienceActivity.
 * While progress is below 360 it advances the progress and schedules the next tick;
 * after that it starts the collapse animation.
 */
class CaptureTickListener implements com.blogspot.solveno.repetidordevoz.TickListener {
    /**
     * The activity's progress, timer and animation are read and driven from here.
     */
    final CaptureAmbienceActivity activity;

    CaptureTickListener(CaptureAmbienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick() {
        // Each tick advances progress until it reaches 360, then stops rescheduling.
        if (activity.progress < 360) {
            activity.advanceProgress();

            // get ready for the next timer hit
            activity.timer.resume();
        } else {
            // The timer is not resumed here, so no further ticks arrive.
            activity.startCollapseAnimation();

        }
    }


}
