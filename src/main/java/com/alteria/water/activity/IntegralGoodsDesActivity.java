/*
 * Shows one points-redeemable goods item, chosen by the "id" intent extra, and lets the user pick
 * a quantity before moving on to order confirmation. onCreate binds the views, then initDate posts
 * the login token and id to the goodsinfo endpoint; its success callback fills in the name, the
 * score price and the HTML description, resets the quantity to 1 and hands the image list to the
 * banner. The quantity lives in the tvJifenNum text view; the num field is reread from it on every
 * click. onDestroy tears down the description WebView before the base class runs its own teardown.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.IntegralGoodsDesActivityBean;
import com.alteria.water.utils.ArithmeticUtils;
import com.alteria.water.utils.BannerHolder;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.ImageZoom;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralGoodsDesActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.iv_bg)
    ConvenientBanner ivBg;
    @BindView(R.id.tv_jifen_name)
    TextView tvJifenName;
    @BindView(R.id.tv_jifen_money)
    TextView tvJifenMoney;
    @BindView(R.id.tv_jifen_num)
    TextView tvJifenNum;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.btn_iv_jian)
    ImageView btnIvJian;
    @BindView(R.id.btn_iv_jia)
    ImageView btnIvJia;
    @BindView(R.id.tv_xuzhi)
    WebView tvXuzhi;
    @BindView(R.id.btn_xiadan)
    TextView btnXiadan;


    /**
     * Image URLs shared by the banner pages and the full-screen zoom viewer; each successful load
     * refills them.
     */
    private List<String> mListPhoto = new ArrayList<>();

    /**
     * Quantity kept as a decimal string because ArithmeticUtils works on strings; the text view,
     * not this field, is the source of truth.
     */
    private String num = "1";
    /**
     * Goods id from the launching intent; it is sent to the server and forwarded to the
     * confirm-order screen.
     */
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initDate, whose callback writes into the bound views.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);
        id = getIntent().getStringExtra("id");
        initDate();
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Moves the back button below the translucent status bar: an 18dp left margin and a top
        // margin of the status bar height plus 10px, so a 72px bar gives an 82px top margin.
        mainParams.setMargins(UtilBox.dip2px(18, this), statusBarHeight + 10, 0, 0);
        btn_back.setLayoutParams(mainParams);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_integral_goods_des;
    }

    @Override
    public String setTitleText() {
        return null;
    }


    @OnClick({R.id.btn_iv_jian, R.id.btn_iv_jia, R.id.btn_back, R.id.btn_xiadan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_iv_jian:
                // Decrement is refused only when the text is exactly "1"; any other value is
                // passed to ArithmeticUtils.sub with "1".
                num = tvJifenNum.getText().toString();
                if ("1".equals(num)) {
                    ToastUtils.showToast("最少兑换数量为1");
                    return;
                }
                num = ArithmeticUtils.sub(num, "1", 0);
                tvJifenNum.setText(num);
                break;
            case R.id.btn_iv_jia:
                num = tvJifenNum.getText().toString();
                // No upper limit is checked here.
                num = ArithmeticUtils.add(num, "1", 0);
                tvJifenNum.setText(num);
                break;
            case R.id.btn_xiadan:
                // An empty stored token means the user is not logged in, so the login screen opens
                // with a message and no order is started.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                    UtilBox.goLogin(mContext, "请先登录");
                    return;
                }
                // Id and quantity both go to IntegralConfirmOrderActivity as string extras, under
                // "id" and "number".
                num = tvJifenNum.getText().toString();
                startActivity(new Intent(mContext, IntegralConfirmOrderActivity.class).putExtra("id", id).putExtra("number", num));
                break;
        }
    }


    /**
     * Posts the token and id as JSON and fills the screen from the reply; a failed request leaves
     * the views as they were.
     */
    private void initDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("id", id);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.goodsinfo, map, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("积分商品详情", response.body());
                IntegralGoodsDesActivityBean bean = new Gson().fromJson(response.body(), IntegralGoodsDesActivityBean.class);
                // Only the LOGIN_CODE1 result code counts as success; any other code shows the
                // server's msg text.
                if (Contans.LOGIN_CODE1 == bean.getCode()) {

                    tvJifenName.setText(bean.getData().getGoods_info().getName());
                    tvJifenMoney.setText(bean.getData().getGoods_info().getScore() + "积分");
                    // Every successful load resets the chosen quantity to 1.
                    tvJifenNum.setText("1");
                    UtilBox.showInfo(tvXuzhi, bean.getData().getGoods_info().getContent());
                    // Clearing before addAll keeps a repeated load from duplicating the images.
                    mListPhoto.clear();
                    mListPhoto.addAll(bean.getData().getGoods_info().getGoodsimages());
                    // The banner is built only after the photo list has been filled.
                    initBanner();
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

    private void initBanner() {
        // Pages come from mListPhoto and turn every 3000 ms, with gray and dot drawables as the
        // indicator; a tap opens ImageZoom at that position over the same list, and looping is on
        // only when there is more than one image.
        ivBg.setPages(new BannerHolder(), mListPhoto)
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.banner_gray, R.drawable.banner_dot})
                .startTurning(3000)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ImageZoom.show(IntegralGoodsDesActivity.this, position, mListPhoto);
                    }
                })
                .setCanLoop(mListPhoto.size() > 1);

    }

    @Override
    protected void onDestroy() {
        // The WebView is released before super.onDestroy runs.
        destroyWebView(tvXuzhi);
        super.onDestroy();
    }

}
