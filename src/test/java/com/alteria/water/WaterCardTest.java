/*
 * Tests the card-centre tab, TwoFragment, hosted alone in a bare FragmentActivity and logged in as
 * the backend's first user. `open` attaches the fragment, and `shows` and `showsNoCard` poll until
 * the tab reaches the expected state after the server answers. `page` and `service` find the tab's
 * child pages and grid items, while `confirm` and `typeAndConfirm` drive the popups its buttons
 * open. Several tests change the backend's card 88000001 before opening the tab, so the screen
 * loads the changed state, and then check both the screen and the backend afterwards.
 */
package com.alteria.water;

import static com.alteria.water.WaterServiceTest.balance;
import static com.alteria.water.WaterServiceTest.click;
import static com.alteria.water.WaterServiceTest.field;
import static com.alteria.water.WaterServiceTest.popup;
import static com.alteria.water.WaterServiceTest.row;
import static com.alteria.water.WaterServiceTest.started;
import static com.alteria.water.WaterServiceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alteria.water.activity.ShopActivity;
import com.alteria.water.activity.WaterCardManageOldActivity;
import com.alteria.water.activity.WaterCardShixiaoListActivity;
import com.alteria.water.activity.XiaoFeiHistoryListActivity;
import com.alteria.water.fragment.TwoFragment;
import com.alteria.water.fragment.TwoRecordFragment;
import com.alteria.water.fragment.TwoVipFragment;
import com.alteria.water.utils.MyUrl;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.PayApi;
import server.WaterApi;

