/*
 * Drives the shipping-address list and editor, the delivery-service address list and editor and
 * the community search against the StubServer rule, checking results on screen and in
 * stub.server.backend.address. Unlike AccountTest's, next() here does not wait, so it only works
 * after a click that launched synchronously; click idles the looper on both sides to make that so.
 * Screens launched for a result are built from the recorded request, and their result is handed
 * back by hand with returnResult. seed writes addresses straight into the backend list so list
 * screens open with known rows.
 */
package com.alteria.water;

import static com.alteria.water.StubServer.lastToast;
import static com.alteria.water.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alteria.water.activity.AddOrEditAddressActivity;
import com.alteria.water.activity.AddressManageListActivity;
import com.alteria.water.activity.DeliveryWaterCommunityActivity;
import com.alteria.water.activity.DeliveryWaterServiceActivity;
import com.alteria.water.activity.DeliveryWaterServiceAddressActivity;
import com.alteria.water.activity.DeliveryWaterServiceAddressEditActivity;
import com.alteria.water.activity.PersonalInfoActivity;
import com.alteria.water.activity.WaterDeliveryMinePayOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.AddressApi;
import server.Backend;

/** Shipping and delivery-service addresses against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * JUnit applies this rule around every test; stub.login() returns the signed-in Backend.User
     * that seeded addresses belong to.
     */
    @Rule
    public StubServer stub = new StubServer();

    // ---- helpers, also used by DeliveryTest

    static void click(View v) {
        // Idling before runs pending UI updates, so the click hits current state; idling after
        // runs what the click posted, e.g. a launch next() then reads.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        // Searching from the decor view covers the whole window; the View overload is reused for
        // rows and popups.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The laid-out row at a position of the list with the given id. */
    static View row(View parent, int id, int position) {
        RecyclerView rv = parent.findViewById(id);
        // RecyclerView creates holders only during layout, so measuring exactly 1080x4000 and
        // laying out gives the rows room; a position not laid out has no holder and itemView would
        // throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Activity a, int id, int position) {
        return row(a.getWindow().getDecorView(), id, position);
    }

    static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // A list whose adapter is not set yet counts as zero rows.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Follows the activity the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Nothing is awaited: if no launch is recorded the intent is null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result of a finished activity back to the one that launched it for a result. */
    static void returnResult(Activity caller, ShadowActivity.IntentForResult request, Activity finished) {
        // Delivers the finished screen's result code and intent to the caller, matched by the
        // original request intent, then idles so the caller's updates run.
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static View withText(View v, String text) {
        // Depth-first search by exact displayed text, used to find the region dialog's OK button
        // by the platform's ok string.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void seed(StubServer stub, Backend.User u, String type, String name, String detail, boolean isDefault) {
        AddressApi.Address a = new AddressApi.Address();
        // Ids are "9" followed by the current list size: the first seeded address gets "90", the
        // second "91".
        a.id = "9" + stub.server.backend.address.addresses.size();
        a.user = u;
        a.type = type;
        a.name = name;
        a.mobile = "13900000000";
        a.address = "浙江省杭州市西湖区";
        a.address_detail = detail;
        // is_default is "1" or "0"; house_id is "501" only for type "2" addresses and empty
        // otherwise.
        a.is_default = isDefault ? "1" : "0";
        a.house_id = "2".equals(type) ? "501" : "";
        stub.server.backend.address.addresses.add(a);
    }

    @Test
    public void addFromTheProfileWithTheRegionPickerThenEdit() {
        Backend.User u = stub.login();
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        click(profile.findViewById(R.id.btn_address));
        AddressManageListActivity list = next(profile, AddressManageListActivity.class);
        // No addresses yet, so the list shows its empty-state image before adding.
        waitFor(() -> list.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE);
        click(list.findViewById(R.id.btn_comit));
        AddOrEditAddressActivity add = next(list, AddOrEditAddressActivity.class);
        click(add.findViewById(R.id.btn_comit));
        // Saving with nothing filled in is refused first on the receiver name.
        assertEquals("请输入收货人", lastToast());
        type(add, R.id.tv_name, "张三");
        type(add, R.id.tv_phone, "13900001111");
        type(add, R.id.tv_address_des, "文三路1号");
        click(add.findViewById(R.id.btn_address_city));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Confirms the region dialog with its default selection, which fills "浙江省杭州市西湖区".
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), add.getString(android.R.string.ok)));
        assertEquals("浙江省杭州市西湖区", text(add, R.id.tv_address_city));
        click(add.findViewById(R.id.btn_comit));
        waitFor(add::isFinishing);
        AddressApi.Address saved = stub.server.backend.address.list(u, "").get(0);
        assertEquals("文三路1号", saved.address_detail);
        // The only address saved is stored with is_default "1".
        assertEquals("1", saved.is_default);
        waitFor(() -> rows(list, R.id.recycleView) == 1);

        click(row(list, R.id.recycleView, 0).findViewById(R.id.btn_edit));
        AddOrEditAddressActivity edit = next(list, AddOrEditAddressActivity.class);
        waitFor(() -> "张三".equals(text(edit, R.id.tv_name)));
        type(edit, R.id.tv_name, "李四");
        click(edit.findViewById(R.id.btn_comit));
        waitFor(edit::isFinishing);
        // saved is the backend's own object, so an edit changes it in place rather than adding a
        // second address.
        assertEquals("李四", saved.name);
        waitFor(() -> "李四".equals(text(row(list, R.id.recycleView, 0), R.id.item_address_name)));
    }

    @Test
    public void deleteTheLastAddressAfterConfirming() {
        seed(stub, stub.login(), "1", "张三", "文三路1号", true);
        AddressManageListActivity list = Robolectric.buildActivity(AddressManageListActivity.class).setup().get();
        waitFor(() -> rows(list, R.id.recycleView) == 1);
        click(row(list, R.id.recycleView, 0).findViewById(R.id.btn_iv_del));
        // Deleting asks first; the popup message is checked before confirming.
        assertEquals("是否确认删除？", text(popup(), R.id.pw_dialog_msg));
        click(popup().findViewById(R.id.pw_dialog_confirm));
        waitFor(() -> list.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE);
        assertTrue(stub.server.backend.address.addresses.isEmpty());
        assertEquals(0, rows(list, R.id.recycleView));
    }

    @Test
    public void pickReturnsTheRowToTheScreenThatAsked() {
        Backend.User u = stub.login();
        seed(stub, u, "1", "张三", "文三路1号", true);
        seed(stub, u, "1", "李四", "江南大道8号", false);
        WaterDeliveryMinePayOrderActivity order = Robolectric.buildActivity(WaterDeliveryMinePayOrderActivity.class).setup().get();
        // The order screen fills the default address on its own, so wait for it.
        waitFor(() -> text(order, R.id.water_delivery_mine_pay_order_address).contains("文三路1号"));
        click(order.findViewById(R.id.water_delivery_mine_pay_order_ll_address));
        AddressManageListActivity list = next(order, AddressManageListActivity.class);
        waitFor(() -> rows(list, R.id.recycleView) == 2);
        click(row(list, R.id.recycleView, 1).findViewById(R.id.ll_item));
        assertTrue(list.isFinishing());
        // The picked row shows as region plus detail, "浙江省杭州市西湖区" + "江南大道8号", and as name, two
        // spaces and mobile.
        assertEquals("浙江省杭州市西湖区江南大道8号", text(order, R.id.water_delivery_mine_pay_order_address));
        assertEquals("李四  13900000000", text(order, R.id.water_delivery_mine_pay_order_phone));
    }

    @Test
    public void addAndEditADeliveryAddressWithItsCommunity() {
        Backend.User u = stub.login();
        DeliveryWaterServiceAddressActivity list = Robolectric.buildActivity(DeliveryWaterServiceAddressActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE);
        click(list.findViewById(R.id.btn_comit));
        DeliveryWaterServiceAddressEditActivity edit = next(list, DeliveryWaterServiceAddressEditActivity.class);
        type(edit, R.id.delivery_water_service_address_edit_name, "王五");
        type(edit, R.id.delivery_water_service_address_edit_phone, "13900002222");
        click(edit.findViewById(R.id.delivery_water_service_address_edit_comit));
        // A delivery address cannot be saved until a community is chosen.
        assertEquals("请选择小区", lastToast());

        click(edit.findViewById(R.id.delivery_water_service_address_edit_address_community));
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        DeliveryWaterCommunityActivity communities = Robolectric.buildActivity(DeliveryWaterCommunityActivity.class, request.intent).setup().get();
        // The community list starts with three rows; searching "江南" leaves one.
        waitFor(() -> rows(communities, R.id.delivery_water_community_rv) == 3);
        type(communities, R.id.delivery_water_community_content, "江南");
        click(communities.findViewById(R.id.delivery_water_community_search));
        waitFor(() -> rows(communities, R.id.delivery_water_community_rv) == 1);
        click(row(communities, R.id.delivery_water_community_rv, 0));
        returnResult(edit, request, communities);
        assertEquals("江南春城", text(edit, R.id.delivery_water_service_address_edit_address_community));
        type(edit, R.id.delivery_water_service_address_edit_address_building, "3");
        type(edit, R.id.delivery_water_service_address_edit_address_unit, "2");
        type(edit, R.id.delivery_water_service_address_edit_address_layer, "5");
        type(edit, R.id.delivery_water_service_address_edit_address_room, "501");
        click(edit.findViewById(R.id.delivery_water_service_address_edit_comit));
        waitFor(edit::isFinishing);
        AddressApi.Address saved = stub.server.backend.address.list(u, "2").get(0);
        // The detail joins community, building, unit, layer and room as "江南春城-3号楼-2单元-5层-501室";
        // house_id "503" and region "浙江省杭州市滨江区" are expected from the chosen community.
        assertEquals("江南春城-3号楼-2单元-5层-501室", saved.address_detail);
        assertEquals("503", saved.house_id);
        assertEquals("浙江省杭州市滨江区", saved.address);
        waitFor(() -> rows(list, R.id.recycleView) == 1);

        click(row(list, R.id.recycleView, 0).findViewById(R.id.btn_edit));
        DeliveryWaterServiceAddressEditActivity again = next(list, DeliveryWaterServiceAddressEditActivity.class);
        // The editor loads the saved fields asynchronously; only the room is changed, and the same
        // backend object is updated.
        waitFor(() -> "3".equals(text(again, R.id.delivery_water_service_address_edit_address_building)));
        type(again, R.id.delivery_water_service_address_edit_address_room, "502");
        click(again.findViewById(R.id.delivery_water_service_address_edit_comit));
        waitFor(again::isFinishing);
        assertEquals("江南春城-3号楼-2单元-5层-502室", saved.address_detail);
    }

    @Test
    public void chooseTheDeliveryAddressForAnOrder() {
        Backend.User u = stub.login();
        seed(stub, u, "1", "张三", "文三路1号", true);
        seed(stub, u, "2", "王五", "翠苑一区-1号楼-1单元-2层-201室", true);
        seed(stub, u, "2", "赵六", "翠苑一区-2号楼-1单元-3层-301室", false);
        DeliveryWaterServiceActivity order = Robolectric.buildActivity(DeliveryWaterServiceActivity.class).setup().get();
        // Of the seeded defaults, the delivery screen shows the type "2" one, not the type "1"
        // one.
        waitFor(() -> "翠苑一区-1号楼-1单元-2层-201室".equals(text(order, R.id.delivery_water_service_address)));
        click(order.findViewById(R.id.delivery_water_service_ll_address));
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        DeliveryWaterServiceAddressActivity list = Robolectric.buildActivity(DeliveryWaterServiceAddressActivity.class, request.intent).setup().get();
        waitFor(() -> rows(list, R.id.recycleView) == 2);
        click(row(list, R.id.recycleView, 1).findViewById(R.id.ll_item));
        returnResult(order, request, list);
        assertEquals("翠苑一区-2号楼-1单元-3层-301室", text(order, R.id.delivery_water_service_address));
        // Here the phone line joins name and mobile with one space, unlike the two on the order
        // screen above.
        assertEquals("赵六 13900000000", text(order, R.id.delivery_water_service_phone));
    }
}
