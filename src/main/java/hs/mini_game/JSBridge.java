/*
 * Static methods give the game's script layer access to ads, analytics events, in-app web pages
 * and device info; each returns a string, most simply "0". Each ad show method passes a callback
 * to the ad SDK. When the SDK reports an AdState, its key is formatted into a call such as
 * window.onShowVideo(key), which runJsCode evaluates on the GL thread. Video and interstitial
 * results first go to the main thread through m_Handler, while banner results go straight to
 * runJsCode.
 */
package hs.mini_game;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

import com.umeng.analytics.MobclickAgent;

import hs.Global;
import hs.common.Const;
import hs.enums.AdState;
import hs.sdk.MiAd;
import hs.utils.Utils;
import hs.views.AppActivity;
import hs.views.WebViewDialog;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge
{
    /**
     * Main-looper handler that moves ad callbacks onto the main thread before they are forwarded
     * to the GL thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Read once when the class loads, so AppActivity.app must already be set before any member
     * here is first used; later changes to AppActivity.app are not seen through this field.
     */
    private static AppActivity app = AppActivity.app;

    /**
     * Built from the captured activity at class load; every ad method checks it for null and, if
     * it is null, just returns without doing anything.
     */
    private static MiAd mAdSdk = MiAd.getIns(app);

    public static void vibrate(boolean isLong) {
        Utils.vibrate(app, isLong);
    }

    public static String showBanner() {
        if (mAdSdk != null) {
            mAdSdk.showBanner(new ValueCallback<AdState>() {
                @Override
                public void onReceiveValue(AdState adState) {
                    // Forwarded on whatever thread the SDK calls back on, and runJsCode still
                    // moves the evaluation to the GL thread; a key of 1, for example, evaluates
                    // window.onShowBanner(1).
                    runJsCode(String.format("window.onShowBanner(%d)", adState.key));
                }
            });
        }
        return "0";
    }

    public static String hideBanner() {
        if (mAdSdk != null) {
            mAdSdk.hideBanner();
        }
        return "0";
    }

    public static String destroyBanner() {
        if (mAdSdk != null) {
            mAdSdk.destroyBanner();
        }
        return "0";
    }

    public static String showVideo() {
        Log.i("JSB", "Showvideo");
        if (mAdSdk != null) {
            mAdSdk.showRewardVideo(new ValueCallback<AdState>() {
                @Override
                public void onReceiveValue(AdState adState) {
                    // Posting to the main looper first means runJsCode then queues again onto the
                    // GL thread, so the script callback runs after two queue hops.
                    m_Handler.post(new Runnable() {
                        @Override
                        public void run() {
                            runJsCode(String.format("window.onShowVideo(%d)", adState.key));
                        }
                    });
                }
            });
        }
        return "0";
    }

    public static String destroyVideo() {
        if (mAdSdk != null) {
            mAdSdk.destroyRewardVideo();
        }
        return "0";
    }

    public static String showInter() {
        if (mAdSdk != null) {
            mAdSdk.showInter(new ValueCallback<AdState>() {
                @Override
                public void onReceiveValue(AdState adState) {
                    m_Handler.post(new Runnable() {
                        @Override
                        public void run() {
                            runJsCode(String.format("window.onShowInter(%d)", adState.key));
                        }
                    });
                }
            });
        }
        return "0";
    }

    public static String destroyInter() {
        if (mAdSdk != null) {
            mAdSdk.destroyInter();
        }
        return "0";
    }

    public static String showInterVideo() {
        Log.i("JSB", "showInterVideo");
        if (mAdSdk != null) {
            mAdSdk.showInterVideo(new ValueCallback<AdState>() {
                @Override
                public void onReceiveValue(AdState adState) {
                    m_Handler.post(new Runnable() {
                        @Override
                        public void run() {
                            runJsCode(String.format("window.onShowInterVideo(%d)", adState.key));
                        }
                    });
                }
            });
        }
        return "0";
    }

    public static String destroyInterVideo() {
        if (mAdSdk != null) {
            mAdSdk.destroyInterVideo();
        }
        return "0";
    }

    public static String reportAdClick(String actionContent) {
        if (mAdSdk != null) {
            mAdSdk.clickNative(actionContent);
        }
        return "0";
    }

    public static String showPrivacy(String json) {
        String url;
        // Only the exact string "privacy" selects the first URL; any other value opens the second.
        if (json.equals("privacy")) {
            url = Const.PRIVACY_URL;
        } else {
            url = Const.PRIVACY_URL2;
        }
        // The dialog is built and shown on the UI thread because the caller may be on another
        // thread; this method returns before the dialog appears.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new WebViewDialog(app, url).show();
            }
        });
        return "0";
    }

    public static String onEvent(String json) {
        MobclickAgent.onEvent(app, json);
        return "0";
    }

    public static String levelStart(String json) {
        // The argument is stored as-is under "level" without parsing, unlike levelEnd, which
        // expects JSON.
        Map<String, Object> statsTrackObjectMap = new HashMap<>();
        statsTrackObjectMap.put("level", json);
        MobclickAgent.onEventObject(app, "level_start", statsTrackObjectMap);
        return "0";
    }

    public static String levelEnd(String json) {
        try {
            // Expects an object like {"level":3,"status":true}, which sends level 3 with the first
            // status label; a missing key, a wrong type or malformed JSON throws, and the event is
            // skipped.
            JSONObject obj = new JSONObject(json);
            Map<String, Object> statsTrackObjectMap = new HashMap<>();
            statsTrackObjectMap.put("level", obj.getInt("level"));
            statsTrackObjectMap.put("status", obj.getBoolean("status") ? "成功" : "失败");
            MobclickAgent.onEventObject(app, "level_end", statsTrackObjectMap);
        } catch (JSONException e) {
        }
        return "0";
    }

    public static String jumpLeisureSubject() {
        return "0";
    }

    /**
     * Opens the given URL in an in-app web dialog on the UI thread, the same way showPrivacy does.
     */
    public static String openUrl(String url) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new WebViewDialog(app, url).show();
            }
        });
        return "0";
    }

    public static String getGVersion() {
        return Global.G_VERSION;
    }

    public static String getImeiOrOaid() {
        return Utils.getImei(app);
    }

    /**
     * Builds an object holding only the package name, such as {"package":"<name>"}; if the put
     * fails, the stack trace is printed and "{}" is returned.
     */
    public static String getGameInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("package", app.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Unlike the other ad methods, this returns null rather than "0" when there is no ad SDK.
     */
    public static String getNativeAdData() {
        if (mAdSdk != null) {
            return mAdSdk.getNativeAdData();
        }
        return null;
    }

    /**
     * Checks AppActivity.app at call time rather than the cached field, and drops the code when
     * there is no activity; otherwise evaluation is queued on the GL thread, where the script
     * engine runs.
     */
    private static void runJsCode(final String code) {
        if (AppActivity.app != null) {
            AppActivity.app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(code);
                }
            });
        }
    }

    public static String getNativePlatfom() {
        return "0";
    }
}
