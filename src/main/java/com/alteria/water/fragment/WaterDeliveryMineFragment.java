/*
 * Shows the user's delivery package summary above a paged list of its orders. Data reach the
 * screen by two routes. The host can hand over a first page through setBeanData, and getListHttp
 * fetches a page on pull-to-refresh, load-more, a bus event or a confirmed receipt. Both routes
 * end in showData, which fills the summary and then either replaces or extends mList, depending on
 * page. mList is the same list the adapter was built with, so it is only changed in place,
 * followed by notifyDataSetChanged.
 */
package com.alteria.water.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.MyApplication;
import com.alteria.water.R;
import com.alteria.water.activity.WaterDeliveryMinePayOrderActivity;
import com.alteria.water.adapter.WaterDeliveryMineAdapter;
import com.alteria.water.bean.PublicBean;
import com.alteria.water.bean.WaterDeliveryMineBean;
import com.alteria.water.dialog.DialogHint;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.IBackListener;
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

/**
 * 送水业务宝-我的: the user's delivery package (name, number, water left, date) and the delivery
 * orders of it (Rich/richIndex). "申请配送" opens WaterDeliveryMinePayOrderActivity; without a
 * package, "购买套餐" goes back to WaterDeliveryActivity through the IBackListener. A row's button
 * confirms receipt (Rich/confirmOrder). Reloads on "WaterDeliveryUpdate".
 */
public class WaterDeliveryMineFragment extends Fragment {

    /**
     * Created in onCreateView and used in onDestroyView. After unbind() the bound view fields are
     * null, which is why the network callbacks test them before touching any view.
     */
    private Unbinder unbinder;

    @BindView(R.id.water_delivery_mine_number)
    TextView water_delivery_mine_number;
    @BindView(R.id.water_delivery_mine_water_number)
    TextView water_delivery_mine_water_number;
    @BindView(R.id.water_delivery_mine_name)
    TextView water_delivery_mine_name;
    @BindView(R.id.water_delivery_mine_date)
    TextView water_delivery_mine_date;
    @BindView(R.id.water_delivery_mine_buy)
    TextView water_delivery_mine_buy;
    @BindView(R.id.water_delivery_mine_buy_package)
    TextView water_delivery_mine_buy_package;
    @BindView(R.id.water_delivery_mine_refresh)
    TwinklingRefreshLayout water_delivery_mine_refresh;
    @BindView(R.id.water_delivery_mine_recycleView)
    RecyclerView water_delivery_mine_recycleView;
    @BindView(R.id.water_delivery_mine_no_data)
    LinearLayout water_delivery_mine_no_data;
    @BindView(R.id.water_delivery_mine_buy_package_ll)
    LinearLayout water_delivery_mine_buy_package_ll;
    @BindView(R.id.water_delivery_mine_main_rl)
    RelativeLayout water_delivery_mine_main_rl;

    private IBackListener iBackListener;
    /**
     * First page handed over by WaterDeliveryActivity, possibly before the view exists.
     */
    private WaterDeliveryMineBean beanData;
    /**
     * Passed to the adapter in initView and never reassigned, so clearing or adding here changes
     * what the adapter shows.
     */
    private List<WaterDeliveryMineBean.DataDTO.RichOrderDTO> mList = new ArrayList<>();
    private WaterDeliveryMineAdapter mAdapter;
    /**
     * The 1-based page of the order list. A value of 1 makes showData replace the list, higher
     * values append, and a failed request steps it back.
     */
    private int page = 1;

    public WaterDeliveryMineFragment() {
    }

    public void setOnclick(IBackListener iBackListener) {
        this.iBackListener = iBackListener;
    }

