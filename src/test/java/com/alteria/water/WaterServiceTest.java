/*
 * Robolectric tests that drive the water-service tab and the screens it opens against a StubServer
 * rule, checking both what the app shows and what the stub backend records. Most tests start with
 * openTab, which signs in, opens the tab and takes the page's JavaScript bridge, then call bridge
 * methods as the page would. The static helpers are package-visible and shared with WaterCardTest.
 * started, popup and row hand StubServer.waitFor a condition to check. Results between screens are
 * delivered by hand with receiveResult, and WeChat's pay answer is switched through a static test
 * field that is reset after use.
 */
package com.alteria.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alteria.water.activity.DeliveryRecordsActivity;
import com.alteria.water.activity.DeliveryWaterServiceActivity;
import com.alteria.water.activity.EditLoginPasswordActivity;
import com.alteria.water.activity.LoginActivity;
import com.alteria.water.activity.MainNew2Activity;
import com.alteria.water.activity.PurchaseWaterCardPackageActivity;
import com.alteria.water.activity.SacnQCodeActivity;
import com.alteria.water.activity.SaoWaterDesActivity;
import com.alteria.water.activity.ShopActivity;
import com.alteria.water.fragment.WaterServiceFragment;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.wxapi.WXEntryActivity;
import com.alteria.water.wxapi.WXPayEntryActivity;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import server.Backend;
import server.PayApi;

/** The water-service tab: the H5 card centre's bridge, taking water at a dispenser, points to balance, card packages. */
@RunWith(RobolectricTestRunner.class)
public class WaterServiceTest {

    /**
     * Each test gets its own stub server; stub.login signs a user in and returns that user, and
     * stub.server.backend holds the data the assertions read.
     */
    @Rule
    public StubServer stub = new StubServer();

    /**
     * Set by openTab; page() and scanned() read it, so tests that skip openTab must not call them.
     */
    private MainNew2Activity main;

    // ---- helpers shared with WaterCardTest

    static void idle() {
        // Runs every task already posted to the main looper, which covers network answers and UI
        // work posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v) {
        // Idling first lets pending work such as a just-bound adapter or a posted listener set up
        // finish before the click.
        idle();
        // performClick returns true only when a click listener ran, so a view that is not wired up
        // fails here instead of passing silently.
        assertTrue(v.performClick());
    }

