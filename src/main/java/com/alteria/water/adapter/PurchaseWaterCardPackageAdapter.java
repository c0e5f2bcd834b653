/*
 * Lists water card packages offered for purchase. Each item shows the package name, the amount to
 * pay after a yuan sign, and a remark. It also shows the credited amount, computed as card money
 * plus bonus money, in two views with different labels. A tap on the whole item passes the view
 * and position to the listener set through setOnItemClickListener.
 */
package com.alteria.water.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.bean.PurchaseWaterCardPackageBean;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

public class PurchaseWaterCardPackageAdapter extends RecyclerView.Adapter<PurchaseWaterCardPackageAdapter.ViewHolder> {

    String owiner;
    OnItemClickListener onItemClickListener;
    /**
     * Stored by reference, not copied; its size is the item count.
     */
    List<PurchaseWaterCardPackageBean.DataDTO.DataDTO2> mList;
    Context mContext;

    public PurchaseWaterCardPackageAdapter(List<PurchaseWaterCardPackageBean.DataDTO.DataDTO2> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._item_purchase_water_card_package, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Set again on each bind so the reported position matches the entry now shown; the
        // listener must be set before the first tap.
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        holder.item_purchase_water_card_package_title.setText(mList.get(position).getName());
        // The pay amount is shown as the bean returns it, with no parsing or formatting.
        holder.item_purchase_water_card_package_content.setText("￥" + mList.get(position).getPay_money());
        // card_money and give_money are strings parsed with Float.parseFloat, so a non-numeric
        // value throws NumberFormatException and null throws NullPointerException. The float sum
        // is printed with Java's default float form, so "50" and "10" give 60.0 and the text ends
        // in 60.0 followed by the yuan unit.
        holder.item_purchase_water_card_package_money.setText("实际到账:" + (Float.parseFloat(mList.get(position).getCard_money()) + Float.parseFloat(mList.get(position).getGive_money())) + "元");
        // The same sum is computed again with a different label, so both views always show the
        // same amount.
        holder.item_purchase_water_card_package_pic_content.setText("到账:" + (Float.parseFloat(mList.get(position).getCard_money()) + Float.parseFloat(mList.get(position).getGive_money())) + "元");
        // String concatenation turns a null remark into the text "null" after the label.
        holder.item_purchase_water_card_package_remark.setText("说明:" + mList.get(position).getRemark());
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_purchase_water_card_package_title)
        TextView item_purchase_water_card_package_title;
        @BindView(R.id.item_purchase_water_card_package_content)
        TextView item_purchase_water_card_package_content;
        @BindView(R.id.item_purchase_water_card_package_pic_content)
        TextView item_purchase_water_card_package_pic_content;
        @BindView(R.id.item_purchase_water_card_package_remark)
        TextView item_purchase_water_card_package_remark;
        @BindView(R.id.item_purchase_water_card_package_money)
        TextView item_purchase_water_card_package_money;
        @BindView(R.id.item_purchase_water_card_package_btn)
        TextView item_purchase_water_card_package_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
