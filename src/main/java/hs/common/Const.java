/*
 * Asset-page URLs for the privacy policy page and the user agreement page.
 */
package hs.common;

public class Const {
    public static final String PRIVACY_URL = "file:///android_asset/privacy.html";
    public static final String PRIVACY_URL2 = "file:///android_asset/agreement.html";
}
