/*
 * Feeds shop goods from the caller's list into grid cells. Each bind reads the entry at the given
 * position for the picture, title, service tags and price. A cell tap goes through the listener
 * with that position. The list is shared with the caller by reference, so new entries appear once
 * the caller notifies the adapter.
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
import com.alteria.water.bean.AlibabaShopBean;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

/**
 * Two-column grid of shop goods: picture, title, service tags and the lowest price. Tapping a cell
 * reports its position; the caller opens the goods page.
 */
public class HomeTabShopAdapter extends RecyclerView.Adapter<HomeTabShopAdapter.ViewHolder> {

    /**
     * Must be set before any cell is tapped; the cell click calls it without a null check.
     */
    OnItemClickListener onItemClickListener;
    List<AlibabaShopBean.DataDTO.ResultListDTO> mList;
    /**
     * In the shown code it is used only as the context given to GlideUtil.ShowImage.
     */
    Activity mActivity;

    public HomeTabShopAdapter(List<AlibabaShopBean.DataDTO.ResultListDTO> list, Activity activity) {
        this.mList = list;
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the cell to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_tab_shop, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The whole cell is the tap target. The handler is replaced on each bind so a reused cell
        // reports its current position.
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        GlideUtil.ShowImage(mActivity, mList.get(position).getImgUrl(), holder.item_home_tab_shop_pic);
        holder.item_home_tab_shop_title.setText(mList.get(position).getTitle());
        // The service tags are shown on one line, separated by spaces. A null list leaves it empty.
        if (mList.get(position).getServiceList() == null) {
            // Set explicitly because a recycled cell would otherwise keep the tags of the goods it
            // showed before.
            holder.item_home_tab_shop_service.setText("");
        } else {
            // String.join puts a single space between entries. Tags "a" and "b" give "a b", and an
            // empty list gives an empty string.
            holder.item_home_tab_shop_service.setText(String.join(" ", mList.get(position).getServiceList()));
        }
        // The yen sign is put in front of whatever getMinPrice returns; no rounding or number
        // formatting happens here.
        holder.item_home_tab_shop_price.setText("￥" + mList.get(position).getMinPrice());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_home_tab_shop_pic)
        ImageView item_home_tab_shop_pic;
        @BindView(R.id.item_home_tab_shop_title)
        TextView item_home_tab_shop_title;
        @BindView(R.id.item_home_tab_shop_service)
        TextView item_home_tab_shop_service;
        @BindView(R.id.item_home_tab_shop_price)
        TextView item_home_tab_shop_price;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
