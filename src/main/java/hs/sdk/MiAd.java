/*
 * Shows the game's ads and turns each ad's events into AdState values for a caller's callback.
 * Public calls post their work to the activity's UI thread, where the ads map is read and changed;
 * getNativeAdData reads it on the calling thread instead. A show for any kind but banner loads a
 * fresh ad in place of the one before it, and the ad shows itself on LOADED. A banner is loaded
 * only while none is held and is otherwise shown again. Events reach only the callback given at
 * load time, and native loads pass none.
 */
package hs.sdk;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import adnetwork.Ad;

import hs.Global;
import hs.enums.AdState;
import hs.views.AppActivity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's ads, one of each kind at a time, each loaded with the first non-empty id of its list in
 * Global; a kind without one reports FAIL. Ad views are made and shown on the UI thread.
 */
public class MiAd
{
    /**
     * The one instance; getIns builds it with the first activity given and ignores the argument on
     * later calls.
     */
    private static MiAd ins;

    private final AppActivity activity;
    /**
     * Holds at most one ad per kind; load replaces the entry, and FAILED or release removes it.
     */
    private final Map<Ad.Kind, Ad> ads = new EnumMap<>(Ad.Kind.class);

    public static MiAd getIns(AppActivity activity) {
        if (ins == null) {
            ins = new MiAd(activity);
        }
        return ins;
    }

    private MiAd(AppActivity activity) {
        this.activity = activity;
        // The native ad is loaded ahead of the game's first ask for it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                load(Ad.Kind.NATIVE, Global.AD_NATIVE_INNER_ID, null);
            }
        });
    }

    public void showBanner(final ValueCallback<AdState> cb) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Ad banner = ads.get(Ad.Kind.BANNER);
                if (banner != null) {
                    // A held banner is shown again; its events still go to the callback of the
                    // call that loaded it, not to this cb.
                    banner.show();
                } else {
                    load(Ad.Kind.BANNER, Global.AD_BANNER_ID, cb);
                }
            }
        });
    }

    public void hideBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Ad banner = ads.get(Ad.Kind.BANNER);
                if (banner != null) {
                    // Hiding only makes the bar GONE: the ad stays held and no event is sent, so a
                    // later showBanner shows it again.
                    banner.getView().setVisibility(View.GONE);
                }
            }
        });
    }

    public void destroyBanner() {
        destroy(Ad.Kind.BANNER);
    }

    public void showRewardVideo(ValueCallback<AdState> cb) {
        show(Ad.Kind.REWARD_VIDEO, Global.AD_VIDEO_ID, cb);
    }

    public void destroyRewardVideo() {
        destroy(Ad.Kind.REWARD_VIDEO);
    }

    public void showInter(ValueCallback<AdState> cb) {
        show(Ad.Kind.INTER, Global.AD_INTER_ID, cb);
    }

    public void destroyInter() {
        destroy(Ad.Kind.INTER);
    }

    public void showInterVideo(ValueCallback<AdState> cb) {
        show(Ad.Kind.INTER_VIDEO, Global.AD_INTER_VIDEO_ID, cb);
    }

    public void destroyInterVideo() {
        destroy(Ad.Kind.INTER_VIDEO);
    }

    /**
     * The loaded native ad's fields as JSON text, or "" while none is loaded.
     */
    public String getNativeAdData() {
        Ad ad = ads.get(Ad.Kind.NATIVE);
        if (ad == null || !ad.isLoaded()) {
            return "";
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("adId", ad.getAdId());
            obj.put("title", ad.getTitle());
            obj.put("desc", ad.getDescription());
            obj.put("imgUrl", ad.getImageUrl());
            obj.put("iconUrl", ad.getIconUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Reports the click on the loaded native ad, then loads the next one.
     */
    public void clickNative(final String actionContent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Ad ad = ads.get(Ad.Kind.NATIVE);
                // The click is reported only for a loaded ad, but a new native ad loads either
                // way.
                if (ad != null && ad.isLoaded()) {
                    ad.reportClick(actionContent);
                }
                load(Ad.Kind.NATIVE, Global.AD_NATIVE_INNER_ID, null);
            }
        });
    }

    /**
     * Every call loads a new ad of the kind, so a show while one is on screen first closes that
     * one without a CLOSE.
     */
    private void show(final Ad.Kind kind, final ArrayList<String> ids, final ValueCallback<AdState> cb) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                load(kind, ids, cb);
            }
        });
    }

    /**
     * The callback gets nothing here: the ad's listener is cleared before its dialog or bar goes.
     */
    private void destroy(final Ad.Kind kind) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                release(kind);
            }
        });
    }

    /**
     * Loads an ad of the kind in place of the one before it; once loaded, any kind but native shows.
     */
    private void load(final Ad.Kind kind, ArrayList<String> ids, final ValueCallback<AdState> cb) {
        // The old ad is destroyed first so its listener is cleared, and a late FAILED from it
        // cannot remove the new entry.
        release(kind);
        Ad ad = new Ad(activity, kind, firstId(ids), new Ad.Listener() {
            @Override
            public void onEvent(Ad ad, Ad.Event event) {
                switch (event) {
                    case LOADED:
                        if (kind == Ad.Kind.BANNER) {
                            // The bar is added full width at the bottom of the content frame on
                            // LOADED only, so a banner that fails adds no view.
                            activity.addContentView(ad.getView(), new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                    Gravity.BOTTOM));
                        }
                        ad.show();
                        break;
                    case FAILED:
                        // Dropping the failed ad lets the next showBanner try a fresh load instead
                        // of showing an ad that never loaded.
                        ads.remove(kind);
                        send(cb, AdState.FAIL);
                        break;
                    case SHOWN:
                        send(cb, AdState.SHOW);
                        break;
                    case REWARDED:
                        send(cb, AdState.REWARD);
                        break;
                    case CLOSED:
                        send(cb, AdState.CLOSE);
                        break;
                    default:
                        break;
                }
            }
        });
        // Stored before load starts, so the FAILED handler finds and removes it even if that event
        // comes at once.
        ads.put(kind, ad);
        ad.load();
    }

    private void release(Ad.Kind kind) {
        Ad ad = ads.remove(kind);
        if (ad != null) {
            ad.destroy();
        }
    }

    private static void send(ValueCallback<AdState> cb, AdState state) {
        if (cb != null) {
            cb.onReceiveValue(state);
        }
    }

    /**
     * Returns the first id that is neither null nor empty: for ["", "ad1"] that is "ad1". A list
     * of only empty ids gives "", which fails to load, so the caller gets FAIL. The list must not
     * be null.
     */
    private static String firstId(ArrayList<String> ids) {
        for (String id : ids) {
            if (id != null && !id.isEmpty()) {
                return id;
            }
        }
        return "";
    }
}
