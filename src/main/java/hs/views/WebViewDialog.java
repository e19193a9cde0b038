package hs.views;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

/**
 * A full-screen dialog showing one web page; the back key closes it.
 */
public class WebViewDialog extends Dialog {

    public WebViewDialog(Context context, String url) {
        // The dialog is cancelable by default, so the back key dismisses it.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        WebView webView = new WebView(context);
        webView.loadUrl(url);
        setContentView(webView);
    }
}
