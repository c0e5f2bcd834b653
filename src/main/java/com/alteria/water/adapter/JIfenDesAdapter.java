/*
 * Renders the caller's points-history list as one row per change, reading the entry at each bound
 * position. The date is formatted with the device's default time zone and locale. Row taps reach
 * the listener with the position.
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
import com.alteria.water.bean.IntegralCenterActivityBean2;
import com.alteria.water.utils.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists the points history: what each change was for, when it happened and the points added or
 * taken.
 */
public class JIfenDesAdapter extends RecyclerView.Adapter<JIfenDesAdapter.ViewHolder> {

    /**
     * Needed before any row is tapped; the click lambda calls it without a null check.
     */
    OnItemClickListener onItemClickListener;
    /**
     * The caller's list itself, not a copy; the row count follows its size.
     */
    List<IntegralCenterActivityBean2.DataBean.ScoreListBean> mList;
    Context mContext;

    public JIfenDesAdapter(List<IntegralCenterActivityBean2.DataBean.ScoreListBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching; RecyclerView adds it to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jifen_des, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Lint is silenced for the concatenated label and for SimpleDateFormat with the default
     * locale. A new formatter is made on each bind.
     */
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Replaced on each bind so a reused row reports its current position.
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        holder.item_jifen_des_title.setText(mList.get(position).getMemo());
        // createtime is in seconds, as in the other lists of this API.
        holder.item_jifen_des_date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mList.get(position).getCreatetime() * 1000L)));
        // The score is shown as returned, followed by "积分". Any sign comes from the data; none is
        // added here.
        holder.item_jifen_des_num.setText(mList.get(position).getScore() + "积分");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_jifen_des_title)
        TextView item_jifen_des_title;
        @BindView(R.id.item_jifen_des_date)
        TextView item_jifen_des_date;
        @BindView(R.id.item_jifen_des_num)
        TextView item_jifen_des_num;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the three annotated TextViews through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
