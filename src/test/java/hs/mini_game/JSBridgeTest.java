package hs.mini_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import hs.views.AppActivity;
import hs.views.WebViewDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    /**
     * The app as the game sees it: AppActivity started once, then JSBridge loaded by the game's first
     * call. Robolectric keeps JSBridge's static fields for the whole run, so every test shares it.
     */
    static AppActivity app() {
        // The activity must be built before the call below loads JSBridge; once AppActivity.app is
        // set, later calls just return it.
        if (AppActivity.app == null) {
            Robolectric.buildActivity(AppActivity.class).setup();
            // Any static call loads JSBridge; its result is unused here.
            JSBridge.getNativePlatfom();
            // Runs work posted during startup so it has finished before the first test checks it.
            idle();
        }
        return AppActivity.app;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startSetsAppBeforeJSBridgeReadsIt() {
        AppActivity app = app();
        assertSame(app, AppActivity.app);
        assertEquals("{\"package\":\"com.privatra.wygdx.mi\"}", JSBridge.getGameInfo());
    }

    @Test
    public void vibrateLongLastsLongerThanShort() {
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        JSBridge.vibrate(false);
        long shortMs = shadowOf(vibrator).getMilliseconds();
        JSBridge.vibrate(true);
        // Only the order is checked: the short buzz must be nonzero and the long one longer.
        assertTrue(shortMs > 0 && shadowOf(vibrator).getMilliseconds() > shortMs);
    }

    @Test
    public void gameAndDeviceInfo() {
        TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setImei("861234567890123");
        // Without the phone-state permission the IMEI comes back empty, even though the shadow
        // holds one.
        assertEquals("", JSBridge.getImeiOrOaid());
        shadowOf(app().getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("861234567890123", JSBridge.getImeiOrOaid());
        assertEquals("15.0.1", JSBridge.getGVersion());
        assertEquals("0", JSBridge.getNativePlatfom());
        assertEquals("0", JSBridge.jumpLeisureSubject());
    }

    private static String shownPage() throws Exception {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be a WebViewDialog already showing, so idle first runs the posted
        // show.
        assertTrue(dialog instanceof WebViewDialog && dialog.isShowing());
        WebView webView = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(webView).getLastLoadedUrl();
        dialog.onBackPressed();
        assertTrue(!dialog.isShowing());
        return url;
    }

    private static String asset(String url) throws Exception {
        try (InputStream in = app().getAssets().open(url.replace("file:///android_asset/", ""))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void showPrivacyShowsPolicyOrAgreement() throws Exception {
        JSBridge.showPrivacy("privacy");
        assertTrue(asset(shownPage()).contains("Privacy Policy"));
        // Any value other than "privacy", even an empty one, shows the agreement.
        JSBridge.showPrivacy("");
        assertTrue(asset(shownPage()).contains("User Agreement"));
    }

    @Test
    public void openUrlShowsThePage() throws Exception {
        app();
        JSBridge.openUrl("https://example.com/help");
        assertEquals("https://example.com/help", shownPage());
    }

    @Test
    public void analyticsEventsReachTheService() {
        app();
        JSBridge.onEvent("share");
        JSBridge.levelStart("3");
        JSBridge.levelEnd("{\"level\":3,\"status\":true}");
        JSBridge.levelEnd("{\"level\":4,\"status\":false}");
        List<String> events = logs("MobclickAgent");
        assertEquals("share", events.get(0));
        assertEquals("level_start {level=3}", events.get(1));
        // level_end is checked by parts, so the order of its fields in the line does not matter;
        // status true and false become the two fixed words shown.
        assertTrue(events.get(2).startsWith("level_end ") && events.get(2).contains("level=3")
                && events.get(2).contains("status=成功"));
        assertTrue(events.get(3).contains("level=4") && events.get(3).contains("status=失败"));
        assertEquals(4, events.size());
    }

    @Test
    public void levelEndWithABadFieldSendsNothing() {
        app();
        // A level that is not a number, or a missing status, sends no event at all.
        JSBridge.levelEnd("{\"level\":\"three\",\"status\":true}");
        JSBridge.levelEnd("{\"level\":3}");
        assertEquals(0, logs("MobclickAgent").size());
    }
}
