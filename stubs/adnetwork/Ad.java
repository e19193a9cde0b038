/*
 * Stand-in for the ad network's SDK, which no registry here serves. An ad of a kind loads for an id
 * (an empty id fails to load) and shows a plain placeholder: a solid bar for a banner, a full-screen
 * dialog with a close button for the others, where closing a reward video counts as watched to its
 * end. What happens is reported to a listener. No ad is fetched: a native ad's fields are made from
 * its id.
 */
package adnetwork;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Ad {
    public enum Kind { BANNER, REWARD_VIDEO, INTER, INTER_VIDEO, NATIVE }

    public enum Event { LOADED, FAILED, SHOWN, CLICKED, CLOSED, REWARDED }

    public interface Listener {
        void onEvent(Ad ad, Event event);
    }

    public static final String TAG = "AdNetwork";
    private static int loads;

    private final Activity activity;
    private final Kind kind;
    private final String id;
    private final String adId;
    private Listener listener;
    private boolean loaded;
    private View view;
    private Dialog dialog;

    public Ad(Activity activity, Kind kind, String id, Listener listener) {
        this.activity = activity;
        this.kind = kind;
        this.id = id;
        this.listener = listener;
        adId = id + "-" + (++loads);
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = !id.isEmpty();
                report(loaded ? Event.LOADED : Event.FAILED);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || kind == Kind.NATIVE) {
            return;
        }
        if (kind == Kind.BANNER) {
            getView().setVisibility(View.VISIBLE);
        } else {
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(placeholder(LinearLayout.VERTICAL, Color.DKGRAY, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (kind == Kind.REWARD_VIDEO) {
                        report(Event.REWARDED);
                    }
                    report(Event.CLOSED);
                }
            });
            dialog.show();
        }
        report(Event.SHOWN);
    }

    /** The banner's bar, for the app to place. */
    public View getView() {
        if (view == null) {
            view = placeholder(LinearLayout.HORIZONTAL, Color.rgb(21, 101, 192), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.setVisibility(View.GONE);
                    report(Event.CLOSED);
                }
            });
        }
        return view;
    }

    public void reportClick(String actionContent) {
        Log.i(TAG, "click " + adId + " " + actionContent);
        report(Event.CLICKED);
    }

    /** Closes the ad where it shows, without reporting it, and lets it go. */
    public void destroy() {
        listener = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return "Ad " + id;
    }

    public String getDescription() {
        return "A native ad for " + id;
    }

    public String getImageUrl() {
        return "https://ads.invalid/" + id + "/image.png";
    }

    public String getIconUrl() {
        return "https://ads.invalid/" + id + "/icon.png";
    }

    private LinearLayout placeholder(int orientation, int color, View.OnClickListener onClose) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(orientation);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(color);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(Event.CLICKED);
            }
        });
        TextView label = new TextView(activity);
        label.setText("Ad: " + kind + " " + id);
        label.setTextColor(Color.WHITE);
        layout.addView(label);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(onClose);
        layout.addView(close);
        return layout;
    }

    private void report(Event event) {
        if (listener != null) {
            listener.onEvent(this, event);
        }
    }
}
