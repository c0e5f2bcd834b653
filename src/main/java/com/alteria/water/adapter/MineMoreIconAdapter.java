/*
 * Shows a list of icon entries in a RecyclerView, each item with a title and an image.
 * onCreateViewHolder inflates one item layout and binds its two views through ButterKnife.
 * onBindViewHolder fills them from the entry at that position and attaches a click handler. The
 * handler passes the view and position to the listener given to setOnItemClickListener.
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
import com.alteria.water.bean.ShopInitUserBean;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

public class MineMoreIconAdapter extends RecyclerView.Adapter<MineMoreIconAdapter.ViewHolder> {

    //设置回调监听
    OnItemClickListener onItemClickListener;
    /**
     * Stored by reference, not copied, so later changes by the caller appear after a notify call;
     * getItemCount reads its size, so it must not be null.
     */
    List<ShopInitUserBean.DataShopInitUserDTO.DataDTO.ListDTO> mList;
    Context mContext;

    public MineMoreIconAdapter(List<ShopInitUserBean.DataShopInitUserDTO.DataDTO.ListDTO> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._item_mine_more_icon, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The title text is read from the entry's nested title object, not from a plain string
        // field.
        holder.item_mine_more_icon_tv.setText(mList.get(position).getTitle().getText());
        // Entries flagged isLocRes load their icon value directly; all others load their src
        // appended to a fixed server prefix, so src must be a path relative to that prefix.
        if (mList.get(position).isLocRes()) {
            GlideUtil.ShowImage(mContext, mList.get(position).getIcon(), holder.item_mine_more_icon_iv);
        } else {
            GlideUtil.ShowImage(mContext, "http://api.example/prod-api/" + mList.get(position).getSrc(), holder.item_mine_more_icon_iv);
        }
        // A new listener is set on every bind so a recycled item reports its current position; the
        // listener field is read only when a click happens, so setOnItemClickListener must be
        // called before the first click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the two views of one item, filled by ButterKnife.bind from the inflated item view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_mine_more_icon_iv)
        ImageView item_mine_more_icon_iv;
        @BindView(R.id.item_mine_more_icon_tv)
        TextView item_mine_more_icon_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
