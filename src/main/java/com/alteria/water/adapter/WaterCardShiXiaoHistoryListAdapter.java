/*
 * Shows card entries in a RecyclerView, one item_water_card_shixiao row per list entry. Each bind
 * writes the card number with a label prefix and the bean's status text. It also sets a click
 * handler that hands the row's position to the listener registered with setOnItemClickListener.
 * The list is kept by reference, so that position indexes the caller's own list.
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
import com.alteria.water.bean.WaterCardShixiaoListActivityBean;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

/**
 * Lists lost or expired water cards: the card number and its status text. Tapping a row reports its
 * position; the caller opens that card's history.
 */
public class WaterCardShiXiaoHistoryListAdapter extends RecyclerView.Adapter<WaterCardShiXiaoHistoryListAdapter.ViewHolder> {

    /**
     * Must be set before rows can be tapped, because the click handler calls it without a null
     * check.
     */
    OnItemClickListener onItemClickListener;
    List<WaterCardShixiaoListActivityBean.DataBean.CardListBean> mList;
    Context mContext;

    public WaterCardShiXiaoHistoryListAdapter(List<WaterCardShixiaoListActivityBean.DataBean.CardListBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_water_card_shixiao, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A new handler replaces the old one on each bind, so a recycled row always reports the
        // position it was last bound to.
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        // Card number 1001 shows as "卡号：1001".
        holder.item_water_card_shixiao_number.setText("卡号：" + mList.get(position).getNumber());
        // The status text is shown exactly as the bean holds it; nothing here maps a code to a
        // label.
        holder.item_water_card_shixiao_status.setText(mList.get(position).getStatus_text());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_water_card_shixiao_number)
        TextView item_water_card_shixiao_number;
        @BindView(R.id.item_water_card_shixiao_status)
        TextView item_water_card_shixiao_status;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
