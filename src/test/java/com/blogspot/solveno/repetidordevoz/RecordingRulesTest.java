/*
 * Drives the listening loop's decisions by hand. The main screen is paused, a RecordingTask is
 * built on its capture task, and the controller's statics are set so listening starts with no
 * speech. Each hear call sets the task's amplitude and runs updateUi. The tests then read whether
 * the sound counts as loud, when speech began and when the last sound was heard. They also check
 * whether recording goes on and which status ended it.
 */
package com.blogspot.solveno.repetidordevoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The rules by which the listening loop finds speech and ends a recording. */
public class RecordingRulesTest extends AppTest {
    private RecordingTask task;

    @Before
    public void listenByHand() {
        // The main screen is paused and given time before the controller's statics are
        // overwritten, so every test starts from the same listening state.
        startMain(100);
        main.pause();
        step(200);
        task = new RecordingTask(MainActivity.captureTask);
        RecordingController.captureMode = true;
        RecordingController.recording = true;
        RecordingController.loud = false;
        RecordingController.status = 0;
        RecordingController.startTime = System.currentTimeMillis();
        RecordingController.lastSoundTime = System.currentTimeMillis();
        RecordingController.speechStartTime = 0;
    }

    private void hear(int amplitude) {
        // The field and the argument get the same value, so the task holds the same amplitude
        // updateUi is given.
        task.amplitude = amplitude;
        task.updateUi(amplitude);
    }

    @Test
    public void speechIsWhatIsTwiceAsLoudAsTheRoom() {
        // The amplitudes sit around 100 and 200: 150 is not loud, 201 is.
        hear(150);
        assertFalse(RecordingController.loud);
        hear(201);
        assertTrue(RecordingController.loud);
        assertTrue(RecordingController.speechStartTime > 0);
        // between once and twice the room's level nothing changes
        hear(150);
        assertTrue(RecordingController.loud);
        // Zeroing it shows that the quiet reading below sets it again.
        RecordingController.lastSoundTime = 0;
        hear(100);
        assertFalse(RecordingController.loud);
        assertTrue(RecordingController.lastSoundTime > 0);
        assertTrue(RecordingController.recording);
    }

    @Test
    public void nothingIsSpeechUntilTheRoomIsMeasured() {
        // A level of −1 stands for a room not yet measured; even 5000 is then not loud.
        AppSettings.ambienceLevel = -1;
        hear(5000);
        assertFalse(RecordingController.loud);
        assertTrue(RecordingController.recording);
    }

    @Test
    public void silenceEndsTheRecordingOnlyAfterSpeechAndBothDelays() {
        long now = System.currentTimeMillis();
        // no speech yet
        RecordingController.lastSoundTime = now - AppSettings.shortDelay;
        hear(50);
        assertTrue(RecordingController.recording);
        // speech began long enough ago, but the silence is too short
        RecordingController.speechStartTime = now - AppSettings.longDelay;
        RecordingController.lastSoundTime = now - AppSettings.shortDelay / 2;
        hear(50);
        assertTrue(RecordingController.recording);
        RecordingController.lastSoundTime = now - AppSettings.shortDelay;
        hear(50);
        assertFalse(RecordingController.recording);
        // Status 2 marks a recording ended by silence.
        assertEquals(2, RecordingController.status);
    }

    @Test
    public void tenSecondsOfLoudSoundEndTheRecording() {
        // 9 s of loud sound keeps recording, while 10 s ends it with status 1.
        hear(5000);
        RecordingController.startTime = System.currentTimeMillis() - 9000;
        hear(5000);
        assertTrue(RecordingController.recording);
        RecordingController.startTime = System.currentTimeMillis() - 10000;
        hear(5000);
        assertFalse(RecordingController.recording);
        assertEquals(1, RecordingController.status);
    }
}
