/*
 * Builds a user-center screen. It places a header below the status bar, fills a non-scrolling menu
 * list from a remote page template, shows the masked mobile number, avatar and membership level
 * from a user-info request, and prepares an invitation link for sharing. onViewCreated wires the
 * list and starts the three requests, whose callbacks write into the ButterKnife-bound views,
 * mList and shareURL. Clicks on bound views and menu rows start other activities, most of them
 * ShopActivity with a "url" extra, and logout blanks saved credentials before opening
 * LoginActivity. onDestroyView unbinds the views, so the two view-updating callbacks check a bound
 * field for null first.
 */
package com.alteria.water.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alteria.water.MyApplication;
import com.alteria.water.R;
import com.alteria.water.activity.FamilyGroupActivity;
import com.alteria.water.activity.JingXiaoShangActivity;
import com.alteria.water.activity.LoginActivity;
import com.alteria.water.activity.MineSmsActivity;
import com.alteria.water.activity.PersonalInfoActivity;
import com.alteria.water.activity.SettingActivity;
import com.alteria.water.activity.ShareErweimaActivity;
import com.alteria.water.activity.ShopActivity;
import com.alteria.water.activity.VipCenterActivity;
import com.alteria.water.activity.XieyiActivity;
import com.alteria.water.adapter.MineMoreIconAdapter;
import com.alteria.water.bean.MyCenterActivityBean;
import com.alteria.water.bean.ShareErweimaActivityBean;
import com.alteria.water.bean.ShopInitBean;
import com.alteria.water.bean.ShopInitUserBean;
import com.alteria.water.dialog.DialogHint;
import com.alteria.water.utils.ActivityUtils;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.alteria.water.utils.WeChatShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFragment extends Fragment {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_vip_jibie)
    TextView tv_vip_jibie;
    @BindView(R.id.btn_tv_chakan)
    TextView btn_tv_chakan;
    @BindView(R.id.mine_exit_btn)
    TextView mine_exit_btn;
    @BindView(R.id.mine_fragment_top)
    RelativeLayout mine_fragment_top;
    @BindView(R.id.mine_rv)
    RecyclerView mine_rv;
    private Unbinder unbinder;
    @BindView(R.id.btn_ic_pic)
    ImageView btn_ic_pic;//头像
    /**
     * Backing list shared by reference with mAdp. initHttp clears and refills it in place, so the
     * adapter keeps the same list and only needs notifyDataSetChanged.
     */
    private List<ShopInitUserBean.DataShopInitUserDTO.DataDTO.ListDTO> mList = new ArrayList<>();
    private MineMoreIconAdapter mAdp;
    /**
     * Set only when getShareURL gets a success code, and null until then; the share click passes
     * whatever it holds at that moment.
     */
    private String shareURL;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent and attachToRoot false, the view is returned unattached for the
        // fragment manager to add.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop, null, false);
        unbinder = ButterKnife.bind(this, view);
        // The header gets 50dp of height and a top margin equal to the status bar height, so it
        // starts just below the status bar. At density 3 with a 72px status bar, that is about
        // 150px of header starting at y=72.
        int statusHeight = StatusBarCompat.getStatusBarHeight(getActivity());
        //设置标题栏高度，并在顶部留出状态栏高度
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UtilBox.dip2px(50, getActivity()));
        lp2.setMargins(0, statusHeight, 0, 0);
        mine_fragment_top.setLayoutParams(lp2);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is the lifecycle owner of this observer. Each message on this key re-runs
        // only initSmsHttp, which refreshes the name, avatar and level but leaves the menu and
        // share link unchanged.
        LiveEventBus.get().with("updateMyCenterActivity", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                initSmsHttp();
            }
        });
        // The list never scrolls itself, so its height has to follow its content; initHttp calls
        // requestLayout after a refill for that reason.
        mine_rv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdp = new MineMoreIconAdapter(mList, getActivity());
        mine_rv.setAdapter(mAdp);
        // Rows are routed by substring of their title text, checked in this order with the first
        // match winning. Two branches open SettingActivity, one with the "type" extra set to
        // "setting" and one without it. A title matching none of the labels opens ShopActivity at
        // MyUrl.shopUrl plus the row's url; a row url of "/goods" gives shopUrl + "/goods".
        mAdp.setOnItemClickListener((view1, position) -> {
            if (mList.get(position).getTitle().getText().contains("设置")) {
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("type", "setting"));
            } else if (mList.get(position).getTitle().getText().contains("我的消息")) {
                startActivity(new Intent(getActivity(), MineSmsActivity.class));
            } else if (mList.get(position).getTitle().getText().contains("关于平台")) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            } else if (mList.get(position).getTitle().getText().contains("隐私协议")) {
                startActivity(new Intent(getActivity(), XieyiActivity.class).putExtra("type", "2"));
            } else if (mList.get(position).getTitle().getText().contains("经销商")) {
                startActivity(new Intent(getActivity(), JingXiaoShangActivity.class));
            } else if (mList.get(position).getTitle().getText().contains("家庭组")) {
                startActivity(new Intent(getActivity(), FamilyGroupActivity.class));
            } else if (mList.get(position).getTitle().getText().contains("邀请好友")) {
                startActivity(new Intent(getActivity(), ShareErweimaActivity.class));
            } else {
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("url", MyUrl.shopUrl + mList.get(position).getUrl()));

            }
        });

        // The three requests start together and their callbacks may arrive in any order. Each one
        // writes only its own state: the menu and exit button, the user views, or shareURL.
        initHttp();
        initSmsHttp();
        getShareURL();

    }

    /**
     * One handler serves every listed id. The binding class attaches a debouncing listener to each
     * view and forwards it here, and each icon and text pair shares a case so tapping either one
     * opens the same screen.
     */
    @OnClick({R.id.mine_share_code_tv, R.id.mine_exit_btn, R.id.btn_vip, R.id.tv_name, R.id.btn_tv_chakan, R.id.mine_share_code,
            R.id.mine_wallet_iv, R.id.mine_dealer_iv, R.id.mine_dealer_tv, R.id.mine_wallet_tv, R.id.mine_aftersale_iv, R.id.mine_aftersale_tv, R.id.btn_ic_pic_rl,
            R.id.mine_order_iv, R.id.mine_order_tv, R.id.mine_coupon_iv, R.id.mine_coupon_tv

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tv_chakan://个人信息
            case R.id.btn_ic_pic_rl://个人信息
            case R.id.tv_name:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.btn_vip://会员
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                break;
            case R.id.mine_wallet_iv://钱包
            case R.id.mine_wallet_tv://钱包
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("url", MyUrl.walletPath));
                break;
            case R.id.mine_coupon_iv://优惠券
            case R.id.mine_coupon_tv://优惠券
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("url", MyUrl.couponListPath));
                break;
            case R.id.mine_order_iv://订单
            case R.id.mine_order_tv://订单
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("url", MyUrl.orderListPath));
                break;
            case R.id.mine_aftersale_iv://售后
            case R.id.mine_aftersale_tv://售后
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("url", MyUrl.afterSalePath));
                break;
            case R.id.mine_dealer_iv://购物车
            case R.id.mine_dealer_tv://购物车
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("url", MyUrl.cart));
                break;
            case R.id.mine_share_code://邀请好友
            case R.id.mine_share_code_tv://邀请好友
                // Shares the current shareURL with a fixed title, the app logo decoded as a
                // bitmap, and a fixed description.
                WeChatShareUtils util = WeChatShareUtils.getInstance(getActivity());
                util.shareUrl(shareURL,//链接URL
                        "澄源为健康而生",//标题
                        BitmapFactory.decodeResource(getResources(), R.mipmap.qmllogo),//图标
                        "澄源是社区直饮水售卖平台，使用先进的过滤系统满足社区直饮水的需求， 是一款性能流畅 功能人性化值得信赖的社区饮水app",//描述
                        0);
                break;
            case R.id.mine_exit_btn://退出
                // Only the dialog's confirm callback logs out. It blanks the shop token, login
                // token, user id, phone and password in shared preferences, starts LoginActivity,
                // and then calls finishAllActivity.
                new DialogHint(getActivity(), "确认", "是否确认退出？", new DialogHint.setOnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            SharedPreferenceUtil.SaveData("SHOP_TOKEN", "");
                            SharedPreferenceUtil.SaveData(Contans.LOGIN_TOKEN, "");
                            SharedPreferenceUtil.SaveData(Contans.LOGIN_USERID, "");
                            SharedPreferenceUtil.SaveData("phone", "");
                            SharedPreferenceUtil.SaveData("password", "");
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            ActivityUtils.getInstance().finishAllActivity();
                        } catch (Exception e) {
                        }
                    }
                });
                break;
        }
    }

    /**
     * 获取分享链接
     */
    private void getShareURL() {

        // Without a saved login token, no request is made and shareURL keeps its previous value.
        String token = SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Logger.d("map", map.keySet().toString());
        // The token goes in a JSON body. A success code builds the share link, LOGIN_CODE2 sends
        // the user to log in again, and any other code shows the server message as a toast.
        OkgoUtils.upJson(MyUrl.shareImage, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出分享图片", response.body());
                Gson mGson = new Gson();
                ShareErweimaActivityBean personalInfoBeanBean = mGson.fromJson(response.body(), ShareErweimaActivityBean.class);
                if (Contans.LOGIN_CODE1 == personalInfoBeanBean.getCode()) {
                    // The link is the fixed register page plus the returned share code and user
                    // id. Share code AB12 with user id 7 appends "?ShareCode=AB12&userID=7".
                    shareURL = "http://share.example/#/pages/user-register/user-register?ShareCode=" + personalInfoBeanBean.getData().getShareCode()
                            + "&userID=" + personalInfoBeanBean.getData().getUserId();
                } else if (Contans.LOGIN_CODE2 == personalInfoBeanBean.getCode()) {
                    UtilBox.anewLogin(getActivity());
                } else {
                    ToastUtils.showToast(personalInfoBeanBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure shows only the generic error string, and shareURL stays as it
                // was.
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Unlike getShareURL, this sends the request even when the saved token is empty.
     */
    private void initSmsHttp() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.Userindex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出个人信息", response.body());
                // A response after onDestroyView finds the bound views null and is dropped.
                if (tv_name == null) {
                    return;
                }
                Gson mGson = new Gson();
                MyCenterActivityBean personalInfoBeanBean = mGson.fromJson(response.body(), MyCenterActivityBean.class);
                // Only a success code touches the views. LOGIN_CODE2 asks the user to log in
                // again, and other codes show the server message as a toast.
                if (Contans.LOGIN_CODE1 == personalInfoBeanBean.getCode()) {
                    String str_mobile = personalInfoBeanBean.getData().getUserinfo().getMobile();
                    // Keeps the first 3 and everything from index 7, masking 4 characters. For
                    // example, "13800001111" becomes "138****1111".
                    str_mobile = str_mobile.substring(0, 3) + "****" + str_mobile.substring(7);
                    tv_name.setText(str_mobile);
                    // The avatar is loaded as a circle into btn_ic_pic from the returned address.
                    GlideUtil.ShowCircleImg(getActivity(), personalInfoBeanBean.getData().getUserinfo().getAvatar(), btn_ic_pic);

                    // A null or empty group is read as "0". A group other than 0, 1 or 2 matches
                    // no case and leaves the level text as it was.
                    String mGroup = personalInfoBeanBean.getData().getUserinfo().getGroup();
                    if (TextUtils.isEmpty(mGroup)) mGroup = "0";
                    switch (mGroup) {
                        case "0":
                            tv_vip_jibie.setText("未开通");//0：未开通 1：永久会员 2：普通会员
                            break;
                        case "1":
                            tv_vip_jibie.setText("永久会员");//0：未开通 1：永久会员 2：普通会员
                            break;
                        case "2":
                            tv_vip_jibie.setText("普通会员");//0：未开通 1：永久会员 2：普通会员
                            break;
                    }

                } else if (Contans.LOGIN_CODE2 == personalInfoBeanBean.getCode()) {
                    UtilBox.anewLogin(getActivity());
                } else {
                    ToastUtils.showToast(personalInfoBeanBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Shows a loading dialog, which is dismissed on every callback path, including the
     * late-response and error paths. The request sends the fixed query parameter Platform=App.
     */
    private void initHttp() {
        UtilBox.showDialog(getActivity(), "");

        HttpParams params = new HttpParams();
        params.put("Platform", "App", new boolean[]{});
        OkgoUtils.getRequest("http://mall.example/prod-api/mall/page/getPageInfoApp", "shopInit", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response after onDestroyView only closes the loading dialog.
                if (mine_exit_btn == null) {
                    UtilBox.dismissDialog();
                    return;
                }
                // The exit button becomes visible only after the template request ends, whether it
                // succeeds or fails.
                mine_exit_btn.setVisibility(View.VISIBLE);
                UtilBox.dismissDialog();
                Gson mGson = new Gson();
                ShopInitBean mBeanInit = mGson.fromJson(response.body(), ShopInitBean.class);
                if (Contans.LOGIN_CODE1 == mBeanInit.getCode()) {
                    // mList is cleared before the null check, so a template without a user section
                    // leaves mList empty.
                    mList.clear();
                    if (mBeanInit.getData().getTemplate().getUser() == null) return;
                    // Only sections of type menuGrid add rows, appended in response order. Two
                    // menuGrid sections of 3 and 2 items give 5 rows, while sections of other
                    // types add nothing.
                    for (ShopInitUserBean.DataShopInitUserDTO dataDTO : mBeanInit.getData().getTemplate().getUser().getData()) {
                        if (dataDTO.getType().equals("menuGrid")) {
                            mList.addAll(dataDTO.getData().getList());
                        }
                    }

                    // Refreshes every row, then asks the non-scrolling list to remeasure for the
                    // new row count.
                    mAdp.notifyDataSetChanged();
                    mine_rv.requestLayout();


                } else {
                    ToastUtils.showToast(mBeanInit.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The view may already be unbound when the error arrives, so the button is
                // null-checked, while the dialog is dismissed either way.
                if (mine_exit_btn != null) {
                    mine_exit_btn.setVisibility(View.VISIBLE);
                }
                UtilBox.dismissDialog();
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Builds one menu row from a local icon resource id and a title text. isLocHttp is stored
     * through setLocRes, and the url stays unset.
     */
    private ShopInitUserBean.DataShopInitUserDTO.DataDTO.ListDTO setMineBottomIcon(int mineWalletIcon
            , String walletString, boolean isLocHttp) {
        ShopInitUserBean.DataShopInitUserDTO.DataDTO.ListDTO listDTO = new ShopInitUserBean.DataShopInitUserDTO.DataDTO.ListDTO();
        listDTO.setIcon(mineWalletIcon);
        listDTO.setLocRes(isLocHttp);
        ShopInitUserBean.DataShopInitUserDTO.DataDTO.ListDTO.TitleDTO titleDTO = new ShopInitUserBean.DataShopInitUserDTO.DataDTO.ListDTO.TitleDTO();
        titleDTO.setText(walletString);
        listDTO.setTitle(titleDTO);

        return listDTO;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, and the late-response checks in initSmsHttp and
        // initHttp rely on this.
        unbinder.unbind();
    }

}
