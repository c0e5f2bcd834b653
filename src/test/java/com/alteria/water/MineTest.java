/*
 * Exercises the mine tab of the main screen and the screens it leads to, with Robolectric building
 * activities and the StubServer rule answering the app's requests. Most tests start from mineTab,
 * which logs in, opens the tab and waits for its eight menu rows. Helpers then click a row or
 * view, and started or follow take the launched intent off the application's queue; follow also
 * builds that activity. click idles the main looper around each click, and asynchronous answers
 * are awaited with waitFor. Popups, toasts, dialogs and web views are read back through
 * Robolectric shadows.
 */
package com.alteria.water;

import static com.alteria.water.StubServer.lastToast;
import static com.alteria.water.StubServer.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alteria.water.activity.*;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.wxapi.WXEntryActivity;
import com.huawei.hms.ml.scan.HmsScan;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import cn.jzvd.JzvdStd;
import server.ApiServer;

/** The mine tab, settings, about, agreements, the H5 container and the dealer. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Each test gets a fresh server. Tests edit its backend data (a user's group, the agreement
     * phone, extra routes) to steer what the app receives.
     */
    @Rule
    public StubServer stub = new StubServer();

    private MainNew2Activity main;

    /**
     * Idling before the click lets pending layout and posted tasks finish. Idling after it runs
     * the handlers the click posted, so the caller's assertions see their effect.
     */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the last popup, "" when none is shown. */
    static String popupText() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup that exists but is no longer showing counts as none, so a dismissed dialog
        // yields "" just as no popup at all does.
        TextView msg = p == null || !p.isShowing() ? null : p.getContentView().findViewById(R.id.pw_dialog_msg);
        return msg == null ? "" : msg.getText().toString();
    }

    static void confirm() {
        // Presses confirm on whichever popup the application created last; the caller must have
        // opened one first.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pw_dialog_confirm));
    }

    /** The next started activity of that class, skipping others. */
    static Intent started(Class<?> c) {
        // Drains the application's started-activity queue in order and discards intents for other
        // classes. Each call therefore consumes everything up to and including the match, and a
        // later call only sees what was started after it.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
        }
        // An empty queue before a match fails the test here, naming the class that was expected.
        throw new AssertionError(c.getSimpleName() + " not started");
    }

    static <T extends Activity> T follow(Class<T> c) {
        // Builds the matched activity with the very intent that was started, so its extras reach
        // it as they would on a device, and runs it through setup.
        return Robolectric.buildActivity(c, started(c)).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logs in, opens the mine tab of the main screen and waits for its menu. */
    View mineTab() {
        // The login is stored before the main screen is built, so the screen starts logged in.
        stub.login();
        main = Robolectric.buildActivity(MainNew2Activity.class).setup().get();
        click(main.findViewById(R.id.btn_ly4));
        // Tag "3" is the mine tab's fragment; the home tab's fragment is found under "0" in
        // another test.
        View root = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        RecyclerView rv = root.findViewById(R.id.mine_rv);
        // The menu fills asynchronously. row only searches laid-out children, so it relies on all
        // eight being bound first.
        waitFor(() -> rv.getChildCount() == 8);
        return root;
    }

    static void row(View mine, String title) {
        RecyclerView rv = mine.findViewById(R.id.mine_rv);
        // Only rows currently attached as children are searched, so a row scrolled out of view is
        // reported as "no row".
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.item_mine_more_icon_tv)).getText().toString())) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void headerShowsMaskedPhoneAndLevelAndFollowsUpdates() {
        View mine = mineTab();
        TextView level = mine.findViewById(R.id.tv_vip_jibie);
        waitFor(() -> "普通会员".contentEquals(level.getText()));
        // The middle four digits of the phone are masked: 13800000001 shows as 138****0001.
        assertEquals("138****0001", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        // Changing the user's group to "1" in the backend and then posting the
        // updateMyCenterActivity event makes the tab fetch again, and the level label follows the
        // new group.
        stub.server.backend.data.users.get(0).group = "1";
        LiveEventBus.get().with("updateMyCenterActivity").post("");
        waitFor(() -> "永久会员".contentEquals(level.getText()));
    }

    @Test
    public void answersThatArriveAfterTheMineTabIsClosedAreDropped() {
        stub.login();
        ActivityController<MainNew2Activity> c = Robolectric.buildActivity(MainNew2Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        c.get().findViewById(R.id.btn_ly4).performClick();
        // Forces the tab's fragment to be added now, so its requests are sent before the teardown.
        c.get().getSupportFragmentManager().executePendingTransactions();
        // The screen is destroyed before its requests have answered. The test has no assertion, so
        // it fails only if delivering those late answers throws.
        c.pause().stop().destroy();
        StubServer.waitForAnswers();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone-size screen: every menu row still scrolls into view
    public void menuRowsOpenTheirScreens() {
        View mine = mineTab();
        // titles, screens and types are parallel arrays: row i must start screens[i] with the
        // "type" extra types[i], where null means no such extra. Settings and the about page share
        // SettingActivity and differ only by type.
        String[] titles = {"设置", "关于平台", "隐私协议", "我的消息", "经销商", "家庭组", "邀请好友"};
        Class<?>[] screens = {SettingActivity.class, SettingActivity.class, XieyiActivity.class, MineSmsActivity.class,
                JingXiaoShangActivity.class, FamilyGroupActivity.class, ShareErweimaActivity.class};
        String[] types = {"setting", null, "2", null, null, null, null};
        for (int i = 0; i < titles.length; i++) {
            row(mine, titles[i]);
            // started consumes the queue up to the match, so each row is checked only against what
            // its own click queued.
            assertEquals(types[i], started(screens[i]).getStringExtra("type"));
        }
        row(mine, "帮助中心");
        // The help row opens the shop container at MyUrl.shopUrl followed by the help page path.
        assertEquals(MyUrl.shopUrl + "/pages/help/index", started(ShopActivity.class).getStringExtra("url"));
    }

    @Test
    public void shopShortcutsOpenTheirShopPages() {
        View mine = mineTab();
        // ids and urls are parallel: each shortcut must start ShopActivity with the matching url
        // extra.
        int[] ids = {R.id.mine_wallet_iv, R.id.mine_coupon_tv, R.id.mine_order_iv, R.id.mine_aftersale_tv, R.id.mine_dealer_iv};
        String[] urls = {MyUrl.walletPath, MyUrl.couponListPath, MyUrl.orderListPath, MyUrl.afterSalePath, MyUrl.cart};
        for (int i = 0; i < ids.length; i++) {
            click(mine.findViewById(ids[i]));
            assertEquals(urls[i], started(ShopActivity.class).getStringExtra("url"));
        }
    }

    @Test
    public void membershipButtonOpensTheVipCentre() {
        click(mineTab().findViewById(R.id.btn_vip));
        VipCenterActivity vip = follow(VipCenterActivity.class);
        // The centre fetches the level itself, so its label is polled rather than read at once.
        waitFor(() -> "普通会员".equals(text(vip, R.id.tv_vip_jibie)));
    }

    @Test
    public void quickInviteSharesToWeChat() {
        click(mineTab().findViewById(R.id.mine_share_code));
        started(WXEntryActivity.class);
    }

    @Test
    public void logOutClearsTheLoginAndOpensLogin() {
        click(mineTab().findViewById(R.id.mine_exit_btn));
        // Logging out first asks through a popup. Only after confirm is LoginActivity started and
        // the login token stored as "".
        confirm();
        started(LoginActivity.class);
        assertEquals("", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
    }

    @Test
    public void loggedOutUserReachingTheMineTabIsSentToLogin() {
        // the home header's avatar opens the mine tab without the tab bar's login check
        main = Robolectric.buildActivity(MainNew2Activity.class).setup().get();
        // The home fragment appears asynchronously, so its view is reached only once tag "0"
        // exists.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("0") != null);
        click(main.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.home_head));
        // Peeking waits without consuming the intent, leaving it for started to find.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        started(LoginActivity.class);
    }

    @Test
    public void settingsItemsWork() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        // A 4096-byte file in the cache directory makes the reported size differ from 0kB, which
        // gives the clear-cache step something to remove. Afterwards the label reads 0kB and the
        // file is gone.
        Files.write(junk.toPath(), new byte[4096]);
        row(mineTab(), "设置");
        SettingActivity s = follow(SettingActivity.class);
        assertNotEquals("0kB", text(s, R.id.tv_cache_num));
        click(s.findViewById(R.id.btn_clear_cache));
        confirm();
        assertEquals("0kB", text(s, R.id.tv_cache_num));
        assertFalse(junk.exists());
        // The recommendation item asks for confirmation; confirming shows the expected toast and
        // stores the "tuijian" flag as true.
        click(s.findViewById(R.id.ll_item_tuijian));
        confirm();
        assertEquals("开启个性化推荐成功", lastToast());
        assertTrue(SharedPreferenceUtil.getBooleanData("tuijian"));
        click(s.findViewById(R.id.btn_tv_update));
        // The update check answers asynchronously, so the expected toast is polled.
        waitFor(() -> "当前为最新版本".equals(lastToast()));
        click(s.findViewById(R.id.btn_zhanghaoanquan));
        started(AccountSafetyActivity.class);
    }

    @Test
    public void aboutThePlatform() {
        row(mineTab(), "关于平台");
        SettingActivity s = follow(SettingActivity.class);
        // The about page's intro video URL is read back from the player's data source.
        assertEquals("https://video.example/introduce.mp4", ((JzvdStd) s.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl());
        click(s.findViewById(R.id.btn_pingtaizizhi));
        assertEquals(MyUrl.platformQualifications, started(ShopActivity.class).getStringExtra("url"));
        click(s.findViewById(R.id.btn_aboutus));
        started(AboutUsActivity.class);
        click(s.findViewById(R.id.btn_lianxi_pingtai));
        // Dialling starts an activity whose data is a tel: URI built from the platform's number,
        // checked on the next line.
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertEquals("tel:4008001234", shadowOf(s).getNextStartedActivity().getDataString());
    }

    @Test
    public void contactThePlatformWithoutANumber() {
        // Blanking "abouttel" in the backend's agreement data makes the contact button show a
        // toast instead of dialling.
        stub.server.backend.mine.data.agreement.put("abouttel", "");
        // SettingActivity is built directly, without logging in or going through the mine tab.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s.findViewById(R.id.btn_lianxi_pingtai));
        waitFor(() -> "平台没有提供联系方式".equals(lastToast()));
    }

    static String page(Activity a) {
        // Returns the HTML last passed to loadDataWithBaseURL on web_view, or "" before any load,
        // so waitFor can poll it safely.
        ShadowWebView.LoadDataWithBaseURL d = shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL();
        return d == null ? "" : d.data;
    }

    @Test
    public void agreementPrivacyAndBannerTexts() {
        String[] texts = {"<h3>用户服务协议</h3>", "<h3>隐私政策</h3>", "<p>桶装水买十送一</p>"};
        for (int i = 0; i < 3; i++) {
            // Types 1, 2 and 3 select the three pages, and every intent carries texts[2] as its
            // "text" extra. For type 3 the page shows that extra, while types 1 and 2 must show
            // their own agreement or privacy text instead of it.
            Intent type = new Intent().putExtra("type", String.valueOf(i + 1)).putExtra("text", texts[2]);
            XieyiActivity x = Robolectric.buildActivity(XieyiActivity.class, type).setup().get();
            // Copied to a local because the lambda cannot capture the changing loop index.
            String text = texts[i];
            waitFor(() -> page(x).contains(text));
        }
    }

    @Test
    public void platformQualificationsPageZoomsItsImages() {
        PingtaiZizhiActivity p = Robolectric.buildActivity(PingtaiZizhiActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) p.findViewById(R.id.pingtai_web));
        assertEquals("http://platform.example/pingtaizhizhi.html", web.getLastLoadedUrl());
        ((PingtaiZizhiActivity.JavascriptInterface2) web.getJavascriptInterface("imageListener")).openImage("http://a/1.png,http://a/2.png", "http://a/2.png");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The system WebView inside the app's X5 web view. */
    static WebView inner(ViewGroup container) {
        // The app's web view adds its inner child asynchronously, so the container is polled until
        // it has one. getView then unwraps the system WebView, which Robolectric can shadow.
        waitFor(() -> container.getChildCount() > 0);
        return (WebView) ((com.tencent.smtt.sdk.WebView) container.getChildAt(0)).getView();
    }

    @Test
    public void lectureArticleLoadsItsUrl() {
        String url = "https://mp.weixin.qq.com/s/lecture1";
        KnowledgeLectureHallActivity k = Robolectric.buildActivity(KnowledgeLectureHallActivity.class, new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf(inner(k.findViewById(R.id.knowledge_lecture_hall_fl))).getLastLoadedUrl());
    }

    @Test
    public void shopPageSignsOnLoadsAndGoesBack() {
        click(mineTab().findViewById(R.id.mine_wallet_iv));
        ShopActivity shop = follow(ShopActivity.class);
        ShadowWebView web = shadowOf(inner(shop.findViewById(R.id.shop_web_lecture_hall_fl)));
        assertEquals(MyUrl.walletPath, web.getLastLoadedUrl());
        // Opening the shop page has stored a shop token that begins with "shop-".
        assertTrue(SharedPreferenceUtil.getStringData("SHOP_TOKEN").startsWith("shop-"));
        // Back calls goBack while the page reports it can go back and keeps the screen open. Once
        // it cannot, back finishes the activity.
        web.setCanGoBack(true);
        click(shop.findViewById(R.id.btn_back));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(shop.isFinishing());
        web.setCanGoBack(false);
        click(shop.findViewById(R.id.btn_back));
        assertTrue(shop.isFinishing());
    }

    @Test
    public void shopPageBridge() {
        stub.login();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("url", MyUrl.cart)).setup().get();
        WebView w = inner(shop.findViewById(R.id.shop_web_lecture_hall_fl));
        // The bridge's methods are called in sequence, and later checks rely on state left by
        // earlier ones.
        ShopActivity.WebInterface js = (ShopActivity.WebInterface) shadowOf(w).getJavascriptInterface("NativeListener");
        js.test("hi");
        assertEquals("android来自：hi", lastToast());
        js.goValueApp();
        // goValueApp hands the stored shop token to the page by loading a javascript: URL that
        // calls appSetTokenA.
        assertEquals("javascript:appSetTokenA('" + SharedPreferenceUtil.getStringData("SHOP_TOKEN") + "','NativeApp',true)", shadowOf(w).getLastLoadedUrl());
        js.shareWxChartShop("{\"currentPage\":\"" + MyUrl.cart + "\",\"title\":\"t\",\"des\":\"d\"}");
        // Idled first, so work the share call posted has run before WXEntryActivity is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        started(WXEntryActivity.class);
        js.forgetPwd();
        assertEquals("login", started(EditLoginPasswordActivity.class).getStringExtra("type"));
        // The login token is cleared first, so the wait below can see loginApp store a new one.
        SharedPreferenceUtil.SaveData(Contans.LOGIN_TOKEN, "");
        js.loginApp("{\"account\":\"13800000001\",\"password\":\"123456\"}");
        waitFor(() -> !SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN).isEmpty());
        // logoutApp then clears that token again and starts LoginActivity.
        js.logoutApp();
        started(LoginActivity.class);
        assertEquals("", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        js.finishApp();
        // finishApp sets RESULT_OK and finishes the shop screen.
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
        assertTrue(shop.isFinishing());
    }

    @Test
    public void longPressedImageIsSaved() {
        stub.login();
        ApiServer.Reply png = new ApiServer.Reply();
        png.type = "image/png";
        png.body = new byte[]{(byte) 0x89, 'P', 'N', 'G'};
        // This route makes the image URL used below answer with a four-byte body of image type.
        stub.server.backend.route("img/cert.png", r -> png);
        // the shop page's image; storage: an external volume, all-files access granted, the picture's MediaStore entry
        ShadowEnvironment.addExternalDir("sdcard");
        // A bare Activity supplies the app's AppOpsManager, uid, package name and ContentResolver
        // before the shop screen exists.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        ((ShadowAppOpsManager) Shadow.extract(app.getSystemService(AppOpsManager.class))).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Registering a stream for image id 1 captures the bytes the app writes to that MediaStore
        // entry.
        shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);

        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("url", MyUrl.platformQualifications)).setup().get();
        WebView w = inner(shop.findViewById(R.id.shop_web_lecture_hall_fl));
        shadowOf(w).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "http://shop.watershop.example/img/cert.png"));
        // A long press on an image hit result is handled, so the listener returns true and a list
        // dialog opens. Its item 0 starts the save.
        assertTrue(shadowOf(w).getOnLongClickListener().onLongClick(w));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        waitFor(() -> "图片已保存到相册".equals(lastToast()));
        // Four bytes saved means exactly png.body reached the gallery entry.
        assertEquals(4, saved.size());
    }

    JingXiaoShangActivity dealerScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        row(mineTab(), "经销商");
        JingXiaoShangActivity d = follow(JingXiaoShangActivity.class);
        // ll_item_1 becoming visible shows that the dealer state has loaded. After binding,
        // ll_item_2 shows instead.
        waitFor(() -> d.findViewById(R.id.ll_item_1).getVisibility() == View.VISIBLE);
        return d;
    }

    static void scan(Activity a, String code) {
        // Takes the launch queued by startActivityForResult, checks that it targets
        // SacnQCodeActivity, and then delivers RESULT_OK with an HmsScan carrying the code under
        // "SCAN_RESULT", as the scanner screen would.
        Intent scanner = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SacnQCodeActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(a).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan(code)));
    }

    @Test
    public void bindADealerByScanningItsCode() {
        JingXiaoShangActivity d = dealerScreen();
        click(d.findViewById(R.id.btn_bang));
        scan(d, "AGENT-301");
        // A known code first shows the dealer's name in a popup, and nothing is bound until it is
        // confirmed.
        waitFor(() -> "城东水站".equals(popupText()));
        confirm();
        waitFor(() -> d.findViewById(R.id.ll_item_2).getVisibility() == View.VISIBLE);
        assertEquals("城东水站", text(d, R.id.tv_name));
        // Scanning "AGENT-301" binds the user in the backend's agentOf table to the agent with id
        // "301".
        assertEquals("301", stub.server.backend.mine.agentOf.get(stub.server.backend.data.users.get(0)).id);
    }

    @Test
    public void unknownDealerCodeIsRefused() {
        JingXiaoShangActivity d = dealerScreen();
        click(d.findViewById(R.id.btn_bang));
        scan(d, "NOT-A-DEALER");
        // An unknown code shows the expected toast instead of a popup.
        waitFor(() -> "未找到该经销商".equals(lastToast()));
    }
}
