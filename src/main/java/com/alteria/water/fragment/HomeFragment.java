package com.alteria.water.fragment;

import android.content.Intent;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alteria.water.MyApplication;
import com.alteria.water.R;
import com.alteria.water.activity.IntegralCenterActivity;
import com.alteria.water.activity.ShopActivity;
import com.alteria.water.bean.AlibabaCetegoryBean;
import com.alteria.water.bean.MMKVBean;
import com.alteria.water.bean.MainNewActivityBean;
import com.alteria.water.callback.IPublicCallBack;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment {


    /**
     * Set in onCreateView and released in onDestroyView. Views bound through it are only valid
     * between those two calls.
     */
    private Unbinder unbinder;
    @BindView(R.id.main_home_tab)
    TabLayout water_purifier_lease_home_tab;
    @BindView(R.id.main_home_vp)
    ViewPager2 water_purifier_lease_home_vp;
    /**
     * fragmentList and titleList are parallel by index. Index 0 is always the "发现" page, and index
     * i+1 matches titleBeanList entry i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Holds category rows from the last successful category request. Each row becomes one extra
     * tab.
     */
    private List<AlibabaCetegoryBean.RowsDTO> titleBeanList = new ArrayList<>();

    @BindView(R.id.main_home_search)
    TextView main_home_search;
    @BindView(R.id.main_home_search_ll)
    LinearLayout main_home_search_ll;
    @BindView(R.id.home_fragment_top)
    ConstraintLayout home_fragment_top;
    @BindView(R.id.mine_sms_item_status)
    View mine_sms_item_status;
    @BindView(R.id.home_head)
    ImageView home_head;
    @BindView(R.id.home_jifen)
    TextView home_jifen;

    public HomeFragment() {
        // Required empty public constructor

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null, false);
        // Must run before any @BindView field is used. The layout-param code just below already
        // reads home_fragment_top.
        unbinder = ButterKnife.bind(this, view);//绑定初始化butterknife
        //获取沉浸式状态栏的高度，顶部栏下移该高度
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(getActivity());

        // The top bar gets a fixed 50dp height, then a top margin equal to the status bar height
        // so it sits below the immersive status bar. Replacing the params with
        // RelativeLayout.LayoutParams requires the bar's parent in fragment_home to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilBox.dip2px(50, getActivity()));
        params.setMargins(0, statusBarHeight, 0, 0);
        home_fragment_top.setLayoutParams(params);


        return view;
    }

    private IPublicCallBack iPublicCallBack;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are bound to this fragment's lifecycle, so they stop when it is destroyed. Any
        // "updateMainNew2Activity" post reloads the header data.
        LiveEventBus.get().with("updateMainNew2Activity", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                initTopHttp();
            }
        });

        // Shows the points guide anchored on home_jifen, so that view must already be bound when
        // the event arrives.
        LiveEventBus.get().with("adIntro", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                //给积分按钮显示新手引导
                UtilBox.showIntroLookAD(getActivity(), home_jifen, new MMKVBean("查看获取积分2", System.currentTimeMillis(), -1, "查看获取的积分：\n 4、点击'积分',查看获得积分"), null);

            }
        });
        // The category tabs and the header load asynchronously and independently. Click listeners
        // are attached right away, before either response.
        initHttp();
        initTopHttp();
        initViewClick();

    }

    private void initViewClick() {
        main_home_search_ll.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("url", MyUrl.searchPath));
        });
        // Forwards code 2 to the host. If setCallBack was never called, the tap does nothing.
        home_head.setOnClickListener(view -> {
            if (iPublicCallBack != null) {
                iPublicCallBack.callBack(2);
            }
        });

        home_jifen.setOnClickListener(v -> {
            // Viewing points needs a stored login token. A missing or empty token opens login
            // instead.
            if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                UtilBox.goLogin(getActivity(), "请先登录");
                return;
            }
            startActivity(new Intent(getActivity(), IntegralCenterActivity.class));
        });
    }


    public void setCallBack(IPublicCallBack iPublicCallBack) {
        this.iPublicCallBack = iPublicCallBack;
    }

    private boolean haveUnread;

    /**
     * Fills avatar, points and the unread dot from a header response. A null response is ignored,
     * and a non-success code only shows its message.
     */
    private void initTopHead(MainNewActivityBean mainNewActivityBean) {
        // A response after onDestroyView finds the bound views null and is dropped.
        if (mainNewActivityBean == null || home_head == null) {
            return;
        }
        if (Contans.LOGIN_CODE1 == mainNewActivityBean.getCode()) {
            // When userinfo is absent, only the avatar resets. The points text and haveUnread keep
            // their previous values.
            if (mainNewActivityBean.getData().getUserinfo() != null) {
                if (!TextUtils.isEmpty(mainNewActivityBean.getData().getUserinfo().getAvatar())) {
                    GlideUtil.ShowCircleImg(getActivity(), mainNewActivityBean.getData().getUserinfo().getAvatar(), home_head, R.mipmap.morentouxiang);
                } else {
                    home_head.setImageResource(R.mipmap.morentouxiang);
                }
                String score = mainNewActivityBean.getData().getUserinfo().getScore();
                if (TextUtils.isEmpty(score)) {
                    // An empty score is shown as "0.00积分".
                    score = "0.00";
                }
                home_jifen.setText(score + "积分");
                // Kept in a field, so the dot reflects the last response that carried userinfo.
                haveUnread = mainNewActivityBean.getData().getUserinfo().isHaveUnread();
            } else {
                home_head.setImageResource(R.mipmap.morentouxiang);
            }
            if (haveUnread) {
                mine_sms_item_status.setVisibility(View.VISIBLE);
            } else {
                mine_sms_item_status.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showToast(mainNewActivityBean.getMsg());
        }
    }

    /**
     * Runs on both hide and show, so the header is re-requested on every visibility switch.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        initTopHttp();
    }

    private void initTopHttp() {
        Map<String, String> map = new HashMap<>();

        // Sent even when empty, so a logged-out user still gets a header response.
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        OkgoUtils.upJson(MyUrl.Indexindex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出首页数据", response.body());

                MainNewActivityBean mainNewActivityBean = new Gson().fromJson(response.body(), MainNewActivityBean.class);
                // Gson returns null for an empty body, which leaves the header unchanged.
                if (mainNewActivityBean == null) {
                    return;
                }
                if (Contans.LOGIN_CODE1 == mainNewActivityBean.getCode()) {
                    initTopHead(mainNewActivityBean);

                } else {
                    ToastUtils.showToast(mainNewActivityBean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
            }
        });
    }

    private void initHttp() {
        OkgoUtils.getRequest("http://api.shop.example/prod-api/system/dict/data/list?pageNum=1&pageSize=100&dictType=alibaba_product_category", "shopCategory", new HttpParams(), new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                AlibabaCetegoryBean alibabaCetegoryBean = new Gson().fromJson(response.body(), AlibabaCetegoryBean.class);
                if (Contans.LOGIN_CODE1 == alibabaCetegoryBean.getCode()) {

                    // Replaces the categories instead of appending, so the tabs mirror only this
                    // response.
                    titleBeanList.clear();
                    titleBeanList.addAll(alibabaCetegoryBean.getRows());
                    initView();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
                // The page is still built on failure. With no categories, only the "发现" tab
                // exists.
                initView();
            }
        });

    }

    /**
     * Rebuilds both parallel lists from scratch. Position 0 is always the default OneFragment,
     * followed by one HomeTabFragment per category in response order.
     */
    private void initView() {
        // A response after onDestroyView finds the bound views null and builds nothing.
        if (water_purifier_lease_home_tab == null) {
            return;
        }
        // 初始化界面
        titleList.clear();
        fragmentList.clear();
        OneFragment defaultFragment = new OneFragment();
        fragmentList.add(defaultFragment);
        TabLayout.Tab tab = water_purifier_lease_home_tab.newTab();
        tab.view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));//点击的波浪颜色为透明色
        tab.setText("发现");
        water_purifier_lease_home_tab.addTab(tab);
        titleList.add("发现");
        for (AlibabaCetegoryBean.RowsDTO bean : titleBeanList) {
            // The category's dictValue becomes the tab's param1. A null value becomes the string
            // "null" through the concatenation.
            fragmentList.add(HomeTabFragment.newInstance("" + bean.getDictValue(), ""));
            TabLayout.Tab tab1 = water_purifier_lease_home_tab.newTab();
            tab1.view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));//点击的波浪颜色为透明色
            tab1.setText(bean.getDictLabel());
            titleList.add(bean.getDictLabel());
            water_purifier_lease_home_tab.addTab(tab1);
        }
        // With only the default page, the tab strip is hidden.
        if (fragmentList.size() < 2) {
            water_purifier_lease_home_tab.setVisibility(View.GONE);
        }
        // The adapter keeps a reference to fragmentList itself, so later changes to that list
        // change the pager's contents.
        water_purifier_lease_home_vp.setAdapter(new TabAdapter(getActivity(), fragmentList));
        new TabLayoutMediator(water_purifier_lease_home_tab, water_purifier_lease_home_vp, false, (tab2, position) -> tab2.setText(titleList.get(position)));

        // attach() repopulates the strip from the adapter, and each tab's text comes from
        // titleList at the same position. That only holds while both lists have the same length.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(water_purifier_lease_home_tab, water_purifier_lease_home_vp,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // Reuses an existing item_red_dot view, so reconfiguring a tab does not
                        // inflate it again.
                        if (tab.getCustomView() == null) {
                            tab.setCustomView(R.layout.item_red_dot);
                        }
                        View customView = tab.getCustomView();
                        TextView textView = customView.findViewById(R.id.text1);
                        textView.setText(titleList.get(position));

                        // The pager starts on page 0, so that tab gets the selected style at
                        // first.
                        if (position == 0) {
                            textView.setTextAppearance(getActivity(), R.style.tab_select_style);
                        } else {
                            textView.setTextAppearance(getActivity(), R.style.tab_normal_style);
                        }
                    }
                });
        tabLayoutMediator.attach();

        // Swaps text styles as selection moves. Each tab needs an item_red_dot custom view
        // containing text1. Reselecting a tab changes nothing.
        water_purifier_lease_home_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_red_dot);
                }
                TextView textView1 = tab.getCustomView().findViewById(R.id.text1);
                textView1.setTextAppearance(getActivity(), R.style.tab_select_style);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_red_dot);
                }
                TextView textView1 = tab.getCustomView().findViewById(R.id.text1);
                textView1.setTextAppearance(getActivity(), R.style.tab_normal_style);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //进行butterknife视图解绑
        unbinder.unbind();
    }

    /**
     * Returns the prebuilt fragment instances by position. The item count follows the shared list.
     */
    class TabAdapter extends FragmentStateAdapter {

        private List<Fragment> list;

        public TabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
            super(fragmentActivity);
            list = fragmentList;
        }

        @Override
        public Fragment createFragment(int position) {
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


    }


}
