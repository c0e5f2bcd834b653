/*
 * Binds each community bean from the caller's list to an item_delivery_water_community row: the
 * village goes to the name line and the area's merged name to the second line. The list is held by
 * reference, so the caller edits it and notifies the adapter. Taps on a whole row go to the
 * listener set through setOnItemClickListener, which must be set before the first tap.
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
import com.alteria.water.bean.DeliveryWaterCommunityBean;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

/**
 * Lists communities for the delivery address: the community name and, under it, the merged area
 * name. Tapping a row reports its position.
 */
public class DeliveryWaterCommunityAdapter extends RecyclerView.Adapter<DeliveryWaterCommunityAdapter.ViewHolder> {

    OnItemClickListener onItemClickListener;
    List<DeliveryWaterCommunityBean.DeliveryWaterCommunityDataDTO> mList;
    Context mContext;

    public DeliveryWaterCommunityAdapter(List<DeliveryWaterCommunityBean.DeliveryWaterCommunityDataDTO> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_water_community, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The lambda captures the bind-time position; if the list shrinks or shifts without a
        // rebind, a tap reports the old index.
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        holder.item_delivery_water_community_name.setText(mList.get(position).getVillage());
        // area is null when the server sends none; the line is then left empty.
        if (mList.get(position).getArea() != null) {
            holder.item_delivery_water_community_area.setText(mList.get(position).getArea().getMergename());
        } else {
            // Setting the empty text explicitly clears whatever a recycled holder showed for its
            // previous community.
            holder.item_delivery_water_community_area.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces any earlier listener; rows already bound call the new one, because the lambdas read
     * this field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_delivery_water_community_name)
        TextView item_delivery_water_community_name;
        @BindView(R.id.item_delivery_water_community_area)
        TextView item_delivery_water_community_area;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
