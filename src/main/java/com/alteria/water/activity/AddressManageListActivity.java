/*
 * Shows the user's delivery addresses in a pull-to-refresh list, paging by a 1-based page counter.
 * initDate requests the current page; a response for page 1 replaces the list and later pages
 * append to it. The list reloads from page 1 after a pull, after a delete, or when
 * AddOrEditAddressActivity posts "updateAddressManageListActivity". Tapping a row either returns
 * that address to the caller (when opened with from = "IntegralConfirmOrderActivity") or opens the
 * editor. The edit button always opens the editor, and the delete icon asks for confirmation
 * before calling the delete endpoint.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * 收货地址列表
 */
public class AddressManageListActivity extends BaseActivity {
    @BindView(R.id.btn_comit)
    LinearLayout btnComit;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.iv_no_data)
    LinearLayout ivNoData;
    private AddressManageListAdapter mAdapter;
    /**
     * Never reassigned, only cleared and appended in place, so the object given to the adapter
     * stays the one the activity updates.
     */
    private List<AddressManageListActivityBean.DataBean.AddressListBean> mList = new ArrayList<>();
    /**
     * Page number sent to the server. Reset to 1 by refresh, delete and the update event, and
     * raised by load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initDate();

        // The observer is bound to this activity's lifecycle. Resetting page to 1 makes the next
        // response replace the list instead of appending to it.
        LiveEventBus.get()//修改成功或添加成功后刷新列表
                .with("updateAddressManageListActivity", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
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
                // The page number is raised before the request and is lowered again if the request
                // fails.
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
                switch (v.getId()) {
                    case R.id.ll_item:
                        // Picker mode: the chosen address bean is posted on
                        // "updateIntegralConfirmOrderActivity" and the screen closes instead of
                        // opening the editor.
                        if ("IntegralConfirmOrderActivity".equals(getIntent().getStringExtra("from"))) {
                            LiveEventBus.get().with("updateIntegralConfirmOrderActivity").post(mList.get(position));
                            finish();
                        } else {
                            // Outside picker mode, tapping the row does the same as the edit
                            // button.
                            startActivity(new Intent(mContext, AddOrEditAddressActivity.class).putExtra("id", mList.get(position).getId()));
                        }
                        break;
                    case R.id.btn_edit:
                        startActivity(new Intent(mContext, AddOrEditAddressActivity.class).putExtra("id", mList.get(position).getId()));
                        break;
                    case R.id.btn_iv_del:
                        // delDate runs only from the dialog's click listener, with the id of the
                        // row tapped.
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

    }


    /**
     * Opens the editor with no id, so it starts in add mode.
     */
    @OnClick(R.id.btn_comit)
    public void onViewClicked() {
        startActivity(new Intent(mContext, AddOrEditAddressActivity.class));
    }

    /**
     * 获取地址列表数据
     */
    private void initDate() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        // Captured so onError can tell whether page has changed since this request was sent.
        final int requestPage = page;
        Logger.d("map", map.toString());
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        OkgoUtils.upJson(MyUrl.addressList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("地址列表", response.body());
                AddressManageListActivityBean bean = new Gson().fromJson(response.body(), AddressManageListActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Page 1 replaces the list. Later pages append: for example, 10 rows plus a
                    // page-2 reply of 5 rows gives 15.
                    if (1 == page) {
                        mList.clear();
                    }
                    mList.addAll(bean.getData().getAddress_list());
                    // The empty-state view shows only when the merged list is empty, not when a
                    // single later page comes back empty.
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
                // Both refresh indicators are stopped for every response code, since the caller
                // may be either a pull-to-refresh or a load-more. The null check covers refresh
                // being null when the callback runs.
                if (refresh != null) {
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
                // Undoes the load-more increment only if page still equals the failed request's
                // page and is above 1. For example, a failed page-2 load puts page back to 1. If a
                // refresh reset page to 1 in the meantime, the values differ and nothing changes,
                // and page never drops below 1.
                if (page == requestPage && page > 1) {
                    page--;
                }
                if (refresh != null) {
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }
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
                AddressManageListActivityBean bean = new Gson().fromJson(response.body(), AddressManageListActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Reloads from the first page, which clears the list before refilling it.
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
        return R.layout.activity_address_manage_list;
    }

    @Override
    public String setTitleText() {
        return "收货地址";
    }
}
