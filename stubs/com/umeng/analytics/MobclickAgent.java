/*
 * Stand-in for the analytics service's MobclickAgent, which no registry here serves: each event, with
 * its id and its fields, is written to the Android log instead of sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> fields) {
        Log.i(TAG, eventId + " " + fields);
    }
}
