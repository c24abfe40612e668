/*
 * Runs the app end to end under Robolectric and prints what it shows. It starts a local store page
 * for the update check and feeds the recorder from a Microphone. The player's duration is derived
 * from audio.wav's size. If the main screen starts another screen at setup, that screen is run
 * until it finishes, its progress printed every 90. Then effect 1 is chosen, and for up to 20 s of
 * wall-clock time the host speaks once when the status says Listening. The loop stops when
 * Listening returns after Playing. step prints a line only when the status or the head changes.
 */
package com.blogspot.solveno.repetidordevoz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app with Robolectric as its host and prints what the screen shows while it measures
 * the room, listens, records, applies the effect and plays the recording back.
 * Run: mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    /**
     * Each step lets 20 ms pass, so the room measurement gets at most 1000 steps, about 20 s.
     */
    private static final long STEP_MS = 20;
    /**
     * Starts empty so the first step always prints.
     */
    private String lastScreen = "";

    @Test
    public void run() throws Exception {
        // the store page that the update check reads is served on this machine
        HttpServer store = AppTest.startStorePage("1.0", new CountDownLatch(0));

        // Room noise at 60 and speech at 4000.
        Microphone microphone = new Microphone(60, 4000);
        ShadowAudioRecord.setSource(microphone);
        // the player plays audio.wav for as long as its samples last
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                (int) ((recording().length() - 44) * 1000 / (2 * AppSettings.sampleRate)), 0));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("Main screen shows; effects in the list: " + MainActivity.effectsSpinner.getCount());
        // Null means the main screen started nothing at setup, and the room measurement is
        // skipped.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (asked != null) {
            System.out.println("The app asks for " + asked.getComponent().getShortClassName());
            main.pause();
            // The screen is built from the very intent the main screen sent.
            ActivityController<CaptureAmbienceActivity> ambience = Robolectric.buildActivity(CaptureAmbienceActivity.class, asked).setup();
            for (int i = 0; !ambience.get().isFinishing() && i < 1000; i++) {
                int before = ambience.get().progress;
                step();
                // Prints only when progress changes and lands on a multiple of 90, so at 90, 180,
                // 270 and 360.
                if (ambience.get().progress != before && ambience.get().progress % 90 == 0) {
                    System.out.println("  measuring the room: " + ambience.get().progress + " of 360");
                }
            }
            System.out.println("Room level measured: " + AppSettings.ambienceLevel);
            ambience.pause().stop().destroy();
            main.resume();
        }
        MainActivity.effectsSpinner.setSelection(1);
        step();
        System.out.println("Effect chosen: " + AppSettings.selectedEffect.name);

        // The limit is real time, since each step sleeps its 20 ms.
        long end = System.currentTimeMillis() + 20000;
        boolean spoken = false;
        boolean played = false;
        while (System.currentTimeMillis() < end) {
            step();
            // The flag makes the host speak once, at the first Listening status.
            if (!spoken && MainActivity.captureAudioText.getText().toString().startsWith("Listening")) {
                System.out.println("(the host speaks for 1.5 s)");
                microphone.speak(1500);
                spoken = true;
            }
            // Once Playing is seen, played stays true.
            played |= MainActivity.captureAudioText.getText().toString().startsWith("Playing");
            if (played && MainActivity.captureAudioText.getText().toString().startsWith("Listening")) {
                break;
            }
        }
        System.out.println(played ? "Listening again." : "The cycle did not finish.");
        main.pause().stop().destroy();
        // The default uncaught-exception handler is cleared before the store server stops.
        Thread.setDefaultUncaughtExceptionHandler(null);
        store.stop(0);
    }

    /** lets the host's time pass, and prints the screen when it changes */
    private void step() {
        AppTest.step(STEP_MS);
        // The head image is a static and can be null; then there is nothing to print.
        if (MainActivity.headImage == null) {
            return;
        }
        // The level and file size are left out of the compared text, so their changes alone print
        // no line.
        String screen = "status: " + MainActivity.captureAudioText.getText()
                + " | head: " + head(MainActivity.headImage);
        if (!screen.equals(lastScreen)) {
            System.out.println(screen + " | level: " + MainActivity.audioProgressBar.getProgress()
                    + " | " + MainActivity.levelText.getText() + " | audio.wav: " + recording().length() + " bytes");
            lastScreen = screen;
        }
    }

    private static File recording() {
        return new File(AppSettings.storageDir, "audio.wav");
    }

    private static String head(ImageView image) {
        // A hidden head or one without a drawable means the text-only view.
        if (image.getVisibility() != ImageView.VISIBLE || image.getDrawable() == null) {
            return "(text only)";
        }
        int id = shadowOf(image.getDrawable()).getCreatedFromResId();
        // An id of 0 or less means the drawable came from no resource, shown as "?".
        return id > 0 ? image.getResources().getResourceEntryName(id) : "?";
    }
}
