/*
 * Shows a list of water service items as cards, each with a name, a price per unit, a picture and
 * a border that marks whether the item is selected. The caller owns the list and each item's
 * selected flag. The adapter only reads them when a row is bound, so after changing either the
 * caller has to notify the adapter to redraw. Taps on a card are passed, with the row position, to
 * the listener set through setOnItemClickListener.
 */
package com.alteria.water.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.bean.WaterCateListBean;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

public class DeliveryWaterServiceSelectWaterAdapter extends RecyclerView.Adapter<DeliveryWaterServiceSelectWaterAdapter.ViewHolder> {
    /**
     * Backing list, held by reference because the constructor assigns it directly. Its size drives
     * getItemCount.
     */
    List<WaterCateListBean.DataDTO.DataDTO2> mList;
    Context mContext;
    OnItemClickListener onItemClickListener;
    String owiner;


    public DeliveryWaterServiceSelectWaterAdapter(List<WaterCateListBean.DataDTO.DataDTO2> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout._item_water_delivery_water_service, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listener is read when the tap happens, so setOnItemClickListener must run before the
        // first tap. The position passed on is the one captured at bind time.
        holder.item_water_delivery_water_service_ll.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        // Concatenating with an empty string makes a null name show as the text null instead of
        // failing.
        holder.item_water_delivery_water_service_title.setText(""+mList.get(position).getName());
        // For a price of 12 and a unit of box, this shows 12元/box.
        holder.item_water_delivery_water_service_note.setText(""+mList.get(position).getPrice()+"元/"+mList.get(position).getUnit());
        GlideUtil.ShowImage(mContext,mList.get(position).getImage(),holder.item_water_delivery_water_service_img);
        // Both branches set a background, so a recycled row never keeps the border of the item it
        // showed before.
        if (!mList.get(position).isSelectItem()){
            holder.item_water_delivery_water_service_ll.setBackground(ContextCompat.getDrawable(mContext,R.drawable.frame_corcccccc_r10));
        }  else {
            holder.item_water_delivery_water_service_ll.setBackground(ContextCompat.getDrawable(mContext,R.drawable.frame_cor5f9df0_r10));
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_water_delivery_water_service_ll)
        RelativeLayout item_water_delivery_water_service_ll;
        @BindView(R.id.item_water_delivery_water_service_title)
        TextView item_water_delivery_water_service_title;
        @BindView(R.id.item_water_delivery_water_service_note)
        TextView item_water_delivery_water_service_note;
        @BindView(R.id.item_water_delivery_water_service_img)
        ImageView item_water_delivery_water_service_img;
        @BindView(R.id.item_water_delivery_water_service_select_img)
        ImageView item_water_delivery_water_service_select_img;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
