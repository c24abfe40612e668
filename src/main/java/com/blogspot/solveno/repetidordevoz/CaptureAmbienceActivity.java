package com.blogspot.solveno.repetidordevoz;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * Measures the room's noise level while a progress view goes round, then returns.
 */
public class CaptureAmbienceActivity extends Activity {
	/** time between two steps of the progress (ms) */
	static final int TICK_MS = 25;

	/** true while AmbienceRecordTask samples the microphone */
	volatile boolean sampling;
	/** 0 to 360 */
	int progress = 0;
	RepeatingTimer timer = new RepeatingTimer(TICK_MS);
	private ProgressBar progressView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture_ambience);
		progressView = findViewById(R.id.ambienceProgress);
		new AmbienceRecordTask(this).execute();
		timer.start(TICK_MS, new CaptureTickListener(this));
	}

	@Override
	protected void onDestroy() {
		timer.release();
		super.onDestroy();
	}

	void advanceProgress() {
		progress += 3;
		progressView.setProgress(progress);
	}

	// the progress view shrinks away; then the sampling stops and the task closes the screen
	void startCollapseAnimation() {
		progressView.animate().scaleX(0f).scaleY(0f).setDuration(400).withEndAction(new Runnable() {
			@Override
			public void run() {
				sampling = false;
			}
		});
	}
}
