/*
 * Shows one tab of delivery records as a paged list, filtered by a status picked from the first
 * argument. onViewCreated sets up pull-to-refresh, the adapter and click handling, then loads page
 * 1. deliveryRecordsListHttp is the single loader: refresh, the updateDeliveryRecords event and
 * load-more each change page and then call it. Its callback replaces or extends mList and updates
 * the adapter and the empty view. Bound views are nulled on unbind, so late callbacks check
 * refreshMain first.
 */
package com.alteria.water.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.alteria.water.activity.DeliveryRecordsDetailedActivity;
import com.alteria.water.activity.DeliveryRecordsEvaluateActivity;
import com.alteria.water.adapter.DeliveryRecordsAdapter;
import com.alteria.water.bean.DeliveryRecordsBean;
import com.alteria.water.utils.Contans;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link DeliveryRecordsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DeliveryRecordsFragment extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null in onDestroyView, so these
     * three are only usable while the view exists.
     */
    @BindView(R.id.fragment_delivery_records_rv)
    RecyclerView fragment_delivery_records_rv;
    @BindView(R.id.fragment_delivery_records_trl)
    TwinklingRefreshLayout refreshMain;
    @BindView(R.id.fragment_delivery_records_no_data)
    LinearLayout ivNoData;

    private Unbinder unbinder;
    /**
     * Rows for the current status, shared with the adapter; the callback clears or appends in
     * place and then calls notifyDataSetChanged.
     */
    private List<DeliveryRecordsBean.DataDTO.DeliveryRecordsDataDTO> mList = new ArrayList<>();
    private DeliveryRecordsAdapter mAdp;
    /**
     * Request filter, "0", "1", "2" or "all", chosen once from mParam1 before the first load.
     */
    private String status = "";
    /**
     * 1-based page of the next request; refresh and the update event reset it to 1, load-more
     * increments it first, and a network error steps it back.
     */
    private int page=1;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public DeliveryRecordsFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_delivery_records, null, false);
        // Binding here, before onViewCreated runs, is what makes the fields non-null when the
        // refresh layout and list are set up.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragment_delivery_records_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        ProgressLayout header = new ProgressLayout(getActivity());
        header.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refreshMain.setHeaderView(header);
        refreshMain.setFloatRefresh(true);
        refreshMain.setBottomView(new LoadingView(getActivity()));
        refreshMain.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The callback turns load-more off after an empty page, so a refresh has to turn
                // it back on.
                refreshMain.setEnableLoadmore(true);
                page=1;
                deliveryRecordsListHttp();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request; onError undoes it if the request fails.
                page++;
                deliveryRecordsListHttp();
            }
        });

        mAdp = new DeliveryRecordsAdapter(mList, getActivity(),mParam1);
        fragment_delivery_records_rv.setAdapter(mAdp);
        // Dispatches on the id of the clicked child view. The evaluate and call views are checked
        // first, and any other view opens the detail screen. The record id is sent as a String
        // built by concatenation.
        mAdp.setOnItemClickListener((v, position) -> {
            if (v.getId() == R.id.item_delivery_records_evaluate) {//去评价
                startActivity(new Intent(getActivity(), DeliveryRecordsEvaluateActivity.class)
                        .putExtra("id", ""+mList.get(position).getId()));
            } else if (v.getId() == R.id.item_delivery_records_call_phone) {//联系骑手
                String number = mList.get(position).getDelivery().getMobile().toString();
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                startActivity(intent);
            } else {//跳转详情
                startActivity(new Intent(getActivity(), DeliveryRecordsDetailedActivity.class)
                        .putExtra("id", ""+mList.get(position).getId()));
            }

        });
        // Compares the literal against mParam1, so a null mParam1 (no arguments) falls through to
        // "all". Example: mParam1 equal to the second label gives status "1".
        if ("待配送".equals(mParam1)) {
            status = "0";
        } else if ("配送中".equals(mParam1)) {
            status = "1";
        }else if ("待评价".equals(mParam1)){
            status = "2";
        }else {
            status = "all";
        }
        deliveryRecordsListHttp();
        // Observed with the fragment as lifecycle owner; each event restarts from page 1 with
        // load-more re-enabled, like a pull-to-refresh.
        LiveEventBus.get().with("updateDeliveryRecords", String.class).observe(this, s -> { //更新送水记录列表
            refreshMain.setEnableLoadmore(true);
            page=1;
            deliveryRecordsListHttp();
        });
    }

    /**
     * Posts token, page and status as JSON to the records list URL, reading page and status as
     * they are at call time.
     */
    private void deliveryRecordsListHttp() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("page", page + "");
        map.put("status", status);
        OkgoUtils.upJson(MyUrl.deliveryRecordsList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DeliveryRecordsBean deliveryRecordsBean = new Gson().fromJson(response.body(), DeliveryRecordsBean.class);
                if (Contans.LOGIN_CODE1 == deliveryRecordsBean.getCode()) {
                    // After onDestroyView the bound views are null, so a late success is dropped
                    // before it touches them.
                    if (refreshMain == null) {
                        return;
                    }
                    refreshMain.finishRefreshing();
                    refreshMain.finishLoadmore();
                    // Page 1 replaces the list and later pages append. Example: pages of 10, 10
                    // and 4 rows leave 24 rows.
                    if (1 == page) {
                        mList.clear();
                    }
                    // An empty page means there is no more data; load-more stays off until a
                    // refresh or the update event.
                    if (deliveryRecordsBean.getData().getData().isEmpty()) {
                        refreshMain.setEnableLoadmore(false);
                    }
                    mList.addAll(deliveryRecordsBean.getData().getData());
                    if(mList.size()==0){
                        ivNoData.setVisibility(View.VISIBLE);
                    }else {
                        ivNoData.setVisibility(View.GONE);
                    }
                    mAdp.notifyDataSetChanged();
                } else if (Contans.LOGIN_CODE2 == deliveryRecordsBean.getCode()) {//登录过期
                    UtilBox.anewLogin(getActivity());
                } else {
                    ToastUtils.showToast(deliveryRecordsBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Undoes the load-more increment, so the next load-more asks for the same page
                // again. A failed request for page 3 leaves page at 2, and page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
                // Resolved through the application object, so it does not depend on the fragment
                // still being attached.
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
                if (refreshMain != null) {
                    refreshMain.finishRefreshing();
                    refreshMain.finishLoadmore();
                }
            }
        });
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DeliveryRecordsFragment.
     */
    public static DeliveryRecordsFragment newInstance(String param1, String param2) {
        DeliveryRecordsFragment fragment = new DeliveryRecordsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the refreshMain checks in the callbacks rely on this.
        unbinder.unbind();
    }
}
