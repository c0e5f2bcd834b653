/*
 * Runs a water-delivery order screen. On creation it loads delivery vouchers, the water product
 * list, the user's water-card data and a default address from the server. The user then picks a
 * product, sets the bucket and exchange counts, toggles bucket exchange and voucher use, and pays
 * by WeChat or Alipay. Product, count and toggle changes call setSumMoney, which stores the
 * deposit, fee, card shortfall, payable amount and total in fields that showDialog and the order
 * requests read later. Paying runs confirmation dialog → payHttpOwn/payHttpOwnAli →
 * payOrder/payOrderAli, and the static Contans.PAY_STATUS label, set before each payment request,
 * decides what happens afterwards.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.adapter.DeliveryWaterServiceSelectWaterAdapter;
import com.alteria.water.bean.ALiPayBean;
import com.alteria.water.bean.AddressManageListActivityBean;
import com.alteria.water.bean.CouponListBean;
import com.alteria.water.bean.CreateOrderBean;
import com.alteria.water.bean.WaterCardManageActivityBean;
import com.alteria.water.bean.WaterCateListBean;
import com.alteria.water.bean.WxPayBean;
import com.alteria.water.dialog.DialogDeliveryVoucherHint;
import com.alteria.water.dialog.DialogDeliveryWaterServiceOrderHint;
import com.alteria.water.utils.AlipayUtil;
import com.alteria.water.utils.AndroidBug5497Workaround2;
import com.alteria.water.utils.ArithmeticUtils;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.alteria.water.utils.WeChatShareUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配送水服务
 */
public class DeliveryWaterServiceActivity extends BaseActivity {

