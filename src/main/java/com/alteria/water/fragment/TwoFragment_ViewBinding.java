/*
 * Binds the views of TwoFragment's layout to the fragment's fields and sends clicks on fourteen
 * views to the fragment's single onViewClicked method, then undoes all of it in unbind. The
 * constructor looks up each id in the source view and assigns typed fields on the target. For each
 * clickable view it also keeps the View in a private field of this class, so that its listener can
 * be removed later. Seven of the clickable views have no field on the fragment and can be reached
 * only through these private fields. unbind may run once, and after it the fragment holds none of
 * these views.
 */
package com.alteria.water.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alteria.water.R;

public class TwoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private TwoFragment target;

    /**
     * Clickable views are kept here only so unbind can clear their listeners. Each is assigned
     * once in the constructor and set to null in unbind.
     */
    private View guashiView;
    private View jifenZhuanhuaView;
    private View chongzhiView;
    private View dashuiView;
    private View jiebangView;
    private View moretextView;
    private View backTopView;
    private View refreshWaterCardView;
    private View noWatercardWaterView;
    private View buyElectronicWaterCardView;
    private View serviceChildServiceLlView;
    private View serviceChildRecordLlView;
    private View addServiceView;
    private View addWatercardView;

    /**
     * source is the fragment's inflated root view. Every lookup is required: ButterKnife throws if
     * an id is missing from the layout, or if a view is not of the named class, and the quoted
     * description is what appears in that error. Lookups run in order, so one failure stops
     * binding partway and leaves the later fields unset.
     */
    public TwoFragment_ViewBinding(final TwoFragment target, View source) {
        this.target = target;

        // These are plain field bindings. Each finds and casts a view in one step and adds no
        // listener.
        target.tvCodeWater = Utils.findRequiredViewAsType(source, R.id.tv_code_water, "field 'tvCodeWater'", TextView.class);
        target.tvWaterMoney = Utils.findRequiredViewAsType(source, R.id.tv_water_money, "field 'tvWaterMoney'", TextView.class);
        target.btnIcPic = Utils.findRequiredViewAsType(source, R.id.btn_ic_pic, "field 'btnIcPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvBangTime = Utils.findRequiredViewAsType(source, R.id.tv_bang_time, "field 'tvBangTime'", TextView.class);
        // A view that has both a field and a click handler is first looked up untyped. The same
        // View can then be cast into the field, stored for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.btn_guashi, "field 'btnGuashi' and method 'onViewClicked'");
        target.btnGuashi = Utils.castView(view, R.id.btn_guashi, "field 'btnGuashi'", TextView.class);
        guashiView = view;
        // Every listener forwards the clicked view to target.onViewClicked, so that method must
        // tell the buttons apart by the view it receives. The handler is called from doClick
        // because ButterKnife's debouncing base class ignores rapid repeat clicks before calling
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_jifen_zhuanhua, "field 'btnJifenZhuanhua' and method 'onViewClicked'");
        target.btnJifenZhuanhua = Utils.castView(view, R.id.btn_jifen_zhuanhua, "field 'btnJifenZhuanhua'", TextView.class);
        jifenZhuanhuaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chongzhi, "field 'btnChongzhi' and method 'onViewClicked'");
        target.btnChongzhi = Utils.castView(view, R.id.btn_chongzhi, "field 'btnChongzhi'", TextView.class);
        chongzhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Both ids match their field names. refresh must be a TwinklingRefreshLayout in the
        // layout.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);

        // ivNoData is cast to LinearLayout, so the view with this id must be a LinearLayout
        // despite the field name.
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", LinearLayout.class);
        target.llItem2 = Utils.findRequiredViewAsType(source, R.id.ll_item_2, "field 'llItem2'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.btn_dashui, "field 'btnDashui' and method 'onViewClicked'");
        target.btnDashui = Utils.castView(view, R.id.btn_dashui, "field 'btnDashui'", TextView.class);
        dashuiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // ll_item_1 must be a RelativeLayout in the layout, unlike llItem2 above, which is a
        // LinearLayout.
        target.ll_item_1 = Utils.findRequiredViewAsType(source, R.id.ll_item_1, "field 'll_item_1'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_jiebang, "field 'btnJiebang' and method 'onViewClicked'");
        target.btnJiebang = Utils.castView(view, R.id.btn_jiebang, "field 'btnJiebang'", TextView.class);
        jiebangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_moretext, "field 'btnMoretext' and method 'onViewClicked'");
        target.btnMoretext = Utils.castView(view, R.id.btn_moretext, "field 'btnMoretext'", TextView.class);
        moretextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // This run of display-only views gets no listeners, so none of them needs a private field
        // here.
        target.two_fragment_top = Utils.findRequiredViewAsType(source, R.id.two_fragment_top, "field 'two_fragment_top'", RelativeLayout.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.two_fragment_delivery_voucher = Utils.findRequiredViewAsType(source, R.id.two_fragment_delivery_voucher, "field 'two_fragment_delivery_voucher'", TextView.class);
        target.two_experience_package_date_tip = Utils.findRequiredViewAsType(source, R.id.two_experience_package_date_tip, "field 'two_experience_package_date_tip'", TextView.class);
        target.two_experience_package_money_tip = Utils.findRequiredViewAsType(source, R.id.two_experience_package_money_tip, "field 'two_experience_package_money_tip'", TextView.class);
        target.tv_water_really_money = Utils.findRequiredViewAsType(source, R.id.tv_water_really_money, "field 'tv_water_really_money'", TextView.class);
        target.tv_water_gifts_money = Utils.findRequiredViewAsType(source, R.id.tv_water_gifts_money, "field 'tv_water_gifts_money'", TextView.class);
        target.tv_code_water_tip = Utils.findRequiredViewAsType(source, R.id.tv_code_water_tip, "field 'tv_code_water_tip'", TextView.class);

        target.two_fragment_nsv = Utils.findRequiredViewAsType(source, R.id.two_fragment_nsv, "field 'two_fragment_nsv'", NestedScrollView.class);
        // The back-to-top image is both a field and a click source, and it is stored as
        // backTopView for unbind.
        view = Utils.findRequiredView(source, R.id.two_fragment_back_top, "field 'two_fragment_back_top' and method 'onViewClicked'");
        target.two_fragment_back_top = Utils.castView(view, R.id.two_fragment_back_top, "field 'two_fragment_back_top'", ImageView.class);
        backTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These field names do not match their ids: two_tab fills water_purifier_lease_home_tab
        // and two_vp fills water_purifier_lease_home_vp. Renaming either an id or a field means
        // checking the other side too.
        target.water_purifier_lease_home_tab = Utils.findRequiredViewAsType(source, R.id.two_tab, "field 'water_purifier_lease_home_tab'", TabLayout.class);
        target.water_purifier_lease_home_vp = Utils.findRequiredViewAsType(source, R.id.two_vp, "field 'water_purifier_lease_home_vp'", ViewPager2.class);

        // From here on, views get only a click listener and no field on the fragment. The error
        // description names only the method because there is no field to report.
        view = Utils.findRequiredView(source, R.id.two_refresh_water_card, "method 'onViewClicked'");
        refreshWaterCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_no_watercard_water, "method 'onViewClicked'");
        noWatercardWaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_buy_electronic_water_card, "method 'onViewClicked'");
        buyElectronicWaterCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.two_fragment_service_child_service_ll, "method 'onViewClicked'");
        serviceChildServiceLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.two_fragment_service_child_record_ll, "method 'onViewClicked'");
        serviceChildRecordLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_add_service, "method 'onViewClicked'");
        addServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_add_watercard, "method 'onViewClicked'");
        addWatercardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * unbind may be called once. A second call finds the target already null and throws
     * IllegalStateException. Clearing this.target before anything else means that check still
     * trips even if a later line here fails.
     */
    @Override
    public void unbind() {
        TwoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every bound field to null lets the fragment's views be collected once its view
        // is destroyed, even while the fragment object lives on. Fragment code that runs later
        // sees null in these fields.
        target.tvCodeWater = null;
        target.tvWaterMoney = null;
        target.btnIcPic = null;
        target.tvName = null;
        target.tvBangTime = null;
        target.btnGuashi = null;
        target.btnJifenZhuanhua = null;
        target.btnChongzhi = null;

        target.recycleView = null;
        target.refresh = null;

        target.ivNoData = null;
        target.llItem2 = null;

        target.btnDashui = null;

        target.ll_item_1 = null;
        target.btnJiebang = null;
        target.btnMoretext = null;

        target.two_fragment_top = null;
        target.tvDes = null;
        target.two_fragment_delivery_voucher = null;
        target.two_experience_package_date_tip = null;
        target.two_experience_package_money_tip = null;
        target.tv_water_really_money = null;
        target.tv_water_gifts_money = null;
        target.tv_code_water_tip = null;

        target.two_fragment_nsv = null;
        target.two_fragment_back_top = null;

        target.water_purifier_lease_home_tab = null;
        target.water_purifier_lease_home_vp = null;

        // Removing each listener breaks the link from the view to its anonymous listener, which
        // captures target, and then the private field is cleared. These fields are dereferenced
        // without checks, which holds whenever the constructor completed.
        guashiView.setOnClickListener(null);
        guashiView = null;
        jifenZhuanhuaView.setOnClickListener(null);
        jifenZhuanhuaView = null;
        chongzhiView.setOnClickListener(null);
        chongzhiView = null;
        dashuiView.setOnClickListener(null);
        dashuiView = null;
        jiebangView.setOnClickListener(null);
        jiebangView = null;
        moretextView.setOnClickListener(null);
        moretextView = null;
        backTopView.setOnClickListener(null);
        backTopView = null;
        refreshWaterCardView.setOnClickListener(null);
        refreshWaterCardView = null;
        noWatercardWaterView.setOnClickListener(null);
        noWatercardWaterView = null;
        buyElectronicWaterCardView.setOnClickListener(null);
        buyElectronicWaterCardView = null;
        serviceChildServiceLlView.setOnClickListener(null);
        serviceChildServiceLlView = null;
        serviceChildRecordLlView.setOnClickListener(null);
        serviceChildRecordLlView = null;
        addServiceView.setOnClickListener(null);
        addServiceView = null;
        addWatercardView.setOnClickListener(null);
        addWatercardView = null;
    }
}
