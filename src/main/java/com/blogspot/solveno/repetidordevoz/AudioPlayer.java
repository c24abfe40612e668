package com.blogspot.solveno.repetidordevoz;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.IOException;

// audio file player
public class AudioPlayer { 
	 
    private MediaRecorder recorder = null; 
    private String path ="";
    private MediaPlayer player = null; 
    private int streamType; 	
    
    public AudioPlayer(String filepath) {
		path = filepath;
    	// Stream type 2 means music, 1 means voice call.
    	streamType = 2;
    }
        
    // start player
    public void play() {
    	if (path.length()!=0) {
    		player = new MediaPlayer();
    		// A file that can't be played is let go and ends like a finished playback, so the cycle
    		// goes on.
    		try {
    			player.setDataSource(path);
    			setStreamType(streamType);
				// Completion posts message 103 to the main handler to restart capture.
				player.setOnCompletionListener(new PlaybackCompletionListener(this));
    			player.prepare();
    			player.start();
    		} catch (IOException e) {
    			e.printStackTrace();
    			player.release();
    			player = null;
    			new PlaybackCompletionListener(this).onCompletion(null);
    		}
    	}
    }
    
    // stop player
    public void stop() {
        if (player != null) { 
            player.stop(); 
            player.release();
            player = null; 
        }
    }
    
    // set stream type
    private void setStreamType(int streamType)
    {
        if (player!=null)
        {
            if (streamType==1) {
                player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            }
            if (streamType==2) {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
        }
    }
}
