/*
 * Tests the lease screens against StubServer. It lists goods by lease type, prices a lease by
 * month, pays through WXPayEntryActivity or through the alipayAnswers hook, and shows lease
 * records and their maintenance entries. Every activity is started through start(), which keeps
 * its controller so tearDown can destroy them all after each test. Payments land in the backend's
 * pay orders; a lease appears only once pay.paid is called for an order. Most tests end by
 * checking both the toast or rows on screen and the backend orders or leases.
 */
package com.alteria.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alteria.water.activity.HydrogenEngineLeaseActivity;
import com.alteria.water.activity.HydrogenEngineLeaseDetailedActivity;
import com.alteria.water.activity.HydrogenEngineLeaseMaintenanceRecordActivity;
import com.alteria.water.activity.WaterPurifierLeaseActivity;
import com.alteria.water.fragment.WaterPurifierLeaseHomeFragment;
import com.alteria.water.wxapi.WXPayEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Backend;
import server.LeaseApi;
import server.PayApi;

/** Lease: browsing the goods, leasing a machine, the lease records and confirming maintenance. */
@RunWith(RobolectricTestRunner.class)
public class LeaseTest {

    @Rule
    public StubServer stub = new StubServer();

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Activities left alive would go on observing the event bus in the next test. */
    @After
    public void tearDown() throws Exception {
        // Clears the payment answer set by a test, so later tests do not get it.
        StubServer.alipayAnswers(null);
        // Destroys in start order.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    /**
     * Every activity goes through here so that tearDown can reach it; one built with Robolectric
     * directly would stay alive.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c;
    }

    private static void click(View v) {
        // Idling before and after the click lets pending layout run and then runs what the click
        // posted, such as a popup.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View popup() {
        // Throws if no popup was ever made; fewerMonthsThanTheMinimumAreRefused checks the raw
        // window for null instead.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static TextView text(RecyclerView list, int row, int id) {
        // row counts attached child views, not adapter positions, so it assumes every row of these
        // short lists is laid out.
        return list.getChildAt(row).findViewById(id);
    }

