/*
 * Covers the points features with Robolectric and the StubServer rule. Tests seed the backend's
 * user, points, address and route tables, drive screens with click and follow, then assert on both
 * the UI and backend state such as u.score and the points logs. follow drains a screen's
 * started-activity queue inside waitFor until an intent of the wanted class appears, then builds
 * that activity from it. shows searches a view tree for a text. Redemption tests build
 * IntegralConfirmOrderActivity directly, supply an address through the backend or a LiveEventBus
 * post, and pay through the password popup.
 */
package com.alteria.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alteria.water.activity.IntegralCenterActivity;
import com.alteria.water.activity.IntegralConfirmOrderActivity;
import com.alteria.water.activity.IntegralGetListActivity;
import com.alteria.water.activity.IntegralGoodsDesActivity;
import com.alteria.water.activity.MainNew2Activity;
import com.alteria.water.activity.OrderListActivity;
import com.alteria.water.activity.ShareErweimaActivity;
import com.alteria.water.activity.ShareHistoryListActivity;
import com.alteria.water.activity.TaskWallActivity;
import com.alteria.water.bean.AddressManageListActivityBean;
import com.alteria.water.dialog.DialogPasswordJIfenHint;
import com.alteria.water.dialog.NativeExpressDialogActivity;
import com.alteria.water.fragment.FourFragment;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.TaskWallUtil;
import com.alteria.water.wxapi.WXEntryActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.Backend;

