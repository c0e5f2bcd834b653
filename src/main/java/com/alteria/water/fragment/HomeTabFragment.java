/*
 * Shows a two-column grid of shop products for one category and loads them in pages of 20 from a
 * remote JSON endpoint. onCreate reads the category from the arguments. onCreateView binds the
 * views, sets up the list and refresh layout, then requests the current page. Pull-to-refresh
 * resets the page to 1. Load-more advances the page, and a failed request undoes that step. The
 * adapter and the response callback share mListShop, so changes to it are followed by
 * notifyDataSetChanged. Tapping a product opens ShopActivity when a login token is stored;
 * otherwise it sends the user to log in.
 */
package com.alteria.water.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.alteria.water.R;
import com.alteria.water.activity.ShopActivity;
import com.alteria.water.adapter.HomeTabShopAdapter;
import com.alteria.water.bean.AlibabaShopBean;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeTabFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeTabFragment extends Fragment {
    /**
     * These are the argument keys. The param1 value is sent as categoryId; the param2 value is
     * only stored.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    Context mContext;
    private Unbinder unbinder;

    /* ****************************商品列表******************************** */
    @BindView(R.id.home_tab_rv)
    RecyclerView rvOrder;
    @BindView(R.id.home_tab_trl)
    TwinklingRefreshLayout refreshOrder;
    @BindView(R.id.home_tab_no_data)
    LinearLayout ivNoData;
    private HomeTabShopAdapter mAdapterShop;
    /**
     * The adapter reads this same list instance, so it must be changed in place and never
     * reassigned.
     */
    List<AlibabaShopBean.DataDTO.ResultListDTO> mListShop = new ArrayList<>();
    /**
     * This is the 1-based page number sent as pageNo. Load-more raises it before the request, and
     * a failed request lowers it again.
     */
    int page = 1;

    /**
     * Must run after the views are bound, because it uses refreshOrder and rvOrder right away.
     */
    private void initView() {
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refreshOrder.setFloatRefresh(true);
        refreshOrder.setHeaderView(headerView);
        refreshOrder.setBottomView(new LoadingView(getActivity()));
        refreshOrder.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A new refresh turns load-more back on, which an earlier empty page may have
                // turned off.
                refreshOrder.setEnableLoadmore(true);
                page = 1;

                initHttp();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // For example, with page 2 loaded this requests page 3; if that request fails, the
                // callback sets page back to 2.
                page++;
                initHttp();
            }
        });
        mAdapterShop = new HomeTabShopAdapter(mListShop, getActivity());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rvOrder.setLayoutManager(manager);
        rvOrder.setAdapter(mAdapterShop);
        // If the stored token is empty, the user goes to login and no detail page opens.
        mAdapterShop.setOnItemClickListener((view, position) -> {
            Logger.e("登录验证", String.valueOf(TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))));
            if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                Logger.e("登录验证", "是不是没登录呢");
                UtilBox.goLogin(mContext, "请先登录");
                return;
            }
            Logger.e("点击的是111---", mListShop.get(position).getServiceList().toString());
            Logger.e("请求路径是1111---", MyUrl.goodsDetailedPath + mListShop.get(position).getItemId() + "&flag=" + mListShop.get(position).getFlag());
            // The detail URL is goodsDetailedPath followed by the itemId, then "&flag=" with the
            // flag, then "&minPrice=" with the minimum price.
            startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("url", MyUrl.goodsDetailedPath + mListShop.get(position).getItemId() + "&flag=" + mListShop.get(position).getFlag() + "&minPrice=" + mListShop.get(position).getMinPrice()));
        });

    }

    /**
     * pageSize is sent as the string "20", while pageNo is sent as the integer page.
     */
    private void initHttp() {
        Map<String, Object> paramMap = new HashMap<>();
        Logger.e("选择的类目是---", mParam1);
        paramMap.put("categoryId", mParam1);
        paramMap.put("pageSize", "20");
        paramMap.put("pageNo", page);
        OkgoUtils.upJson("http://api.shop.example/prod-api/alibaba/product/listLocal", paramMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response can arrive after onDestroyView has unbound the views and set
                // refreshOrder to null. In that case nothing is updated.
                if (refreshOrder == null) {
                    return;
                }
                // Both indicators are stopped because this one callback serves refresh and
                // load-more alike.
                refreshOrder.finishRefreshing();
                refreshOrder.finishLoadmore();
                AlibabaShopBean alibabaShopBean = new Gson().fromJson(response.body(), AlibabaShopBean.class);
                // Only a code equal to LOGIN_CODE1 is treated as success; any other code rolls the
                // page back.
                if (Contans.LOGIN_CODE1 == alibabaShopBean.getCode()) {
                    // Page 1 replaces the list and later pages append to it, so a refresh does not
                    // duplicate items.
                    if (page == 1) {
                        mListShop.clear();
                    }
                    if (alibabaShopBean.getData().getResultList().isEmpty()) {
                        ToastUtils.showToast("已经到底了！");
                        mAdapterShop.notifyDataSetChanged();
                    } else {
                        mListShop.addAll(alibabaShopBean.getData().getResultList());
                        mAdapterShop.notifyDataSetChanged();
                    }
                    // The empty-state view is shown only when nothing is loaded at all. For
                    // example, it appears when page 1 comes back empty, but not when page 3 does.
                    if (mListShop.size() == 0) {
                        ivNoData.setVisibility(View.VISIBLE);
                    } else {
                        ivNoData.setVisibility(View.GONE);
                    }
                    // An empty page turns off load-more until the next pull-to-refresh turns it on
                    // again.
                    if (alibabaShopBean.getData().getResultList().isEmpty()) {
                        refreshOrder.setEnableLoadmore(false);
                    }
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The rollback stops at 1, so a failed first load keeps page at 1.
                if (page > 1) {
                    page--;
                }
                // The same null check as in onSuccess, in case the view was destroyed first.
                if (refreshOrder != null) {
                    refreshOrder.finishRefreshing();
                    refreshOrder.finishLoadmore();
                }
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));

            }
        });
    }

    /**
     * The framework uses this no-argument constructor when it recreates the fragment, so
     * parameters must arrive through the arguments Bundle.
     */
    public HomeTabFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeTabFragment.
     */
    public static HomeTabFragment newInstance(String param1, String param2) {
        // The values are kept in the arguments Bundle so they are still there after recreation;
        // onCreate reads them back.
        HomeTabFragment fragment = new HomeTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity is kept as mContext for the login redirect and the error toast.
        mContext = getActivity();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_tab, null, false);
        // Binding must come before initView, because initView uses the bound fields.
        unbinder = ButterKnife.bind(this, view);//绑定初始化butterknife
        initView();
        // Requests whatever page currently holds, which is 1 on the first creation.
        initHttp();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //进行butterknife视图解绑
        unbinder.unbind();
    }
}
