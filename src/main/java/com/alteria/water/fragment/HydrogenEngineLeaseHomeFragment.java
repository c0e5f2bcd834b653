/*
 * Shows a two-column staggered grid of items fetched from leaseGoodsList for one type_id, and
 * opens a detail screen for a tapped item. After ButterKnife binds the views, initView sets up the
 * refresh layout, the adapter and the click handler, and then getListHttp posts token, page and
 * type_id. The response fills mList in place, clearing it first when page is 1, and shows or hides
 * the empty view; pull-to-refresh resets page to 1 and sends the request again. A response that
 * arrives after onDestroyView finds the bound views null and is dropped.
 */
package com.alteria.water.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.MyApplication;
import com.alteria.water.R;
import com.alteria.water.activity.HydrogenEngineLeaseDetailedActivity;
import com.alteria.water.adapter.HydrogenEngineLeaseHomeAdapter;
import com.alteria.water.bean.HydrogenEngineLeaseBean;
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

public class HydrogenEngineLeaseHomeFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView to null the
     * bound views.
     */
    private Unbinder unbinder;
    /**
     * 1-based page sent with every list request; a value of 1 also tells onSuccess to replace the
     * list rather than append to it.
     */
    private int page = 1;
    private HydrogenEngineLeaseHomeAdapter mAdapter;
    private List<HydrogenEngineLeaseBean.DataHydrogenEngineLeaseBeanDTO> mList = new ArrayList<>();

    private String typeId = "";

    @BindView(R.id.hydrogen_engine_lease_home_recycleView)
    RecyclerView hydrogen_engine_lease_home_recycleView;
    @BindView(R.id.hydrogen_engine_lease_home_refresh)
    TwinklingRefreshLayout hydrogen_engine_lease_home_refresh;
    @BindView(R.id.hydrogen_engine_lease_home_no_data)
    LinearLayout hydrogen_engine_lease_home_no_data;

    public HydrogenEngineLeaseHomeFragment() {
    }

    /**
     * The no-argument form leaves typeId empty, so requests then send an empty type_id.
     */
    public HydrogenEngineLeaseHomeFragment(String typeId) {
        this.typeId = typeId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hydrogen_engine_lease_home, null, false);
        // Fields must be bound here, before onViewCreated runs initView, which uses them straight
        // away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getListHttp();
    }

    private void initView() {
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        hydrogen_engine_lease_home_refresh.setFloatRefresh(true);
        hydrogen_engine_lease_home_refresh.setHeaderView(headerView);
        hydrogen_engine_lease_home_refresh.setBottomView(new LoadingView(getActivity()));
        // Pull-up loading is turned off, so pull-to-refresh, which resets page to 1, is the
        // gesture the user has for reloading.
        hydrogen_engine_lease_home_refresh.setEnableLoadmore(false);
        hydrogen_engine_lease_home_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getListHttp();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                getListHttp();
            }
        });
        mAdapter = new HydrogenEngineLeaseHomeAdapter(mList, getActivity());
        // Two columns laid out vertically, and item heights may differ between columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        hydrogen_engine_lease_home_recycleView.setLayoutManager(layoutManager);
        hydrogen_engine_lease_home_recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            // position indexes mList directly, and the item id is passed as a string extra under
            // the key ID.
            startActivity(new Intent(getActivity(), HydrogenEngineLeaseDetailedActivity.class).putExtra("ID", "" + mList.get(position).getId()));
        });
    }

    private void getListHttp() {
        Map map = new HashMap();
        // The token is read from shared preferences on each call, so a new login takes effect on
        // the next request.
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("page", "" + page);
        map.put("type_id", typeId);

        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.leaseGoodsList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // After onDestroyView, unbind has nulled this field, so a late response is ignored
                // instead of touching a view that is gone.
                if (hydrogen_engine_lease_home_refresh == null) {
                    return;
                }
                hydrogen_engine_lease_home_refresh.finishLoadmore();
                hydrogen_engine_lease_home_refresh.finishRefreshing();
                HydrogenEngineLeaseBean bean = new Gson().fromJson(response.body(), HydrogenEngineLeaseBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Worked case: page 1 with 10 items leaves mList at 10; a later page 2 with 5
                    // items appends to 15; a refresh back to page 1 returning 8 leaves 8.
                    if (page == 1)
                        mList.clear();
                    mList.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                    // The empty view is decided after merging, so it shows only when the whole
                    // list is empty, not when a single page is.
                    if (mList.size() == 0) {
                        hydrogen_engine_lease_home_no_data.setVisibility(View.VISIBLE);
                    } else {
                        hydrogen_engine_lease_home_no_data.setVisibility(View.GONE);
                    }
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(getActivity());
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Same guard as onSuccess, but the error toast still appears because it reads its
                // text through the application's resources, not the fragment's.
                if (hydrogen_engine_lease_home_refresh != null) {
                    hydrogen_engine_lease_home_refresh.finishLoadmore();
                    hydrogen_engine_lease_home_refresh.finishRefreshing();
                }
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
