/*
 * Reports the end of playback by sending code 103 to MainActivity.handler, the code
 * PlaybackHandler treats as playback finished.
 */
package com.blogspot.solveno.repetidordevoz;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final AudioPlayer owner;

	PlaybackCompletionListener(AudioPlayer audioplayer) {
		owner = audioplayer;
	}

	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		MainActivity.handler.obtainMessage(103,0,0,0).sendToTarget();
	}
}
