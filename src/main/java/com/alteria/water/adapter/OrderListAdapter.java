/*
 * Fills order rows from the caller's list. Each bind reads one OrderListBean and writes its
 * picture, name, points and quantity, and order time into views that the holder looked up with
 * findViewById. The time is shown to the minute, in the device's default time zone. No tap
 * handling is set here.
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

import com.alteria.water.R;
import com.alteria.water.bean.OrderListActivityBean;
import com.alteria.water.utils.Glide.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Rows of OrderListActivity: goods picture, name, points times quantity and the order date.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount reads its current size on each call.
     */
    List<OrderListActivityBean.DataBean.OrderListBean> mList;
    Context mContext;

    public OrderListAdapter(List<OrderListActivityBean.DataBean.OrderListBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching; RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._item_order_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The lint checks for concatenated text and for a default-locale SimpleDateFormat are
     * silenced; a new formatter is made on each bind.
     */
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The entry is read once and reused for all four views.
        OrderListActivityBean.DataBean.OrderListBean bean = mList.get(position);
        GlideUtil.ShowImage(mContext, bean.getImage(), holder.item_order_list_pic);
        holder.item_order_list_name.setText(bean.getName());
        // Shows the points per item and the quantity, not their product. Score 20 with num 3 reads
        // "20积分 x3".
        holder.item_order_list_score.setText(bean.getScore() + "积分 x" + bean.getNum());
        // createtime is in seconds.
        holder.item_order_list_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(bean.getCreatetime() * 1000L)));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up by id once per holder and reused on every bind.
         */
        ImageView item_order_list_pic;
        TextView item_order_list_name;
        TextView item_order_list_score;
        TextView item_order_list_time;

        public ViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null when the id is missing from the row layout. A mismatch
            // then surfaces only as a NullPointerException in onBindViewHolder.
            item_order_list_pic = itemView.findViewById(R.id.item_order_list_pic);
            item_order_list_name = itemView.findViewById(R.id.item_order_list_name);
            item_order_list_score = itemView.findViewById(R.id.item_order_list_score);
            item_order_list_time = itemView.findViewById(R.id.item_order_list_time);
        }
    }
}
