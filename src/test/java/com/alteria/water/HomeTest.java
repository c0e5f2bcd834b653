/*
 * Starts MainNew2Activity against StubServer and checks its tabs, the home and first-tab
 * fragments, the popups it raises and the activities it starts. Each helper here idles the main
 * looper around an action so that posted work runs. fragment() waits until a tag has both a
 * fragment and a view, and settle() waits until the server has answered every request made so far.
 * Tests change backend data, system state (storage, permissions, manufacturer, clock) or server
 * routes before start() so that the app reads them on startup. Several tests call start() more
 * than once in one test, because some behaviour only shows on a later launch.
 */
package com.alteria.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alteria.water.activity.DeliveryRecordsActivity;
import com.alteria.water.activity.IntegralCenterActivity;
import com.alteria.water.activity.LoginActivity;
import com.alteria.water.activity.MainNew2Activity;
import com.alteria.water.activity.MyCenterActivity;
import com.alteria.water.activity.ShopActivity;
import com.alteria.water.activity.XieyiActivity;
import com.alteria.water.dialog.DialogHint3;
import com.alteria.water.fragment.HomeFragment;
import com.alteria.water.fragment.HomeTabFragment;
import com.alteria.water.fragment.OneFragment;
import com.alteria.water.fragment.ShopFragment;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Rule;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipInputStream;

import server.Backend;

