/*
 * Checks how the menu's skin buttons change the head image and that the interstitial ad appears
 * only when its refresh interval has passed and an ad is loaded. head reports which drawable
 * resource the head image was made from, so each skin and level can be compared by resource id.
 * The ad test builds its own AdController, and each refreshIfDue is judged by the latest dialog
 * shown.
 */
package com.blogspot.solveno.repetidordevoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The menu's skins and the ads of the main screen. */
public class MainScreenTest extends AppTest {

    private int head() {
        // Comparing the resource id the drawable was created from tells the skins' images apart.
        return shadowOf(MainActivity.headImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void choosingASkinChangesTheHead() {
        MainActivity activity = startMain(60);
        View panel = activity.findViewById(R.id.menuPanel);
        // the ad banner leaves room for the head
        assertTrue(MainActivity.headImage.getHeight() > 0);
        assertEquals(R.drawable.sk1cc, head());
        // The menu image opens the panel, and choosing a skin closes it again.
        activity.findViewById(R.id.menuImage).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(R.id.skinTwoButton).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(R.drawable.t21cc, head());
        // the head moves with the level through the skin's images
        StateCodec.updateProgressIcon(activity, 60 + 2 * 468 + 1);
        assertEquals(R.drawable.t23aa, head());
        activity.findViewById(R.id.skinThreeButton).performClick();
        StateCodec.updateProgressIcon(activity, 70);
        // this skin has no "mm" image
        assertEquals(R.drawable.cy1aa, head());
        activity.findViewById(R.id.textOnlyButton).performClick();
        // The text-only choice sets skin type 0, hides the head and leaves the status text
        // showing.
        assertEquals(0, AppSettings.skinType);
        assertEquals(View.GONE, MainActivity.headImage.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.captureAudioText.getVisibility());
    }

    @Test
    public void theInterstitialShowsOnlyWhenDueAndLoaded() {
        MainActivity activity = startMain(60);
        AdController ads = new AdController(activity, activity, true, "", 0, "unit", new String[] {"device"});
        // A 60-second interval has not passed yet, so no dialog appears.
        ads.setRefreshInterval(60 * 1000);
        ads.refreshIfDue();
        assertNull(ShadowDialog.getLatestDialog());

        // An interval of zero makes the ad due at once.
        ads.setRefreshInterval(0);
        ads.refreshIfDue();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // Showing the ad uses it up until another is loaded.
        assertFalse(ads.isInterstitialLoaded());
        // due, but the next one is not loaded yet
        ads.refreshIfDue();
        // The same dialog is still the latest, so nothing new was shown.
        assertSame(shown, ShadowDialog.getLatestDialog());

        // closing the ad loads the next one
        shown.dismiss();
        // After the dialog is dismissed, a step lets the next ad load, so the following refresh
        // shows a new dialog.
        step(20);
        assertTrue(ads.isInterstitialLoaded());
        ads.refreshIfDue();
        assertTrue(ShadowDialog.getLatestDialog() != shown);
    }
}
