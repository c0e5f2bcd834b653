/*
 * Loads the lease types of one kind from the server once the view exists, and turns them into a
 * swipeable pager with a matching tab strip. onViewCreated starts the request. The success
 * callback parses the reply with Gson, and only code LOGIN_CODE1 with non-null data reaches
 * initView, which fills fragmentList and titleList in step. The inner TabAdapter serves pages from
 * fragmentList, while TabLayoutMediator takes each tab's text from titleList at the same position,
 * so both lists must keep the same order and length.
 */
package com.alteria.water.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.MyApplication;
import com.alteria.water.R;
import com.alteria.water.bean.LeaseTypeBean;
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
 * Home tab of the lease screens: one tab per lease type of the given kind ("1" hydrogen engine,
 * "2" water purifier, from Lease/lease_type), each page a HydrogenEngineLeaseHomeFragment listing
 * the goods of that type.
 */
public class WaterPurifierLeaseHomeFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView. Unbinding also sets the
     * bound view fields back to null, and the response callback relies on that to tell whether the
     * view still exists.
     */
    private Unbinder unbinder;

    @BindView(R.id.water_purifier_lease_home_tab)
    TabLayout water_purifier_lease_home_tab;
    @BindView(R.id.water_purifier_lease_home_vp)
    ViewPager2 water_purifier_lease_home_vp;

    /**
     * Sent as the "type" field of the request. It stays "" when the fragment is made with the
     * no-argument constructor.
     */
    private String type = "";
    /**
     * Filled by initView. TabAdapter keeps a reference to this same list, not a copy of it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    public WaterPurifierLeaseHomeFragment() {
    }

    public WaterPurifierLeaseHomeFragment(String type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params of the XML root are not resolved against
        // container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_water_purifier_lease_home, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request runs each time a view is created, so a recreated view loads the types again.
        getTypeHttp();
    }

    /**
     * 桶装水-租赁类型
     */
    private void getTypeHttp() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("type", type);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.leaseType, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("租赁类型", response.body());
                LeaseTypeBean bean = new Gson().fromJson(response.body(), LeaseTypeBean.class);
                // Code 1 builds the tabs, 401 sends the user to log in again, and any other code
                // shows the server's message.
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // The pager field is null once onDestroyView has unbound the views, so a reply
                    // that arrives after the view is gone is dropped instead of touching released
                    // views.
                    if (water_purifier_lease_home_vp != null && bean.getData() != null) {
                        initView(bean.getData());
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
                // A network failure only shows the generic error text, and any tabs already built
                // stay as they were.
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
            }
        });
    }

    private void initView(List<LeaseTypeBean.DataDTO> typeList) {
        // Clearing first keeps a repeated call from appending a second set of pages and titles.
        fragmentList.clear();
        titleList.clear();
        for (LeaseTypeBean.DataDTO bean : typeList) {
            // Each page gets its type's id. For example, types {id 3, "A"} and {id 5, "B"} give
            // two pages for ids 3 and 5, titled A and B.
            fragmentList.add(new HydrogenEngineLeaseHomeFragment(bean.getId()));
            titleList.add(bean.getName());
        }
        // A single type needs no tab strip.
        if (fragmentList.size() < 2) {
            // One type gives a size of 1 and hides the strip, leaving a single page. Zero types
            // also hide it, and the pager is then empty.
            water_purifier_lease_home_tab.setVisibility(View.GONE);
        } else {
            water_purifier_lease_home_tab.setVisibility(View.VISIBLE);
        }
        // The adapter is built on this fragment, so FragmentStateAdapter keeps the pages in this
        // fragment's child fragment manager and ties them to its lifecycle.
        water_purifier_lease_home_vp.setAdapter(new TabAdapter(this, fragmentList));
        // The mediator has to be attached after the pager has its adapter, because attach throws
        // when the pager has none.
        new TabLayoutMediator(water_purifier_lease_home_tab, water_purifier_lease_home_vp,
                (tab, position) -> tab.setText(titleList.get(position))).attach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    class TabAdapter extends FragmentStateAdapter {

        private List<Fragment> list;

        public TabAdapter(Fragment fragment, List<Fragment> fragmentList) {
            super(fragment);
            list = fragmentList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instance built in initView rather than creating a new one.
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