    public void setBeanData(WaterDeliveryMineBean bean) {
        this.beanData = bean;
        // The summary view doubles as a check that the view exists. Before onViewCreated the bean
        // is only stored, and it is shown there later; page is reset so showData replaces the list
        // rather than appending.
        if (water_delivery_mine_main_rl != null) {
            page = 1;
            showData(bean);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_water_delivery_mine, null, false);
        // The @BindView fields stay null until this line, so nothing before onViewCreated may read
        // them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // A page that was already handed over is shown without a request; otherwise the first page
        // is fetched.
        if (beanData != null) {
            showData(beanData);
        } else {
            getListHttp();
        }
        // Posted after a delivery request (WaterDeliveryMinePayOrderActivity) or a paid package.
        LiveEventBus.get().with("WaterDeliveryUpdate", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any update restarts from the first page, so the reply replaces the whole list.
                page = 1;
                getListHttp();
            }
        });
    }

    private void initView() {
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        water_delivery_mine_refresh.setFloatRefresh(true);
        water_delivery_mine_refresh.setHeaderView(headerView);
        water_delivery_mine_refresh.setBottomView(new LoadingView(getActivity()));
        water_delivery_mine_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh starts over from page 1, so the reply replaces the list.
                page = 1;
                getListHttp();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request. onError undoes it, so a failed load-more retries
                // the same page next time.
                page++;
                getListHttp();
            }
        });

        mAdapter = new WaterDeliveryMineAdapter(mList, getActivity());
        water_delivery_mine_recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        water_delivery_mine_recycleView.setAdapter(mAdapter);
        // The row button shows only while an order is being taken or delivered.
        mAdapter.setOnItemClickListener((v, position) -> {
            // The order id is read at tap time and captured, so a reload while the popup is open
            // does not change which order gets confirmed.
            String id = mList.get(position).getId();
            new DialogHint(getActivity(), "确认", "是否确认收货？", new DialogHint.setOnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    confirmOrder(id);
                }
            });
        });

        //申请配送
        water_delivery_mine_buy.setOnClickListener(v ->
                startActivity(new Intent(getActivity(), WaterDeliveryMinePayOrderActivity.class)));
        //送水套餐购买
        water_delivery_mine_buy_package.setOnClickListener(v -> {
            // Does nothing if the host never called setOnclick. The empty string is the only value
            // this screen sends.
            if (iBackListener != null) {
                iBackListener.back("");
            }
        });
    }

    private void showData(WaterDeliveryMineBean bean) {
        WaterDeliveryMineBean.DataDTO data = bean.getData();
        // A reply without data leaves the summary, the list and the empty-state view exactly as
        // they were.
        if (data == null) {
            return;
        }
        // No package number means nothing has been bought yet.
        if (TextUtils.isEmpty(data.getNumber())) {
            water_delivery_mine_main_rl.setVisibility(View.GONE);
            water_delivery_mine_buy_package_ll.setVisibility(View.VISIBLE);
        } else {
            water_delivery_mine_main_rl.setVisibility(View.VISIBLE);
            water_delivery_mine_buy_package_ll.setVisibility(View.GONE);
            water_delivery_mine_name.setText(data.getName());
            water_delivery_mine_number.setText("编号：" + data.getNumber());
            water_delivery_mine_water_number.setText("剩余：" + data.getWater_number() + "桶");
            water_delivery_mine_date.setText(data.getDate());
        }
        // Page 1 replaces the list and later pages append. For example, a page-2 reply with 10
        // orders after 10 rows from page 1 leaves 20 rows.
        if (page == 1) {
            mList.clear();
        }
        // A missing order list adds nothing, so a load-more past the end keeps the rows already
        // shown.
        if (data.getRich_order() != null) {
            mList.addAll(data.getRich_order());
        }
        mAdapter.notifyDataSetChanged();
        // The empty-state view follows the combined list, not just the latest reply.
        if (mList.size() == 0) {
            water_delivery_mine_no_data.setVisibility(View.VISIBLE);
        } else {
            water_delivery_mine_no_data.setVisibility(View.GONE);
        }
    }

    private void getListHttp() {
        Map<String, String> map = new HashMap<>();
        // The request map is the saved login token plus the page as a decimal string, for example
        // "2".
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("page", "" + page);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.richIndex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The view may be gone by the time the reply arrives. unbind() has nulled the
                // fields, so the reply is dropped.
                if (water_delivery_mine_refresh == null) {
                    return;
                }
                // Both spinners are stopped because the request may have come from either gesture.
                water_delivery_mine_refresh.finishRefreshing();
                water_delivery_mine_refresh.finishLoadmore();
                Logger.d("送水业务宝-我的", response.body());
                WaterDeliveryMineBean bean = new Gson().fromJson(response.body(), WaterDeliveryMineBean.class);
                // LOGIN_CODE1 shows the reply, LOGIN_CODE2 sends the user to log in again, and any
                // other code only shows the server's msg. In those last two cases page is left
                // unchanged.
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    showData(bean);
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(getActivity());
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Undoes the load-more step. For example, if page 3 fails, page goes back to 2 and
                // the next load-more asks for 3 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                if (water_delivery_mine_refresh != null) {
                    water_delivery_mine_refresh.finishRefreshing();
                    water_delivery_mine_refresh.finishLoadmore();
                }
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmOrder(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("id", id);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.confirmOrder, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("确认收货", response.body());
                PublicBean bean = new Gson().fromJson(response.body(), PublicBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // After a confirmed receipt the first page is reloaded, so the order's new
                    // state replaces the old rows.
                    page = 1;
                    getListHttp();
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(getActivity());
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // This request starts no spinner, so the error path only shows a message.
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The binder throws if this runs twice, so it relies on one
        // onDestroyView per onCreateView.
        unbinder.unbind();
    }
}
