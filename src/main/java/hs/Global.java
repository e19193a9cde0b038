/*
 * Holds app-wide settings as public static fields: string keys and ids, ad unit id lists per ad
 * kind, boolean flags and integer or array timing values. No method is declared, and most fields
 * are non-final, so any code in the program may read or replace them, and all readers share the
 * same values.
 */
package hs;

import java.util.ArrayList;
import java.util.Arrays;

public class Global {
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String UM_APPKEY = "YOUR_UM_APPKEY";
    public static final String GID = "321";
    /**
     * Unlike the other keys, APP_ID is not final, so it can be reassigned at run time.
     */
    public static String APP_ID = "YOUR_APP_ID";
    public static final String G_VERSION = "15.0.1";
    public static final String copyright = "";
    public static final String copyrightNO = "";

    /**
     * Each list is a new ArrayList built from a fixed array, so entries can be added or removed
     * later.
     */
    public static ArrayList<String> AD_BANNER_ID = new ArrayList<>(Arrays.asList("YOUR_AD_BANNER_ID"));
    public static ArrayList<String> AD_VIDEO_ID = new ArrayList<>(Arrays.asList("YOUR_AD_VIDEO_ID"));
    public static ArrayList<String> AD_INTER_ID = new ArrayList<>(Arrays.asList("YOUR_AD_INTER_ID"));
    public static ArrayList<String> AD_INTER_VIDEO_ID = new ArrayList<>(Arrays.asList("YOUR_AD_INTER_VIDEO_ID"));
    public static ArrayList<String> AD_NATIVE_BANNER_ID = new ArrayList<>(Arrays.asList(""));
    public static ArrayList<String> AD_NATIVE_INTER_ID = new ArrayList<>(Arrays.asList(""));
    /**
     * The only list that starts with three entries.
     */
    public static ArrayList<String> AD_NATIVE_INNER_ID = new ArrayList<>(Arrays.asList("YOUR_AD_NATIVE_INNER_ID_1","YOUR_AD_NATIVE_INNER_ID_2","YOUR_AD_NATIVE_INNER_ID_3"));
    public static ArrayList<String> AD_NATIVE_ICON_ID = new ArrayList<>();
    public static ArrayList<String> AD_NATIVE_TEMPLET_ID = new ArrayList<>();
    public static ArrayList<String> AD_SPLASH_ID = new ArrayList<>(Arrays.asList("YOUR_AD_SPLASH_ID"));

    public static boolean REPORT_OCPX = false;
    public static int OF_OPPO_CP_TIME = 20;
    public static int WZWC = 0;
    public static boolean CAN_SHOW_BANNER = true;
    @Deprecated
    public static int OF_OPPO_SLEEP = 10;
    public static int INTE_TICK = 0;
    @Deprecated
    public static int CLICK_NATIVE_TIME = 30;
    // 提审状态
    public static boolean IS_SHEN_HE = false;
    public static boolean NEED_LOGIN = true;
    public static boolean IS_SHIELD_AREA = false;
    public static int SHOW_SPLASH_CD = 60;
    public static int SHOW_SPLASH_RTO = 100;
    public static int BANNER_UPDATE_TIME = 30;
    public static int LOGOUT_SHOW_INTER_VIDEO_RTO = 0;
    public static int LOGOUT_SHOW_INTER_VIDEO_CD = 0;

    /**
     * Each row holds three ints; a row's second value equals the next row's first (300, then 900),
     * and the last row ends in -1.
     */
    public static int[][] IAA_CLICK_NATIVE_TIME = {{0, 300, 40}, {300, 900, 60}, {900, -1, 40}};
    public static int[][] IAA_REQUEST_NATIVE_AD_TIME = {{0, 300, 10}, {300, 900, 20}, {900, -1, 30}};
    public static float[][] IAA_BG_CLICK_TIME = {{20f, 9f}};
    public static int BG_JUMP_ENABLED_TIME = 120;
    public static int YS_OPEN = 0;
}
