/*
 * Shows a list of reward log entries in a RecyclerView, one item_share_history row per entry.
 * onCreateViewHolder inflates a row, and its ViewHolder binds the three TextViews through
 * ButterKnife. onBindViewHolder then fills them from the entry at the given position. The list
 * passed in is kept by reference, so getItemCount follows whatever size the caller's list has at
 * each call.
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
import com.alteria.water.bean.ShareHistoryListActivityBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists invitation rewards: what each reward was for, when it was given and the points it brought.
 */
public class ShareHistoryListAdapter extends RecyclerView.Adapter<ShareHistoryListAdapter.ViewHolder> {

    List<ShareHistoryListActivityBean.DataBean.RewardLogListBean> mList;
    Context mContext;

    public ShareHistoryListAdapter(List<ShareHistoryListActivityBean.DataBean.RewardLogListBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself. The parent is
        // still given so the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_history, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The 1000L in the date line makes the product long, so 1700000000 seconds becomes
     * 1700000000000 ms with no int overflow. A fresh SimpleDateFormat is built on every bind and
     * formats in the device's default time zone and locale.
     */
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.item_share_history_title.setText(mList.get(position).getMemo());
        // createtime is in seconds, as in the other lists of this API.
        holder.item_share_history_date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mList.get(position).getCreatetime() * 1000L)));
        // The score is concatenated as is with a unit suffix, so a score of 5 shows as "5积分".
        holder.item_share_history_num.setText(mList.get(position).getScore() + "积分");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_share_history_title)
        TextView item_share_history_title;
        @BindView(R.id.item_share_history_date)
        TextView item_share_history_date;
        @BindView(R.id.item_share_history_num)
        TextView item_share_history_num;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
