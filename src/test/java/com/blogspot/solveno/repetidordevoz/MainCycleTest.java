/*
 * Runs one whole cycle on the main screen with the "Pitch up 10" effect. The microphone speaks for
 * 1.5 s, and the test waits for the status text to say the audio is playing, noting the largest
 * size audio.wav reached while recording. It then checks that the file is a mono 16-bit 44100 Hz
 * PCM WAV with a 44-byte header and holds clearly fewer samples than were recorded. Last, it waits
 * for the status to return to capturing, with the player ended and the controller listening again.
 */
package com.blogspot.solveno.repetidordevoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MainCycleTest extends AppTest {

    @Test
    public void recordsAppliesTheEffectPlaysItAndListensAgain() throws Exception {
        MainActivity activity = startMain(60);
        File wav = new File(AppSettings.storageDir, "audio.wav");
        // The player's duration comes from the file: (bytes − 44) × 1000 / 88200 ms, where 88200
        // is 44100 samples of 2 bytes each; 88244 bytes give 1000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                (int) ((wav.length() - 44) * 1000 / 88200), 0));
        // A one-element array lets the lambda hand out the player's shadow.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        assertEquals(76, MainActivity.effectsSpinner.getCount());
        // "Pitch up 10" halves the number of samples
        MainActivity.effectsSpinner.setSelection(3);
        step(300);
        assertEquals("Pitch up 10", AppSettings.selectedEffect.name);
        microphone.speak(1500);

        String capturing = activity.getString(R.string.capturing_audio);
        String playing = activity.getString(R.string.playing_audio);
        long recorded = 0;
        // At most 400 steps of 20 ms, about 8 s, for recording, processing and the start of
        // playback.
        for (int i = 0; i < 400 && !MainActivity.captureAudioText.getText().toString().equals(playing); i++) {
            // audio.wav ends up holding the shorter, processed sound, so the largest size seen
            // stands for the recording.
            recorded = Math.max(recorded, wav.length());
            step(20);
        }
        assertEquals(playing, MainActivity.captureAudioText.getText().toString());

        byte[] bytes = Files.readAllBytes(wav.toPath());
        ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
        // The RIFF size counts every byte after its first 8.
        assertEquals(bytes.length - 8, header.getInt(4));
        assertEquals("WAVEfmt ", new String(bytes, 8, 8, "US-ASCII"));
        // Format 1 is PCM; the next field, 1, is the channel count.
        assertEquals(1, header.getShort(20));
        assertEquals(1, header.getShort(22));
        assertEquals(44100, header.getInt(24));
        assertEquals(16, header.getShort(34));
        assertEquals("data", new String(bytes, 36, 4, "US-ASCII"));
        // The data chunk is everything after the 44-byte header.
        assertEquals(bytes.length - 44, header.getInt(40));
        // about a second and a half was recorded, and the higher pitch left about half of it
        long recordedSamples = (recorded - 44) / 2;
        long playedSamples = (bytes.length - 44) / 2;
        assertTrue("recorded " + recordedSamples, recordedSamples > 44100);
        // The bound is 3/4 of the recording, so 66150 recorded samples must play back as fewer
        // than 49613.
        assertTrue("played " + playedSamples, playedSamples > 0 && playedSamples < recordedSamples * 3 / 4);

        // The player is running while the status says it is playing.
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        for (int i = 0; i < 400 && !MainActivity.captureAudioText.getText().toString().equals(capturing); i++) {
            step(20);
        }
        // played to the end and released, then listening again
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
        assertEquals(capturing, MainActivity.captureAudioText.getText().toString());
        assertTrue(RecordingController.recording);
        assertTrue(RecordingController.captureMode);
    }
}
