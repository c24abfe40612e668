/*
 * Drives the record and play loop, and ignores every code while the app is paused. Code 102 starts
 * capture with false and plays the file. Code 103 stops both and schedules CaptureStartTask 500 ms
 * later. Code 104 removes an effect.
 */
package com.blogspot.solveno.repetidordevoz;

import android.os.Handler;
import android.os.Message;

// handles playback messages
class PlaybackHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// recording finished, play it back
		if (msg.what==102&&!MainActivity.paused) {
			MainActivity.captureAudioText.setText(MainActivity.appContext.getResources().getString(R.string.playing_audio));
			MainActivity.captureTask.start(MainActivity.appContext, false, MainActivity.handler);
			MainActivity.audioPlayer.play();
			MainActivity.levelText.setText("RECORD_AUDIO_FINISH");
		}
		// playback finished
		if (msg.what==103&&!MainActivity.paused) {
			MainActivity.levelText.setText("PLAY_AUDIO_FINISH");
			MainActivity.audioPlayer.stop();
			MainActivity.captureTask.stop();
			new Handler().postDelayed(new CaptureStartTask(this), 500);
		}
		// remove effect
		if (msg.what==104&&!MainActivity.paused) {
			// The message object must be an Integer, or this cast throws.
			MainActivity.removeEffect((Integer)msg.obj);
		}	
	}
}
