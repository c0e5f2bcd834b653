/*
 * Binds the caller's list of water amounts to grid cells, one per entry, reading the entry at each
 * position. A tap on a cell sends that position to the listener. The list is kept by reference, so
 * updates appear after the caller notifies the adapter.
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
import com.alteria.water.bean.SaoWaterDesActivityBean;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

/**
 * Grid of the water amounts a dispenser offers for points: the amount and its price in points.
 * Tapping a cell reports its position; the caller asks for confirmation and exchanges.
 */
public class SaoWaterDesAdapter extends RecyclerView.Adapter<SaoWaterDesAdapter.ViewHolder> {

    /**
     * Must be set before the first tap, because the handler calls it without a null check.
     */
    OnItemClickListener onItemClickListener;
    List<SaoWaterDesActivityBean.DataBean.WaterListBean> mList;
    Context mContext;

    public SaoWaterDesAdapter(List<SaoWaterDesActivityBean.DataBean.WaterListBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the cell itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sao_water_des, parent, false);
        return new ViewHolder(view);
    }

    /**
     * SetTextI18n is silenced because the points label is built by concatenation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Set anew on each bind, so a recycled cell reports its current position.
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        holder.item_sao_water_des_name.setText(mList.get(position).getName());
        // Price_score is followed by "积分": a value of 30 shows as "30积分".
        holder.item_sao_water_des_score.setText(mList.get(position).getPrice_score() + "积分");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sao_water_des_name)
        TextView item_sao_water_des_name;
        @BindView(R.id.item_sao_water_des_score)
        TextView item_sao_water_des_score;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the two annotated TextViews through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