    /** Opens the details of the goods and waits for them. */
    private HydrogenEngineLeaseDetailedActivity details(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HydrogenEngineLeaseDetailedActivity.class).putExtra("ID", id);
        HydrogenEngineLeaseDetailedActivity d = start(HydrogenEngineLeaseDetailedActivity.class, intent).get();
        TextView sum = d.findViewById(R.id.hydrogen_engine_lease_detailed_sum);
        // The sum is empty until the goods details are answered, so a filled sum means the prices
        // are loaded.
        StubServer.waitFor(() -> sum.getText().length() > 0);
        return d;
    }

    private PayApi.Order onlyOrder() {
        // Fails unless exactly one order exists, which also checks that no click created a second
        // order.
        assertEquals(1, stub.server.backend.pay.orders.size());
        return stub.server.backend.pay.orders.values().iterator().next();
    }

    @Test
    public void homeListsTheGoodsOfEachLeaseTypeAndOpensOne() {
        HydrogenEngineLeaseActivity a = start(HydrogenEngineLeaseActivity.class, null).get();
        TabLayout tabs = a.findViewById(R.id.water_purifier_lease_home_tab);
        StubServer.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("家用制氢机", tabs.getTabAt(0).getText().toString());
        assertEquals("商用制氢机", tabs.getTabAt(1).getText().toString());
        RecyclerView goods = a.findViewById(R.id.hydrogen_engine_lease_home_recycleView);
        StubServer.waitFor(() -> goods != null && goods.getChildCount() == 2);
        assertEquals("富氢水机 H1", text(goods, 0, R.id.hydrogen_engine_lease_home_title).getText().toString());
        assertEquals("99.00元", text(goods, 0, R.id.hydrogen_engine_lease_home_content).getText().toString());
        click(goods.getChildAt(1));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HydrogenEngineLeaseDetailedActivity.class.getName(), next.getComponent().getClassName());
        // The second row carries goods id "102"; the details screen receives it as the "ID" extra.
        assertEquals("102", next.getStringExtra("ID"));
    }

    @Test
    public void leasingByWechatMakesALeaseOrderAndWechatAnswersUnpaid() {
        stub.login();
        HydrogenEngineLeaseDetailedActivity d = details("101");
        TextView sum = d.findViewById(R.id.hydrogen_engine_lease_detailed_sum);
        // The months field starts at 3, which is the minimum. The sum is 797.0 at 3 months and
        // grows by 99.0 per month, so 4 gives 896.0 and 5 gives 995.0.
        assertEquals("3", ((EditText) d.findViewById(R.id.hydrogen_engine_lease_detailed_num)).getText().toString());
        assertEquals("797.0", sum.getText().toString());
        click(d.findViewById(R.id.hydrogen_engine_lease_detailed_jia));
        assertEquals("896.0", sum.getText().toString());
        click(d.findViewById(R.id.hydrogen_engine_lease_detailed_pay));
        assertEquals("4个月", ((TextView) popup().findViewById(R.id.lease_dialog_date)).getText().toString());
        click(popup().findViewById(R.id.lease_dialog_buy));
        StubServer.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent wx = shadowOf(d).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        PayApi.Order o = onlyOrder();
        // Order type "3" is the one this test's lease checkout makes;
        // confirmingAMaintenanceFromTheLeaseRecords creates the same type to get a lease.
        assertEquals("3", o.type);
        assertEquals("101", o.fields.get("goods_id"));
        assertEquals("4", o.fields.get("num"));
        assertEquals("896.0", o.fields.get("money"));
        // Starting the pay entry with the app's own intent gives the cancelled result, so no lease
        // may be created.
        start(WXPayEntryActivity.class, wx);
        assertEquals("支付取消", StubServer.lastToast());
        assertTrue(stub.server.backend.lease.leases.isEmpty());
    }

    @Test
    public void fewerMonthsThanTheMinimumAreRefused() {
        stub.login();
        HydrogenEngineLeaseDetailedActivity d = details("101");
        EditText months = d.findViewById(R.id.hydrogen_engine_lease_detailed_num);
        // 1 is below the minimum of 3, so pay must refuse with a toast, put the field back to 3
        // and open neither the dialog nor an order.
        months.setText("1");
        click(d.findViewById(R.id.hydrogen_engine_lease_detailed_pay));
        assertEquals("最短租赁时间3个月", StubServer.lastToast());
        assertEquals("3", months.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(stub.server.backend.pay.orders.isEmpty());
    }

    @Test
    public void typedMonthsAtOrAboveTheMinimumAreTakenOver() {
        stub.login();
        HydrogenEngineLeaseDetailedActivity d = details("101");
        ((EditText) d.findViewById(R.id.hydrogen_engine_lease_detailed_num)).setText("5");
        assertEquals("995.0", ((TextView) d.findViewById(R.id.hydrogen_engine_lease_detailed_sum)).getText().toString());
        click(d.findViewById(R.id.hydrogen_engine_lease_detailed_pay));
        click(popup().findViewById(R.id.lease_dialog_buy));
        StubServer.waitFor(() -> !stub.server.backend.pay.orders.isEmpty());
        assertEquals("5", onlyOrder().fields.get("num"));
        assertEquals("995.0", onlyOrder().fields.get("money"));
    }

    @Test
    public void recreatedLeaseScreenListsTheLeaseTypesOnce() {
        ActivityController<HydrogenEngineLeaseActivity> c = start(HydrogenEngineLeaseActivity.class, null);
        StubServer.waitFor(() -> ((TabLayout) c.get().findViewById(R.id.water_purifier_lease_home_tab)).getTabCount() == 2);
        c.recreate();
        HydrogenEngineLeaseActivity a = c.get();
        // After recreate, exactly one home fragment must be present; a second one would mean the
        // restored fragment and a new one both exist.
        long homes = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WaterPurifierLeaseHomeFragment).count();
        assertEquals(1, homes);
        StubServer.waitFor(() -> ((TabLayout) a.findViewById(R.id.water_purifier_lease_home_tab)).getTabCount() == 2);
    }

    @Test
    public void paidByAlipayTheLeaseScreenShowsTheNewLease() throws Exception {
        stub.login();
        // The record screen starts first and stays alive, so it can show the new lease once it
        // resumes.
        ActivityController<WaterPurifierLeaseActivity> lease = start(WaterPurifierLeaseActivity.class, null);
        HydrogenEngineLeaseDetailedActivity d = details("201");
        click(d.findViewById(R.id.hydrogen_engine_lease_detailed_pay));
        click(popup().findViewById(R.id.lease_dialog_zhifubao_select));
        // Set before buy, so this result code is what the app gets back from the payment call.
        StubServer.alipayAnswers("9000");
        click(popup().findViewById(R.id.lease_dialog_buy));
        StubServer.waitFor(d::isFinishing);
        assertEquals("支付成功", StubServer.lastToast());
        PayApi.Order o = onlyOrder();
        assertEquals("2", o.fields.get("pay_type"));
        // The app's success alone makes no lease; marking the order paid on the backend does.
        stub.server.backend.pay.paid(o.orderNum);

        // Pausing and resuming makes the screen load the records again.
        lease.pause().resume();
        WaterPurifierLeaseActivity a = lease.get();
        assertEquals("租赁记录", ((TextView) a.findViewById(R.id.hydrogen_engine_lease_title)).getText().toString());
        RecyclerView records = a.findViewById(R.id.hydrogen_engine_lease_record_recycleView);
        StubServer.waitFor(() -> records.getChildCount() == 1);
        assertEquals("设备名称：厨下净水器 R5", text(records, 0, R.id.item_hydrogen_engine_lase_record_address).getText().toString());
        assertEquals("租赁金额：354.00", text(records, 0, R.id.item_hydrogen_engine_lase_record_price).getText().toString());
        assertEquals("生效中", text(records, 0, R.id.item_hydrogen_engine_lase_record_low_status).getText().toString());
    }

    @Test
    public void confirmingAMaintenanceFromTheLeaseRecords() {
        Backend.User u = stub.login();
        Map<String, Object> fields = Backend.map("goods_id", "101", "num", "3", "money", "797.0");
        // Creates and pays a type "3" order straight on the backend, which gives the single lease
        // this test reads at index 0.
        stub.server.backend.pay.paid(stub.server.backend.pay.create(u, "3", fields).orderNum);
        HydrogenEngineLeaseActivity a = start(HydrogenEngineLeaseActivity.class, null).get();
        click(a.findViewById(R.id.hydrogen_engine_lease_mine));
        RecyclerView records = a.findViewById(R.id.hydrogen_engine_lease_record_recycleView);
        StubServer.waitFor(() -> records != null && records.getChildCount() == 1);
        TextView more = text(records, 0, R.id.item_hydrogen_engine_lase_record_record_more);
        assertEquals("查看更多维保记录", more.getText().toString());
        click(more);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HydrogenEngineLeaseMaintenanceRecordActivity.class.getName(), next.getComponent().getClassName());

        HydrogenEngineLeaseMaintenanceRecordActivity m = start(HydrogenEngineLeaseMaintenanceRecordActivity.class, next).get();
        RecyclerView upkeep = m.findViewById(R.id.hydrogen_engine_lease_maintenance_record_rv);
        // The paid lease comes with two maintenance entries, listed in the same order as its
        // upkeep list.
        StubServer.waitFor(() -> upkeep.getChildCount() == 2);
        TextView status = text(upkeep, 0, R.id.hydrogen_engine_lease_record_item_status);
        assertEquals("确认更换", status.getText().toString());
        click(status);
        click(popup().findViewById(R.id.pw_dialog_confirm));
        StubServer.waitFor(() -> "成功".equals(StubServer.lastToast()));
        // Confirming sets only the first entry's status to 1; the second stays at 0.
        assertEquals("已更换", text(upkeep, 0, R.id.hydrogen_engine_lease_record_item_status).getText().toString());
        LeaseApi.Lease l = stub.server.backend.lease.leases.get(0);
        assertEquals(1, l.upkeep.get(0).get("status"));
        assertEquals(0, l.upkeep.get(1).get("status"));
    }

    @Test
    public void noLeasesShowsTheEmptyRecordsList() {
        stub.login();
        WaterPurifierLeaseActivity a = start(WaterPurifierLeaseActivity.class, null).get();
        click(a.findViewById(R.id.water_purifier_lease_record));
        StubServer.waitFor(() -> {
            View empty = a.findViewById(R.id.hydrogen_engine_lease_record_no_data);
            return empty != null && empty.getVisibility() == View.VISIBLE;
        });
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.hydrogen_engine_lease_record_recycleView)).getChildCount());
        // a maintenance confirmed from another lease screen's records: no row of these was clicked
        LiveEventBus.get().with("LeaseRecord").post(0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
