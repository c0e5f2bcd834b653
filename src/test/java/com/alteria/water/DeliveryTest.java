/*
 * Runs the water-delivery screens against the backend that the StubServer rule serves. It covers
 * orders paid from the card balance or through an outside payment, buying vouchers and packages,
 * listing, viewing and rating delivery records, and the package area's tabs. Helpers build the
 * state each test needs: login sets the user's water balance, record adds a delivery record at a
 * chosen stage, and orderScreen opens the order screen loaded and with its first row tapped. Tests
 * drive views through AddressTest's click, row, popup and text helpers, poll with waitFor until
 * answers land, and assert both the screen text and the backend's records, balances and orders.
 */
package com.alteria.water;

import static com.alteria.water.AddressTest.click;
import static com.alteria.water.AddressTest.next;
import static com.alteria.water.AddressTest.popup;
import static com.alteria.water.AddressTest.row;
import static com.alteria.water.AddressTest.rows;
import static com.alteria.water.AddressTest.seed;
import static com.alteria.water.AddressTest.text;
import static com.alteria.water.StubServer.lastToast;
import static com.alteria.water.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.alteria.water.activity.DeliveryBackDepositActivity;
import com.alteria.water.activity.DeliveryRecordsActivity;
import com.alteria.water.activity.DeliveryRecordsDetailedActivity;
import com.alteria.water.activity.DeliveryRecordsEvaluateActivity;
import com.alteria.water.activity.DeliveryWaterServiceActivity;
import com.alteria.water.activity.KnowledgeLectureHallActivity;
import com.alteria.water.activity.WaterDeliveryActivity;
import com.alteria.water.activity.WaterDeliveryMinePayOrderActivity;
import com.alteria.water.fragment.WaterDeliveryHomeFragment;
import com.alteria.water.fragment.WaterDeliveryMineFragment;
import com.alteria.water.fragment.WaterDeliverySpeakFragment;
import com.alteria.water.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.util.ArrayList;

import server.Backend;
import server.DeliveryApi;
import server.PayApi;