/** The older card-centre tab (TwoFragment, hosted in a plain activity) and the card screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class WaterCardTest {

    @Rule
    public StubServer stub = new StubServer();

    /**
     * Set by `open()`. `page()` reads its parent fragment manager, so `open` must run before
     * either of them.
     */
    private TwoFragment two;

    private WaterApi.Card card() {
        return stub.server.backend.water.find("88000001");
    }

    /**
     * Logs in first so the fragment's first requests already carry the token. `commitNow` makes
     * the fragment's view exist by the time it is returned.
     */
    private View open() {
        stub.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        two = new TwoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, two).commitNow();
        return two.getView();
    }

    /** Opens the tab and waits until it shows the card with that number. */
    private View openCard(String number) {
        View v = open();
        shows(v, number);
        return v;
    }

    /**
     * Checks the number as well as visibility, because the card panel may already be visible with
     * a previous card's number, for example just after binding another card.
     */
    private void shows(View v, String number) {
        StubServer.waitFor(() -> v.findViewById(R.id.ll_item_1).getVisibility() == View.VISIBLE && number.equals(text(v, R.id.tv_code_water)));
    }

    /**
     * The no-card state needs both the empty panel shown and the card panel gone.
     */
    private void showsNoCard(View v) {
        StubServer.waitFor(() -> v.findViewById(R.id.ll_item_2).getVisibility() == View.VISIBLE && v.findViewById(R.id.ll_item_1).getVisibility() == View.GONE);
    }

    /**
     * Searches the fragments in the same manager as TwoFragment. A null title takes the first of
     * the type; otherwise the "param2" argument must match. `requireArguments` throws on a
     * fragment of that type with no arguments, and an AssertionError naming the type means nothing
     * matched.
     */
    private <T extends Fragment> T page(Class<T> type, String title) {
        for (Fragment f : two.getParentFragmentManager().getFragments()) {
            if (type.isInstance(f) && (title == null || title.equals(f.requireArguments().getString("param2")))) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Taps the service grid's item with that title. */
    private void service(String title) {
        RecyclerView grid = page(TwoVipFragment.class, null).requireView().findViewById(R.id.two_vip_rv);
        // The loop has no end condition of its own and returns at the first item whose title
        // matches.
        for (int i = 0; ; i++) {
            View item = row(grid, i);
            if (title.equals(text(item, R.id.item_two_vip_title))) {
                click(item);
                return;
            }
        }
    }

    private static void confirm() {
        // The confirm popup is found by its confirm button's id, and that same button is then
        // clicked.
        click(popup(R.id.pw_dialog_confirm).findViewById(R.id.pw_dialog_confirm));
    }

    private static void typeAndConfirm(int field, String value) {
        // The popup is found by the id of its input field, which is filled in before confirming.
        View d = popup(field);
        ((EditText) d.findViewById(field)).setText(value);
        click(d.findViewById(R.id.pw_dialog_confirm));
    }

    @Test
    public void cardCentreShowsTheCardAndItsServices() {
        View v = openCard("88000001");
        // The seeded balance of 50.00 is shown split into 40.0 paid and 10.00 given. The paid
        // amount is formatted with one decimal and the others with two.
        assertEquals("50.00", text(v, R.id.tv_water_money));
        assertEquals("实充：40.0元", text(v, R.id.tv_water_really_money));
        assertEquals("赠送：10.00元", text(v, R.id.tv_water_gifts_money));
        assertEquals("水卡", text(v, R.id.tv_code_water_tip));
        assertEquals("2024-01-01", text(v, R.id.tv_bang_time));
        RecyclerView grid = page(TwoVipFragment.class, null).requireView().findViewById(R.id.two_vip_rv);
        assertEquals("扫码打水", text(row(grid, 0), R.id.item_two_vip_title));
        // Index 7 being "配送记录" implies the grid has at least eight services.
        assertEquals("配送记录", text(row(grid, 7), R.id.item_two_vip_title));
    }

    @Test
    public void recordsOfTheCardByKind() {
        openCard("88000001");
        // The records pages are told apart only by their "param2" title.
        View spent = row(page(TwoRecordFragment.class, "消费记录").requireView().findViewById(R.id.two_record_rv), 0);
        assertEquals("扫码取水", text(spent, R.id.item_water_history_title));
        assertEquals("2.50元", text(spent, R.id.item_water_history_num));
        View paid = row(page(TwoRecordFragment.class, "充值记录").requireView().findViewById(R.id.two_record_rv), 0);
        assertEquals("水卡充值", text(paid, R.id.item_water_history_title));
    }

    @Test
    public void rechargeOfACustomAmountIsLeftUnpaidByWechat() {
        View v = openCard("88000001");
        click(v.findViewById(R.id.btn_chongzhi));
        typeAndConfirm(R.id.et_text, "30");
        WaterServiceTest.wechatAnswers();
        StubServer.waitFor(() -> "支付取消".equals(StubServer.lastToast()));
        PayApi.Order order = WaterServiceTest.lastOrder(stub);
        assertEquals("1", order.type);
        assertEquals("30", order.fields.get("money"));
        assertEquals("88000001", order.fields.get("card_number"));
        assertFalse(order.paid);
        assertEquals("50.00", balance(stub));
    }

    @Test
    public void cardBoundByItsNumber() {
        // An empty owner makes the backend treat card 88000001 as unbound, so the tab opens in its
        // no-card state.
        card().owner = "";
        View v = open();
        showsNoCard(v);
        click(v.findViewById(R.id.btn_add_watercard));
        typeAndConfirm(R.id.et_phone, "88000002");
        shows(v, "88000002");
        // 30.00 is the seeded balance of card 88000002.
        assertEquals("30.00", text(v, R.id.tv_water_money));
    }

    @Test
    public void electronicCardMovedToAPhysicalCard() {
        // `electron` 1 makes the card electronic, which shows as "电子卡" and opens the physical-card
        // binding flow.
        card().electron = 1;
        View v = openCard("88000001");
        assertEquals("电子卡", text(v, R.id.tv_code_water_tip));
        service("绑定实体卡");
        // A confirm popup comes first, then a popup asking for the physical card's number.
        confirm();
        typeAndConfirm(R.id.et_phone, "88000003");
        shows(v, "88000003");
        assertEquals("50.00", text(v, R.id.tv_water_money));
        // The new card shows the 50.00, and the stub's balance reads 0.00, so the money has moved
        // over.
        assertEquals("0.00", balance(stub));
    }

    @Test
    public void cardReportedLost() {
        View v = openCard("88000001");
        click(v.findViewById(R.id.btn_guashi));
        confirm();
        showsNoCard(v);
        // Status "1" is what the backend records for a card reported lost.
        assertEquals("1", card().status);
    }

    @Test
    public void electronicCardCannotBeReportedLost() {
        card().electron = 1;
        openCard("88000001");
        service("挂失");
        StubServer.waitFor(() -> "电子卡不可以挂失".equals(StubServer.lastToast()));
        // The toast comes from the app, and the backend status stays at "0", so no lost-report
        // request changed the card.
        assertEquals("0", card().status);
    }

    @Test
    public void cardUnbound() {
        View v = openCard("88000001");
        click(v.findViewById(R.id.btn_jiebang));
        confirm();
        showsNoCard(v);
        // Unbinding clears the backend's owner back to an empty string.
        assertEquals("", card().owner);
    }

    @Test
    public void lostCardAndItsHistory() {
        View v = openCard("88000001");
        click(v.findViewById(R.id.btn_moretext));
        // The list activity is built from the very intent the tab started.
        Activity list = Robolectric.buildActivity(WaterCardShixiaoListActivity.class, started(WaterCardShixiaoListActivity.class)).setup().get();
        View lost = row(list.findViewById(R.id.recycleView), 0);
        // 88000000 is the seeded card that is already reported lost.
        assertEquals("卡号：88000000", text(lost, R.id.item_water_card_shixiao_number));
        assertEquals("已挂失", text(lost, R.id.item_water_card_shixiao_status));
        click(lost);
        Intent old = started(WaterCardManageOldActivity.class);
        // The old card's screen gets the card number through the "code" extra.
        assertEquals("88000000", old.getStringExtra("code"));
        Activity card = Robolectric.buildActivity(WaterCardManageOldActivity.class, old).setup().get();
        StubServer.waitFor(() -> "88000000".equals(text(card.getWindow().getDecorView(), R.id.tv_code_water)));
        assertEquals("1.00元", text(row(card.findViewById(R.id.recycleView), 0), R.id.item_water_history_num));
    }

    @Test
    public void consumptionListOfTheUsersCards() {
        stub.login();
        Activity a = Robolectric.buildActivity(XiaoFeiHistoryListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycleView);
        // Records across the user's cards, in the order the backend returns them: 2.50 and then
        // 1.00.
        assertEquals("2.50元", text(row(rv, 0), R.id.item_xiao_fei_history_num));
        assertEquals("1.00元", text(row(rv, 1), R.id.item_xiao_fei_history_num));
    }

    @Test
    public void emptyConsumptionList() {
        // With no records at all, the list is expected to show its empty-data image.
        stub.server.backend.water.data.records.clear();
        stub.login();
        Activity a = Robolectric.buildActivity(XiaoFeiHistoryListActivity.class).setup().get();
        StubServer.waitFor(() -> a.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void electronicCardBoughtThroughAnAgent() {
        card().owner = "";
        View v = open();
        showsNoCard(v);
        // The agent list loads asynchronously; the test waits for both agents before tapping, or
        // the dealer popup could be empty.
        StubServer.waitFor(() -> ((List<?>) field(two, "agentList")).size() == 2);
        click(v.findViewById(R.id.btn_buy_electronic_water_card));
        click(row(popup(R.id.agent_dialog_rv).findViewById(R.id.agent_dialog_rv), 1));
        // Row 1 picks the second agent, whose id and name are carried as a JSON `bean` query
        // parameter.
        assertEquals(MyUrl.buyElectronicWaterCard + "?bean={\"id\":\"302\",\"username\":\"城西水站\"}", started(ShopActivity.class).getStringExtra("url"));
        // once the user has a dealer, that dealer is used without asking
        stub.server.backend.mine.agentOf.put(stub.server.backend.users.get("13800000001"), stub.server.backend.mine.data.agents.get(0));
        // Posting this event makes the tab reload the user's data. The test waits until the
        // assigned dealer's id, "301", is picked up before tapping again.
        LiveEventBus.get().with("updateMyCenterActivity").post("");
        StubServer.waitFor(() -> "301".equals(field(two, "agentId")));
        click(v.findViewById(R.id.btn_buy_electronic_water_card));
        assertEquals(MyUrl.buyElectronicWaterCard + "?bean={\"id\":\"301\",\"username\":\"城东水站\"}", started(ShopActivity.class).getStringExtra("url"));
    }
}