/** Points: reward ads, task wall, invitations, points centre, points shop and redemption, the video list. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Rule
    public StubServer stub = new StubServer();

    @After
    public void settle() {
        // lets ButterKnife's click debouncing end even when a test stops early
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike MineTest's click, this idles only before the click. Work the click posts stays queued
     * until the looper is next idled, for example by settle.
     */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shows(View v, String s) {
        // Depth-first search for any TextView containing s as a substring, so a label only needs
        // to include the text, not equal it.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }

    private static boolean shows(Activity a, String s) {
        return shows(a.getWindow().getDecorView(), s);
    }

    /** Waits for the activity to start one of the given class and starts it in turn. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // A one-element array lets the lambda record the match, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        StubServer.waitFor(() -> {
            // Each poll consumes every queued intent and keeps the last match. Intents for other
            // classes started meanwhile are dropped.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** The main screen on the points tab, its list loaded. */
    private MainNew2Activity pointsTab() {
        MainNew2Activity main = Robolectric.buildActivity(MainNew2Activity.class).setup().get();
        // btn_ly3 switches the main screen to the points tab.
        click(main.findViewById(R.id.btn_ly3));
        // the title reads "看每条视频可得N积分" once the task list has answered
        StubServer.waitFor(() -> main.findViewById(R.id.integral_video_title) != null && text(main, R.id.integral_video_title).startsWith("看每条"));
        return main;
    }

    private static void clickRow(RecyclerView rv, int position) {
        // Holders exist only for bound, attached positions, so the wait covers both the data
        // arriving and the row being laid out.
        StubServer.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void rewardAdGivesDoublePointsAndTheContinueDialogPlaysTheNext() {
        Backend.User u = stub.login();
        // doubletime is set to tomorrow in GMT+08:00, both on the backend user and in local
        // preferences, so the double-points period is still running. The title then shows 20
        // points per video.
        String tomorrow = LocalDate.now(ZoneId.of("GMT+08:00")).plusDays(1).toString();
        u.doubletime = tomorrow;
        SharedPreferenceUtil.SaveData("doubletime", tomorrow);
        MainNew2Activity main = pointsTab();
        assertEquals("看每条视频可得20积分", text(main, R.id.integral_video_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.integral_top_double).getVisibility());

        click(main.findViewById(R.id.integral_video_state));
        NativeExpressDialogActivity dialog = follow(main, NativeExpressDialogActivity.class);
        // One rewarded video at 20 points takes the score from 120.00 to 140.00.
        assertEquals("140.00", u.score);
        assertEquals("观看视频奖励", stub.server.backend.points.logs.get(u.id).get(0).get("memo"));

        // Continue is pressed only once the dialog's native ad container has a child.
        StubServer.waitFor(() -> ((ViewGroup) dialog.findViewById(R.id.native_express_native)).getChildCount() > 0);
        click(dialog.findViewById(R.id.native_express_confirm));
        assertTrue(dialog.isFinishing());
        // The continue button plays the next video, adding another 20 for 160.00, and the backend
        // then records two videos watched today.
        StubServer.waitFor(() -> "160.00".equals(u.score));
        assertEquals(2, stub.server.backend.points.watchedToday(u).size());
    }

    @Test
    public void dailyLimitReachedPlaysNoAd() {
        Backend.User u = stub.login();
        // Five entries fill the day's videos (the list holds five), so the state reads done. A
        // click then only toasts, and the score stays 120.00.
        for (int i = 1; i <= 5; i++) stub.server.backend.points.watchedToday(u).add(i);
        MainNew2Activity main = pointsTab();
        StubServer.waitFor(() -> "已完成".equals(text(main, R.id.integral_video_state)));
        click(main.findViewById(R.id.integral_video_state));
        assertEquals("视频观看完成，请明天再来！", StubServer.lastToast());
        assertEquals("120.00", u.score);
    }

    @Test
    public void adRefusedByTheServerWhenTheDaysVideosWereWatchedElsewhere() {
        Backend.User u = stub.login();
        for (int i = 1; i <= 4; i++) stub.server.backend.points.watchedToday(u).add(i);
        MainNew2Activity main = pointsTab();
        StubServer.waitFor(() -> "去完成".equals(text(main, R.id.integral_video_state)));
        // The fifth video is recorded only after the tab has rendered, so the app still offers the
        // ad. The refusal and its toast come from the server, leaving the score untouched.
        stub.server.backend.points.watchedToday(u).add(5);
        click(main.findViewById(R.id.integral_video_state));
        StubServer.waitFor(() -> "今日视频已看完，请明天再来".equals(StubServer.lastToast()));
        assertEquals("120.00", u.score);
    }

    @Test
    public void taskWallOpensTheSignedPageWithItsBridge() {
        stub.login();
        MainNew2Activity main = pointsTab();
        click(main.findViewById(R.id.integral_task_state));
        TaskWallActivity wall = follow(main, TaskWallActivity.class);
        WebView web = wall.findViewById(R.id.task_wall_web);
        // The wall URL ends with user id 1001 and the signature TaskWallUtil computes for it, so
        // the test does not depend on how signing works.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("userId=1001&sign=" + TaskWallUtil.sign("1001")));
        ((TaskWallActivity.WebInterface) shadowOf(web).getJavascriptInterface("NativeListener")).finishApp();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void taskWallHandsTheLoginOnlyToTheShopsOwnPage() {
        stub.login();
        MainNew2Activity main = pointsTab();
        click(main.findViewById(R.id.integral_task_state));
        WebView web = follow(main, TaskWallActivity.class).findViewById(R.id.task_wall_web);
        TaskWallActivity.WebInterface bridge = (TaskWallActivity.WebInterface) shadowOf(web).getJavascriptInterface("NativeListener");
        String wallPage = shadowOf(web).getLastLoadedUrl();
        // On the wall's own page goValueApp loads nothing, so the last loaded URL is unchanged.
        bridge.goValueApp();
        assertEquals(wallPage, shadowOf(web).getLastLoadedUrl());
        web.loadUrl(MyUrl.cart);
        // After navigating to the shop cart, the same call injects loginNativeAndroid with the
        // stored phone and password.
        bridge.goValueApp();
        assertEquals("javascript:loginNativeAndroid('" + SharedPreferenceUtil.getStringData("phone") + "','"
                + SharedPreferenceUtil.getStringData("password") + "','NativeApp')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void inviteShowsTheQrSharesSavesAndListsRewards() {
        stub.login();
        MainNew2Activity main = pointsTab();
        assertEquals("邀请好友可得100积分", text(main, R.id.integral_invite_des));
        click(main.findViewById(R.id.integral_invite_state));
        ShareErweimaActivity share = follow(main, ShareErweimaActivity.class);
        ImageView qr = share.findViewById(R.id.iv_erweiam);
        StubServer.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        // The rendered QR bitmap is decoded with the HMS scan library, and the registration link
        // it carries must include share code QMLRT and user id 1001.
        assertEquals("http://water-share.example/#/pages/user-register/user-register?ShareCode=QMLRT&userID=1001",
                ScanUtil.decodeWithBitmap(share, ((BitmapDrawable) qr.getDrawable()).getBitmap(), null)[0].getOriginalValue());

        click(share.findViewById(R.id.btn_Wxchat));
        follow(share, WXEntryActivity.class);

        // Robolectric has no external storage, which the all-files-access check looks at
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowContentResolver resolver = shadowOf(share.getContentResolver());
        // The next insert gets id 1, so the image the app inserts lands on the URI ending in "/1"
        // where the stream is registered.
        resolver.setNextDatabaseIdForInserts(1);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        click(share.findViewById(R.id.btn_comit));
        StubServer.waitFor(() -> "已保存到相册".equals(StubServer.lastToast()));
        assertTrue(saved.size() > 0);

        click(share.findViewById(R.id.base_activity_moretext));
        ShareHistoryListActivity history = follow(share, ShareHistoryListActivity.class);
        // The rewards history must show the masked invitee phone and the +100 reward.
        StubServer.waitFor(() -> shows(history, "邀请好友注册奖励(139****0003)") && shows(history, "+100积分"));
    }

    @Test
    public void pointsCentreShowsBalanceAndHistory() {
        stub.login();
        MainNew2Activity main = Robolectric.buildActivity(MainNew2Activity.class).setup().get();
        // The home screen's points button opens the points centre without going through the points
        // tab.
        click(main.findViewById(R.id.home_jifen));
        IntegralCenterActivity centre = follow(main, IntegralCenterActivity.class);
        // The centre shows the 120.00 balance and a redemption entry, and the same entry shows the
        // 80 points deducted.
        StubServer.waitFor(() -> "120.00".equals(text(centre, R.id.tv_jifen_num)) && shows(centre, "积分兑换：便携保温杯 x1"));
        assertTrue(shows(centre, "-80积分"));
    }

    @Test
    public void pointsShopListsGoodsOpensDetailAndOrders() {
        stub.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment four = new FourFragment();
        // FourFragment is hosted in a plain FragmentActivity and committed synchronously, so its
        // view and first request exist at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, four).commitNow();
        StubServer.waitFor(() -> shows(host, "净水器滤芯") && shows(host, "60积分"));

        // Position 1 is the second goods row, whose detail costs 60 points per item.
        clickRow(four.getView().findViewById(R.id.rv_order), 1);
        IntegralGoodsDesActivity des = follow(host, IntegralGoodsDesActivity.class);
        StubServer.waitFor(() -> "桶装水兑换券 18.9L".equals(text(des, R.id.tv_jifen_name)));
        assertEquals("60积分", text(des, R.id.tv_jifen_money));
        // One press on plus raises the quantity from 1 to 2, so the confirm page's total is 2 × 60
        // = 120.
        click(des.findViewById(R.id.btn_iv_jia));
        assertEquals("2", text(des, R.id.tv_jifen_num));
        click(des.findViewById(R.id.btn_xiadan));
        IntegralConfirmOrderActivity confirm = follow(des, IntegralConfirmOrderActivity.class);
        StubServer.waitFor(() -> "120".equals(text(confirm, R.id.tv_shi_paymoney)));

        click(four.getView().findViewById(R.id.btn_moretext));
        OrderListActivity orders = follow(host, OrderListActivity.class);
        StubServer.waitFor(() -> shows(orders, "便携保温杯") && shows(orders, "80积分 x1"));
    }

    @Test
    public void aRefusedPageOfThePointsShopIsAskedForAgain() {
        // A concurrent list, because the route handler records pages while the test's waits read
        // them.
        List<Integer> pages = new CopyOnWriteArrayList<>();
        stub.server.backend.route("Index/goodsList", r -> {
            // A request without a "page" parameter counts as page 1.
            pages.add(r.num("page", 1));
            // Only the second request is refused; every other one gets an empty goods list.
            return pages.size() == 2 ? Backend.refuse("系统繁忙") : Backend.ok(Backend.map("goods_list", new ArrayList<>()));
        });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment four = new FourFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, four).commitNow();
        StubServer.waitFor(() -> pages.size() == 1);
        View refresh = four.getView().findViewById(R.id.refresh_order);
        // Idled before each pull so the earlier interaction's debouncing has ended and the gesture
        // is not ignored.
        settle();
        // Pulling by -400 requests the next page. The first pull asks for page 2 and is refused
        // with the expected toast.
        HomeTest.pull(refresh, -400);
        StubServer.waitFor(() -> "系统繁忙".equals(StubServer.lastToast()));
        settle();
        HomeTest.pull(refresh, -400);
        StubServer.waitFor(() -> pages.size() == 3);
        // The retry asks for page 2 again rather than 3, giving 1, 2, 2.
        assertEquals(Arrays.asList(1, 2, 2), pages);
    }

    private static IntegralConfirmOrderActivity confirm(String goodsId) {
        // Opens the confirm screen straight from an intent with the goods id and quantity 1,
        // skipping the detail screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralConfirmOrderActivity.class)
                .putExtra("id", goodsId).putExtra("number", "1");
        return Robolectric.buildActivity(IntegralConfirmOrderActivity.class, intent).setup().get();
    }

    private IntegralConfirmOrderActivity confirmWithAddress(String goodsId) {
        IntegralConfirmOrderActivity confirm = confirm(goodsId);
        // With no address the label shows a placeholder and paying is refused with a toast, which
        // checks that guard before an address is given.
        StubServer.waitFor(() -> "请先选择地址".equals(text(confirm, R.id.tv_address)));
        click(confirm.findViewById(R.id.btn_pay));
        StubServer.waitFor(() -> "请先选择收货地址".equals(StubServer.lastToast()));
        // what the address list posts when a row is picked
        AddressManageListActivityBean.DataBean.AddressListBean a = new AddressManageListActivityBean.DataBean.AddressListBean();
        a.setId("7");
        a.setName("张三");
        a.setMobile("13800000001");
        a.setAddress("浙江省杭州市西湖区");
        a.setAddress_detail("文三路1号");
        // The post fills the address at once, with no wait needed. The label is address followed
        // by address_detail.
        LiveEventBus.get().with("updateIntegralConfirmOrderActivity").post(a);
        assertEquals("浙江省杭州市西湖区文三路1号", text(confirm, R.id.tv_address));
        return confirm;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void payWith(IntegralConfirmOrderActivity confirm, String password) {
        // The popup showing before the click is kept, so the wait ends only on a new password
        // popup and not on one left by an earlier payWith.
        PopupWindow before = latestPopup();
        click(confirm.findViewById(R.id.btn_pay));
        StubServer.waitFor(() -> latestPopup() != before
                && latestPopup() instanceof DialogPasswordJIfenHint);
        View dialog = latestPopup().getContentView();
        // The popup shows the current balance, 120.00 points.
        assertEquals("120.00积分", ((TextView) dialog.findViewById(R.id.tv_yue)).getText().toString());
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.icv_1)).getChildAt(0)).setText(password);
        click(dialog.findViewById(R.id.pw_dialog_confirm));
    }

    @Test
    public void redeemWithPointsAndThePaymentPassword() {
        Backend.User u = stub.login();
        u.payPassword = "135790"; // as the payment-password screen sets it
        Map<String, String> address = new HashMap<>();
        address.put("name", "张三");
        address.put("mobile", "13800000001");
        address.put("address", "浙江省杭州市西湖区");
        address.put("address_detail", "文三路1号");
        address.put("is_default", "1");
        address.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // The address is added through the app's own OkGo helper with the login token, and the
        // test waits until the backend lists it. The confirm screen then fills it in without a
        // pick.
        OkgoUtils.upJson(MyUrl.addAddress, address, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
        StubServer.waitFor(() -> !stub.server.backend.address.list(u, "1").isEmpty());
        IntegralConfirmOrderActivity confirm = confirm("2");
        StubServer.waitFor(() -> "浙江省杭州市西湖区文三路1号".equals(text(confirm, R.id.tv_address)));
        assertEquals("张三  13800000001", text(confirm, R.id.tv_phone));
        payWith(confirm, "135790");
        StubServer.waitFor(() -> "兑换成功".equals(StubServer.lastToast()));
        assertTrue(confirm.isFinishing());
        // Redeeming goods "2" takes 120.00 down to 60.00, and the order records the address that
        // was added.
        assertEquals("60.00", u.score);
        assertEquals(stub.server.backend.address.list(u, "1").get(0).id, stub.server.backend.points.orders.get(u.id).get(0).get("address_id"));
    }

    @Test
    public void redeemRefusedForAWrongPasswordAndTooFewPoints() {
        Backend.User u = stub.login();
        u.payPassword = "135790";
        // The first payment is refused for its password, the second for its points, and the score
        // stays 120.00 throughout.
        IntegralConfirmOrderActivity confirm = confirmWithAddress("3");
        payWith(confirm, "111111");
        StubServer.waitFor(() -> "支付密码错误".equals(StubServer.lastToast()));
        payWith(confirm, "135790");
        StubServer.waitFor(() -> "积分不足".equals(StubServer.lastToast()));
        assertFalse(confirm.isFinishing());
        assertEquals("120.00", u.score);
    }

    @Test
    public void videoListShowsTheDaysVideos() {
        Backend.User u = stub.login();
        // With one of the five videos watched, the list shows one done row and pending rows. Row 0
        // is the watched one, so tapping it only toasts.
        stub.server.backend.points.watchedToday(u).add(1);
        IntegralGetListActivity list = Robolectric.buildActivity(IntegralGetListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycle_View);
        StubServer.waitFor(() -> rv.getAdapter().getItemCount() == 5 && shows(list, "视频1"));
        assertTrue(shows(list, "+10积分") && shows(list, "已完成") && shows(list, "去完成"));
        clickRow(rv, 0);
        assertEquals("已经完成", StubServer.lastToast());
    }
}
