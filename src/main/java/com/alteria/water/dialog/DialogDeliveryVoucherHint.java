/*
 * Shows a full-screen popup listing coupon entries, where tapping a row marks only that row
 * selected, saves its id, name and price as strings, and opens DialogPayWay with the price. When
 * DialogPayWay reports back, the caller's listener receives the pay type from that dialog together
 * with the saved strings. The constructor itself displays the popup, and the close icon dismisses
 * it.
 */
package com.alteria.water.dialog;

import android.content.Context;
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

import java.util.List;

public class DialogDeliveryVoucherHint extends PopupWindow {
    private DialogWaterDeliveryPackageAdapter adapter;
    @BindView(R.id.water_delivery_package_dialog_rv)
    RecyclerView water_delivery_package_dialog_rv;   //套餐列表
    @BindView(R.id.water_delivery_package_dialog_close)
    ImageView water_delivery_package_dialog_close;   //关闭按钮

    private String type="1";
    /**
     * These are set from the most recently tapped row, and the pay callback reads them when it
     * fires, so a later tap changes what an earlier pay dialog reports.
     */
    private String idPackage;
    private String namePackage;
    private String moneyPackage;




    public DialogDeliveryVoucherHint(Context context, List<CouponListBean.DataDTO.DataDTO2> mList,  setOnDialogClickListener onDialogClickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.water_delivery_package_dialog, null);
        ButterKnife.bind(this, view);
        water_delivery_package_dialog_rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DialogWaterDeliveryPackageAdapter(mList, context);
        water_delivery_package_dialog_rv.setAdapter(adapter);
        // Every row's select flag is cleared before the tapped one is set, so at most one entry in
        // mList is selected after each tap.
        adapter.setOnItemClickListener((view1, i) -> {
            for (CouponListBean.DataDTO.DataDTO2 s : mList) {
                s.setSelect(false);
            }
            adapter.notifyDataSetChanged();
            mList.get(i).setSelect(true);
            // String concatenation turns each getter result into text, and a null object result
            // becomes the text "null".
            idPackage=""+mList.get(i).getId();
            namePackage=""+mList.get(i).getName();
            moneyPackage=""+mList.get(i).getPrice();
            // The lambda's type parameter hides the field of the same name, so the listener gets
            // the pay type chosen in DialogPayWay, while payInfo and payNote are dropped.
            new DialogPayWay(context, moneyPackage, (type, payInfo, payNote) -> {
                onDialogClickListener.onClick(type,idPackage,namePackage,moneyPackage);

            });   //选择支付方式

        });


        //关闭按钮
        water_delivery_package_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // This is an ARGB colour, black at alpha 0x50, which dims the screen under the full-size
        // popup.
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));
        this.setAnimationStyle(R.style.pupopWindowBottomAnimation);
        // The popup is shown from the constructor, so creating the object is what displays it.
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Touches that no child handles are consumed here, so tapping the dimmed area does nothing
        // and only the close icon dismisses.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }



    //监听接口
    public interface setOnDialogClickListener {
        /**
         * type comes from DialogPayWay, and the other three are the strings saved from the tapped
         * row.
         */
        void onClick(String type,String idPackage,String namePackage,String moneyPackage);
    }
}
