/*
 * Shows a deposit-refund screen made of a top bar with a back button and a vertical list. onCreate
 * binds the views, places the bar below the status bar, then fills the list with two
 * default-constructed beans before attaching the adapter and a linear layout manager.
 */
package com.alteria.water.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.adapter.DeliveryBackDepositAdapter;
import com.alteria.water.bean.DeliveryBackDepositBean;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 退押金
 */
public class DeliveryBackDepositActivity extends BaseActivity {

    @BindView(R.id.delivery_back_deposit_top)
    RelativeLayout delivery_back_deposit_top;

    @BindView(R.id.delivery_back_deposit_rv)
    RecyclerView delivery_back_deposit_rv;

    @BindView(R.id.delivery_back_deposit_no_data)
    LinearLayout ivNoData;

    private List<DeliveryBackDepositBean> mList = new ArrayList<>();
    private DeliveryBackDepositAdapter mAdp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate because the bound ids are looked up in the window's view
        // tree, which must already hold the inflated layout.
        ButterKnife.bind(this);
        SetTranslanteBar();
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        // The bar is 44 dp tall, converted to pixels. A top margin equal to the status bar height
        // keeps it from sitting under the translucent status bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, UtilBox.dip2px(44, this));
        params.setMargins(0, statusBarHeight, 0, 0);
        delivery_back_deposit_top.setLayoutParams(params);
        findViewById(R.id.delivery_back_deposit_back).setOnClickListener(v -> finish());

        // Both entries are default-constructed beans, so the adapter renders two rows from
        // whatever defaults the bean holds.
        mList.add(new DeliveryBackDepositBean());
        mList.add(new DeliveryBackDepositBean());
        // The adapter keeps this list, so rows added to mList later are only shown after the
        // adapter is notified.
        mAdp = new DeliveryBackDepositAdapter(mList, this);
        delivery_back_deposit_rv.setLayoutManager(new LinearLayoutManager(this));
        delivery_back_deposit_rv.setAdapter(mAdp);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_delivery_back_deposit;
    }

    @Override
    public String setTitleText() {
        // A null title leaves the base class's title unset; this screen draws its own top bar
        // instead.
        return null;
    }
}
