/*
 * Shows TwoVipBean entries in a RecyclerView, each bound into an item_two_vip cell with its
 * drawable and title. The caller supplies the list, kept by reference, and registers a listener
 * through setOnItemClickListener. Every bound cell forwards taps to that listener with the cell's
 * position, which indexes the caller's own list.
 */
package com.alteria.water.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.bean.TwoVipBean;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

/**
 * Water card menu grid: an icon above its title. Tapping a cell reports its position; the caller
 * dispatches on the title.
 */
public class TwoVipAdapter extends RecyclerView.Adapter<TwoVipAdapter.ViewHolder> {

    /**
     * Null until setOnItemClickListener runs. A tap calls it without a check, so it must be set
     * before any cell can be tapped.
     */
    OnItemClickListener onItemClickListener;
    List<TwoVipBean> mList;
    Activity mActivity;

    public TwoVipAdapter(List<TwoVipBean> list, Activity activity) {
        this.mList = list;
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_vip, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The lambda captures the position from this bind, which is why the lint warning is
        // suppressed. After items move, the reported index is right again only once the cell is
        // rebound.
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        // getIcon is passed as a drawable resource id, not loaded from a URL.
        holder.item_two_vip_icon.setImageResource(mList.get(position).getIcon());
        holder.item_two_vip_title.setText(mList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_two_vip_icon)
        ImageView item_two_vip_icon;
        @BindView(R.id.item_two_vip_title)
        TextView item_two_vip_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
