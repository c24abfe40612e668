/*
 * Restarts audio capture with the flag true and shows the capturing text when run.
 */
package com.blogspot.solveno.repetidordevoz;

class CaptureStartTask implements Runnable {
	final PlaybackHandler owner;

	CaptureStartTask(PlaybackHandler playbackhandler) {
		owner = playbackhandler;
	}

	@Override
	public void run() {
		// Checked again here because a pause can come during the delay before this task runs.
		if (!MainActivity.paused) {
			MainActivity.captureAudioText.setText(MainActivity.appContext.getResources().getString(R.string.capturing_audio));
			MainActivity.captureTask.start(MainActivity.appContext, true, MainActivity.handler);
		}
	}

}
