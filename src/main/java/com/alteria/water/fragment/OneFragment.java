/*
 * Home-screen fragment that shows the user's avatar and points, an unread marker, a notice or
 * pop-up dialog, an ad banner, and a paged two-column list of shop goods. onCreateView binds the
 * views, places the top bar below the status bar and requests the newest notice. onViewCreated
 * reads stored flags, prepares the refresh layout and shop list, and loads the header data. It
 * also reloads that header data whenever an "updateMainNewActivity" event is posted. Each
 * successful header load fills the banner and refetches the shop list from page 1, and
 * pull-to-refresh and load-more then move the shared page counter. A dialog is shown once per id,
 * because the last shown id is kept in shared preferences.
 */
package com.alteria.water.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alteria.water.R;
import com.alteria.water.activity.IntegralCenterActivity;
import com.alteria.water.activity.MyCenterActivity;
import com.alteria.water.activity.ShopActivity;
import com.alteria.water.activity.XieyiActivity;
import com.alteria.water.adapter.HomeTabShopAdapter;
import com.alteria.water.adapter.JifenGoodsListNewAdapter;
import com.alteria.water.bean.AlibabaShopBean;
import com.alteria.water.bean.GetNoticeDetailedBean;
import com.alteria.water.bean.MainNewActivityBean;
import com.alteria.water.bean.NewShopGoodsBean;
import com.alteria.water.dialog.BasicDialogFragment;
import com.alteria.water.utils.BannerHolder;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.alteria.water.view.ADLifeCycleEmptyImpl;
import com.alteria.water.view.MarqueeView;
import com.alteria.water.view.NoScrollRecycleView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneFragment extends Fragment {
    private static final String TAG = OneFragment.class.getSimpleName();
    private Unbinder unbinder;
    @BindView(R.id.ll_NestedScrollView)
    NestedScrollView llNestedScrollView;
    @BindView(R.id.mine_sms_item_status)
    View mine_sms_item_status;
    @BindView(R.id.one_marquee)
    MarqueeView marquee;
    /**
     * Copied from the header response only when it carries userinfo. If a later response has no
     * userinfo, the flag keeps its previous value, and the unread marker follows that value.
     */
    private boolean haveUnread;
    private int agent_type;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.one_fragment_top)
    ConstraintLayout one_fragment_top;
    private List<MainNewActivityBean.DataBean.GoodsListBean> mList = new ArrayList<>();
    private JifenGoodsListNewAdapter mAdapter;
    /**
     * The banner is handed this same list instance. The header load clears and refills it in
     * place, so the banner's click handler always indexes the current entries.
     */
    private List<MainNewActivityBean.DataBean.AdvListBean> bannersDataList = new ArrayList<>();
    private List<String> marqueeListData = new ArrayList<>();
    private List<GetNoticeDetailedBean.RowsDTO> noticeRows = new ArrayList<>();
    private WebView mWebView;
    @BindView(R.id.recycle_View_jifen)
    NoScrollRecycleView recycleViewJifen;
    private String isShow;
    @BindView(R.id.one_new_tab)
    LinearLayout one_new_tab;

    /**
     * Backing list of mAdapterShop. A page-1 response clears it first and later pages are
     * appended, so the adapter must be notified after every change.
     */
    List<AlibabaShopBean.DataDTO.ResultListDTO> mListShop = new ArrayList<>();
    private HomeTabShopAdapter mAdapterShop;
    /**
     * 1-based page number sent as pageNo. Pull-to-refresh and each successful header load reset it
     * to 1, and load-more raises it. A failed or refused request lowers it again, but never below
     * 1.
     */
    private int page = 1;
    @BindView(R.id.btn_iv_head)
    ImageView btnIvHead;
    @BindView(R.id.btn_tv_jifen)
    TextView btnTvJifen;
    @BindView(R.id.nativeAdContainer)
    FrameLayout nativeAdContainer;
    @BindView(R.id.refresh_main)
    TwinklingRefreshLayout refreshMain;
    private String area = "";
    /**
     * 0 when the stored LOGIN_SHOW flag is "0", otherwise 1. It is computed once in onViewCreated
     * and passed on every header reload.
     */
    private int isLook;

    private TencentLocationManager mLocationManager;
    private TencentLocationRequest locationRequest;
    private InnerLocationListener mLocationListener;

    private String TASK_SHOW;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false. The fragment manager attaches the
        // returned view, and layout attributes on the layout's root are not applied at inflation.
        View view = LayoutInflater.from(OneFragment.this.getActivity())
                .inflate(R.layout.fragment_one, null, false);
        // Must run before any @BindView field is read, including one_fragment_top just below.
        unbinder = ButterKnife.bind(this, view);
        // The top bar gets new LinearLayout params: 50 dp converted to pixels for its height, and
        // a top margin equal to the status bar height in pixels, so it sits just under the status
        // bar.
        int barHeight = StatusBarCompat.getStatusBarHeight(getActivity());
        //设置控件大小
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilBox.dip2px(50, getActivity()));
        //设置控件四周的边距
        linearParams.setMargins(0, barHeight, 0, 0);
        //设置边距
        one_fragment_top.setLayoutParams(linearParams);
        // The notice request starts here, before onViewCreated runs its header load. Both
        // responses can reach initDialog, and whichever arrives first may show its dialog first.
        getNotice();

        return view;
    }

    private void initMar() {
        marqueeListData.add("暂无数据");
        marqueeListData.add("暂无数据");
        marquee.startWithList(marqueeListData);
        marquee.setOnItemClickListener((position, textView) -> {
        });
    }

    Context mContext;
    TencentLocationRequest request = TencentLocationRequest.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view. Responses that arrive after this point see refreshMain == null
        // and stop.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both values come from shared preferences. The "0".equals checks below treat a missing
        // (null) value as anything other than "0", so the tab is shown and isLook becomes 1.
        isShow = SharedPreferenceUtil.getStringData(Contans.LOGIN_SHOW);
        TASK_SHOW = SharedPreferenceUtil.getStringData(Contans.LOGIN_TASK);

        Logger.d("isShow", isShow);
        if ("0".equals(isShow)) {
            one_new_tab.setVisibility(View.GONE);
        } else {
            one_new_tab.setVisibility(View.VISIBLE);
        }
        if ("0".equals(isShow)) {
            isLook = 0;
        } else {
            isLook = 1;
        }
        // initView must come first: a successful initDate calls initHomeHttp, which needs
        // mAdapterShop and the refresh listener that initView installs.
        initView();
        initDate(isLook);

        //订阅消息
        LiveEventBus
                .get()
                .with("updateMainNewActivity", String.class)
                .observe(this, new Observer<String>() {
                    // The observer is registered with the fragment as lifecycle owner. The posted
                    // string is ignored, and any message triggers a full header reload, which in
                    // turn refetches the shop list from page 1.
                    @Override
                    public void onChanged(String s) {
                        initDate(isLook);
                    }
                });
    }

    /**
     * 公告查询
     */
    private void getNotice() {
        HttpParams params = new HttpParams();
        // A page size of 1 asks only for the first notice of the list. A total of at least one is
        // taken to mean that row 0 exists.
        params.put("pageNum", 1);
        params.put("pageSize", 1);

        Logger.d("NoticeMap", params.toString());
        OkgoUtils.getRequest(MyUrl.getNoticeList, "公告查询", params,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d("公告查询", response.body());
                        GetNoticeDetailedBean bean = new Gson().fromJson(response.body(), GetNoticeDetailedBean.class);
                        // Any code other than LOGIN_CODE1 is ignored silently here, unlike the
                        // header load, which shows the server message.
                        if (Contans.LOGIN_CODE1 == bean.getCode()) {
                            if (bean.getTotal() >= 1) {
                                noticeRows = bean.getRows();
                                // The numeric id is turned into a String by prefixing "", so it
                                // can be compared with the id stored under "homeDialog".
                                initDialog("" + noticeRows.get(0).getNoticeId(), noticeRows.get(0).getNoticeTitle(), noticeRows.get(0).getNoticeContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Uses mContext from onAttach to look up the error text.
                        ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
                    }
                });
    }

    /**
     * 弹窗
     */
    private void initDialog(String homeId, String tit, String content) {
        // Only the most recently shown id is kept under "homeDialog", for notices and header
        // pop-ups alike. For example, if notice 5 is shown, "5" is stored; if pop-up 7 follows,
        // "7" replaces it, and notice 5 no longer matches next time.
        if (homeId.equals(SharedPreferenceUtil.getStringData("homeDialog")))
            return;
        // A response after the fragment is detached or its state saved cannot show a dialog. The
        // id is then not stored, so the next load shows it.
        if (!isAdded() || isStateSaved())
            return;
        View view = getLayoutInflater().inflate(R.layout.home_dialog_dialog, null);
        TextView title = view.findViewById(R.id.home_dialog_title);
        title.setText(tit);
        TextView contentText = view.findViewById(R.id.home_dialog_content);
        // The content is parsed as HTML, so markup from the server is rendered as styled text
        // rather than shown as tags.
        contentText.setText(Html.fromHtml(content));
        BasicDialogFragment dialogFragment = new BasicDialogFragment(view);
        // Shown through the child fragment manager under the tag "homeDialog", which ties the
        // dialog to this fragment's lifecycle.
        dialogFragment.show(getChildFragmentManager(), "homeDialog");
        // The button's listener can be attached after show because it is set on the same inflated
        // view the dialog displays.
        view.findViewById(R.id.home_dialog_btn).setOnClickListener(v -> dialogFragment.dismiss());
        // The id is stored only after a dialog was really shown, so an early return above leaves
        // it unrecorded.
        SharedPreferenceUtil.SaveData("homeDialog", homeId);
    }

    private void initContentWeb(ViewGroup viewGroup, String detailed) {
        mWebView = new WebView(getActivity());
        viewGroup.addView(mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);
        }
        settings.setBlockNetworkImage(false);
        settings.setSupportZoom(true);//设置可以支持缩放
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setDomStorageEnabled(true);
        mWebView.setBackgroundColor(0);

        UtilBox.showX5Info(mWebView, detailed);

    }

    /**
     * Called when a transaction hides or shows this fragment, not when it is first added. On
     * becoming visible the header data is reloaded, which also reloads the shop list from page 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Logger.e("hidden", "22222");
            initDate(isLook);
        }
    }

    private void initView() {
        // The pull-down header uses the theme colour, and float-refresh mode draws it over the
        // content.
        ProgressLayout headerView = new ProgressLayout(mContext);
        headerView.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refreshMain.setHeaderView(headerView);
        refreshMain.setFloatRefresh(true);

        refreshMain.setBottomView(new LoadingView(mContext));
        refreshMain.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Load-more is turned back on because an empty page from initHomeHttp turns it
                // off.
                refreshMain.setEnableLoadmore(true);
                page = 1;
                initHomeHttp();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request and stepped back on an error or a
                // refusal, so the next load-more asks for the same page again.
                page++;
                initHomeHttp();
            }
        });


        mAdapterShop = new HomeTabShopAdapter(mListShop, getActivity());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // The two-column GridLayoutManager is the one actually installed on the list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2);
        recycleViewJifen.setLayoutManager(linearLayoutManager);
        recycleViewJifen.setAdapter(mAdapterShop);
        // Opening a product requires a stored login token; without one the user is sent to login.
        // The detail URL is goodsDetailedPath followed by the item id, then flag and minPrice
        // query parameters taken from the clicked row of mListShop.
        mAdapterShop.setOnItemClickListener((view, position) -> {
            Logger.e("登录验证", String.valueOf(TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))));
            if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                Logger.e("登录验证", "是不是没登录呢");
                UtilBox.goLogin(mContext, "请先登录");
                return;
            }
            Logger.e("点击的是---", mListShop.get(position).getServiceList().toString());
            Logger.e("请求路径是---", MyUrl.goodsDetailedPath + mListShop.get(position).getItemId() + "&flag=" + mListShop.get(position).getFlag());
            startActivity(new Intent(getActivity(), ShopActivity.class)
                    .putExtra("url", MyUrl.goodsDetailedPath + mListShop.get(position).getItemId() + "&flag=" + mListShop.get(position).getFlag() + "&minPrice=" + mListShop.get(position).getMinPrice()));
        });
    }

    private void initBanner() {
        // A header response handled after the view is gone finds banner null and skips the setup.
        if (banner == null) {
            return;
        }
        // Pages auto-advance every 3000 ms. Looping is enabled only when there are at least two
        // entries, so a single banner does not cycle back to itself.
        banner.setPages(new BannerHolder(), bannersDataList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.drawable.banner_gray, R.drawable.banner_dot})
                .startTurning(3000)
                .setOnItemClickListener(position -> {
                    // Banners with empty content do nothing when tapped. The others open
                    // XieyiActivity with the content text and type "3".
                    if (TextUtils.isEmpty(bannersDataList.get(position).getContent())) {
                        return;
                    }
                    startActivity(new Intent(mContext, XieyiActivity.class).putExtra("text", bannersDataList.get(position).getContent()).putExtra("type", "3"));
                }).setCanLoop(bannersDataList.size() > 1);
    }

    private void initHomeHttp() {
        Map<String, Object> map = new HashMap<>();
        // The body is posted as JSON: pageSize goes as the string "20", while pageNo goes as the
        // int page.
        map.put("identification", "0");
        map.put("pageSize", "20");
        map.put("pageNo", page);
        OkgoUtils.upJson("https://shop.example/prod-api/alibaba/product/listLocal", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response can arrive after the view is destroyed, when the bound views are
                // null. It is then dropped.
                if (refreshMain == null) {
                    return;
                }
                // Both finish calls run on every response, because the same request serves
                // pull-to-refresh, load-more and the header-triggered reload.
                refreshMain.finishRefreshing();
                refreshMain.finishLoadmore();

                AlibabaShopBean bean = new Gson().fromJson(response.body(), AlibabaShopBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Clearing only for page 1 lets a refresh replace the list, while later pages
                    // are appended to it.
                    if (page == 1) mListShop.clear();
                    if (bean.getData().getResultList().isEmpty()) {
                        ToastUtils.showToast("已经到底了！");
                        // The adapter is still notified on an empty page, since page 1 may just
                        // have cleared the list.
                        mAdapterShop.notifyDataSetChanged();
                    } else {
                        mListShop.addAll(bean.getData().getResultList());
                        mAdapterShop.notifyDataSetChanged();
                        Logger.e("mListShop", mListShop.size() + "cd");
                    }
                    // An empty page turns off load-more. A pull refresh or a header reload turns
                    // it back on.
                    if (bean.getData().getResultList().isEmpty()) {
                        refreshMain.setEnableLoadmore(false);
                    }
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Same step-back as for a refused response. Page 1 stays at 1.
                if (page > 1) {
                    page--;
                }

                if (refreshMain != null){
                    refreshMain.finishRefreshing();
                    refreshMain.finishLoadmore();
                }
                // Error text is shown even when the view is gone, because mContext is still held.
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
            }
        });
    }

    private void initDate(int isLook) {
        Map<String, Object> map = new HashMap<>();
        // The token may be empty when no user is logged in, and the request is still sent. The
        // server then returns no userinfo, and the default avatar is shown.
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.Indexindex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出首页数据", response.body());
                // A response after onDestroyView finds the bound views null and is dropped.
                if (refreshMain == null) {
                    return;
                }
                refreshMain.finishRefreshing();
                refreshMain.finishLoadmore();
                MainNewActivityBean bean = new Gson().fromJson(response.body(), MainNewActivityBean.class);
                // Gson returns null for an empty body, which ends the handling here.
                if (bean == null) {
                    return;
                }
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    if (bean.getData().getUserinfo() != null) {
                        if (TextUtils.isEmpty(bean.getData().getUserinfo().getAvatar())) {
                            btnIvHead.setImageResource(R.mipmap.morentouxiang);
                        } else {
                            GlideUtil.ShowCircleImg(mContext, bean.getData().getUserinfo().getAvatar(), btnIvHead, R.mipmap.morentouxiang);
                        }
                        String jifen = bean.getData().getUserinfo().getScore();
                        if (TextUtils.isEmpty(jifen)) {
                            // An empty score is shown as "0.00积分". With no userinfo at all, the
                            // score text keeps whatever it showed before.
                            jifen = "0.00";
                        }
                        btnTvJifen.setText(jifen + "积分");
                        haveUnread = bean.getData().getUserinfo().isHaveUnread();
                        agent_type = bean.getData().getUserinfo().getAgent_type();
                    } else {
                        btnIvHead.setImageResource(R.mipmap.morentouxiang);
                    }

                    //弹窗
                    MainNewActivityBean.DataBean.DialogHomeBean pop_up = bean.getData().getPop_up();
                    // A pop-up is offered only when it has a non-empty title. It goes through the
                    // same once-per-id check as the notice.
                    if (pop_up != null) {
                        if (!TextUtils.isEmpty(pop_up.getTitle())) {
                            initDialog("" + pop_up.getId(), pop_up.getTitle(), pop_up.getContent());
                        }
                    }
                    // The marker follows haveUnread, which may still hold its value from an
                    // earlier response (see the field).
                    if (haveUnread) {
                        mine_sms_item_status.setVisibility(View.VISIBLE);
                    } else {
                        mine_sms_item_status.setVisibility(View.GONE);
                    }
                    bannersDataList.clear();
                    // The new banners are copied into the existing list instance before initBanner
                    // rebinds the banner to it.
                    bannersDataList.addAll(bean.getData().getAdv_list());
                    initBanner();
                    // The shop list is also fetched again from page 1 after each successful header
                    // load, so it replaces the list, as a pull refresh does.
                    refreshMain.setEnableLoadmore(true);
                    page = 1;
                    initHomeHttp();
                    // After each successful header load the page scrolls back to the top, so the
                    // freshly loaded first page of goods is in view.
                    llNestedScrollView.smoothScrollTo(0, 0);
                } else {
                    // On a refused header load the server message is shown, and neither the banner
                    // nor the shop list is reloaded.
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
                // The refresh layout may be null here if the view was destroyed before the error
                // arrived.
                if (refreshMain != null) {
                    refreshMain.finishRefreshing();
                    refreshMain.finishLoadmore();
                }
            }
        });
    }

    private void initNewShopDate() {

        Map<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.newShopGoods, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出首页数据", response.body());
                if (refreshMain != null) {
                    refreshMain.finishRefreshing();
                    refreshMain.finishLoadmore();
                }
                NewShopGoodsBean bean = new Gson().fromJson(response.body(), NewShopGoodsBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    mList.clear();
                    if (bean.getData().getData() != null) {
                        for (NewShopGoodsBean.DataDataNewShopGoodsBeanDTODTO.DataDTO data : bean.getData().getData()) {
                            MainNewActivityBean.DataBean.GoodsListBean goods = new MainNewActivityBean.DataBean.GoodsListBean();
                            goods.setId("" + data.getId());
                            if (TextUtils.isEmpty(data.getSpu_id())) {
                                goods.setImage(bean.getData().getCdn_url() + data.getImage());
                            } else {
                                goods.setImage(data.getImage());
                            }
                            goods.setName(data.getTitle());
                            if (!data.getPrice().isEmpty())
                                goods.setScore(data.getPrice().get(0));
                            mList.add(goods);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
                if (refreshMain != null) {
                    refreshMain.finishRefreshing();
                    refreshMain.finishLoadmore();
                }
            }
        });
    }

    ADLifeCycleEmptyImpl adLifeCycleEmpty = new ADLifeCycleEmptyImpl() {
        @Override
        public void onLoadSuccess() {
            Logger.d("广告", "广告加载完成");
        }

        @Override
        public void onLoadFailed(String errorCode, String errorMsg) {
            Logger.d("广告", String.format("广告加载失败, errorCode : %s, errorMsg : %s", errorCode, errorMsg));
        }

        @Override
        public void onShowFailed(String errorCode, String errorMsg) {
            Logger.d("广告", String.format("广告展示失败, errorCode : %s, errorMsg : %s", errorCode, errorMsg));
        }
    };


    /**
     * One handler serves six views. Every target except the rules page first checks for a stored
     * login token; without one the user is sent to login with a prompt, and the target is not
     * opened.
     */
    @OnClick({R.id.btn_iv_head, R.id.btn_tv_jifen, R.id.one_rank, R.id.one_sign,
            R.id.one_subsidy, R.id.one_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_iv_head://头像
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                    UtilBox.goLogin(mContext, "请先登录");
                    return;
                }
                // Profile and points open dedicated activities. The other targets below open
                // ShopActivity with a fixed URL from MyUrl.
                startActivity(new Intent(mContext, MyCenterActivity.class));
                break;
            case R.id.btn_tv_jifen://积分
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                    UtilBox.goLogin(mContext, "请先登录");
                    return;
                }
                startActivity(new Intent(mContext, IntegralCenterActivity.class));
                break;
            case R.id.one_subsidy://补贴
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                    UtilBox.goLogin(mContext, "请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), ShopActivity.class)
                        .putExtra("url", MyUrl.subsidy));
                break;
            case R.id.one_sign://签到
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                    UtilBox.goLogin(mContext, "请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), ShopActivity.class)
                        .putExtra("url", MyUrl.sign));
                break;
            case R.id.one_rank://排行
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                    UtilBox.goLogin(mContext, "请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), ShopActivity.class)
                        .putExtra("url", MyUrl.rank));
                break;
            // The rules page is the one target reachable without logging in.
            case R.id.one_rule://规则
                startActivity(new Intent(getActivity(), ShopActivity.class)
                        .putExtra("url", MyUrl.rule));
                break;
        }
    }

    private static class InnerLocationListener implements TencentLocationListener {
        private WeakReference<OneFragment> mMainActivityWRF;

        public InnerLocationListener(WeakReference<OneFragment> mainActivityWRF) {
            mMainActivityWRF = mainActivityWRF;
        }

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            if (mMainActivityWRF != null) {
                OneFragment fragment = mMainActivityWRF.get();
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            Logger.i(TAG, "name: " + name + "status: " + status + "desc: " + desc);
        }
    }
}
