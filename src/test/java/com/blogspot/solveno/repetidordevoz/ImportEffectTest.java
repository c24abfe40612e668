/*
 * Checks that an effect file picked on the import screen joins the effects list and is saved. It
 * also checks that the effect survives a restart, can be chosen and is deleted with confirmation.
 * importFile writes the text to the cache folder, pauses the main screen and builds the import
 * screen. It answers the import screen's content request with that file, then resumes the main
 * screen. restart tears the main screen down and builds it again, so the list must come from what
 * was stored. stored reads the preference that holds the imported effects; an empty string means
 * none are kept.
 */
package com.blogspot.solveno.repetidordevoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ImportEffectTest extends AppTest {

    /** the import screen as the menu opens it, with this file chosen */
    private void importFile(String content) throws Exception {
        // The same file name is used on every call, so each import overwrites the last one's
        // content.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "effect.txt");
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        // The main screen is paused as it would be while the import screen covers it, and resumed
        // only after that screen is destroyed.
        main.pause();
        ActivityController<ImportEffectActivity> screen = Robolectric.buildActivity(ImportEffectActivity.class).setup();
        // The import screen asks for a file as soon as it is set up, and that request is answered
        // instead of showing a picker.
        Intent asked = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(screen.get()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The screen finishes after the result whether or not the import worked, since the failing
        // imports below pass this check too.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        main.resume();
    }

    private void restart() {
        main.pause().stop().destroy();
        // The static list of saved effects is emptied, so the rebuilt list cannot be filled from
        // what the previous screen left in memory.
        AppSettings.savedEffects = "";
        startMain(60);
    }

    private String stored() {
        // Gives "" when the key is missing, which is what the tests expect once nothing is
        // imported or the effect is deleted.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("imported_effects", "");
    }

    @Test
    public void anImportedEffectIsKeptChosenAndDeleted() throws Exception {
        startMain(60);
        Effect robot = new Effect();
        robot.name = "Robot voice";
        robot.settings.pitch = 14;
        robot.settings.echoDelay = 7;
        robot.settings.phaserDelay = 150;
        robot.settings.gain = 2;
        // The file holds one encoded effect per line, hence the trailing newline.
        importFile(StateCodec.encode(robot) + "\n");
        // 76 built-in effects plus the imported one.
        assertEquals(77, MainActivity.effectsSpinner.getCount());
        assertTrue(stored().startsWith("Robot voice\t"));

        restart();
        assertEquals(77, MainActivity.effectsSpinner.getCount());
        // Position 76 is the last one, so the imported effect is listed after all the built-ins.
        Effect listed = (Effect) MainActivity.effectsSpinner.getItemAtPosition(76);
        assertEquals("Robot voice", listed.name);
        assertTrue(listed.fromUser);
        MainActivity.effectsSpinner.setSelection(76);
        // The selection takes effect only after the main loop runs, so the settings are read after
        // a step.
        step(100);
        assertEquals(14, AppSettings.selectedEffect.settings.pitch);
        assertEquals(7, AppSettings.selectedEffect.settings.echoDelay);
        assertEquals(150, AppSettings.selectedEffect.settings.phaserDelay);
        assertEquals(2, AppSettings.selectedEffect.settings.gain);

        // the row's delete button asks first
        MainActivity.effectsSpinner.getAdapter().getView(76, null, MainActivity.effectsSpinner).findViewById(R.id.itemImageView).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation names the effect in single quotes.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("'Robot voice'"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        step(100);
        assertEquals(76, MainActivity.effectsSpinner.getCount());
        assertEquals("", stored());
        // With the chosen effect deleted, the selection falls back to an effect that was not
        // imported.
        assertFalse(AppSettings.selectedEffect.fromUser);

        restart();
        // The deletion is kept across a restart, as the empty preference above shows.
        assertEquals(76, MainActivity.effectsSpinner.getCount());
    }

    @Test
    public void aFileWrittenByHandIsReadWhole() throws Exception {
        startMain(60);
        // a name in UTF-8, and a decimal where a whole number belongs
        importFile("Eco ñandú\t1.5\t000\t001\t0014");
        Effect listed = (Effect) MainActivity.effectsSpinner.getItemAtPosition(76);
        assertEquals("Eco ñandú", listed.name);
        // The line is still read whole: the name keeps its accented letters, id comes out 0 and
        // the leading zeros of 0014 still give pitch 14.
        assertEquals(0, listed.id);
        assertEquals(14, listed.settings.pitch);
    }

    @Test
    public void aFileWithoutAnEffectAddsNothing() throws Exception {
        MainActivity activity = startMain(60);
        importFile("");
        // An empty file shows the failure toast.
        assertEquals(activity.getString(R.string.import_failed), ShadowToast.getTextOfLatestToast());
        // Plain words are not an effect either; neither file adds to the list or the preference.
        importFile("just some words");
        assertEquals(76, MainActivity.effectsSpinner.getCount());
        assertEquals("", stored());
    }
}
