/*
 * Shows a paged list of records fetched from leaseRecordList for one type, where each row carries
 * an upkeep list whose entries can be confirmed. getListHttp posts token, page and type and fills
 * mList in place, replacing it on page 1; pull-to-refresh, the updateRecordActivity event and a
 * successful confirmation all reset page to 1 and call it. An item click stores the row in
 * mCumClick, then either opens the record activity with that row's upkeep list or shows a
 * DialogHint before httpSetChange posts the entry's id. The LeaseRecord event uses mCumClick to
 * mark one entry locally, so it depends on a prior click.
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
import com.alteria.water.activity.HydrogenEngineLeaseMaintenanceRecordActivity;
import com.alteria.water.adapter.HydrogenEngineLeaseRecordAdapter;
import com.alteria.water.bean.LeaseRecordBean;
import com.alteria.water.bean.PublicBean;
import com.alteria.water.dialog.DialogHint;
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

public class HydrogenEngineLeaseRecordFragment extends Fragment {
    private Unbinder unbinder;
    private int page = 1;
    private HydrogenEngineLeaseRecordAdapter mAdapter;
    /**
     * Shared by the adapter, the event observer and the click handlers; within this class it is
     * changed only in place (clear, addAll, entry status), so indexes taken from clicks refer to
     * it.
     */
    List<LeaseRecordBean.DataHydrogenEngineLeaseRecordDTO> mList = new ArrayList<>();

    /**
     * Sent as the type field of each list request; the no-argument constructor leaves it empty.
     */
    private String type = "";
    /**
     * Row index in mList of the most recent item click, set before either click branch runs; it is
     * not cleared when the list reloads.
     */
    private int mCumClick = -1;
    @BindView(R.id.hydrogen_engine_lease_record_recycleView)
    RecyclerView hydrogen_engine_lease_record_recycleView;
    @BindView(R.id.hydrogen_engine_lease_record_refresh)
    TwinklingRefreshLayout hydrogen_engine_lease_record_refresh;
    @BindView(R.id.hydrogen_engine_lease_record_no_data)
    LinearLayout hydrogen_engine_lease_record_no_data;

    public HydrogenEngineLeaseRecordFragment() {
    }

    public HydrogenEngineLeaseRecordFragment(String type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hydrogen_engine_lease_record, null, false);
        // Binding here comes before initView in onViewCreated, which reads the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Initial load of page 1 with the type passed at construction.
        getListHttp();
        // Sets the status of entry i in the last clicked row's upkeep list to 1 and redraws only
        // that row. Without an earlier item click in this fragment there is no row, and the event
        // is not for it.
        LiveEventBus.get().with("LeaseRecord", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer i) {
                if (mCumClick == -1) {
                    return;
                }
                mList.get(mCumClick).getUpkeep().get(i).setStatus(1);
                // Only the clicked row is redrawn; the change stays local until the next reload
                // brings back the server's state.
                mAdapter.notifyItemChanged(mCumClick);
            }
        });
        LiveEventBus.get().with("updateRecordActivity", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String i) {
                // Resetting page makes getListHttp clear mList before adding, so the list is
                // replaced; the String payload is not read.
                page = 1;
                getListHttp();
            }
        });
    }

    private void initView() {
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        hydrogen_engine_lease_record_refresh.setFloatRefresh(true);
        hydrogen_engine_lease_record_refresh.setHeaderView(headerView);
        hydrogen_engine_lease_record_refresh.setBottomView(new LoadingView(getActivity()));
        hydrogen_engine_lease_record_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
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
        // Pull-up loading is off, so the refresh header, which sets page to 1, is the gesture that
        // reloads this list.
        hydrogen_engine_lease_record_refresh.setEnableLoadmore(false);
        mAdapter = new HydrogenEngineLeaseRecordAdapter(mList, getActivity());
        hydrogen_engine_lease_record_recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        hydrogen_engine_lease_record_recycleView.setAdapter(mAdapter);
        // position selects the row in mList; itemPosition selects an entry in that row's upkeep
        // list and is read only in the else branch.
        mAdapter.setOnItemClickListener((view, position, itemPosition) -> {
            mCumClick = position;
            if (view.getId() == R.id.item_hydrogen_engine_lase_record_record_more) {
                // The ArrayList cast makes putExtra take its Serializable overload; it holds
                // because Gson builds List fields as ArrayList by default.
                startActivity(new Intent(getActivity(), HydrogenEngineLeaseMaintenanceRecordActivity.class).putExtra("dataList", (ArrayList) mList.get(position).getUpkeep()));
            } else {
                // The request is sent only when the dialog's confirm callback runs. The id is taken
                // when the row is clicked, so a reload in between does not change which id is sent.
                final String upId = "" + mList.get(position).getUpkeep().get(itemPosition).getId();
                new DialogHint(getActivity(), "确认", "确认已经更换？", new DialogHint.setOnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        httpSetChange(upId);
                    }
                });
            }
        });
    }

    /**
     * Posts token and up_id to leaseConfirmUpkeep; on success it toasts and reloads from page 1,
     * so the changed status comes back from the server rather than being set here.
     */
    final void httpSetChange(String up_id) {
        Map map = new HashMap();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("up_id", up_id);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.leaseConfirmUpkeep, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PublicBean bean = new Gson().fromJson(response.body(), PublicBean.class);
                // The same three-way split on the response code as the list request: on success a
                // toast and reload, on LOGIN_CODE2 a call to UtilBox.anewLogin, and otherwise the
                // server message as a toast.
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    ToastUtils.showToast("成功");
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
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Same request and merge as the goods list: token, page and type go to leaseRecordList, and
     * page 1 replaces mList while later pages append.
     */
    private void getListHttp() {
        Map map = new HashMap();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("page", "" + page);
        map.put("type", "" + type);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.leaseRecordList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The bound fields are null after onDestroyView, so a response that lands later is
                // dropped here.
                if (hydrogen_engine_lease_record_refresh == null) {
                    return;
                }
                hydrogen_engine_lease_record_refresh.finishLoadmore();
                hydrogen_engine_lease_record_refresh.finishRefreshing();
                LeaseRecordBean bean = new Gson().fromJson(response.body(), LeaseRecordBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    if (page == 1)
                        mList.clear();
                    mList.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                    // Example: a page-1 reload that returns no records clears mList and shows the
                    // empty view; a reload that returns one record hides it.
                    if (mList.size() == 0) {
                        hydrogen_engine_lease_record_no_data.setVisibility(View.VISIBLE);
                    } else {
                        hydrogen_engine_lease_record_no_data.setVisibility(View.GONE);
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
                // Guarded like onSuccess, but the toast still shows because it reads its string
                // through the application.
                if (hydrogen_engine_lease_record_refresh != null) {
                    hydrogen_engine_lease_record_refresh.finishLoadmore();
                    hydrogen_engine_lease_record_refresh.finishRefreshing();
                }
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields that the response callbacks test before they touch any view.
        unbinder.unbind();
    }
}
