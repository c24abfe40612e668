package com.blogspot.solveno.repetidordevoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutTest extends AppTest {
    private Dialog openAbout(MainActivity activity) {
        activity.findViewById(R.id.aboutButton).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theAboutDialogsButtons() {
        MainActivity activity = startMain(60);
        Dialog about = openAbout(activity);
        assertEquals("Voice Repeater 1.0", ((TextView) about.findViewById(R.id.aboutText)).getText().toString());
        about.findViewById(R.id.closeButton).performClick();
        assertFalse(about.isShowing());

        about = openAbout(activity);
        about.findViewById(R.id.authorButton).performClick();
        assertFalse(about.isShowing());
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("developer?id=" + AppSettings.authorName));

        about = openAbout(activity);
        about.findViewById(R.id.rateButton).performClick();
        assertEquals(AppSettings.storeUrl + activity.getPackageName(), started().getDataString());
    }

    @Test
    public void aNewerVersionOnTheStoreIsOffered() throws Exception {
        // 1.10 is newer than 1.9, though it sorts before it as text
        serveStorePage("1.10", new CountDownLatch(0));
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(packageName).versionName = "1.9";
        AppSettings.showUpdateNews = true;
        MainActivity activity = startMain(60);
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            step(20);
        }
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(offer).getMessage().toString();
        assertTrue(message, message.contains(" 1.9\n") && message.contains(" 1.10 "));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        step(20);
        assertEquals(AppSettings.storeUrl + activity.getPackageName(), started().getDataString());
    }

    @Test
    public void theInstalledVersionIsReportedUpToDate() throws Exception {
        serveStorePage("1.0", new CountDownLatch(0));
        MainActivity activity = startMain(60);
        // the check waits for the listening task to end
        main.pause();
        UpdateChecker.checkForUpdates(activity, false);
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            step(20);
        }
        assertEquals(activity.getString(R.string.check_update_you_are_updated), ShadowToast.getTextOfLatestToast());
        // the progress dialog is gone and no update is offered
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