/** Water delivery against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    /**
     * Each test gets its own backend, and the helpers below reach its water, delivery and pay
     * parts through stub.server.backend.
     */
    @Rule
    public StubServer stub = new StubServer();

    @After
    public void unpaid() throws Exception {
        // The payment answer is set through a static method, so it is reset to null after every
        // test to keep one test's setting from reaching the next.
        StubServer.alipayAnswers(null);
    }

    /**
     * The current test's user, set by login and read by orderScreen, record and the assertions.
     */
    private Backend.User user;

    private void login(String balance) {
        user = stub.login();
        Backend b = stub.server.backend;
        // Passes the difference between the wanted and the current balance, so the balance ends at
        // exactly the given amount; for example, a current 12 with "5" asked passes 5 − 12 = −7.
        b.water.addBalance(user, new BigDecimal(balance).subtract(b.water.balance(user)));
    }

    /** The order screen as the water-service tab's startActWeb("配送服务") opens it, with its data loaded. */
    private DeliveryWaterServiceActivity orderScreen() {
        // The screen is opened with type haveCard, matching how the water-service tab opens it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DeliveryWaterServiceActivity.class).putExtra("type", "haveCard");
        DeliveryWaterServiceActivity a = Robolectric.buildActivity(DeliveryWaterServiceActivity.class, i).setup().get();
        // Builds the exact balance line the screen should show; doubleValue prints a balance of 50
        // as 50.0, so the expected text carries one decimal.
        String balance = "水卡余额：" + stub.server.backend.water.balance(user).doubleValue() + "元";
        // Waits for both the two list rows and the balance line, so callers start from a fully
        // loaded screen.
        waitFor(() -> rows(a, R.id.delivery_water_service_rv) == 2 && balance.equals(text(a, R.id.delivery_water_service_balance_tip)));
        // Taps the first row, so the caller's later steps act on a chosen item.
        click(row(a, R.id.delivery_water_service_rv, 0).findViewById(R.id.item_water_delivery_water_service_ll));
        return a;
    }

    private PayApi.Order lastOrder() {
        // Takes the last value in the map's iteration order as the newest order; with no orders,
        // get(-1) throws IndexOutOfBoundsException.
        return new ArrayList<>(stub.server.backend.pay.orders.values()).get(stub.server.backend.pay.orders.size() - 1);
    }

    /**
     * Adds one record for the current user: two items, 4.00, order number Q7. Status 0 leaves it
     * as added, 1 also dispatches it, and 2 dispatches it and then marks it delivered, which is
     * the state the rating tab lists.
     */
    private DeliveryApi.Record record(int status) {
        DeliveryApi api = stub.server.backend.delivery;
        DeliveryApi.Record r = new DeliveryApi.Record();
        r.user = user;
        r.id = 7;
        r.order_sn = "Q7";
        r.num = 2;
        r.money = "4.00";
        r.watercate = Backend.map("name", "天然山泉水 18.9L", "unit", "桶");
        api.records.add(r);
        if (status > 0) api.dispatch(r);
        if (status > 1) api.delivered(r);
        return r;
    }

    /** The records screen's list on a tab (0 全部, 1 待配送, 2 配送中, 3 待评价), once loaded. */
    private View recordsTab(DeliveryRecordsActivity a, int tab, int count) {
        ((TabLayout) a.findViewById(R.id.delivery_records_tab)).getTabAt(tab).select();
        // The fragment for tab n carries the tag "f" + n, and right after select() neither it nor
        // its view may exist yet, so the lookup is retried inside the poll.
        waitFor(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag("f" + tab);
            return f != null && f.getView() != null && listed(f.getView(), count);
        });
        // The fragment is looked up again here because the poll returns only a boolean.
        return a.getSupportFragmentManager().findFragmentByTag("f" + tab).getView();
    }

    /**
     * A count of 0 also needs the no-data view to be visible, so a list that has not loaded yet is
     * not mistaken for an empty one.
     */
    private static boolean listed(View v, int count) {
        RecyclerView rv = v.findViewById(R.id.fragment_delivery_records_rv);
        return rv.getAdapter().getItemCount() == count
                && (count > 0 || v.findViewById(R.id.fragment_delivery_records_no_data).getVisibility() == View.VISIBLE);
    }

    /**
     * Returns the first fragment of the given type, or null while none is in the manager yet;
     * callers poll, so null is expected early on.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Pays the order from the card: 15.00 comes off a balance of 50, leaving 35, and one of three
     * vouchers is used.
     */
    @Test
    public void orderPaidFromTheCardBalanceOpensTheRecords() {
        login("50");
        // Gives the user a saved address, so the order screen fills its address field.
        seed(stub, user, "2", "王五", "翠苑一区-1号楼-1单元-2层-201室", true);
        stub.server.backend.delivery.vouchers.put(user, 3);
        DeliveryWaterServiceActivity a = orderScreen();
        // Waits until the voucher count and the address have both loaded, because the steps below
        // depend on them.
        waitFor(() -> "配送券剩余3张".equals(text(a, R.id.water_delivery_money_content_buy)) && !text(a, R.id.delivery_water_service_address).isEmpty());
        click(a.findViewById(R.id.delivery_water_change_jia));
        click(a.findViewById(R.id.item_purchase_water_card_package_select));
        ((EditText) a.findViewById(R.id.delivery_water_service_remark)).setText("放门口");
        // Pay opens a confirm popup whose buy button sends the order.
        click(a.findViewById(R.id.delivery_water_service_pay));
        assertEquals("确认下单", text(popup(), R.id.delivery_water_service_order_dialog_buy));
        click(popup().findViewById(R.id.delivery_water_service_order_dialog_buy));
        // The next screen starts only after the order answer, so the test polls for it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("支付成功", lastToast());
        assertEquals(DeliveryRecordsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        DeliveryApi.Record r = stub.server.backend.delivery.records.get(0);
        assertEquals("15.00", r.balance_fee);
        assertEquals("放门口", r.remark);
        // Uses compareTo because BigDecimal.equals also compares scale, and 35 and 35.00 would not
        // be equal; 50 − 15.00 = 35.
        assertEquals(0, new BigDecimal("35").compareTo(stub.server.backend.water.balance(user)));
        // The order used one of the three vouchers seeded above.
        assertEquals(2, (int) stub.server.backend.delivery.vouchers.get(user));
    }

    @Test
    public void balanceTooSmallNeedsAWeChatPaymentThatAnswersUnpaid() {
        // A balance of 5 cannot cover the order, so the rest has to be paid from outside.
        login("5");
        seed(stub, user, "2", "王五", "翠苑一区-1号楼-1单元-2层-201室", true);
        DeliveryWaterServiceActivity a = orderScreen();
        waitFor(() -> !text(a, R.id.delivery_water_service_address).isEmpty());
        click(a.findViewById(R.id.delivery_water_change_jia));
        click(a.findViewById(R.id.delivery_water_service_pay));
        assertEquals("12.0", text(popup(), R.id.delivery_water_service_order_dialog_actual_money));
        click(popup().findViewById(R.id.delivery_water_service_order_dialog_buy));
        // The outside payment's intent is looked for on the application's shadow, not the
        // activity's.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Building the pay-result screen from that intent ends the payment as not done: a toast
        // appears and no record exists yet.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertEquals("支付取消", lastToast());
        assertTrue(stub.server.backend.delivery.records.isEmpty());
        // Only marking the order paid on the backend creates the record; the card's 5 becomes
        // balance_fee and the card ends at 0.
        stub.server.backend.pay.paid(lastOrder().orderNum);
        assertEquals("5.00", stub.server.backend.delivery.records.get(0).balance_fee);
        // signum() is 0 for zero at any scale.
        assertEquals(0, stub.server.backend.water.balance(user).signum());
    }

    @Test
    public void fewerBottlesThanExchangedOnesOweNoNegativeDeposit() {
        login("50");
        seed(stub, user, "2", "王五", "翠苑一区-1号楼-1单元-2层-201室", true);
        DeliveryWaterServiceActivity a = orderScreen();
        waitFor(() -> !text(a, R.id.delivery_water_service_address).isEmpty());
        // One more item, two more exchanged buckets, then one item less: more buckets exchanged
        // than items bought must give a deposit count of 0, never a negative one.
        click(a.findViewById(R.id.delivery_water_service_jia));
        click(a.findViewById(R.id.delivery_water_change_jia));
        click(a.findViewById(R.id.delivery_water_change_jia));
        click(a.findViewById(R.id.delivery_water_service_jian));
        click(a.findViewById(R.id.delivery_water_service_pay));
        click(popup().findViewById(R.id.delivery_water_service_order_dialog_buy));
        // The order is created asynchronously, so the test waits for it before paying.
        waitFor(() -> !stub.server.backend.pay.orders.isEmpty());
        stub.server.backend.pay.paid(lastOrder().orderNum);
        assertEquals(0, stub.server.backend.delivery.records.get(0).deposit_num);
    }

    @Test
    public void orderWithNoAddressChosenIsRefused() {
        login("50");
        // No address is seeded, so the screen has to refuse payment with a toast.
        DeliveryWaterServiceActivity a = orderScreen();
        click(a.findViewById(R.id.delivery_water_service_pay));
        assertEquals("请选择收货地址", lastToast());
    }

    @Test
    public void buyVouchersWithAlipay() throws Exception {
        login("0");
        // Sets the answer that the payment call gives in this test; the After hook clears it
        // again.
        StubServer.alipayAnswers("9000");
        DeliveryWaterServiceActivity a = orderScreen();
        // The buy button may not respond until the screen has loaded, so the poll keeps tapping it
        // until a popup window appears.
        waitFor(() -> {
            if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null) return true;
            click(a.findViewById(R.id.water_delivery_money_content_buy2));
            return false;
        });
        // Chooses the first package, picks the payment method in the next popup, and then buys.
        click(row(popup(), R.id.water_delivery_package_dialog_rv, 0));
        click(popup().findViewById(R.id.pay_way_dialog_zhifubao));
        click(popup().findViewById(R.id.pay_way_dialog_buy));
        waitFor(() -> !stub.server.backend.pay.orders.isEmpty());
        // A voucher purchase must post its order with type "4".
        assertEquals("4", lastOrder().type);
        stub.server.backend.pay.paid(lastOrder().orderNum);
        // Once the order is paid, the screen must refresh by itself to show 10 vouchers left.
        waitFor(() -> "配送券剩余10张".equals(text(a, R.id.water_delivery_money_content_buy)));
        assertEquals("支付成功", lastToast());
    }

    @Test
    public void recordsByStatusAndCallTheCourier() {
        login("0");
        // A dispatched record appears on tab 2 and not on tab 1.
        record(1);
        DeliveryRecordsActivity a = Robolectric.buildActivity(DeliveryRecordsActivity.class).setup().get();
        recordsTab(a, 1, 0); // an empty list shows the no-data view
        View list = recordsTab(a, 2, 1);
        View row = row(list, R.id.fragment_delivery_records_rv, 0);
        assertEquals("配送中", text(row, R.id.item_delivery_records_status));
        click(row.findViewById(R.id.item_delivery_records_call_phone));
        // The call button has to start a dial intent rather than place a call; the number comes
        // from the backend, not from the test.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
    }

    @Test
    public void orderDetailFromTheRecords() {
        login("0");
        record(1);
        DeliveryRecordsActivity a = Robolectric.buildActivity(DeliveryRecordsActivity.class).setup().get();
        // Tab 0 lists every record, and tapping the row's layout opens the detail screen.
        click(row(recordsTab(a, 0, 1), R.id.fragment_delivery_records_rv, 0).findViewById(R.id.item_delivery_records_cl));
        DeliveryRecordsDetailedActivity d = next(a, DeliveryRecordsDetailedActivity.class);
        // The title shows the record's status in brackets, so waiting for it also waits for the
        // detail data to load.
        waitFor(() -> "配送详情 (配送中)".equals(text(d, R.id.delivery_records_detailed_detailed_title)));
        assertEquals("配送员：刘师傅", text(d, R.id.delivery_records_detailed_delivery_name));
        assertEquals("订单号：Q7", text(d, R.id.delivery_records_detailed_detailed_name_order_num));
    }

    @Test
    public void rateADeliveredOrder() {
        login("0");
        DeliveryApi.Record r = record(2);
        DeliveryRecordsActivity a = Robolectric.buildActivity(DeliveryRecordsActivity.class).setup().get();
        click(row(recordsTab(a, 3, 1), R.id.fragment_delivery_records_rv, 0).findViewById(R.id.item_delivery_records_evaluate));
        DeliveryRecordsEvaluateActivity e = next(a, DeliveryRecordsEvaluateActivity.class);
        click(e.findViewById(R.id.delivery_records_evaluate_submit));
        // Submitting without a comment is refused with a toast before any request is sent.
        assertEquals("请输入评语", lastToast());
        ((per.wsj.library.AndRatingBar) e.findViewById(R.id.delivery_records_evaluate_water_rating)).setRating(4);
        ((EditText) e.findViewById(R.id.delivery_records_evaluate_comment)).setText("送得很快");
        click(e.findViewById(R.id.delivery_records_evaluate_submit));
        // isFinishing turns true once the screen closes itself after the submit answer.
        waitFor(e::isFinishing);
        assertEquals("评价成功", lastToast());
        // Rating moves the record from delivered to send_status 3.
        assertEquals(3, r.send_status);
        assertEquals("送得很快", r.comment.get("content"));
        // goods_level is compared as a float with zero tolerance against the 4 set on the rating
        // bar.
        assertEquals(4f, (float) r.comment.get("goods_level"), 0);
        // Once rated, the record leaves the to-rate tab, which must then be empty and show its
        // no-data view.
        recordsTab(a, 3, 0);
    }

    @Test
    public void returnBucketsShowsWhatItsCodeBuilds() {
        login("0");
        DeliveryWaterServiceActivity a = orderScreen();
        click(a.findViewById(R.id.water_delivery_back_deposit));
        DeliveryBackDepositActivity d = next(a, DeliveryBackDepositActivity.class);
        // Only the row count is checked: the screen must list exactly 2 rows.
        assertEquals(2, rows(d, R.id.delivery_back_deposit_rv));
    }

    @Test
    public void packageAreaTabsAndTheLectureHall() {
        login("0");
        WaterDeliveryActivity a = Robolectric.buildActivity(WaterDeliveryActivity.class).setup().get();
        // The buy-package layout exists and is visible only once the package area's first tab has
        // loaded.
        waitFor(() -> a.findViewById(R.id.water_delivery_mine_buy_package_ll) != null
                && a.findViewById(R.id.water_delivery_mine_buy_package_ll).getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.water_delivery_home));
        // Each tab's fragment adds one child to its content frame once it has loaded.
        waitFor(() -> ((ViewGroup) fragment(a, WaterDeliveryHomeFragment.class).getView().findViewById(R.id.water_delivery_home_content)).getChildCount() == 1);
        click(a.findViewById(R.id.water_delivery_speak));
        waitFor(() -> ((ViewGroup) fragment(a, WaterDeliverySpeakFragment.class).getView().findViewById(R.id.water_delivery_spear_fl)).getChildCount() == 1);
        ViewGroup frame = fragment(a, WaterDeliverySpeakFragment.class).getView().findViewById(R.id.water_delivery_spear_fl);
        // The tab hosts a library WebView, and getView returns the platform WebView inside it,
        // which Robolectric can shadow.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) frame.getChildAt(0)).getView();
        assertEquals(stub.server.backend.delivery.data.hallLink, shadowOf(web).getLastLoadedUrl());
        String article = "https://mp.weixin.qq.com/s/lecture1";
        // Calls the page's WebViewClient directly, as if the page had followed a link; the app
        // must open the lecture hall screen with that url.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, article);
        KnowledgeLectureHallActivity hall = next(a, KnowledgeLectureHallActivity.class);
        assertEquals(article, hall.getIntent().getStringExtra("url"));
    }

    @Test
    public void answersThatArriveAfterThePackageAreaIsClosedAreDropped() {
        login("0");
        // Opens both tabs and destroys the screen before their answers arrive; the test passes
        // when no late answer throws on the destroyed screen.
        ActivityController<WaterDeliveryActivity> c = Robolectric.buildActivity(WaterDeliveryActivity.class).setup();
        WaterDeliveryActivity a = c.get();
        // onViewClicked is called directly, so both tab switches happen at once without waiting
        // for loads.
        a.onViewClicked(a.findViewById(R.id.water_delivery_home));
        a.onViewClicked(a.findViewById(R.id.water_delivery_speak));
        // Commits the tab switches now, so both fragments exist before the activity goes down.
        a.getSupportFragmentManager().executePendingTransactions();
        c.pause().stop().destroy();
        // Delivers every answer still pending after destroy.
        StubServer.waitForAnswers();
    }

    @Test
    public void buyADeliveryPackage() {
        login("0");
        ActivityController<WaterDeliveryActivity> c = Robolectric.buildActivity(WaterDeliveryActivity.class).setup();
        WaterDeliveryActivity a = c.get();
        waitFor(() -> fragment(a, WaterDeliveryMineFragment.class) != null && fragment(a, WaterDeliveryMineFragment.class).getView() != null);
        // The buy button may not respond until the tab has loaded, so it is tapped again until the
        // package popup appears.
        waitFor(() -> {
            if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null) return true;
            click(a.findViewById(R.id.water_delivery_mine_buy_package));
            return false;
        });
        View first = row(popup(), R.id.water_delivery_package_dialog_rv, 0);
        assertEquals("家庭送水套餐", text(first, R.id.item_water_delivery_package_title));
        click(first);
        // A WXAPI log line marks the attempt to open the pay page, which comes after the order has
        // been created.
        waitFor(() -> !ShadowLog.getLogsForTag("WXAPI").isEmpty()); // the mini-program pay page cannot be opened here
        assertEquals("199.00", lastOrder().fields.get("money"));
        // A pause and resume stands for coming back from the pay page; the screen then checks the
        // order and reports it unpaid in a toast.
        c.pause().resume();
        waitFor(() -> "订单未支付".equals(lastToast()));
        // Marks the order paid on the backend, so the next return reads it as paid.
        stub.server.backend.pay.paid(lastOrder().orderNum);
        c.pause().resume();
        // Once paid, the package shows 12 items left.
        waitFor(() -> "剩余：12桶".equals(text(a, R.id.water_delivery_mine_water_number)));
        assertEquals("支付成功", lastToast());
    }

    @Test
    public void requestADeliveryFromThePackage() {
        login("0");
        // The package is seeded straight on the backend with 12 items; one tap on + orders 2,
        // leaving 10.
        DeliveryApi.Pack p = new DeliveryApi.Pack();
        p.name = "家庭送水套餐";
        p.number = "R100001";
        p.water_number = 12;
        stub.server.backend.delivery.packs.put(user, p);
        // Gives the user an address, which the order screen must show before paying.
        seed(stub, user, "1", "张三", "文三路1号", true);
        WaterDeliveryActivity a = Robolectric.buildActivity(WaterDeliveryActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.water_delivery_mine_water_number) != null && "剩余：12桶".equals(text(a, R.id.water_delivery_mine_water_number)));
        click(a.findViewById(R.id.water_delivery_mine_buy));
        WaterDeliveryMinePayOrderActivity order = next(a, WaterDeliveryMinePayOrderActivity.class);
        waitFor(() -> text(order, R.id.water_delivery_mine_pay_order_address).contains("文三路1号"));
        click(order.findViewById(R.id.water_delivery_mine_pay_order_jia));
        click(order.findViewById(R.id.water_delivery_mine_pay_order_pay));
        // The order screen closes itself once the request succeeds.
        waitFor(order::isFinishing);
        assertEquals("下单成功", lastToast());
        // The backend took 2 items from the package: 12 − 2 = 10.
        assertEquals(10, p.water_number);
        // The package screen has to refresh by itself, showing 10 left and one record in its list.
        waitFor(() -> "剩余：10桶".equals(text(a, R.id.water_delivery_mine_water_number)) && rows(a, R.id.water_delivery_mine_recycleView) == 1);
    }
}
