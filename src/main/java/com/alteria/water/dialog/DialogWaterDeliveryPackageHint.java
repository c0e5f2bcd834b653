/*
 * Shows a full-screen, transparent popup that lists the given packages in ButterKnife-bound views.
 * Each package is copied, in the same order, into a coupon-list row for the adapter, so the
 * adapter's row position indexes straight back into mList. A tap clears every package's select
 * flag, marks the tapped one, sends its id and money as strings to the listener and closes. The
 * popup opens from the constructor, and besides Back only the close icon or a row tap dismisses
 * it.
 */
package com.alteria.water.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.adapter.DialogWaterDeliveryPackageAdapter;
import com.alteria.water.bean.CouponListBean;
import com.alteria.water.bean.WaterDeliveryHomePackageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen list of packages. Tapping a row makes it the only selected one and hands its id and
 * money on with the pay type, then closes.
 */
public class DialogWaterDeliveryPackageHint extends PopupWindow {
    private DialogWaterDeliveryPackageAdapter Adapter;
    private String idPackage;
    private String moneyPackage;
    /**
     * Never reassigned here, so every callback passes "1".
     */
    private String type="1";
    /**
     * Package-visible so that ButterKnife.bind can assign it; it stays null until bind runs.
     */
    @BindView(R.id.water_delivery_package_dialog_rv)
    RecyclerView water_delivery_package_dialog_rv;
    @BindView(R.id.water_delivery_package_dialog_close)
    ImageView water_delivery_package_dialog_close;

    public DialogWaterDeliveryPackageHint(Context context, List<WaterDeliveryHomePackageBean.DataDTO> mList, final setOnDialogClickListener onDialogClick) {
        super(context);
        View contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.water_delivery_package_dialog, null);
        // Must come before any use of the bound fields, because a missing or mismatched view makes
        // the binding throw.
        ButterKnife.bind(this, contentView);
        water_delivery_package_dialog_rv.setLayoutManager(new LinearLayoutManager(context));
        // the list adapter shows coupon-list rows: one row per package, with its name, remark and price
        List<CouponListBean.DataDTO.DataDTO2> rows = new ArrayList<>();
        // An empty list gives an empty screen, and a null list throws here.
        for (WaterDeliveryHomePackageBean.DataDTO p : mList) {
            CouponListBean.DataDTO.DataDTO2 row = new CouponListBean.DataDTO.DataDTO2();
            row.setId(p.getId());
            row.setName(p.getName());
            row.setRemark(p.getRemark());
            row.setPrice(p.getMoney());
            rows.add(row);
        }
        Adapter = new DialogWaterDeliveryPackageAdapter(rows, context);
        water_delivery_package_dialog_rv.setAdapter(Adapter);
        // For example, tapping the second row gives i = 1. All flags go false, then mList.get(1)
        // is flagged and its id and money are sent.
        Adapter.setOnItemClickListener((view, i) -> {
            for (WaterDeliveryHomePackageBean.DataDTO dataDTO : mList
            ) {
                dataDTO.setSelect(false);
            }
            Adapter.notifyDataSetChanged();
            mList.get(i).setSelect(true);
            // Concatenation with an empty string turns the values into text whatever their type.
            idPackage=mList.get(i).getId()+"";
            moneyPackage=mList.get(i).getMoney()+"";
            onDialogClick.onClick(idPackage, moneyPackage, type);
            dismiss();
        });
        water_delivery_package_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);//设置背景颜色
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pupopWindowBottomAnimation);
        showAtLocation(contentView, Gravity.CENTER, 0, 0);
        // Consumes backdrop touches without closing, so stray taps neither dismiss the list nor
        // pass through it.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public interface setOnDialogClickListener {
        public void onClick(String id, String sprice, String type);
    }

}
