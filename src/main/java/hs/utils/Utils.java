package hs.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

public class Utils {
    private static final long SHORT_VIBRATION_MS = 40;
    private static final long LONG_VIBRATION_MS = 400;

    public static void vibrate(Context context, boolean isLong) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Throws SecurityException if the app lacks the VIBRATE permission.
        vibrator.vibrate(isLong ? LONG_VIBRATION_MS : SHORT_VIBRATION_MS);
    }

    /**
     * The device's IMEI, or "" where the phone-state permission is not granted.
     */
    public static String getImei(Context context) {
        // Checked first, so a missing grant gives "" without calling into TelephonyManager.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getImei needs API 26 or later.
            String imei = manager.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            // Since Android 10 only privileged apps may read it, whatever they are granted.
            return "";
        }
    }
}
