/*
 * Shows the account's type "2" addresses in a pull-to-refresh list that loads page by page. Views
 * are looked up in onCreate, initView wires the refresh layout, adapter and buttons, and initDate
 * fetches one page. The page field is shared by every path: pull-down, the update event and a
 * successful delete reset it to 1, load-more raises it, and a failed load lowers it again. Each
 * response edits mList in place and then calls notifyDataSetChanged.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.adapter.AddressManageListAdapter;
import com.alteria.water.bean.AddressManageListActivityBean;
import com.alteria.water.dialog.DialogHint;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.OnItemClickListener;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配送服务-配送地址列表 (addresses of type "2"). Opened by DeliveryWaterServiceActivity with
 * from = "DeliveryWaterServiceActivity": tapping a row then returns it as the Parcelable extra
 * "bean" with RESULT_OK. Adding and editing go to DeliveryWaterServiceAddressEditActivity, which
 * posts "updateDeliveryWaterServiceAddressActivity" when saved.
 */
public class DeliveryWaterServiceAddressActivity extends BaseActivity {

    /**
     * Found with findViewById in onCreate, which must happen before initView uses refresh,
     * recycleView and btnComit.
     */
    private LinearLayout btnComit;
    private RecyclerView recycleView;
    private TwinklingRefreshLayout refresh;
    private LinearLayout ivNoData;
    private AddressManageListAdapter mAdapter;
    /**
     * The list given to the adapter; loads clear it or append to this same object instead of
     * replacing it.
     */
    private List<AddressManageListActivityBean.DataBean.AddressListBean> mList = new ArrayList<>();
    /**
     * 1-based page sent to the server; page 1 replaces mList, and higher pages append to it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnComit = findViewById(R.id.btn_comit);
        recycleView = findViewById(R.id.recycleView);
        refresh = findViewById(R.id.refresh);
        ivNoData = findViewById(R.id.iv_no_data);
        initView();
        initDate();

        //添加或编辑成功后刷新列表
        LiveEventBus.get()
                .with("updateDeliveryWaterServiceAddressActivity", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // observe(this, ...) ties the subscription to this activity's lifecycle;
                        // the payload string is not used, so any post reloads from page 1.
                        page = 1;
                        initDate();
                    }
                });
    }

    private void initView() {
        ProgressLayout headerView = new ProgressLayout(mContext);
        headerView.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refresh.setFloatRefresh(true);
        refresh.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mContext);
        refresh.setBottomView(loadingView);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initDate();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is raised before the request; if the request fails, initDate lowers it
                // again, so after a failed move from 2 to 3 the next load-more asks for 3 again.
                page++;
                initDate();
            }
        });

        mAdapter = new AddressManageListAdapter(mList, mContext);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // One listener serves the row, its edit button and its delete button, told apart
                // by the id of the tapped view.
                switch (v.getId()) {
                    case R.id.ll_item:
                        // Picked for the delivery order: hand the row back to the caller.
                        if ("DeliveryWaterServiceActivity".equals(getIntent().getStringExtra("from"))) {
                            Intent intent = new Intent();
                            intent.putExtra("bean", mList.get(position));
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            startActivity(new Intent(mContext, DeliveryWaterServiceAddressEditActivity.class).putExtra("id", mList.get(position).getId()));
                        }
                        break;
                    case R.id.btn_edit:
                        startActivity(new Intent(mContext, DeliveryWaterServiceAddressEditActivity.class).putExtra("id", mList.get(position).getId()));
                        break;
                    case R.id.btn_iv_del:
                        // The delete request is sent only from the dialog's click callback, using
                        // the id of the row at position.
                        new DialogHint(mContext, "确认", "是否确认删除？", new DialogHint.setOnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                delDate(mList.get(position).getId());
                            }
                        });
                        break;
                }
            }
        });

        btnComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor with no "id" extra, unlike the edit paths above.
                startActivity(new Intent(mContext, DeliveryWaterServiceAddressEditActivity.class));
            }
        });
    }

    /**
     * 获取配送地址列表 (type "2")
     */
    private void initDate() {
        Map<String, String> map = new HashMap<>();
        // The token is added after the log call, so the logged map shows only page and type.
        map.put("page", "" + page);
        map.put("type", "2");
        Logger.d("map", map.toString());
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        OkgoUtils.upJson(MyUrl.addressList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("配送地址列表", response.body());
                AddressManageListActivityBean bean = new Gson().fromJson(response.body(), AddressManageListActivityBean.class);
                // LOGIN_CODE1 is handled as success, LOGIN_CODE2 calls UtilBox.anewLogin, and any
                // other code shows the server's msg.
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Clearing only on page 1 makes a refresh replace the rows while load-more
                    // appends them.
                    if (1 == page) {
                        mList.clear();
                    }
                    mList.addAll(bean.getData().getAddress_list());
                    // The no-data view follows the whole list, not the last page: an empty page 3
                    // after two full pages keeps it hidden.
                    if (mList.size() == 0) {
                        ivNoData.setVisibility(View.VISIBLE);
                    } else {
                        ivNoData.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
                // Rolls back the increment from onLoadMore on any non-success code; page 1 is
                // never lowered below 1.
                if (Contans.LOGIN_CODE1 != bean.getCode() && page > 1) page--;
                // Both finish calls run because the callback does not know whether a pull-down or
                // a load-more started it.
                refresh.finishRefreshing();
                refresh.finishLoadmore();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
                // A network error rolls page back the same way.
                if (page > 1) page--;
                refresh.finishRefreshing();
                refresh.finishLoadmore();
            }
        });
    }

    /**
     * 删除地址
     */
    private void delDate(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Logger.d("map", map.toString());
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        OkgoUtils.upJson(MyUrl.delAddress, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("删除地址", response.body());
                // Only the code and msg of the parsed bean are read here.
                AddressManageListActivityBean bean = new Gson().fromJson(response.body(), AddressManageListActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // On success the list is reloaded from page 1 instead of removing the row
                    // locally, so it matches the server.
                    page = 1;
                    initDate();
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
        return R.layout.activity_delivery_water_service_address;
    }

    @Override
    public String setTitleText() {
        return "配送地址";
    }
}
