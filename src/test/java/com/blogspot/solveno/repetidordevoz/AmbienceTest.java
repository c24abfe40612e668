package com.blogspot.solveno.repetidordevoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

public class AmbienceTest extends AppTest {

    @Test
    public void theFirstStartMeasuresTheRoomAndThenFindsSpeech() throws Exception {
        microphone = new Microphone(300, 4000);
        ShadowAudioRecord.setSource(microphone);
        // a slow update check holds the tasks' queue, so listening has not begun when the screen
        // pauses
        CountDownLatch answer = new CountDownLatch(1);
        serveStorePage("1.0", answer);
        AppSettings.showUpdateNews = true;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CaptureAmbienceActivity.class.getName(), asked.getComponent().getClassName());
        // the screen that opens pauses the main one right after it started listening
        main.pause();
        answer.countDown();

        ActivityController<CaptureAmbienceActivity> ambience = Robolectric.buildActivity(CaptureAmbienceActivity.class, asked).setup();
        for (int i = 0; i < 400 && !ambience.get().isFinishing(); i++) {
            step(20);
        }
        assertTrue(ambience.get().isFinishing());
        assertEquals(360, ambience.get().progress);
        assertTrue("room level " + AppSettings.ambienceLevel, Math.abs(AppSettings.ambienceLevel - 300) < 10);
        ambience.pause().stop().destroy();

        main.resume();
        step(200);
        assertTrue(!RecordingController.loud);
        microphone.speak(1000);
        for (int i = 0; i < 50 && !RecordingController.loud; i++) {
            step(20);
        }
        assertTrue(RecordingController.loud);
    }
}
