/*
 * Shows points-shop goods from the caller's list as grid cells. Every bind looks up the entry at
 * its position for the picture, name and points. Taps pass that position to the listener. The list
 * is kept by reference, so the caller adds or replaces goods in it and then notifies the adapter.
 */
package com.alteria.water.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.alteria.water.bean.IntegralShopActivityBean;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

/**
 * Two-column grid of points-shop goods: picture, name and price in points. Tapping a cell reports
 * its position.
 */
public class IntegralShopAdapter extends RecyclerView.Adapter<IntegralShopAdapter.ViewHolder> {

    /**
     * Has to be set before the first tap; the click handler does not check it for null.
     */
    OnItemClickListener onItemClickListener;
    List<IntegralShopActivityBean.DataBean.GoodsListBean> mList;
    Context mContext;

    public IntegralShopAdapter(List<IntegralShopActivityBean.DataBean.GoodsListBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the cell, while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_shop, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The SetTextI18n lint check is silenced because the points label is built by string
     * concatenation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Rebound every time, so a recycled cell reports the position it shows now.
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        GlideUtil.ShowImage(mContext, mList.get(position).getImage(), holder.item_integral_shop_pic);
        holder.item_integral_shop_name.setText(mList.get(position).getName());
        // The points label is built by appending "积分" to the score: a score of 50 shows as "50积分".
        holder.item_integral_shop_score.setText(mList.get(position).getScore() + "积分");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_integral_shop_pic)
        ImageView item_integral_shop_pic;
        @BindView(R.id.item_integral_shop_name)
        TextView item_integral_shop_name;
        @BindView(R.id.item_integral_shop_score)
        TextView item_integral_shop_score;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated views before the holder is first bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