    /** The next started activity of that class (others started before it are passed over). */
    static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        StubServer.waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so intents of other classes
            // read here are gone for good and a later started call cannot see them.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // An intent with no component (an implicit one) is passed over rather than
                // matched.
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The content of the latest popup once it shows a view with that id. */
    static View popup(int id) {
        StubServer.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // All three checks are needed: a popup that exists but is dismissed, or that shows
            // another dialog, does not count.
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
        });
        // The latest popup is read again; this matches the one the condition accepted as long as
        // no new popup opens between the two reads.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row i of a list, once the list has more than i rows. */
    static View row(RecyclerView rv, int i) {
        StubServer.waitFor(() -> {
            // The list is measured 1080 pixels wide exactly and at most 1920 high, then laid out,
            // because findViewHolderForAdapterPosition only finds rows that have been laid out;
            // this is redone on each check so rows bound later appear.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            return rv.findViewHolderForAdapterPosition(i) != null;
        });
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A screen's private field: what it has taken from an answer that it shows nowhere. */
    static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only in the object's own runtime class, so a field declared
            // in a superclass is not found.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an assertion instead of surfacing as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    static void wechatPayAnswersPaid(boolean paid) throws Exception {
        // testPayAnswersPaid is a private static field of WXAPIFactory, which is why set gets null
        // as the instance.
        Field f = WXAPIFactory.class.getDeclaredField("testPayAnswersPaid");
        f.setAccessible(true);
        f.set(null, paid);
    }

    /** WeChat's answer to a pay request, handled by the app's pay entry screen. */
    static void wechatAnswers() {
        // Builds the pay entry screen from the intent the app actually started and runs it through
        // setup, as WeChat would when it answers.
        Robolectric.buildActivity(WXPayEntryActivity.class, started(WXPayEntryActivity.class)).setup();
        idle();
    }

    static PayApi.Order lastOrder(StubServer stub) {
        PayApi.Order last = null;
        // Keeps the last order the map's values yield, or null when no order exists.
        for (PayApi.Order o : stub.server.backend.pay.orders.values()) last = o;
        return last;
    }

    static String balance(StubServer stub) {
        // The money of card 88000001, the card the tests buy packages for; it reads 50.00 before
        // any purchase.
        return stub.server.backend.water.find("88000001").money;
    }

    // ---- the tab and its page

    private WebView page() {
        // The water-service fragment is looked up by the tag "1".
        WaterServiceFragment f = (WaterServiceFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        // Null while the fragment or its view is not there yet, so the caller's waitFor keeps
        // checking.
        if (f == null || f.getView() == null) return null;
        ViewGroup fl = f.getView().findViewById(R.id.water_service_fl);
        // The container holds a com.tencent.smtt WebView; getView gives the Android WebView that
        // Robolectric shadows and records loaded URLs for.
        return fl.getChildCount() == 0 ? null : (WebView) ((com.tencent.smtt.sdk.WebView) fl.getChildAt(0)).getView();
    }

    /** Logs in, opens the water-service tab and hands back the bridge its page calls. */
    private WaterServiceFragment.WebInterface openTab() {
        // Signing in before the main screen is built keeps the screen from starting out signed
        // out.
        stub.login();
        main = Robolectric.buildActivity(MainNew2Activity.class).setup().get();
        click(main.findViewById(R.id.btn_ly2));
        StubServer.waitFor(() -> page() != null);
        // Also checks that the tab loaded the water-service URL before the bridge is used.
        assertEquals(MyUrl.waterService, shadowOf(page()).getLastLoadedUrl());
        // The page's bridge is the object registered under the JavaScript name "NativeListener".
        return (WaterServiceFragment.WebInterface) shadowOf(page()).getJavascriptInterface("NativeListener");
    }

    private String js() {
        // Native-to-page calls are made by loading javascript: URLs, so the last loaded URL shows
        // the most recent call into the page.
        return shadowOf(page()).getLastLoadedUrl();
    }

    /** The page asks for a scan; the scanner answers with this code. */
    private void scanned(String code) {
        Intent scan = started(SacnQCodeActivity.class);
        // Answers the scan screen's request with RESULT_OK and an HmsScan under "SCAN_RESULT"
        // without running the scanner, then idles so the tab handles the result.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan(code)));
        idle();
    }

    @Test
    public void bridgeOpensTheScreensThePageAsksFor() {
        WaterServiceFragment.WebInterface bridge = openTab();
        bridge.goBuyCard("/pages/water/buy-water-package");
        assertEquals(MyUrl.buyElectronicWaterCard, started(ShopActivity.class).getStringExtra("url"));
        bridge.startActWeb("配送服务");
        assertEquals("haveCard", started(DeliveryWaterServiceActivity.class).getStringExtra("type"));
        bridge.startActWeb("配送记录");
        started(DeliveryRecordsActivity.class);
        // The camera permission is granted first; with it in place, scanCode is expected to start
        // the scan screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        bridge.scanCode("2");
        started(SacnQCodeActivity.class);
        bridge.forgetPwd();
        assertEquals("login", started(EditLoginPasswordActivity.class).getStringExtra("type"));
        bridge.shareWxChartShop("{\"currentPage\":\"" + MyUrl.waterService + "\",\"title\":\"用水服务\",\"des\":\"扫码取水\"}");
        started(WXEntryActivity.class);
        String[] event = new String[2];
        // Observers are registered before the bridge posts the events; one-element array slots let
        // the lambdas store what they receive.
        LiveEventBus.get().with("updateWaterCardManageActivity", String.class).observe(main, s -> event[0] = s);
        LiveEventBus.get().with("shopTopTool", String.class).observe(main, s -> event[1] = s);
        bridge.paySuccess("fetchWater");
        bridge.shopTopTool("hide");
        // Idling delivers the posted bus events before the asserts read them.
        idle();
        assertEquals("Update", event[0]);
        assertEquals("hide", event[1]);
    }

    @Test
    public void bridgeHandsTheShopTokenOnAndSignsInAndOut() {
        WaterServiceFragment.WebInterface bridge = openTab();
        bridge.goValueApp();
        assertEquals("javascript:appSetTokenA('" + SharedPreferenceUtil.getStringData("SHOP_TOKEN") + "','NativeApp',true)", js());
        // Clearing the token makes the wait below pass only once loginApp has stored a new token
        // that the backend knows.
        SharedPreferenceUtil.SaveData(Contans.LOGIN_TOKEN, "");
        bridge.loginApp("{\"account\":\"13800000001\",\"password\":\"123456\"}");
        StubServer.waitFor(() -> stub.server.backend.tokens.get(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN)) != null);
        bridge.logoutApp();
        started(LoginActivity.class);
        assertEquals("", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
    }

    @Test
    public void scanningADispenserStartsTakingWater() throws Exception {
        openTab().scanCodeWater("1");
        Intent scan = started(SacnQCodeActivity.class);
        SacnQCodeActivity scanner = Robolectric.buildActivity(SacnQCodeActivity.class, scan).setup().get();
        // The scanner's camera view is the first child of scan_qcode_fl.
        RemoteView camera = (RemoteView) ((ViewGroup) scanner.findViewById(R.id.scan_qcode_fl)).getChildAt(0);
        click(scanner.findViewById(R.id.scan_bulb));
        assertTrue(camera.getLightStatus());
        // the camera sees a dispenser's QR code
        Bitmap qr = ScanUtil.buildBitmap("http://water.example/d?device=D1001&v=2", HmsScan.QRCODE_SCAN_TYPE, 400, 400, null);
        ((OnResultCallback) field(camera, "resultCallback")).onResult(ScanUtil.decodeWithBitmap(scanner, qr, null));
        assertTrue(scanner.isFinishing());
        // Robolectric does not pass a finished activity's result back to its caller, so the
        // scanner's result code and intent are handed to the main screen here.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Intent des = started(SaoWaterDesActivity.class);
        // Only the device value D1001 is passed on from the scanned URL, as the id extra.
        assertEquals("D1001", des.getStringExtra("id"));
        SaoWaterDesActivity water = Robolectric.buildActivity(SaoWaterDesActivity.class, des).setup().get();
        StubServer.waitFor(() -> "清沐蓝一号售水机".equals(text(water, R.id.tv_shebei_name)) && "50.00".equals(text(water, R.id.tv_jifen_num)));
        click(water.findViewById(R.id.sao_water_start_water));
        View hint = popup(R.id.pw_dialog_tip);
        assertEquals("扫码取水成功！", text(hint, R.id.pw_dialog_msg));
        // The backend records which card started water at which dispenser; here card 88000001 at
        // D1001.
        assertEquals("88000001", stub.server.backend.water.started.get("D1001"));
        click(hint.findViewById(R.id.pw_dialog_confirm));
        assertTrue(water.isFinishing());
    }

    private static String text(Activity a, int id) {
        // Reads text from the activity's decor view, which holds the whole window content.
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void scanOfACodeThatIsNoDispenserIsRefused() {
        openTab().scanCodeWater("1");
        // X999 is a device the stub backend does not have, so the screen is expected to close on
        // its own with a toast.
        scanned("http://water.example/d?device=X999");
        SaoWaterDesActivity water = Robolectric.buildActivity(SaoWaterDesActivity.class, started(SaoWaterDesActivity.class)).setup().get();
        StubServer.waitFor(water::isFinishing);
        assertEquals("设备不存在", StubServer.lastToast());
    }

    @Test
    public void pointsAreExchangedForWaterAtTheDispenser() {
        Backend.User u = stub.login();
        // The dispenser screen is opened directly with id D1001, without going through the tab.
        SaoWaterDesActivity water = Robolectric.buildActivity(SaoWaterDesActivity.class, new Intent().putExtra("id", "D1001")).setup().get();
        View second = row(water.findViewById(R.id.recycleView), 1);
        assertEquals("20积分", text(second, R.id.item_sao_water_des_score));
        click(second);
        click(popup(R.id.pw_dialog_confirm).findViewById(R.id.pw_dialog_confirm));
        StubServer.waitFor(() -> "兑换成功，请在设备上取水".equals(StubServer.lastToast()));
        // The user starts at 120.00 points and the second row costs 20, so 120.00 minus 20 leaves
        // 100.00.
        assertEquals("100.00", u.score);
    }

    @Test
    public void physicalCardScannedOnThePageIsHandedToIt() {
        openTab().bindCard("2");
        scanned("88000002");
        View hint = popup(R.id.pw_dialog_confirm);
        assertEquals("确定绑定实体卡？", text(hint, R.id.pw_dialog_msg));
        click(hint.findViewById(R.id.pw_dialog_confirm));
        assertEquals("javascript:scanCodeAppResult(\"88000002\",2)", js());
    }

    private View convertDialog(WaterServiceFragment.WebInterface bridge) {
        Object tab = main.getSupportFragmentManager().findFragmentByTag("1");
        // Waiting until the tab holds the loaded total makes the dialog open with 120.00 rather
        // than an empty value.
        StubServer.waitFor(() -> "120.00".equals(field(tab, "totalJifen")));
        bridge.startActWeb("积分转化");
        // the dialog opens 200 ms later with the points the tab has from Watercard/index
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return popup(R.id.tv_jifn);
    }

    @Test
    public void pointsAreConvertedToCardBalance() {
        View d = convertDialog(openTab());
        assertEquals("120.00", text(d, R.id.tv_jifn));
        ((EditText) d.findViewById(R.id.et_text)).setText("40");
        click(d.findViewById(R.id.pw_dialog_confirm));
        StubServer.waitFor(() -> "转化成功，40积分转为2.00元".equals(StubServer.lastToast()));
        assertEquals("javascript:refreshWaterCard('refresh')", js());
        // At the rate the toast states, 40 points make 2.00, so points go from 120.00 to 80.00 and
        // the balance from 50.00 to 52.00.
        assertEquals("80.00", stub.server.backend.data.users.get(0).score);
        assertEquals("52.00", balance(stub));
    }

    @Test
    public void convertingMorePointsThanTheUserHasIsRefused() {
        View d = convertDialog(openTab());
        ((EditText) d.findViewById(R.id.et_text)).setText("200");
        // Typing 200, more than the 120.00 held, is refused with a toast before anything is
        // confirmed.
        StubServer.waitFor(() -> "输入的转化积分数量超过了当前积分总量，请请重新输入".equals(StubServer.lastToast()));
        click(d.findViewById(R.id.pw_dialog_confirm));
        StubServer.waitFor(() -> "请输入转化积分数量".equals(StubServer.lastToast()));
        // The score is unchanged, so nothing was converted.
        assertEquals("120.00", stub.server.backend.data.users.get(0).score);
    }

    private PurchaseWaterCardPackageActivity buyFirstPackage() {
        stub.login();
        PurchaseWaterCardPackageActivity buy = Robolectric.buildActivity(PurchaseWaterCardPackageActivity.class,
                new Intent().putExtra("cardNumber", "88000001")).setup().get();
        click(row(buy.findViewById(R.id.purchase_water_card_package_rv), 0));
        // The pay dialog's button shows the first package's price of 100.00.
        assertEquals("立即支付 (100.00元）", text(popup(R.id.pay_way_dialog_buy), R.id.pay_way_dialog_buy));
        return buy;
    }

    @Test
    public void cardPackagePaidThroughWechat() throws Exception {
        PurchaseWaterCardPackageActivity buy = buyFirstPackage();
        // Makes WeChat's answer report a paid order; the finally block sets it back so later tests
        // get the default.
        wechatPayAnswersPaid(true);
        try {
            click(popup(R.id.pay_way_dialog_buy).findViewById(R.id.pay_way_dialog_buy));
            wechatAnswers();
        } finally {
            wechatPayAnswersPaid(false);
        }
        assertTrue(buy.isFinishing());
        PayApi.Order order = lastOrder(stub);
        // A card-package order is recorded with type "5" and goods id 301, the first package.
        assertEquals("5", order.type);
        assertEquals("301", order.fields.get("goods_id"));
        // Marks the order paid on the stub backend, after which the balance goes from 50.00 to
        // 160.00.
        stub.server.backend.pay.paid(order.orderNum);
        assertEquals("160.00", balance(stub));
    }

    @Test
    public void cardPackageRefusedByAlipayLeavesTheBalance() {
        buyFirstPackage();
        View payWay = popup(R.id.pay_way_dialog_buy);
        click(payWay.findViewById(R.id.pay_way_dialog_zhifubao));
        // Choosing Alipay before buying sends the order through the Alipay path, which the stub
        // refuses.
        click(payWay.findViewById(R.id.pay_way_dialog_buy));
        StubServer.waitFor(() -> "支付宝支付失败".equals(StubServer.lastToast()));
        assertFalse(lastOrder(stub).paid);
        // A refused payment leaves the order unpaid and the balance at 50.00.
        assertEquals("50.00", balance(stub));
    }
}
