/*
 * Lists packages from a coupon list response, showing each one's name, remark and price in yuan. A
 * tap on a whole row is reported to the listener along with the row's position. The list belongs
 * to the caller and is read only while binding, so changes need an adapter notification to appear.
 */
package com.alteria.water.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.bean.CouponListBean;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

public class DialogWaterDeliveryPackageAdapter extends RecyclerView.Adapter<DialogWaterDeliveryPackageAdapter.ViewHolder> {
    List<CouponListBean.DataDTO.DataDTO2> mList;
    Context mContext;
    OnItemClickListener onItemClickListener;

    public DialogWaterDeliveryPackageAdapter(List<CouponListBean.DataDTO.DataDTO2> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout._item_water_delivery_package_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The whole row view takes the click. The listener is called without a check, so it must
        // be set before the first tap.
        holder.itemView.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        holder.item_water_delivery_package_title.setText(mList.get(position).getName());
        holder.item_water_delivery_package_content.setText(mList.get(position).getRemark());
        // A price of 30 is shown as 30元. Through string concatenation, a null price would show as
        // null元.
        holder.item_water_delivery_package_money.setText(""+mList.get(position).getPrice()+"元");

    }


    @Override
    public int getItemCount() {
        // Counts the caller's list at each call, so the result reflects items added or removed
        // before a notification.
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_water_delivery_package_title)
        TextView item_water_delivery_package_title;
        @BindView(R.id.item_purchase_water_card_package_btn)
        TextView item_purchase_water_card_package_btn;
        @BindView(R.id.item_water_delivery_package_content)
        TextView item_water_delivery_package_content;
        @BindView(R.id.item_water_delivery_package_money)
        TextView item_water_delivery_package_money;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
