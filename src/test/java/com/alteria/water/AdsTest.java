/*
 * Drives each ad placement the app uses and checks what it leaves behind. It covers the splash
 * screen, the reward video on the points tab, the native express ad in the continue dialog, click
 * reporting for a poster ad, and a bid answer with no bid. The StubServer rule answers backend
 * calls, and its waitFor polls until asynchronous results appear. Three tests also check log lines
 * under the SjmSdk tag, through logged. Those tests expect the first adapter for a slot either to
 * load or to fail to build with a NumberFormatException, after which the next adapter loads.
 */
package com.alteria.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alteria.water.activity.MainNew2Activity;
import com.alteria.water.activity.SplashActivity;
import com.alteria.water.dialog.NativeExpressDialogActivity;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.adSdk.iflytek.NativeExpressAd2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.base.BidAdHolder;
import cn.evvitra.ad.inland.base.BiddingResponseCallback;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.core.feed.EvvitraFeedAd;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashAd;
import server.Backend;

/** Ads through the app's screens: the ad SDK stand-in core serves them with the project's adapters. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * JUnit builds a new test instance for each method, so each test gets its own StubServer;
     * login() on it yields the backend user whose score the reward test watches.
     */
    @Rule
    public StubServer stub = new StubServer();

    /** The core's log tells which adapter could not be built and which one loaded. */
    private static boolean logged(String line) {
        // Matches by prefix, so a line can carry trailing detail such as an exception message;
        // ShadowLog holds every line logged during the current test, so a line logged by an
        // earlier step still counts.
        return ShadowLog.getLogsForTag("SjmSdk").stream().anyMatch(l -> l.msg.startsWith(line));
    }

    /**
     * The splash flow has to place its ad in adContainer, log which adapter loaded, and then start
     * the main screen.
     */
    @Test
    public void splashShowsItsAdThenGoesOnToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so the splash path runs as if the user
        // had allowed them all.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The next screen starts only after the asynchronous ad flow, so the test polls instead of
        // asserting right after setup.
        StubServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that the poll above only peeked at.
        assertEquals(MainNew2Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        ViewGroup adContainer = splash.findViewById(R.id.adContainer);
        assertTrue(adContainer.getChildAt(0) instanceof EvvitraSplashAd);
        assertTrue(logged("com.torrino.sjmsdk.adSdk.i.SplashAdapter loaded"));
    }

    @Test
    public void rewardAdOnThePointsTabComesFromTheNextAdapterAndGrantsPoints() {
        // The score string is captured before the ad runs, so the wait below can tell when the
        // backend has granted points.
        Backend.User u = stub.login();
        String before = u.score;
        MainNew2Activity main = Robolectric.buildActivity(MainNew2Activity.class).setup().get();
        // Runs the work that setup posted to the main looper, so the tab below exists and responds
        // to the click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_ly3).performClick();
        // The title text changes only once the page's data has loaded, so the poll waits for that
        // prefix before tapping the video entry.
        StubServer.waitFor(() -> main.findViewById(R.id.integral_video_title) != null
                && ((TextView) main.findViewById(R.id.integral_video_title)).getText().toString().startsWith("看每条"));
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.integral_video_state).performClick();
        // Points count as granted only once the backend user's score string differs from the one
        // captured before.
        StubServer.waitFor(() -> !before.equals(u.score));
        // The first reward adapter fails to build, and the second one listed then loads; both log
        // lines must be present.
        assertTrue(logged("com.torrino.sjmsdk.adSdk.adapter.RewardVideoAdAdapter not built: java.lang.NumberFormatException"));
        assertTrue(logged("com.torrino.sjmsdk.adSdk.i.RewardVideoAdAdapter loaded"));
    }

    @Test
    public void continueDialogShowsANativeExpressAdFromTheNextAdapter() {
        NativeExpressDialogActivity dialog = Robolectric.buildActivity(NativeExpressDialogActivity.class,
                new Intent().putExtra("type", "LY")).setup().get();
        ViewGroup ad = dialog.findViewById(R.id.native_express_native);
        // The tip view is hidden once the ad arrives, so polling for GONE waits out the
        // asynchronous load.
        StubServer.waitFor(() -> dialog.findViewById(R.id.native_express_tip).getVisibility() == View.GONE);
        assertTrue(ad.getChildAt(0) instanceof EvvitraFeedAd);
        // The button row has to be visible together with the ad.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.native_express_parent_btn).getVisibility());
        assertTrue(logged("com.torrino.sjmsdk.adSdk.adapter.NativeExpressAdAdapter not built: java.lang.NumberFormatException"));
        assertTrue(logged("com.torrino.sjmsdk.adSdk.i.NativeExpressAdAdapter loaded"));
    }

    @Test
    public void aTapOnTheIflytekPosterIsReportedToTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        List<String> events = new ArrayList<>();
        // Only show and click are recorded, so the list shows the order of exactly those two
        // callbacks; the others are left empty.
        new NativeExpressAd2(activity, "slot", new SjmNativeExpressAdListener() {
            public void onSjmAdLoaded() {
            }

            public void onSjmAdShow() {
                events.add("shown");
            }

            public void onSjmAdError(SjmAdError error) {
            }

            public void onSjmAdClosed() {
            }

            public void onSjmAdClicked() {
                events.add("clicked");
            }
        }, box).loadAd();
        // Runs the load's posted work, so the poster view is inside box before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The poster id comes from the ad library's own R class, not from the app's.
        box.findViewById(com.torrino.sjmdaly.R.id.sjm_img_poster).performClick();
        // Show must be reported before click, and each exactly once.
        assertEquals(Arrays.asList("shown", "clicked"), events);
    }

    @Test
    public void aBidAnswerWithoutItsBidFailsTheLoad() {
        BidAdHolder holder = new BidAdHolder();
        holder.adapterConfig = new EvvitraAdapterADConfig("slot");
        // A one-element array lets the anonymous listener store a result, since captured locals
        // must be effectively final.
        String[] result = new String[1];
        new BiddingResponseCallback(holder, new EvvitraBiddingLoadListener() {
            @Override
            public void onAdLoadSuccess(double price) {
                result[0] = "loaded";
            }

            @Override
            public void onAdLoadFailure(int code, String message) {
                result[0] = "failed";
            }
        }).onSuccess(new EvvitraCustomParseAdData(null, 0));
        assertEquals("failed", result[0]);
    }
}