/** The main screen and the home tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public StubServer stub = new StubServer();

    /**
     * Runs every task now due on the main looper without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<MainNew2Activity> start(Intent intent) {
        return Robolectric.buildActivity(MainNew2Activity.class, intent).setup();
    }

    /**
     * Idling first lets pending layout and listeners settle before the click, and idling after
     * runs what the click posted. The returned intent is taken off the queue, so a second call
     * gives the next one or null.
     */
    private static Intent click(View v) {
        idle();
        v.performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Gives the most recently created popup window in the application, shown or not, or null if
     * none was made.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails with a ClassCastException at the
     * caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity a, String tag) {
        StubServer.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (T) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static boolean shown(FragmentActivity a, String tag) {
        // False both for a tag that was never added and for one that is hidden behind another tab.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible();
    }

    /** Waits until the app's requests so far are answered. */
    private static void settle() {
        // 200 ms lets delayed posts that start requests fire before waitForAnswers checks for
        // answers still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        StubServer.waitForAnswers();
    }

    /** Drags the finger over the view by dy pixels (positive: pull down). */
    static void pull(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at mid-height. For a 600 px view and dy of -400, the moves go to 200, 100, 0 and
        // -100, and the up lands at -100. A sweep that runs off the view is still fed to it, since
        // events are dispatched straight to v.
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Four moves with timestamps 1 ms apart make the pull a drag rather than a jump; the up
        // comes at t + 5.
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, y + dy * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    private static int count(RecyclerView rv) {
        // Returns -1 when no adapter is set yet, so a wait for a count cannot pass on a list that
        // has not loaded.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void tabsGuideEventAndBack() {
        stub.login();
        ActivityController<MainNew2Activity> c = start(null);
        MainNew2Activity main = c.get();
        // The guide opens as a popup whose first child is a TextView; the wait checks its text so
        // that an unrelated popup does not count.
        StubServer.waitFor(() -> popup() != null && popup().isShowing()
                && ((TextView) ((ViewGroup) popup().getContentView()).getChildAt(0)).getText().toString().startsWith("欢迎使用清沐蓝"));
        PopupWindow guide = popup();
        // Tapping anywhere on the guide's content closes it.
        guide.getContentView().performClick();
        assertFalse(guide.isShowing());

        click(main.findViewById(R.id.btn_ly4));
        // Tab tags follow the bottom buttons: btn_ly4 shows tag "3" and btn_ly1 shows tag "0".
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("3") instanceof ShopFragment);
        assertTrue(shown(main, "3"));
        assertFalse(shown(main, "0"));
        click(main.findViewById(R.id.btn_ly1));
        assertTrue(shown(main, "0"));

        // The event is posted while the activity is resumed; after a pause and resume the shop tab
        // is the one shown.
        LiveEventBus.get().with("shopTopTool").post("个人中心");
        c.pause().resume();
        idle();
        assertTrue(shown(main, "3"));

        // the app compares the back press with the wall clock, which Robolectric starts near zero
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // A single back press only warns with a toast; the activity must not finish on it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", StubServer.lastToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        // Any version other than the app's own counts as newer here; sameVersionSaysNothing leaves
        // this value alone and gets no dialog.
        stub.server.backend.data.version.put("newversion", "62");
        // a device with shared storage, whose all-files access the user granted earlier
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        start(null);
        settle();
        // DialogHint3 is the update dialog, so checking its type tells it apart from the guide and
        // push popups.
        StubServer.waitFor(() -> popup() instanceof DialogHint3);
        View dialog = popup().getContentView();
        assertEquals("修复已知问题", text(dialog, R.id.pw_dialog_msg));
        // Idles so the dialog's click listener is attached before the confirm tap.
        idle();
        dialog.findViewById(R.id.pw_dialog_confirm).performClick();
        StubServer.waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The app saves the download under file/qingmulan.apk in shared storage, and the install
        // intent's data must end with that name.
        File apk = new File(Environment.getExternalStorageDirectory(), "file/qingmulan.apk");
        assertTrue(install.getData().toString().endsWith(apk.getName()));
        // The served package is a zip whose first entry, "version", holds the number set above,
        // which proves the file came from this run's server.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
            assertEquals("version", zip.getNextEntry().getName());
            assertEquals("62", new Scanner(zip).next());
        }
    }

    @Test
    public void sameVersionSaysNothing() {
        start(null);
        settle();
        assertFalse(popup() instanceof DialogHint3);
    }

    @Test
    public void pushRegistersAndOrderPushOpensDeliveryRecords() {
        Backend.User u = stub.login();
        Application app = RuntimeEnvironment.getApplication();
        // Notifications are off so the app raises its prompt asking the user to turn them on.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // The manufacturer decides which push client registers. Each client writes its alias,
        // register id or token into its own preferences file, which the asserts read.
        ShadowBuild.setManufacturer("Xiaomi");
        Intent push = new Intent(app, MainNew2Activity.class).putExtra("typePush", "订单");
        start(push);
        // The order push opens DeliveryRecordsActivity during startup, before any server answer is
        // needed.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DeliveryRecordsActivity.class.getName(), next.getComponent().getClassName());
        // The alias is "qml_" plus the user id, so a user with id 1001 gets "qml_1001".
        String alias = "qml_" + u.id;
        assertEquals(alias, app.getSharedPreferences("jpush_local", Context.MODE_PRIVATE).getString("alias", null));
        assertEquals(alias, app.getSharedPreferences("mipush_local", Context.MODE_PRIVATE).getString("alias", null));

        settle();
        View prompt = popup().getContentView();
        assertEquals("没有开启通知权限，会错过福利活动！", text(prompt, R.id.pw_dialog_msg));
        Intent settings = click(prompt.findViewById(R.id.pw_dialog_confirm));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Confirming stores pushDialog as true; the last start below leaves the latest popup
        // hidden.
        assertTrue(SharedPreferenceUtil.getBooleanData("pushDialog"));

        ShadowBuild.setManufacturer("vivo");
        start(null);
        assertEquals(alias, app.getSharedPreferences("vivo_push_local", Context.MODE_PRIVATE).getString("alias", null));
        ShadowBuild.setManufacturer("OPPO");
        start(null);
        // Only a register id is stored for this manufacturer, and it is checked as present rather
        // than for a value.
        assertNotNull(app.getSharedPreferences("heytap_push_local", Context.MODE_PRIVATE).getString("register_id", null));
        ShadowBuild.setManufacturer("HUAWEI");
        start(null);
        // This token arrives later than the other registrations, so the test waits for it instead
        // of checking right after start.
        StubServer.waitFor(() -> app.getSharedPreferences("hms_push_local", Context.MODE_PRIVATE).getString("token", null) != null);
        settle();
        assertFalse(popup().isShowing());
    }

    @Test
    public void mainRenewsTheShopToken() {
        Backend.User u = stub.login();
        // Seeds an old shop token; the wait passes only once the stored token is one the backend
        // has issued for u, so keeping "shop-old" would never pass.
        SharedPreferenceUtil.SaveData("SHOP_TOKEN", "shop-old");
        start(null);
        StubServer.waitFor(() -> stub.server.backend.shopTokens.get(SharedPreferenceUtil.getStringData("SHOP_TOKEN")) == u);
    }

    @Test
    public void headerShowsPointsAndLeadsToPointsAndMine() {
        Backend.User u = stub.login();
        MainNew2Activity main = start(null).get();
        HomeFragment home = fragment(main, "0");
        View header = home.getView();
        StubServer.waitFor(() -> text(header, R.id.home_jifen).equals(u.score + "积分"));
        // The unread dot follows the backend's unread(u), whichever way it answers.
        assertEquals(stub.server.backend.unread(u) ? View.VISIBLE : View.GONE, header.findViewById(R.id.mine_sms_item_status).getVisibility());

        Intent points = click(header.findViewById(R.id.home_jifen));
        assertEquals(IntegralCenterActivity.class.getName(), points.getComponent().getClassName());
        // The avatar switches to tab "3" inside the activity rather than starting another one.
        click(header.findViewById(R.id.home_head));
        assertTrue(shown(main, "3"));
    }

    @Test
    public void categoriesAndGoodsOpenTheShop() {
        stub.login();
        MainNew2Activity main = start(null).get();
        View home = fragment(main, "0").getView();
        TabLayout tabs = home.findViewById(R.id.main_home_tab);
        // The home tab row is filled from the server's categories; tab i lists categoryId i, as
        // the removeIf calls here and in emptyCategoryAndLoggedOutTap show.
        StubServer.waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("饮用水", text(tabs.getTabAt(1).getCustomView(), R.id.text1));
        OneFragment one = fragment(main, "f0");
        StubServer.waitFor(() -> count(one.getView().findViewById(R.id.recycle_View_jifen)) == 3);

        Intent search = click(home.findViewById(R.id.main_home_search_ll));
        assertEquals(ShopActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(MyUrl.searchPath, search.getStringExtra("url"));

        // Idles so the tab views exist and are laid out before the tab is clicked.
        idle();
        tabs.getTabAt(1).view.performClick();
        HomeTabFragment tab = fragment(main, "f1");
        RecyclerView rv = tab.getView().findViewById(R.id.home_tab_rv);
        StubServer.waitFor(() -> count(rv) == 2 && rv.findViewHolderForAdapterPosition(0) != null);
        Intent goods = click(rv.findViewHolderForAdapterPosition(0).itemView);
        // The goods address is goodsDetailedPath, then the item id 6001, then the flag and the
        // lowest price 22.00.
        assertEquals(MyUrl.goodsDetailedPath + "6001&flag=1&minPrice=22.00", goods.getStringExtra("url"));

        View refresh = tab.getView().findViewById(R.id.home_tab_trl);
        // Scrolling past the end first makes the upward pull a load-more; with both goods already
        // shown, the app answers with the end-of-list toast and adds nothing.
        rv.scrollBy(0, 10000);
        pull(refresh, -400);
        StubServer.waitFor(() -> "已经到底了！".equals(StubServer.lastToast()));
        assertEquals(2, count(rv));
        rv.scrollBy(0, -10000);
        // Pulling down at the top refreshes page one, which still holds 2 goods.
        pull(refresh, 400);
        settle();
        assertEquals(2, count(rv));
        // After the category's goods are removed, the refresh must clear the old rows rather than
        // keep them.
        stub.server.backend.data.goods.removeIf(g -> "1".equals(g.get("categoryId")));
        pull(refresh, 400);
        settle();
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void aReloadedHeaderListsTheShopFromPageOneAgain() {
        // Adds 20 copies of the first goods with item ids 7000 to 7019. With the 3 seeded goods
        // that makes 23: page one holds 20, and loading more adds the other 3.
        for (int i = 0; i < 20; i++) {
            Map<String, Object> g = new HashMap<>(stub.server.backend.data.goods.get(0));
            g.put("itemId", String.valueOf(7000 + i));
            stub.server.backend.data.goods.add(g);
        }
        stub.login();
        OneFragment one = fragment(start(null).get(), "f0");
        RecyclerView rv = one.getView().findViewById(R.id.recycle_View_jifen);
        StubServer.waitFor(() -> count(rv) == 20);
        settle();
        // The list sits inside a nested scroll view, which must be at its bottom for the upward
        // pull to load more.
        one.getView().findViewById(R.id.ll_NestedScrollView).scrollTo(0, 100000);
        pull(one.getView().findViewById(R.id.refresh_main), -400);
        StubServer.waitFor(() -> count(rv) == 23);
        // The reload event must drop the loaded second page and list page one again, so the count
        // goes back from 23 to 20.
        LiveEventBus.get().with("updateMainNewActivity").post("");
        settle();
        assertEquals(20, count(rv));
    }

    @Test
    public void answersThatArriveAfterTheHomeIsClosedAreDropped() {
        stub.login();
        ActivityController<MainNew2Activity> c = start(null);
        fragment(c.get(), "f0");
        settle();
        LiveEventBus.get().with("updateMainNewActivity").post("");
        // The reload's answers are still open when the activity is destroyed; the test passes as
        // long as handling them later throws nothing.
        c.pause().stop().destroy();
        settle();
    }

    @Test
    public void emptyCategoryAndLoggedOutTap() {
        // Category 2 loses its goods, so tab 2 shows its empty view and the end-of-list toast.
        stub.server.backend.data.goods.removeIf(g -> "2".equals(g.get("categoryId")));
        MainNew2Activity main = start(null).get();
        TabLayout tabs = fragment(main, "0").getView().findViewById(R.id.main_home_tab);
        StubServer.waitFor(() -> tabs.getTabCount() == 3);
        idle();
        tabs.getTabAt(2).view.performClick();
        View empty = fragment(main, "f2").getView().findViewById(R.id.home_tab_no_data);
        StubServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("已经到底了！", StubServer.lastToast());

        idle();
        tabs.getTabAt(1).view.performClick();
        RecyclerView rv = fragment(main, "f1").getView().findViewById(R.id.home_tab_rv);
        StubServer.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        // No login was made in this test, so tapping goods sends the user to LoginActivity with a
        // toast instead of opening it.
        Intent login = click(rv.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("请先登录", StubServer.lastToast());
    }

    @Test
    public void aNoticeThatArrivesWhileTheAppIsAwayShowsOnTheNextStart() {
        CountDownLatch answer = new CountDownLatch(1);
        // The notice route holds its answer on the latch, so the reply arrives only after the
        // activity has been paused and stopped. An interrupt fails the test through the
        // AssertionError.
        stub.server.backend.route("system/notice/list", r -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Answers the first page of one notice.
            return Backend.page(stub.server.backend.data.notices, 1, 1);
        });
        ActivityController<MainNew2Activity> c = start(null);
        fragment(c.get(), "f0");
        c.pause().stop();
        answer.countDown();
        settle();
        // A new start must show the notice that the stopped screen could not.
        assertNotNull(homeDialog(start(null).get()));
    }

    @Test
    public void recreatingTheScreenWithTheNoticeShownStartsItAfresh() {
        ActivityController<MainNew2Activity> c = start(null);
        assertNotNull(homeDialog(c.get()));
        // Recreating with the dialog up makes the app start MainNew2Activity again instead of
        // restoring the dialog.
        c.recreate();
        assertEquals(MainNew2Activity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }

    private static DialogFragment homeDialog(FragmentActivity main) {
        StubServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f0") != null);
        OneFragment one = fragment(main, "f0");
        settle();
        // Returns null when no dialog is added under the "homeDialog" tag, which is how a notice
        // already seen is told apart.
        return (DialogFragment) one.getChildFragmentManager().findFragmentByTag("homeDialog");
    }

    @Test
    public void noticeShowsOnceAndBannerOpensItsText() {
        MainNew2Activity main = start(null).get();
        DialogFragment notice = homeDialog(main);
        assertEquals("配送时间调整", text(notice.getView(), R.id.home_dialog_title));
        click(notice.getView().findViewById(R.id.home_dialog_btn));
        assertFalse(notice.isAdded());

        // The banner wraps a ViewPager2 as its first child, and the pager's first child is its
        // RecyclerView, whose rows are the banner pages.
        ViewPager2 pages = (ViewPager2) ((ViewGroup) fragment(main, "f0").getView().findViewById(R.id.banner)).getChildAt(0);
        RecyclerView rv = (RecyclerView) pages.getChildAt(0);
        StubServer.waitFor(() -> rv.getChildCount() > 0);
        Intent banner = click(rv.getChildAt(0));
        assertEquals(XieyiActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("<p>桶装水买十送一</p>", banner.getStringExtra("text"));
        assertEquals("3", banner.getStringExtra("type"));

        // A notice already shown once is not shown again on the next start.
        assertNull(homeDialog(start(null).get()));
        // the notice and the pop-up share the "homeDialog" key: publish the pop-up alone
        stub.server.backend.data.notices.clear();
        stub.server.backend.data.popUp = Backend.map("id", 2, "title", "新用户福利", "content", "注册即送100积分");
        assertEquals("新用户福利", text(homeDialog(start(null).get()).getView(), R.id.home_dialog_title));
    }

    @Test
    public void campaignsPointsAndAvatar() {
        stub.login();
        MainNew2Activity main = start(null).get();
        View one = fragment(main, "f0").getView();
        StubServer.waitFor(() -> text(one, R.id.btn_tv_jifen).equals("120.00积分"));
        int[] ids = {R.id.one_sign, R.id.one_subsidy, R.id.one_rank, R.id.one_rule};
        String[] urls = {MyUrl.sign, MyUrl.subsidy, MyUrl.rank, MyUrl.rule};
        // ids and urls pair up by index, so each campaign button must open ShopActivity with the
        // address at the same position.
        for (int i = 0; i < ids.length; i++) {
            Intent shop = click(one.findViewById(ids[i]));
            assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
            assertEquals(urls[i], shop.getStringExtra("url"));
        }
        Intent points = click(one.findViewById(R.id.btn_tv_jifen));
        assertEquals(IntegralCenterActivity.class.getName(), points.getComponent().getClassName());

        Intent center = click(one.findViewById(R.id.btn_iv_head));
        assertEquals(MyCenterActivity.class.getName(), center.getComponent().getClassName());
        // Starts the center screen with the very intent the avatar produced, so any extras it
        // carries are used.
        Activity me = Robolectric.buildActivity(MyCenterActivity.class, center).setup().get();
        // The phone shown is the logged-in user's mobile, read back from the server.
        StubServer.waitFor(() -> text(me.getWindow().getDecorView(), R.id.tv_phone).equals("13800000001"));
        assertEquals("普通会员", text(me.getWindow().getDecorView(), R.id.tv_vip_jibie));
    }
}
