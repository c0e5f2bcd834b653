// Stand-in for the Sjm ad SDK native express (template) ad (not served). No ad network is reached: loadAd puts a
// plain view (a TextView "广告" in a frame) into the container and reports it loaded and shown, posted on the main
// thread; tapping it reports a click.
package com.torrino.sjmsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SjmNativeExpressAd {

    private final Activity activity;
    private final String posId;
    private final SjmNativeExpressAdListener listener;
    private final ViewGroup container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SjmSize size;

    public SjmNativeExpressAd(Activity activity, String posId, SjmNativeExpressAdListener listener, ViewGroup container) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.container = container;
    }

    public void setSize(SjmSize size) {
        this.size = size;
    }

    public void loadAd() {
        handler.post(() -> {
            TextView label = new TextView(activity);
            label.setText("广告");
            label.setGravity(Gravity.CENTER);
            int padding = dp(16);
            label.setPadding(padding, padding, padding, padding);

            FrameLayout frame = new FrameLayout(activity);
            frame.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            frame.setOnClickListener(v -> listener.onSjmAdClicked());

            // The width follows the container; a height of 0 means "fit the content".
            int height = size != null && size.getHeight() > 0 ? dp(size.getHeight()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            container.removeAllViews();
            container.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            listener.onSjmAdLoaded();
        });
        handler.post(listener::onSjmAdShow);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
