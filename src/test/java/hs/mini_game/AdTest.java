package hs.mini_game;

import static hs.mini_game.JSBridgeTest.app;
import static hs.mini_game.JSBridgeTest.idle;
import static hs.mini_game.JSBridgeTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import hs.Global;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Before
    public void startApp() {
        app();
    }

    /**
     * Each entry is one script, such as "window.onShowVideo(3)" for a REWARD, whose key is 3.
     */
    private static List<String> scripts() {
        return logs("evalString");
    }

    private static ViewGroup content() {
        return app().findViewById(android.R.id.content);
    }

    /** The placeholder's close button: the last child of its layout. */
    private static Button closeButton(View placeholder) {
        ViewGroup layout = (ViewGroup) placeholder;
        return (Button) layout.getChildAt(layout.getChildCount() - 1);
    }

    /**
     * Idles first so the posted load, its LOADED event and the dialog's show have all run.
     */
    private static Dialog shownAd() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void closeShownAd() {
        closeButton(((ViewGroup) shownAd().findViewById(android.R.id.content)).getChildAt(0)).performClick();
        idle();
    }

    @Test
    public void bannerShowsHidesAndGoes() {
        int views = content().getChildCount();
        JSBridge.showBanner();
        idle();
        View banner = content().getChildAt(views);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // No idle is needed: hiding takes effect at once and sends no script.
        JSBridge.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        // A held banner is shown again without a new load, which sends a second SHOW.
        JSBridge.showBanner();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        closeButton(banner).performClick();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        // Destroying removes the bar from the content frame and sends no CLOSE.
        JSBridge.destroyBanner();
        assertEquals(views, content().getChildCount());
        assertEquals(Arrays.asList("window.onShowBanner(1)", "window.onShowBanner(1)", "window.onShowBanner(2)"),
                scripts());
    }

    @Test
    public void rewardVideoRewardsWhenWatched() {
        JSBridge.showVideo();
        closeShownAd();
        // Closing a reward video counts as watched, so REWARD (3) comes between SHOW (1) and CLOSE
        // (2).
        assertEquals(Arrays.asList("window.onShowVideo(1)", "window.onShowVideo(3)", "window.onShowVideo(2)"),
                scripts());
    }

    @Test
    public void interstitialShowsAndCloses() {
        JSBridge.showInter();
        // The back key dismisses the dialog just as the close button does, so CLOSE is still sent.
        shownAd().onBackPressed();
        idle();
        assertEquals(Arrays.asList("window.onShowInter(1)", "window.onShowInter(2)"), scripts());
    }

    @Test
    public void interstitialVideoShowsAndCloses() {
        JSBridge.showInterVideo();
        closeShownAd();
        assertEquals(Arrays.asList("window.onShowInterVideo(1)", "window.onShowInterVideo(2)"), scripts());
    }

    @Test
    public void destroyClosesTheShownAd() {
        JSBridge.showVideo();
        Dialog video = shownAd();
        // Destroy sends nothing, so only the three SHOW scripts appear.
        JSBridge.destroyVideo();
        JSBridge.showInter();
        Dialog inter = shownAd();
        JSBridge.destroyInter();
        JSBridge.showInterVideo();
        Dialog interVideo = shownAd();
        JSBridge.destroyInterVideo();
        idle();
        assertFalse(video.isShowing() || inter.isShowing() || interVideo.isShowing());
        assertEquals(Arrays.asList("window.onShowVideo(1)", "window.onShowInter(1)", "window.onShowInterVideo(1)"),
                scripts());
    }

    @Test
    public void aKindWithNoIdFails() {
        // Global's lists are static and shared by every test, so the old list is put back in
        // finally.
        ArrayList<String> ids = Global.AD_INTER_ID;
        Global.AD_INTER_ID = new ArrayList<>(Arrays.asList(""));
        try {
            // With only an empty id the load fails, and FAIL (0) is the single script.
            JSBridge.showInter();
            idle();
            assertEquals(Arrays.asList("window.onShowInter(0)"), scripts());
        } finally {
            Global.AD_INTER_ID = ids;
        }
    }

    @Test
    public void nativeAdDataAndClick() throws Exception {
        // The native ad was loaded when the app started, so its data is ready before any show.
        JSONObject ad = new JSONObject(JSBridge.getNativeAdData());
        assertEquals("Ad YOUR_AD_NATIVE_INNER_ID_1", ad.getString("title"));
        JSBridge.reportAdClick("open");
        idle();
        assertEquals(Arrays.asList("click " + ad.getString("adId") + " open"), logs("AdNetwork"));
        // The click reloads, and each load gets a new ad id, so the two ids differ.
        assertNotEquals(ad.getString("adId"), new JSONObject(JSBridge.getNativeAdData()).getString("adId"));
    }
}