    @BindView(R.id.delivery_water_service_phone)
    TextView delivery_water_service_phone;
    @BindView(R.id.delivery_water_service_address)
    TextView delivery_water_service_address;
    @BindView(R.id.delivery_water_service_num)
    TextView delivery_water_service_num;
    @BindView(R.id.delivery_water_service_rv)
    RecyclerView delivery_water_service_rv;
    @BindView(R.id.delivery_water_service_balance)
    TextView delivery_water_service_balance;
    @BindView(R.id.delivery_water_service_text_num)
    TextView delivery_water_service_text_num;
    @BindView(R.id.delivery_water_service_remark)
    TextView delivery_water_service_remark;
    @BindView(R.id.delivery_water_service_balance_cl)
    ConstraintLayout delivery_water_service_balance_cl;
    @BindView(R.id.delivery_water_service_record)
    TextView delivery_water_service_record;
    @BindView(R.id.water_delivery_deposit_num_input)
    TextView water_delivery_deposit_num_input;
    @BindView(R.id.water_delivery_deposit_tip_content)
    TextView water_delivery_deposit_tip_content;
    @BindView(R.id.water_delivery_money)
    TextView water_delivery_money;
    @BindView(R.id.delivery_water_service_sum)
    TextView delivery_water_service_sum;
    @BindView(R.id.water_delivery_money_content_buy)
    TextView water_delivery_money_content_buy;
    @BindView(R.id.water_delivery_money_content_buy_select)
    ImageView water_delivery_money_content_buy_select;
    @BindView(R.id.water_delivery_deposit_change_select)
    ImageView water_delivery_deposit_change_select;
    @BindView(R.id.item_purchase_water_card_package_select)
    ImageView item_purchase_water_card_package_select;
    @BindView(R.id.delivery_water_service_balance_tip)
    TextView delivery_water_service_balance_tip;
    @BindView(R.id.delivery_water_service_top)
    RelativeLayout delivery_water_service_top;
    /**
     * Read from the intent's "type" extra in onCreate. Only the value "noCard" is tested: it
     * forces the balance to 0, hides the card panel and makes water_pay_type equal to the chosen
     * payment method.
     */
    private String type;
    private DeliveryWaterServiceSelectWaterAdapter mSelectWaterAdp;
    /**
     * The same list instance backs mSelectWaterAdp. waterCateListHttp appends into it and notifies
     * the adapter, and the item click handler flips each entry's select flag in place.
     */
    private List<WaterCateListBean.DataDTO.DataDTO2> listSelectWater = new ArrayList<>();
    /**
     * The display strings are built at the end of setSumMoney, each with a 元 suffix, and title
     * comes from the clicked product. All four stay null until a product is clicked, and
     * showDialog passes them to the confirmation dialog.
     */
    private String title,deposit,money,delivery;
    /**
     * The deposit, unit price and per-bucket delivery fee are copied from the clicked product, and
     * balance is set by watercardindex. actualMoney is the payable amount computed by setSumMoney
     * and sent as "money".
     */
    private double waterDeposit = 0.00,actualMoney = 0.00,balance = 0.00,waterUnitPrice = 0.00,deliveryFee = 0.00;
    /**
     * Copied from the selected product. setSumMoney treats 1 specially for both the voucher count
     * and the delivery fee, and treats any other value as per-bucket.
     */
    private int couponStatus = 0;
    /**
     * Counts are kept as integer strings because they mirror TextViews and are sent as form
     * values. num starts at 1 and the minus button never takes it below 1. addressId stays empty
     * until the default address or the picker fills it, which the pay button checks. couponId is
     * filled by watercardindex.
     */
    private String num = "1",numChange = "0",addressId = "",couponId = "";
    /**
     * -1 means no product has been chosen, and each count, toggle and pay handler checks
     * selectWaterID < 1 first. The field is only assigned in the item click handler, which ends
     * with setSumMoney, so passing that check also means the computed fields are populated.
     */
    private int selectWaterID = -1;
    /**
     * Sent as card_id. It stays "0" in "noCard" mode, or when watercardindex fails before reaching
     * the card fields.
     */
    private String waterCardID = "0";
    /**
     * Bucket exchange starts enabled and voucher use starts disabled. Both flip on click and feed
     * setSumMoney and the is_deposit and is_coupon request fields.
     */
    private boolean deposit_change_select = true,card_package_select = false;
    //剩余配送券数量
    private int surplusCouponNum = 0;
    //配送优惠券
    private List<CouponListBean.DataDTO.DataDTO2> packageDeliveryVoucherList = new ArrayList<>();
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity is started. The address screen it launches returns the chosen
     * address as a Parcelable under "bean".
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only a RESULT_OK result is read. Any other result leaves the current address
                    // and addressId untouched.
                    if (result.getResultCode() == RESULT_OK) {
                        addressListBean = result.getData().getParcelableExtra("bean");
                        addressId = addressListBean.getId();
                        delivery_water_service_address.setText(addressListBean.getAddress_detail());
                        delivery_water_service_phone.setText(addressListBean.getName()+" "+addressListBean.getMobile());
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        SetTranslanteBar();
        int StatusBarHeigh = StatusBarCompat.getStatusBarHeight(this);
        // The top bar gets a fixed 44dp height and a top margin equal to the status bar height, so
        // it begins just below the status bar area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilBox.dip2px(44, this));//后面一个是要设置的高度
        params.setMargins(0, StatusBarHeigh, 0, 0);
        delivery_water_service_top.setLayoutParams(params);

        type = getIntent().getStringExtra("type");

        delivery_water_service_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remark length against 50, for example "12/50". The watcher only
                // displays the count and does not cut the text.
                delivery_water_service_text_num.setText(s.toString().length()+"/50");
            }
        });

        mSelectWaterAdp = new DeliveryWaterServiceSelectWaterAdapter(listSelectWater, this);
        delivery_water_service_rv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        delivery_water_service_rv.setAdapter(mSelectWaterAdp);
        // The flags of all entries are reset before the clicked one is marked, so only one product
        // shows as selected after the adapter refresh.
        mSelectWaterAdp.setOnItemClickListener((view, position) -> {
            //水品
            for (int nn = listSelectWater.size()-1; nn >= 0 ; nn--) {
                listSelectWater.get(nn).setSelectItem(false);
            }
            listSelectWater.get(position).setSelectItem(true);
            mSelectWaterAdp.notifyDataSetChanged();
            //说明
            water_delivery_deposit_tip_content.setText("说明：如果没有水桶需要缴纳水桶押金，每个水桶押金"+listSelectWater.get(position).getDeposit()+"元，在退桶时联系客服会把押金返还给您");
            //配送费
            deliveryFee = Double.parseDouble(listSelectWater.get(position).getDelivery_money());
            //水品单价
            waterUnitPrice = listSelectWater.get(position).getPrice();
            //用券方式
            couponStatus = listSelectWater.get(position).getCoupon_status();
            //水品ID
            selectWaterID = listSelectWater.get(position).getId();
            //水品名称
            title = listSelectWater.get(position).getName()+"";
            //水品押金
           waterDeposit = listSelectWater.get(position).getDeposit();

            // Recomputes with the current num and numChange, so counts chosen for an earlier
            // product carry over to the new product's prices.
            setSumMoney();
        });

        //配送券列表
        couponListHttp();
        //选择水列表
        waterCateListHttp();
        //水卡首页信息
        watercardindex();
        //获取默认地址
        getDefAddress();

        // The observer is bound to this activity's lifecycle. Any post on
        // "updateWaterCardManageActivity" reloads the card balance and voucher count, and this
        // class itself posts one after each completed payment.
        LiveEventBus.get().with("updateWaterCardManageActivity", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                //水卡首页信息
                watercardindex();
            }
        });

        // Reacts to a label string. "配送水服务" refreshes card data, opens the delivery records and
        // closes this screen, while "优惠券" only refreshes card data. These labels are the same
        // values stored in Contans.PAY_STATUS before payOrder is called.
        LiveEventBus.get().with("wxPay", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(TextUtils.equals(s,"配送水服务")){
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                    //配送记录页面
                    startActivity(new Intent(DeliveryWaterServiceActivity.this, DeliveryRecordsActivity.class));
                    finish();
                }else if(TextUtils.equals(s,"优惠券")){
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                }
            }
        });

        AndroidBug5497Workaround2.assistActivity(this);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_delivery_water_service;
    }

    @Override
    public String setTitleText() {
        return null;
    }
    
    @OnClick({R.id.delivery_water_service_back,R.id.delivery_water_service_balance_cl
            ,R.id.delivery_water_service_ll_address,R.id.delivery_water_service_jian
            ,R.id.delivery_water_service_jia,R.id.delivery_water_service_record
            ,R.id.water_delivery_deposit_change_select,R.id.delivery_water_service_pay
            ,R.id.water_delivery_deposit_change,R.id.delivery_water_change_jian
            ,R.id.delivery_water_change_jia,R.id.water_delivery_money_content_buy2
            ,R.id.water_delivery_money_content_buy_select,R.id.water_delivery_back_deposit
            ,R.id.water_delivery_money_content_buy23,R.id.item_purchase_water_card_package_select
            ,R.id.water_delivery_money_content_buy})
    public void onViewClicked(View view) {
        // One handler serves every view listed in @OnClick. Cases that need a product return early
        // with a toast while selectWaterID < 1.
        switch (view.getId()) {
            case R.id.delivery_water_service_back://返回
                finish();
                break;
            case R.id.delivery_water_service_record://配送记录
                startActivity(new Intent(DeliveryWaterServiceActivity.this, DeliveryRecordsActivity.class));
                break;
            case R.id.water_delivery_back_deposit://退桶
                startActivity(new Intent(DeliveryWaterServiceActivity.this, DeliveryBackDepositActivity.class));
                break;
            case R.id.delivery_water_service_balance_cl:
                // Passes cardNo from watercardindex. It is null until that request sets it, and in
                // "noCard" mode it is never set and this panel is hidden.
                startActivity(new Intent(DeliveryWaterServiceActivity.this, PurchaseWaterCardPackageActivity.class).putExtra("cardNumber",cardNo));
                break;
            case R.id.delivery_water_service_ll_address://地址管理
                // Launched through launcher so the picked address comes back to its callback. The
                // "from" extra names this activity to the address screen.
                launcher.launch(new Intent(DeliveryWaterServiceActivity.this, DeliveryWaterServiceAddressActivity.class).putExtra("from","DeliveryWaterServiceActivity"));
                break;
            case R.id.delivery_water_service_jian://-
                if (selectWaterID <1) {
                    ToastUtils.showToast("请选择水品");
                    return;
                }

                // The count is read back from the TextView, so the view holds the current value
                // and num is refreshed from it.
                num = delivery_water_service_num.getText().toString();

                // At "1" the click only shows a toast, which keeps the quantity at 1 or more.
                if ("1".equals(num)) {
                    ToastUtils.showToast("最少配送数量为1");
                    return;
                }

                num = ArithmeticUtils.sub(num, "1", 0);
                delivery_water_service_num.setText(num);

                // If the exchange count now exceeds the quantity, both the field and numChange are
                // clamped. For example, with num 3 and exchange 3, minus gives num 2 and exchange
                // 2. An empty exchange field skips the check.
                if (!TextUtils.isEmpty(water_delivery_deposit_num_input.getText().toString()) && Integer.parseInt(water_delivery_deposit_num_input.getText().toString()) > Integer.parseInt(num)) {
                    water_delivery_deposit_num_input.setText(delivery_water_service_num.getText().toString());
                    numChange = num;
                }

                setSumMoney();

                break;
            case R.id.delivery_water_service_jia://+
                if (selectWaterID <1) {
                    ToastUtils.showToast("请选择水品");
                    return;
                }

                // There is no upper bound here; the incremented value is written to both num and
                // the view.
                num = ArithmeticUtils.add(delivery_water_service_num.getText().toString(), "1",0);
                delivery_water_service_num.setText(num);

                setSumMoney();

                break;
            case R.id.delivery_water_change_jian://-
                if (selectWaterID <1) {
                    ToastUtils.showToast("请选择水品");
                    return;
                }

                numChange = water_delivery_deposit_num_input.getText().toString();

                // The exchange count stops at 0 with no message and no recompute.
                if ("0".equals(numChange)) {
                    return;
                }

                numChange = ArithmeticUtils.sub(numChange, "1", 0);
                water_delivery_deposit_num_input.setText(numChange);

                setSumMoney();
                break;
            case R.id.delivery_water_change_jia://+
                if (selectWaterID <1) {
                    ToastUtils.showToast("请选择水品");
                    return;
                }

                numChange = water_delivery_deposit_num_input.getText().toString();

               // The exchange count may not exceed the quantity: with num 2 and exchange 2 the
               // plus is refused. Both strings must parse as integers.
               if (Integer.parseInt(numChange) >= Integer.parseInt(num)) {
                    ToastUtils.showToast("置换水桶数量不能大于购买数量");
                    return;
                }

                numChange = ArithmeticUtils.add(numChange, "1",0);
                water_delivery_deposit_num_input.setText(numChange);

                setSumMoney();
                break;
            case R.id.delivery_water_service_pay://购买
                if (selectWaterID <1) {
                    ToastUtils.showToast("请选择水品");
                    return;
                }

                if (TextUtils.isEmpty(addressId)) {
                    ToastUtils.showToast("请选择收货地址");
                    return;
                }

                // The three checks run in order and the first failure shows its toast. The
                // confirmation dialog opens only when all of them pass.
                if ("0".equals(num)) {
                    ToastUtils.showToast("请添加数量");
                    return;
                }

                showDialog();

                break;
            case R.id.water_delivery_deposit_change://置换桶押金
            case R.id.water_delivery_deposit_change_select://选择置换桶押金
                if (selectWaterID <1) {
                    ToastUtils.showToast("请选择水品");
                    return;
                }

                // Toggling exchange changes how many buckets owe a deposit. The icon switches
                // between R.mipmap.xunazz when on and R.mipmap.xuanzekuangg when off, the same
                // pair the voucher toggle uses.
                deposit_change_select = !deposit_change_select;
                if (deposit_change_select) {
                   water_delivery_deposit_change_select.setImageResource(R.mipmap.xunazz);
                } else {
                   water_delivery_deposit_change_select.setImageResource(R.mipmap.xuanzekuangg);
                }

                setSumMoney();
                break;
            case R.id.item_purchase_water_card_package_select://选择配送券
            case R.id.water_delivery_money_content_buy://选择配送券
                // surplusCouponNum comes from watercardindex, so voucher use cannot be switched on
                // until that request has reported at least one voucher.
                if (surplusCouponNum<1) {
                    ToastUtils.showToast("暂无配送券可使用");
                    return;
                }

                if (selectWaterID <1) {
                    ToastUtils.showToast("请选择水品");
                    return;
                }

                if (selectWaterID <1) {
                    ToastUtils.showToast("请选择水品");
                    return;
                }
                card_package_select = !card_package_select;
                if (card_package_select) {
                    item_purchase_water_card_package_select.setImageResource(R.mipmap.xunazz);
                } else {
                    item_purchase_water_card_package_select.setImageResource(R.mipmap.xuanzekuangg);
                }

                setSumMoney();
                break;
            // This view only triggers a recompute and changes no flag.
            case R.id.water_delivery_money_content_buy_select:
                setSumMoney();
                break;
            case R.id.water_delivery_money_content_buy23://购买配送券弹框
            case R.id.water_delivery_money_content_buy2:
                // couponListHttp fills packageDeliveryVoucherList once at startup. Until its reply
                // arrives, or if it fails, the list is empty and this toast shows.
                if(packageDeliveryVoucherList.isEmpty()){
                    ToastUtils.showToast("暂无更多优惠券");
                    return;
                }
                // The dialog callback sends pay_type "1" to the WeChat voucher order and any other
                // value to the Alipay one, passing the chosen voucher's price, id and name.
                new DialogDeliveryVoucherHint(DeliveryWaterServiceActivity.this, packageDeliveryVoucherList, (pay_type, id, title, money) -> {
                    if(TextUtils.equals(pay_type,"1")){
                        createOrder(money,id,title,pay_type);
                    }else{
                        createOrderAli(money,id,title,pay_type);
                    }
                });
                break;
        }
    }

    //收货地址
    private AddressManageListActivityBean.DataBean.AddressListBean addressListBean;
    //押金、配送费、提交的配送费、水卡不足部分
    private double setWaterDeposit = 0.00,setDeliverFee = 0.00,httpDeliverFee = 0.00,setWaterCard = 0.00;
    //桶押金数量
    private int depositBucketNum = 0;
    //总金额
    private double sunMoney = 0.00;
    //实际使用的配送券
    private int couponsNum = 0;

    //置换桶计算规则
    private void setSumMoney(){
        //添加需要几个桶
        if (deposit_change_select) {
            //如果置换桶为空
            if (TextUtils.isEmpty(water_delivery_deposit_num_input.getText().toString())) {
                // With exchange on and an empty exchange field, every bucket owes a deposit.
                // Otherwise deposit buckets = num − numChange, so num 3 and exchange 1 give 2.
                // numChange is the field kept by the exchange buttons and the minus clamp; it is
                // not re-read from the view.
                depositBucketNum = Integer.parseInt(num);
            } else {
                depositBucketNum = Integer.parseInt(num) - Integer.parseInt(numChange);
            }
        } else {
            // With exchange off, the exchange count is ignored and all num buckets owe a deposit.
            // For example, 3 buckets at a deposit of 30 give setWaterDeposit 90.
            depositBucketNum = Integer.parseInt(num);
        }
        //桶押金
        setWaterDeposit = depositBucketNum * waterDeposit;
        //使用配送券
        if (card_package_select) {
            // With vouchers on, the shown fee starts at 0 and only buckets beyond the vouchers
            // held are charged.
            setDeliverFee = 0.00;
            //为1时整单只用一张券
            if (1 == couponStatus) {
                // With couponStatus 1, one voucher covers the whole order and the shown fee stays
                // 0 for any num.
                couponsNum = 1;
            } else {
                // Vouchers apply per bucket. For example, num 3 with 2 vouchers held and a fee of
                // 5 gives couponsNum 2 and setDeliverFee (3−2)×5 = 5. With 4 vouchers held,
                // couponsNum is 3 and the fee stays 0.
                if (Integer.parseInt(num) > surplusCouponNum) {
                    couponsNum = surplusCouponNum;
                    setDeliverFee = (Integer.parseInt(num) - surplusCouponNum) * deliveryFee;
                } else {
                    couponsNum =Integer.parseInt(num);
                }

            }
            // With vouchers on, send_fee is the single per-bucket fee whatever num is, while
            // setDeliverFee holds the charged remainder. For example, 5 is sent while 0 is shown
            // when vouchers cover every bucket.
            httpDeliverFee = deliveryFee;
        } else {
            couponsNum = 0;
            //为1时配送费按单计算
            if (1 == couponStatus) {
                // With couponStatus 1 and no vouchers, one fee is charged per order, so fee 5 and
                // num 3 give 5 both shown and sent.
                setDeliverFee = deliveryFee;
                httpDeliverFee = deliveryFee;
            } else {
                // Otherwise the fee scales with the count: fee 5 and num 3 give 15, both shown and
                // sent.
                setDeliverFee = deliveryFee * Integer.parseInt(num);
                httpDeliverFee = deliveryFee * Integer.parseInt(num);
            }
        }
        //UI展示的配送费
        water_delivery_money.setText(setDeliverFee+"元");

        // This computes the card shortfall, the part of the water price the balance cannot cover.
        // With balance 20, price 10 and num 3 it is 30 − 20 = 10; with num 2 it is 0. Balance is 0
        // in "noCard" mode and before watercardindex replies, so the whole water price becomes
        // shortfall.
        if (balance - waterUnitPrice * Integer.parseInt(num) >= 0) {
            setWaterCard =  0.00;
        } else {
            setWaterCard =  waterUnitPrice * Integer.parseInt(num) - balance ;
        }

        //实付 = 配送费 + 押金 + 水卡余额不足部分
        actualMoney = setDeliverFee+setWaterDeposit+setWaterCard;

        // The payable amount is floored at 0. Continuing the example with deposit 60 and fee 5,
        // actualMoney = 5 + 60 + 10 = 75. When it ends at 0, the order requests finish without an
        // external payment.
        if (actualMoney <= 0 ) {
            actualMoney = 0;
        }
        // The displayed total uses the full water price instead of the shortfall: 5 + 60 + 30 = 95
        // in the example. It can therefore exceed the amount actually paid.
        sunMoney = setDeliverFee + setWaterDeposit +waterUnitPrice * Integer.parseInt(num);

        // The total and its 元 string use two decimals. The deposit and delivery strings use the
        // plain double text instead, for example "60.0元".
        DecimalFormat df = new DecimalFormat("#0.00");

        delivery_water_service_sum.setText(""+df.format(sunMoney));

        deposit = setWaterDeposit + "元";
        money = df.format(sunMoney) + "元";
        delivery = setDeliverFee + "元";

    }

    //确认弹框
    private void showDialog(){

        // Passes the values computed by setSumMoney plus the balance, voucher count, unit price
        // and water subtotal. The callback sends pay type "1" to payHttpOwn and anything else to
        // payHttpOwnAli.
        new DialogDeliveryWaterServiceOrderHint(DeliveryWaterServiceActivity.this, title, num+"桶", deposit, money, balance+"", delivery, actualMoney, couponsNum+"张", numChange, waterUnitPrice+"元",  Integer.parseInt(num) * waterUnitPrice+"元", (payType, id, title1) -> {
            if(TextUtils.equals(payType,"1")){
                payHttpOwn(payType);
            }else {
                payHttpOwnAli(payType);
            }
        });
    }

    /**
     * Creates a voucher purchase order with type "4", quantity fixed at 1 and an empty
     * card_number. When the reply code equals Contans.LOGIN_CODE1, it stores the voucher label in
     * Contans.PAY_STATUS and requests WeChat parameters with type "1".
     */
    private void createOrder(String price,String id,String title,String pay_type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        //数量
        map.put("num", "1");
        //商品金额
        map.put("money", price + "");
        //商品编号
        map.put("card_number", "");
        //商品ID
        map.put("goods_id", id);
        //商品名称
        map.put("goods_name", title);
        map.put("pay_type", pay_type);
        //类型 4优惠券充值
        map.put("type", "4");

        Logger.d("map", map.toString());

        OkgoUtils.upJson(MyUrl.createOrderWx, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                // Code 3 is handled like a completed payment: card data is refreshed and the
                // success toast shows. Contans.LOGIN_CODE2 calls UtilBox.anewLogin, and any other
                // code shows the server message.
                CreateOrderBean bean = new Gson().fromJson(response.body(), CreateOrderBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    Contans.PAY_STATUS = "优惠券";
                    payOrder(bean.getData().getOrder_num(),"1");
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(DeliveryWaterServiceActivity.this);
                } else if (3 == bean.getCode()) {
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Alipay twin of createOrder. It sends the same fields to MyUrl.createOrderAli and on
     * Contans.LOGIN_CODE1 stores the voucher label and calls payOrderAli with type "1".
     */
    private void createOrderAli(String price,String id,String title,String pay_type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        //数量
        map.put("num", "1");
        //商品金额
        map.put("money", price + "");
        //商品编号
        map.put("card_number", "");
        //商品ID
        map.put("goods_id", id);
        //商品名称
        map.put("goods_name", title);
        map.put("pay_type", pay_type);
        //类型 4优惠券充值
        map.put("type", "4");

        Logger.d("map", map.toString());

        OkgoUtils.upJson(MyUrl.createOrderAli, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                CreateOrderBean bean = new Gson().fromJson(response.body(), CreateOrderBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    Contans.PAY_STATUS = "优惠券";
                    payOrderAli(bean.getData().getOrder_num(),"1");
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(DeliveryWaterServiceActivity.this);
                } else if (3 == bean.getCode()) {
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Fetches the Alipay order data for order_num and hands bean.getData() to AlipayUtil. As
     * called in this class, type is "1" for voucher orders and "2" for delivery orders.
     */
    private void payOrderAli(String order_num, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        //订单号
        map.put("orderNo", order_num);
        map.put("type", type);

        Logger.d("map", map.toString());

        OkgoUtils.upJson(MyUrl.AliPay, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                ALiPayBean bean = new Gson().fromJson(response.body(), ALiPayBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {

                    AlipayUtil.getInstance().pay(DeliveryWaterServiceActivity.this, bean.getData(), true, new AlipayUtil.AlipayCallBack() {
                        @Override
                        public void callBack(AlipayUtil.PayResult resultSet) {
                            String resultStatus = resultSet.getResultStatus();
                            // resultStatus 为“9000”代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                ToastUtils.showToast("支付成功");
                                // The static Contans.PAY_STATUS is read when the callback runs, so
                                // the label set before this request decides between opening the
                                // delivery records and only refreshing card data.
                                if (TextUtils.equals(Contans.PAY_STATUS, "配送水服务")) {
                                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                                    //配送记录页面
                                    startActivity(new Intent(DeliveryWaterServiceActivity.this, DeliveryRecordsActivity.class));
                                    finish();
                                }else if (TextUtils.equals(Contans.PAY_STATUS, "优惠券")) {
                                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                                }
                            } else {
                                // Any status other than the success value only shows a failure
                                // toast; nothing else changes.
                                ToastUtils.showToast("支付宝支付失败");
                            }
                        }
                    });
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(DeliveryWaterServiceActivity.this);
                } else if (3 == bean.getCode()) {
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Fetches WeChat Pay parameters for order_num and hands partnerid, prepayid, noncestr,
     * timestamp (as a string) and sign to WeChatShareUtils.payWx. No payment outcome is handled
     * here; reacting to a posted label is left to the "wxPay" observer set up in onCreate.
     */
    private void payOrder(String order_num, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        //订单号
        map.put("orderNo", order_num);
        map.put("type", type);

        Logger.d("map", map.toString());

        OkgoUtils.upJson(MyUrl.wxPay, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                WxPayBean bean = new Gson().fromJson(response.body(), WxPayBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    WxPayBean.DataDTO data = bean.getData();
                    WeChatShareUtils.getInstance(DeliveryWaterServiceActivity.this).payWx(data.getPartnerid(), data.getPrepayid(), data.getNoncestr(), data.getTimestamp() + "", data.getSign());
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(DeliveryWaterServiceActivity.this);
                } else if (3 == bean.getCode()) {
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Shared by payHttpOwn and payHttpOwnAli and overwritten at the start of each call.
     */
    private String water_pay_type = "";
    /**
     * 自有支付 水卡金额不足时使用此接口购买
     * @param pay_type 支付方式
     */
    private void payHttpOwn(String pay_type){
        // Shows the progress dialog that the reply and error callbacks dismiss.
        UtilBox.showDialog(this, "");
        // In "noCard" mode this is the payment method itself. Otherwise it is "3" when the balance
        // covers the water price and "4" when it does not: with balance 20 and price 10, num 2
        // gives "3" and num 3 gives "4". This is the same shortfall test setSumMoney uses.
        if ("noCard".equals(type)) {
            water_pay_type = pay_type;
        } else {
            if (balance - waterUnitPrice * Integer.parseInt(num) >= 0) {
                //订单购买方式 3水卡支付 4二次支付
                water_pay_type = "3";
            } else {
                water_pay_type = "4";
            }
        }

        // Every amount comes from the last setSumMoney run: deposit_num, deposit_fee, send_fee
        // from httpDeliverFee, coupon_num, and money from actualMoney. is_deposit is "0" when
        // exchange is on, whereas is_coupon is "1" when vouchers are on.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        //地址ID
        map.put("address", addressId);
        //配送数量
        map.put("num", num);
        //水费金额
        map.put("water_fee", Integer.parseInt(num) * waterUnitPrice +"");
        //订单购买方式 3水卡支付 4二次支付
        map.put("water_pay_type", water_pay_type);
        //押金桶数
        map.put("deposit_num", depositBucketNum+"");
        //押金费用
        map.put("deposit_fee", setWaterDeposit+"");
        //置换桶标记
        map.put("is_deposit", deposit_change_select?"0":"1");
        //配送费
        map.put("send_fee", httpDeliverFee+"");
        //配送券的id
        map.put("coupon_id", couponId);
        //配送优惠券数量
        map.put("coupon_num", couponsNum+"");
        //是否使用优惠券 0否 1是
        map.put("is_coupon", card_package_select?"1":"0");
        //水的类型
        map.put("water_id", selectWaterID +"");
        //支付方式 1微信 2支付宝
        map.put("pay_type", pay_type);
        //实付金额
        map.put("money", actualMoney+"");
        //配送留言
        map.put("remark", delivery_water_service_remark.getText().toString());
        //水卡ID
        map.put("card_id", waterCardID+"");
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.deliveryOrderWx, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                CreateOrderBean bean = new Gson().fromJson(response.body(), CreateOrderBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // A payable amount of 0 leaves nothing to pay, so no payment request follows.
                    // Card data is refreshed, the records screen opens and this screen closes.
                    if(actualMoney<=0){
                        LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                        ToastUtils.showToast("支付成功");
                        //配送记录页面
                        startActivity(new Intent(DeliveryWaterServiceActivity.this, DeliveryRecordsActivity.class));
                        finish();
                    }else {
                        // Only pay type "1" continues to WeChat, with the delivery label stored
                        // first and type "2".
                        if("1".equals(pay_type)){
                            //微信
                            Contans.PAY_STATUS = "配送水服务";
                            payOrder(bean.getData().getOrder_num(),"2");
                        }
                    }
                }  else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(DeliveryWaterServiceActivity.this);
                } else if (3 == bean.getCode()) {
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 自有支付 水卡金额不足时使用此接口购买 支付宝
     * @param pay_type 支付方式
     */
    private void payHttpOwnAli(String pay_type){
        // Alipay counterpart of payHttpOwn. It uses the same water_pay_type rule and request
        // fields, sent to MyUrl.deliveryOrderAli, and a positive payable amount continues to
        // payOrderAli for any pay_type.
        UtilBox.showDialog(this, "");
        if ("noCard".equals(type)) {
            water_pay_type = pay_type;
        } else {
            if (balance - waterUnitPrice * Integer.parseInt(num) >= 0) {
                //订单购买方式 3水卡支付 4二次支付
                water_pay_type = "3";
            } else {
                water_pay_type = "4";
            }
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        //地址ID
        map.put("address", addressId);
        //配送数量
        map.put("num", num);
        //水费金额
        map.put("water_fee", Integer.parseInt(num) * waterUnitPrice +"");
        //订单购买方式 3水卡支付 4二次支付
        map.put("water_pay_type", water_pay_type);
        //押金桶数
        map.put("deposit_num", depositBucketNum+"");
        //押金费用
        map.put("deposit_fee", setWaterDeposit+"");
        //置换桶标记
        map.put("is_deposit", deposit_change_select?"0":"1");
        //配送费
        map.put("send_fee", httpDeliverFee+"");
        //配送券的id
        map.put("coupon_id", couponId);
        //配送优惠券数量
        map.put("coupon_num", couponsNum+"");
        //是否使用优惠券 0否 1是
        map.put("is_coupon", card_package_select?"1":"0");
        //水的类型
        map.put("water_id", selectWaterID +"");
        //支付方式 1微信 2支付宝
        map.put("pay_type", pay_type);
        //实付金额
        map.put("money", actualMoney+"");
        //配送留言
        map.put("remark", delivery_water_service_remark.getText().toString());
        //水卡ID
        map.put("card_id", waterCardID+"");
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.deliveryOrderAli, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                CreateOrderBean bean = new Gson().fromJson(response.body(), CreateOrderBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    if(actualMoney<=0){
                        LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                        ToastUtils.showToast("支付成功");
                        //配送记录页面
                        startActivity(new Intent(DeliveryWaterServiceActivity.this, DeliveryRecordsActivity.class));
                        finish();
                    }else {
                        //支付宝支付
                        Contans.PAY_STATUS = "配送水服务";
                        // The label must be stored before payOrderAli, because its Alipay callback
                        // reads it to decide whether to open the delivery records.
                        payOrderAli(bean.getData().getOrder_num(),"2");
                    }
                }  else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(DeliveryWaterServiceActivity.this);
                } else if (3 == bean.getCode()) {
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }



    //配送优惠券
    private void couponListHttp() {
        // Loads page 1 of voucher packages and appends it to packageDeliveryVoucherList. It is
        // called only from onCreate, so the list holds that single page, and a failure leaves it
        // empty.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        //页码
        map.put("page", 1 + "");
        OkgoUtils.upJson(MyUrl.couponList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CouponListBean bean = new Gson().fromJson(response.body(), CouponListBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    packageDeliveryVoucherList.addAll(bean.getData().getData());
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(DeliveryWaterServiceActivity.this);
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

    //获取水品列表
    private void waterCateListHttp() {
        // Loads page 1 of water products into the adapter's list and notifies it. No item is
        // selected automatically, so the user must tap one before any count or pay action works.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        //页码
        map.put("page", 1 + "");
        OkgoUtils.upJson(MyUrl.waterCateList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WaterCateListBean bean = new Gson().fromJson(response.body(), WaterCateListBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    listSelectWater.addAll(bean.getData().getData());
                    mSelectWaterAdp.notifyDataSetChanged();
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(DeliveryWaterServiceActivity.this);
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

    //水卡中心首页
    //水卡编号
    private String cardNo;
    /**
     * Runs at startup and on every "updateWaterCardManageActivity" post, so the balance and
     * voucher count can change while an order is being set up. It does not call setSumMoney, so
     * the shown totals keep the older balance until the next selection change.
     */
    private void watercardindex(){

        Map<String, String>  map = new HashMap<String, String>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));

        Logger.d("map",map.toString());
        OkgoUtils.upJson(MyUrl.Watercardindex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出水卡中心数据", response.body());
                WaterCardManageActivityBean bean = new Gson().fromJson(response.body(), WaterCardManageActivityBean.class);
                // A missing data object or a non-numeric money string only logs here. Fields
                // assigned before the failure keep their new values and the rest keep their old
                // ones.
                try {
                    //优惠券ID
                    couponId = bean.getData().getCoupon_id();
                    //剩余配送券数量
                    surplusCouponNum = bean.getData().getUser_coupon_num();
                    water_delivery_money_content_buy.setText("配送券剩余" + surplusCouponNum + "张");

                    // In "noCard" mode the balance is forced to 0 and the records link replaces
                    // the card panel. cardNo and waterCardID are left as they were.
                    if("noCard".equals(type)){
                        //余额
                        balance = 0;
                        delivery_water_service_balance_cl.setVisibility(View.GONE);
                        delivery_water_service_record.setVisibility(View.VISIBLE);
                    }else {
                        //水卡编号
                        cardNo= bean.getData().getNumber();
                        //可显示水卡余额
                        delivery_water_service_balance_cl.setVisibility(View.VISIBLE);
                        delivery_water_service_record.setVisibility(View.GONE);
                        //余额
                        balance = Double.parseDouble(bean.getData().getMoney());
                        delivery_water_service_balance_tip.setText("水卡余额："+balance+"元");

                        //水卡ID
                        waterCardID = bean.getData().getId();
                    }


                } catch (Exception e) {
                    Logger.e("配送券剩余:", e.toString());
                }

                // Checked after the try block, so UtilBox.anewLogin still runs even when the data
                // parse failed.
                if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(mContext);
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
     * 获取默认地址
     */
    private void getDefAddress(){
        // Requests page 1 of the address list with type "2" and takes the first entry as the
        // default. An empty list returns early, leaving addressId empty, so paying stays blocked
        // until an address is picked.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("page", "1");
        map.put("type", "2");

        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.addressList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("地址列表", response.body());
                AddressManageListActivityBean bean = new Gson().fromJson(response.body(), AddressManageListActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    if(bean.getData().getAddress_list().isEmpty()){
                        return;
                    }

                    // Sets the same fields as the picker callback, so whichever of the two writes
                    // last decides the address sent with the order.
                    addressListBean = bean.getData().getAddress_list().get(0);
                    addressId = addressListBean.getId();
                    delivery_water_service_address.setText(addressListBean.getAddress_detail());
                    delivery_water_service_phone.setText(addressListBean.getName()+" "+addressListBean.getMobile());

                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(mContext);
                }
            }

            // Network errors are silent here, unlike the other requests in this class, which show
            // a toast.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

}
