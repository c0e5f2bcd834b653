/*
 * Shows one water card's order history as a paged list with pull-to-refresh and load-more, fetched
 * from MyUrl.waterOrderList. A host passes two strings through newInstance, and the second one
 * picks the record type sent to the server. The lifecycle runs in order: onAttach stores the
 * context, onCreateView inflates and binds the views, and onViewCreated wires the refresh layout
 * and adapter. After that, setCardNum or a pull gesture calls waterOrderList. Each request posts
 * the current page and card number. Its callback replaces or appends rows in mList for the
 * adapter, and it moves page back when a load-more fails.
 */
package com.alteria.water.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.alteria.water.adapter.WaterHistoryListAdapter;
import com.alteria.water.bean.WaterCardManageActivityBean2;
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
 * Use the {@link TwoRecordFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TwoRecordFragment extends Fragment {
    /**
     * These are the Bundle keys for the two strings passed through newInstance and read back in
     * onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both stay null when no arguments were set, and a null mParam2 selects type 1 in
     * waterOrderList.
     */
    private String mParam1;
    private String mParam2;


    Context mContext;
    @BindView(R.id.two_record_rv)
    RecyclerView recycleView;
    @BindView(R.id.two_record_refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.two_record_no_data)
    LinearLayout ivNoData;


    private Unbinder unbinder;
    private WaterHistoryListAdapter mAdapter;
    /**
     * These are the rows shown by mAdapter. The list is changed in place and the adapter is told
     * through notifyDataSetChanged, so this same list object must be kept.
     */
    private List<WaterCardManageActivityBean2.DataBean.OrdeListBean> mList = new ArrayList<>();
    /**
     * The page to request next. Page 1 is a fresh load that replaces mList.
     */
    private int page = 1;

    private String cardNum="";//水卡号


    public TwoRecordFragment() {
        // Required empty public constructor
    }


    /**
     * The framework recreates fragments through the empty constructor, so the values go into the
     * arguments Bundle rather than into fields, and onCreate reads them back.
     */
    public static TwoRecordFragment newInstance(String param1, String param2) {
        TwoRecordFragment fragment = new TwoRecordFragment();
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


    /**
     * Switches to another card and reloads from page 1. It dereferences refresh, so it may only be
     * called while the view is bound, between onCreateView and onDestroyView. Changing cardNum
     * also makes any response still in flight for the old card be ignored.
     */
    public void setCardNum(String cardId) {
        cardNum=cardId;
        refresh.setEnableLoadmore(true);
        page = 1;
        waterOrderList();
    }


    /**
     * Needs mContext and the bound views, so it runs from onViewCreated. A pull resets page to 1
     * and turns load-more back on after an empty page turned it off. A load-more raises page
     * before the request, and the callbacks undo that raise on failure.
     */
    private void initView() {
        ProgressLayout headerView = new ProgressLayout(mContext);
        headerView.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refresh.setFloatRefresh(true);
        refresh.setHeaderView(headerView);
        refresh.setBottomView(new LoadingView(mContext));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refresh.setEnableLoadmore(true);
                page = 1;

                waterOrderList();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;

                waterOrderList();
            }
        });

        mAdapter = new WaterHistoryListAdapter(mList, mContext);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setAdapter(mAdapter);
    }


    private void waterOrderList() {
        // The page and card are copied now because page and cardNum may change before the response
        // arrives. The callbacks compare the current values against these copies.
        final int reqPage = page;
        final String reqCard = cardNum;
        final Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("page", page + "");
        map.put("number", cardNum);
        // type is 2 only when mParam2 equals this literal. Otherwise it is 1, including when no
        // arguments were given.
        map.put("type", TextUtils.equals(mParam2,"消费记录") ? "2" : "1");
        Logger.d("map",map.toString());
        OkgoUtils.upJson(MyUrl.waterOrderList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                Logger.d("水卡金额历史", response.body());
                // A response for a card other than the current one is ignored before it touches
                // the list, so switching cards mid-request cannot mix rows from two cards.
                if (!TextUtils.equals(reqCard, cardNum)) {
                    return;
                }

                // refresh becomes null once onDestroyView unbinds, so the spinners are stopped
                // only while the view exists.
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }

                WaterCardManageActivityBean2 bean = new Gson().fromJson(response.body(), WaterCardManageActivityBean2.class);

                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Page 1 replaces the list and any later page appends to it. For example, a
                    // refresh while three pages are shown clears them and shows only page 1.
                    if (reqPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.getData().getOrde_list());
                    mAdapter.notifyDataSetChanged();
                    if (refresh == null || ivNoData == null) {
                        return;
                    }
                    if (mList.size() == 0) {
                        ivNoData.setVisibility(View.VISIBLE);

                    } else {
                        ivNoData.setVisibility(View.GONE);
                    }

                    // A page with no rows is taken as the end of the list. Load-more stays off
                    // until a refresh or setCardNum turns it back on.
                    if (bean.getData().getOrde_list().isEmpty()) {
                        refresh.setEnableLoadmore(false);
                    }

                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
                // On a non-success code after a load-more, page is stepped back so the next
                // load-more asks for the same page again. With reqPage 3, page goes back to 2 and
                // the next pull-up requests 3. If a refresh already reset page to 1, page no
                // longer equals reqPage and is left alone.
                if (Contans.LOGIN_CODE1 != bean.getCode() && reqPage > 1 && page == reqPage) {
                    page--;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
                // A network error rolls page back the same way, but only when the card has not
                // changed since the request.
                if (reqPage > 1 && page == reqPage && TextUtils.equals(reqCard, cardNum)) {
                    page--;
                }
                ToastUtils.showToast(mContext.getString(R.string.errintent));

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent and binds the annotated fields through ButterKnife, keeping
        // the Unbinder for onDestroyView. With a null parent, layout parameters on the layout's
        // root element are not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_two_record, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so callbacks that arrive afterwards find refresh and ivNoData
        // null.
        unbinder.unbind();
    }
}
