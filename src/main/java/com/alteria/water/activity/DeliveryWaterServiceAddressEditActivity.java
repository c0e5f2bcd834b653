/*
 * Lets the user add a new delivery address for the water delivery service, or edit an existing
 * one, through a form of contact and house fields. onCreate reads an "id" extra: without it the
 * form starts empty in add mode, and with it getEditAddressInfo loads the record and fills the
 * form. Choosing a community starts DeliveryWaterCommunityActivity through the launcher, and the
 * result sets house_id and address. Submitting checks seven fields and then calls saveAddressHttp,
 * which posts to the add or update URL depending on id. On success it broadcasts a refresh event
 * and finishes the activity.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.AddOrEditAddressActivityBean;
import com.alteria.water.bean.DeliveryWaterCommunityBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//配货服务-配送地址编辑Activity
public class DeliveryWaterServiceAddressEditActivity extends BaseActivity {

    /**
     * Form views are filled in by the generated binding class; each lookup there is required, so
     * binding throws if any of these ids is missing from the layout.
     */
    @BindView(R.id.delivery_water_service_address_edit_name)
    EditText tvName;
    @BindView(R.id.delivery_water_service_address_edit_phone)
    EditText tvPhone;
    @BindView(R.id.delivery_water_service_address_edit_address_community)
    TextView tvAddressCommunity;
    @BindView(R.id.delivery_water_service_address_edit_address_building)
    EditText tvAddressBuilding;
    @BindView(R.id.delivery_water_service_address_edit_address_unit)
    EditText tvAddressUnit;
    @BindView(R.id.delivery_water_service_address_edit_address_layer)
    EditText tvAddressLayer;
    @BindView(R.id.delivery_water_service_address_edit_address_room)
    EditText tvAddressRoom;
    @BindView(R.id.delivery_water_service_address_edit_comit)
    LinearLayout btnComit;
    @BindView(R.id.delivery_water_service_address_edit_select)
    ImageView btnIvSelect;

    /**
     * id is empty in add mode and holds the record's id in edit mode; is_default is sent to the
     * server as "1" or "0" and starts at "1", so a new address is marked default unless the user
     * toggles it.
     */
    private String id, is_default = "1";
    /**
     * These are trimmed copies of the form text, taken on submit; address is never typed by the
     * user and comes either from the picked community's area or from the loaded record.
     */
    private String name, phone, community, building, unit, layer, room, address;
    private ActivityResultLauncher launcher;

    {
        // Registration happens in an instance initializer, during construction, because AndroidX
        // only allows registerForActivityResult before the activity is started.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    // The picked community comes back as a Parcelable under "bean"; its id and
                    // area name replace house_id and address, so both stay matched to the
                    // community text shown.
                    selectAdd = result.getData().getParcelableExtra("bean");
                    tvAddressCommunity.setText(selectAdd.getVillage() + "");
                    house_id = selectAdd.getId() + "";
                    address = selectAdd.getArea().getMergename();
                }
            }
        });
    }

    private DeliveryWaterCommunityBean.DeliveryWaterCommunityDataDTO selectAdd;
    /**
     * Chooses which field unitPicker writes to: 0 fills the community text and 1 fills the
     * building text.
     */
    private int selectPicket = 0;
    private String house_id = "";
    /**
     * Holds the entries that unitPicker shows in its single picker column.
     */
    private List<String> options1Items = new ArrayList<>(); //选项1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Whether id is empty decides the title here and, later, whether submit adds or updates.
        id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            setTitle("添加配送地址");
        } else {
            setTitle("编辑配送地址");
            getEditAddressInfo();
        }
    }

    //编辑获取地址详情
    private void getEditAddressInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("id", id);
        Logger.d("map", map.toString());
        // Sends the token and id as JSON; the response has the same shape as the save response.
        OkgoUtils.upJson(MyUrl.editAddress, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("地址详情", response.body());
                AddOrEditAddressActivityBean bean = new Gson().fromJson(response.body(), AddOrEditAddressActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Redraws the default switch from the loaded is_default value.
                    is_default = bean.getData().getInfo().getIs_default();
                    // Any value other than "1", including null, is stored as "0", so the toggle
                    // and the submitted value only ever hold these two strings.
                    if ("1".equals(is_default)) {
                        btnIvSelect.setImageResource(R.mipmap.kaiguan_1);
                        is_default = "1";
                    } else {
                        btnIvSelect.setImageResource(R.mipmap.kaiguan_2);
                        is_default = "0";
                    }
                    tvName.setText(bean.getData().getInfo().getName());
                    tvPhone.setText(bean.getData().getInfo().getMobile());
                    // house_detail is read by position as community, building, unit, layer and
                    // room, so it must hold at least five entries.
                    tvAddressCommunity.setText(bean.getData().getInfo().getHouse_detail().get(0));
                    // The "号楼" suffix is stripped because submit appends it again; for example,
                    // "5号楼" shows as "5" and is sent back as "5号楼".
                    tvAddressBuilding.setText(bean.getData().getInfo().getHouse_detail().get(1).replace("号楼", ""));
                    tvAddressUnit.setText(bean.getData().getInfo().getHouse_detail().get(2));
                    tvAddressLayer.setText(bean.getData().getInfo().getHouse_detail().get(3));
                    tvAddressRoom.setText(bean.getData().getInfo().getHouse_detail().get(4));
                    // Keeps house_id and address from the record, so an edit that doesn't pick a
                    // community again still sends the original values.
                    house_id = bean.getData().getInfo().getHouse_id();
                    address = bean.getData().getInfo().getAddress();
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    // LOGIN_CODE2 marks a session the server rejects, so the user is sent to log
                    // in again instead of seeing a message.
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }


    /**
     * A single handler serves all three clickable views and branches on the view id.
     */
    @OnClick({R.id.delivery_water_service_address_edit_address_community, R.id.delivery_water_service_address_edit_comit, R.id.delivery_water_service_address_edit_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delivery_water_service_address_edit_select://默认地址
                // Each branch that leaves the text fields hides the soft keyboard first.
                UtilBox.hintKeyboard(this);
                if ("1".equals(is_default)) {
                    is_default = "0";
                    btnIvSelect.setImageResource(R.mipmap.kaiguan_2);
                } else {
                    is_default = "1";
                    btnIvSelect.setImageResource(R.mipmap.kaiguan_1);
                }
                break;
            case R.id.delivery_water_service_address_edit_address_community://选择小区
                UtilBox.hintKeyboard(this);
                Intent intent = new Intent(this, DeliveryWaterCommunityActivity.class);
                // The picked community comes back through the launcher callback above, not through
                // onActivityResult.
                launcher.launch(intent);
                break;
            case R.id.delivery_water_service_address_edit_comit://提交
                name = tvName.getText().toString().trim();
                phone = tvPhone.getText().toString().trim();
                community = tvAddressCommunity.getText().toString().trim();
                building = tvAddressBuilding.getText().toString().trim();
                unit = tvAddressUnit.getText().toString().trim();
                layer = tvAddressLayer.getText().toString().trim();
                room = tvAddressRoom.getText().toString().trim();
                // The checks run in form order, and only the first empty field gets a toast, so
                // the request is sent only when all seven are filled.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请输入收货人");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                } else if (TextUtils.isEmpty(community)) {
                    ToastUtils.showToast("请选择小区");
                } else if (TextUtils.isEmpty(building)) {
                    ToastUtils.showToast("请输入楼号");
                } else if (TextUtils.isEmpty(unit)) {
                    ToastUtils.showToast("请输入单元");
                } else if (TextUtils.isEmpty(layer)) {
                    ToastUtils.showToast("请输入层");
                } else if (TextUtils.isEmpty(room)) {
                    ToastUtils.showToast("请输入室");
                } else {
                    saveAddressHttp();
                }
                break;
        }
    }

    //保存配货服务配送地址
    private void saveAddressHttp() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("name", name);
        map.put("mobile", phone);
        map.put("house_id", house_id);
        map.put("address", address);
        // The typed parts are joined with their unit words; for example, community "Garden",
        // building "5", unit "2", layer "3" and room "301" give "Garden-5号楼-2单元-3层-301室".
        map.put("address_detail", community + "-" + building + "号楼-" + unit + "单元-" + layer + "层-" + room + "室");
        map.put("type", "2");
        map.put("is_default", is_default);
        String url;
        // An empty id means add mode; in edit mode the id is added to the body so the update call
        // knows which record to change.
        if (TextUtils.isEmpty(id)) {
            //添加
            url = MyUrl.addAddress;
        } else {
            //编辑
            map.put("id", id);
            url = MyUrl.updateAddress;
        }
        Logger.d("map", map.toString());
        OkgoUtils.upJson(url, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("新增或编辑地址", response.body());
                AddOrEditAddressActivityBean bean = new Gson().fromJson(response.body(), AddOrEditAddressActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    ToastUtils.showToast(bean.getMsg());
                    // Posts on the "updateDeliveryWaterServiceAddressActivity" channel so that any
                    // screen observing it can reload the address list, and then closes this form.
                    LiveEventBus.get().with("updateDeliveryWaterServiceAddressActivity").post("");
                    finish();
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    //初始化选择器
    private void unitPicker() {
        // Builds a one-column options picker over options1Items; the chosen row's text goes to the
        // community or building field depending on selectPicket.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (selectPicket == 0) {
                    tvAddressCommunity.setText(options1Items.get(options1));
                } else if (selectPicket == 1) {
                    tvAddressBuilding.setText(options1Items.get(options1));
                }

            }
        })

                .setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(ContextCompat.getColor(this, R.color.themeColor))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.color99))//取消按钮文字颜色
                .build();
        // Items must already be in options1Items, because the picker is given the list before it
        // is shown.
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }

    @Override
    public int setBaseView() {
        // The base class inflates the layout through this value, and the bound view ids must exist
        // in it.
        return R.layout.activity_delivery_water_service_address_edit;
    }

    @Override
    public String setTitleText() {
        return "配货地址";
    }
}
