/*
 * Lists message entries, showing for each a name, a creation date as year-month-day and a status
 * marker. The marker stays visible only while the entry has no positive read time. Views are
 * inflated and bound per item through ButterKnife. Tapping anywhere on an item passes the view and
 * position to the listener set through setOnItemClickListener.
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
import com.alteria.water.bean.MineSmsBean;
import com.alteria.water.utils.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MineSmsAdapter extends RecyclerView.Adapter<MineSmsAdapter.ViewHolder> {

    OnItemClickListener onItemClickListener;
    /**
     * Stored by reference, not copied; its size is the item count, so it must not be null.
     */
    List<MineSmsBean.MineSmsListItemBean> mList;
    Context mContext;

    public MineSmsAdapter(List<MineSmsBean.MineSmsListItemBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._item_mine_sms_view, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Re-registered on every bind so a recycled holder reports its current position; the
        // listener must be set before the first tap, as it is only read on click.
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        holder.mine_sms_item_title.setText(mList.get(position).getName());
        // createtime goes straight into Date, so it is taken as milliseconds since the epoch; for
        // example 86400000 formats as 1970-01-02 in a UTC time zone, and the device's default zone
        // applies.
        holder.mine_sms_item_date.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(mList.get(position).getCreatetime())));
        // Any positive read time hides the marker, while zero or a negative value shows it. Both
        // branches set visibility because a recycled holder keeps whatever state the previous
        // entry left.
        if (mList.get(position).getReadtime() > 0) {
            holder.mine_sms_item_status.setVisibility(View.GONE);
        } else {
            holder.mine_sms_item_status.setVisibility(View.VISIBLE);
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
        @BindView(R.id.mine_sms_item_title)
        TextView mine_sms_item_title;
        @BindView(R.id.mine_sms_item_date)
        TextView mine_sms_item_date;
        @BindView(R.id.mine_sms_item_content)
        TextView mine_sms_item_content;
        @BindView(R.id.mine_sms_item_status)
        View mine_sms_item_status;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
