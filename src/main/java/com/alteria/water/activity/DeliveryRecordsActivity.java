/*
 * Shows delivery records as a swipeable tab pager. initView builds four tab titles and one
 * DeliveryRecordsFragment per title, then hands the fragments to a ViewPager2 through TabAdapter.
 * A TabLayoutMediator then links the pager to the tab strip. The titles and fragments live in two
 * parallel lists, where index i in one matches index i in the other. The mediator's tab callback
 * reads titles by the same position the adapter uses for fragments.
 */
package com.alteria.water.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.fragment.DeliveryRecordsFragment;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送记录
 */
public class DeliveryRecordsActivity extends BaseActivity {

    @BindView(R.id.delivery_records_top)
    RelativeLayout delivery_records_top;

    @BindView(R.id.delivery_records_tab)
    TabLayout delivery_records_tab;

    @BindView(R.id.delivery_records_vp)
    ViewPager2 delivery_records_vp;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        SetTranslanteBar();
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        // The params class must match the bar's parent layout type. The margin pushes the 44 dp
        // bar below the status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, UtilBox.dip2px(44, this));
        params.setMargins(0, statusBarHeight, 0, 0);
        delivery_records_top.setLayoutParams(params);
        findViewById(R.id.delivery_records_back).setOnClickListener(v -> finish());
        initView();
    }

    /**
     * Called once from onCreate. Calling it again would append four more titles and fragments,
     * doubling the tabs.
     */
    private void initView() {
        titleList.add("全部");
        titleList.add("待配送");
        titleList.add("配送中");
        titleList.add("待评价");

        // A single page needs no tab strip, so it is hidden below two titles. With the four fixed
        // titles above, it stays visible.
        if (titleList.size() < 2) {
            delivery_records_tab.setVisibility(View.GONE);
        }
        for (String title : titleList) {
            // Each fragment receives its tab title as the first argument and an empty string as
            // the second.
            fragmentList.add(DeliveryRecordsFragment.newInstance(title, ""));
        }

        // The adapter must be set before attach, because TabLayoutMediator throws if the pager has
        // no adapter. Passing false for autoRefresh means tabs are not rebuilt when the adapter's
        // data changes.
        delivery_records_vp.setAdapter(new TabAdapter(this, fragmentList));
        // The mediator makes one tab per page, keeps tabs and pager in step, and gives each tab a
        // fully transparent background, so the tab view shows whatever is behind it.
        new TabLayoutMediator(delivery_records_tab, delivery_records_vp, false, (tab, position) -> { tab.setText(titleList.get(position)); tab.view.setBackgroundColor(Color.TRANSPARENT); }).attach();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_delivery_records;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    /**
     * Serves the fragments prebuilt by initView by position. It holds the activity's own list
     * rather than a copy, so its item count follows fragmentList.
     */
    class TabAdapter extends FragmentStateAdapter {

        private List<Fragment> list;

        public TabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
            super(fragmentActivity);
            list = fragmentList;
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance for that page instead of building a new fragment on each
            // call.
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
