/*
 * Lets the user add a new delivery address or edit an existing one, and sends the form to the
 * server. An empty or missing "id" intent extra means add mode; otherwise initDate loads the saved
 * address into the form first. Tapping the region row fetches the region tree, and initJsonData
 * flattens it into three index-aligned lists for a three-level picker. The picker's choice fills
 * the region text. Submit checks the fields, posts them to the add or update endpoint, and on
 * success broadcasts "updateAddressManageListActivity" so the list screen reloads, then finishes.
 */
package com.alteria.water.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.alteria.water.bean.AddressBean2;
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

public class AddOrEditAddressActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_address_city)
    TextView tvAddressCity;
    @BindView(R.id.btn_address_city)
    LinearLayout btnAddressCity;
    @BindView(R.id.tv_address_des)
    EditText tvAddressDes;
    @BindView(R.id.btn_comit)
    LinearLayout btnComit;
    @BindView(R.id.btn_iv_select)
    ImageView btnIvSelect;
    /**
     * Null or empty means add mode. It comes from the intent extra and is overwritten by the id in
     * the server response when editing.
     */
    private String id;//修改时地址id
    private String name;
    private String phone;
    private String address;
    private String detalis;
    /**
     * Starts at "1", so a new address defaults to being the default address. Only "1" counts as
     * on: the icon shows kaiguan_1 for "1" and kaiguan_2 for anything else.
     */
    private String is_default = "1";//是否默认 0否 1是

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" the same, so both open the add screen.
        id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            setTitle("添加收货地址");
        } else {
            setTitle("编辑收货地址");
            // Only edit mode loads server data; add mode starts with empty fields and is_default
            // "1".
            initDate();
        }
    }

    @OnClick({R.id.btn_address_city, R.id.btn_comit, R.id.btn_iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_address_city:
                // Hides the keyboard first so it does not cover the picker that opens when the
                // city data arrives.
                UtilBox.hintKeyboard(AddOrEditAddressActivity.this);
                loadCities();
                break;
            case R.id.btn_comit:
                // Field values are read only at submit time, after trimming. They are checked in
                // order (name, phone, region, detail); the first empty one shows its toast and
                // stops the submit.
                name = tvName.getText().toString().trim();
                phone = tvPhone.getText().toString().trim();
                // The region text is whatever the picker last wrote, or the address loaded by
                // initDate when editing.
                address = tvAddressCity.getText().toString().trim();
                detalis = tvAddressDes.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请输入收货人");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast("请选择省市区");
                    return;
                }
                if (TextUtils.isEmpty(detalis)) {
                    ToastUtils.showToast("请输入详细地址");
                    return;
                }
                initComitData();
                break;
            case R.id.btn_iv_select:
                // Any value other than "1", including one the server sent, flips to "1" on the
                // next tap.
                if ("1".equals(is_default)) {
                    is_default = "0";
                    btnIvSelect.setImageResource(R.mipmap.kaiguan_2);
                } else {
                    is_default = "1";
                    btnIvSelect.setImageResource(R.mipmap.kaiguan_1);
                }
                break;
        }
    }

    /**
     * 新增或编辑地址时提交数据
     */
    private void initComitData() {
        String api;
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", phone);
        map.put("address", address);
        map.put("address_detail", detalis);
        map.put("is_default", is_default);
        // The id decides add versus update, and the id is sent only in the update request.
        if (TextUtils.isEmpty(id)) {
            api = MyUrl.addAddress;
        } else {
            map.put("id", id);
            api = MyUrl.updateAddress;
        }
        // Logged before the token is added, so the logged map does not include the token.
        Logger.d("map", map.toString());
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        OkgoUtils.upJson(api, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("新增或编辑地址", response.body());
                AddOrEditAddressActivityBean bean = new Gson().fromJson(response.body(), AddOrEditAddressActivityBean.class);
                // On success, the server message is shown and the list screen is told to reload
                // through LiveEventBus before this screen closes.
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    ToastUtils.showToast(bean.getMsg());
                    LiveEventBus.get().with("updateAddressManageListActivity").post("");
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

    /**
     * 编辑地址时获取地址信息
     */
    private void initDate() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Logger.d("map", map.toString());
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        OkgoUtils.upJson(MyUrl.editAddress, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("地址详情", response.body());
                AddOrEditAddressActivityBean bean = new Gson().fromJson(response.body(), AddOrEditAddressActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    tvName.setText(bean.getData().getInfo().getName());
                    tvPhone.setText(bean.getData().getInfo().getMobile());
                    tvAddressCity.setText(bean.getData().getInfo().getAddress());
                    tvAddressDes.setText(bean.getData().getInfo().getAddress_detail());
                    // Replaces the local default "1" with the server's value; the icon chosen
                    // below follows the same "1"-only rule as the toggle.
                    is_default = bean.getData().getInfo().getIs_default();
                    id = bean.getData().getInfo().getId();
                    address = bean.getData().getInfo().getAddress();
                    if ("1".equals(is_default)) {
                        btnIvSelect.setImageResource(R.mipmap.kaiguan_1);
                    } else {
                        btnIvSelect.setImageResource(R.mipmap.kaiguan_2);
                    }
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

    @Override
    public int setBaseView() {
        return R.layout.activity_add_or_edit_address;
    }

    @Override
    public String setTitleText() {
        return "添加收货地址";
    }

    //网络联动
    private void loadCities() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Logger.d("map", map.toString());
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        OkgoUtils.upJson(MyUrl.getCity, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("地址详情", response.body());
                AddressBean2 bean = new Gson().fromJson(response.body(), AddressBean2.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    initJsonData(bean);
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

    /**
     * Set together with address when a picker choice is made; the submit map does not read them.
     */
    String province;
    String city;
    String town;
    //网络联动
    private ArrayList<AddressBean2.DataBean.ListBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AddressBean2.DataBean.ListBean.InfoBeanX>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AddressBean2.DataBean.ListBean.InfoBeanX.InfoBean>>> options3Items = new ArrayList<ArrayList<ArrayList<AddressBean2.DataBean.ListBean.InfoBeanX.InfoBean>>>();

    /**
     * Copies the server tree into the three picker lists, padding empty levels so every province
     * has at least one city and every city at least one area. Without the padding, the picker's
     * second or third index could point past an empty list.
     */
    private void initJsonData(AddressBean2 data) {
        //每次重新加载前清空，避免重复数据
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        options1Items.addAll(data.getData().getList());
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<AddressBean2.DataBean.ListBean.InfoBeanX> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AddressBean2.DataBean.ListBean.InfoBeanX.InfoBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // A province with null or no cities gets one placeholder city (name "", id "0")
            // holding one placeholder area. For example, province "A" with no cities gives
            // CityList [("", "0")] and Province_AreaList [[("", "0")]].
            if (options1Items.get(i).getInfo() == null || options1Items.get(i).getInfo().size() == 0) {
                AddressBean2.DataBean.ListBean.InfoBeanX cities = new AddressBean2.DataBean.ListBean.InfoBeanX();
                cities.setName("");
                cities.setId("0");
                ArrayList<AddressBean2.DataBean.ListBean.InfoBeanX.InfoBean> list2 = new ArrayList<>();
                AddressBean2.DataBean.ListBean.InfoBeanX.InfoBean area = new AddressBean2.DataBean.ListBean.InfoBeanX.InfoBean();
                area.setName("");
                area.setId("0");
                list2.add(area);
                cities.setInfo(list2);
                CityList.add(cities);
                Province_AreaList.add(list2);
            } else {
                for (int c = 0; c < options1Items.get(i).getInfo().size(); c++) {//遍历该省份的所有城市
                    String CityName = options1Items.get(i).getInfo().get(c).getName();
                    String CityId = options1Items.get(i).getInfo().get(c).getId();
                    // Builds a new city object with only name and id; unlike the placeholder
                    // above, it gets no area list, because areas live in options3Items.
                    AddressBean2.DataBean.ListBean.InfoBeanX cities = new AddressBean2.DataBean.ListBean.InfoBeanX();
                    cities.setName(CityName);
                    cities.setId(CityId);
                    CityList.add(cities);

                    ArrayList<AddressBean2.DataBean.ListBean.InfoBeanX.InfoBean> City_AreaList1 = new ArrayList<>();//该省的城市的所有地区列表（第三级）

                    // A city with null or no areas gets a single placeholder area (name "", id
                    // "0"), so option 3 always has index 0.
                    if (options1Items.get(i).getInfo().get(c).getInfo() == null || options1Items.get(i).getInfo().get(c).getInfo().size() == 0) {
                        AddressBean2.DataBean.ListBean.InfoBeanX.InfoBean infoBean = new AddressBean2.DataBean.ListBean.InfoBeanX.InfoBean();
                        infoBean.setName("");
                        infoBean.setId("0");
                        City_AreaList1.add(infoBean);
                    } else {
                        for (int d = 0; d < options1Items.get(i).getInfo().get(c).getInfo().size(); d++) {//该城市对应地区所有数据
                            String AreaName = options1Items.get(i).getInfo().get(c).getInfo().get(d).getName();
                            String AreaId = options1Items.get(i).getInfo().get(c).getInfo().get(d).getId();
                            AddressBean2.DataBean.ListBean.InfoBeanX.InfoBean infoBean = new AddressBean2.DataBean.ListBean.InfoBeanX.InfoBean();
                            infoBean.setId(AreaId);
                            infoBean.setName(AreaName);
                            City_AreaList1.add(infoBean);
                        }
                    }

                    // Added once per city, in the same order as CityList, which keeps the second
                    // index of options3Items aligned with options2Items.
                    Province_AreaList.add(City_AreaList1);//添加该省所有地区数据
                }
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // The picker is built only after all three lists are filled.
        unitPicker();
    }

    /**
     * 选择省市区
     */
    private void unitPicker() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(AddOrEditAddressActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            // Joins the three names with no separator: province "A", city "B", area "C" gives
            // "ABC". Placeholder levels add "", so a province with no cities gives just "A".
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                address = options1Items.get(options1).getName()
                        + options2Items.get(options1).get(option2).getName()
                        + options3Items.get(options1).get(option2).get(options3).getName();
                tvAddressCity.setText(address);
                province = options1Items.get(options1).getName();
                city = options2Items.get(options1).get(option2).getName();
                town = options3Items.get(options1).get(option2).get(options3).getName();
            }
        }).setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(AddOrEditAddressActivity.this, R.color.themeColor))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(AddOrEditAddressActivity.this, R.color.color99))//取消按钮文字颜色
                .build();
        //三级数据联动
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        // A new picker is built and shown each time city data is loaded.
        pvOptions.show();
    }
}
