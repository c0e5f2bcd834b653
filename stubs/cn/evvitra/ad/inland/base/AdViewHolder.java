// Stand-in for the Evvitra ad SDK (not served): the view every Evvitra ad is, holding the activity it shows in and
// the ad's data. No network: a load bids through the SDK's BiddingResponseCallback and is answered at once with this
// SDK's own fill (no price), then the ad renders. The ad is an "广告" mark, exposed once it is on screen. A tap goes
// through the SDK's AdClickHandler; performClick fills the click's macros from the touch (EvvitraClickParameterReplace)
// and reports the click. Events are posted on the main thread.
package cn.evvitra.ad.inland.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomAdData;
import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.util.handle.EvvitraClickParameterReplace;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.EvvitraAdListener;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public abstract class AdViewHolder extends FrameLayout implements EvvitraBiddingLoadListener {

    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final Activity activity;
    public EvvitraCustomParseAdData adData;
    protected EvvitraAdListener listener;
    private final String slotId;
    private final boolean video;
    private final j0 click = new j0();

    protected AdViewHolder(Activity activity, EvvitraSlotConfig config, boolean video) {
        super(activity);
        this.activity = activity;
        this.slotId = config.getSlotID();
        this.video = video;
        EvvitraSDkManager.getInstance().setApplication(activity.getApplication());
        TextView mark = new TextView(activity);
        mark.setText("广告");
        addView(mark);
        setOnTouchListener(this::record);
        setOnClickListener(v -> new AdClickHandler(this, null).onClick());
    }

    public void loadAd() {
        BidAdHolder bid = new BidAdHolder();
        bid.adapterConfig = new EvvitraAdapterADConfig(slotId);
        EvvitraCustomParseAdData fill = new EvvitraCustomParseAdData(new EvvitraCustomAdData.SeatbidBean.BidBean(video), 0);
        MAIN.post(() -> {
            adData = fill;
            new BiddingResponseCallback(bid, this).onSuccess(fill);
        });
    }

    @Override
    public void onAdLoadSuccess(double price) {
        listener.onAdLoadSuccess(price);
        onRendered();
    }

    @Override
    public void onAdLoadFailure(int code, String message) {
        listener.onAdLoadFailure(new EvvitraAdError(code, message));
    }

    /** Tells the listener the ad rendered, as its kind of ad does. */
    protected abstract void onRendered();

    public void notifyWinPrice(int price, EvvitraBidderSource source) {
        LogEvvitra.e("bid won at " + price + " against " + source);
    }

    public void notifyWinPriceFailure(int price, EvvitraBidderSource winner, EvvitraLossReason reason) {
        LogEvvitra.e("bid lost to " + winner + " at " + price + ": " + reason);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MAIN.post(listener::onAdExposure);
    }

    /** Shows the ad over the activity's content (interstitial, reward video). */
    protected void showOver(Activity activity) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this);
    }

    /** Takes the ad off the screen and reports it closed. */
    protected void close() {
        ((ViewGroup) getParent()).removeView(this);
        listener.onAdClose();
    }

    private boolean record(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            click.a = event.getRawX();
            click.b = event.getRawY();
            click.g = event.getX();
            click.h = event.getY();
            click.v = System.currentTimeMillis();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            click.c = event.getRawX();
            click.d = event.getRawY();
            click.i = event.getX();
            click.j = event.getY();
            click.e = click.c - click.a;
            click.f = click.d - click.b;
            click.w = System.currentTimeMillis();
        }
        return false;
    }

    public static void performClick(AdViewHolder ad, EvvitraADClickType clickType) {
        new EvvitraClickParameterReplace(ad.adData).handleClickParameter(ad.click, clickType);
        ad.listener.onAdClick();
    }
}
