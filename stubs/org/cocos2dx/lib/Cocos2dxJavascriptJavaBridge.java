/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge, which no registry here serves: there is no
 * script engine, so each script handed to the game is written to the Android log instead of run.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
