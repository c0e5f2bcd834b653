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
import com.alteria.water.bean.IntegralGetListActivityBean;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

/**
 * Lists the videos that earn points: the video name, the points each one gives and its state.
 * checked "0" means still open ("去完成"); any other value means done ("已完成"). Tapping a row
 * reports its position; the caller decides what an already done row does.
 */
public class JIfenGetAdapter extends RecyclerView.Adapter<JIfenGetAdapter.ViewHolder> {

    OnItemClickListener onItemClickListener;
    List<IntegralGetListActivityBean.DataBean.ScoreListBean> mList;
    Context mContext;
    /**
     * Points per video, the same for every row. Null until setJifen is called.
     */
    String jifen;

    public JIfenGetAdapter(List<IntegralGetListActivityBean.DataBean.ScoreListBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jifen_get, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        holder.item_jifen_get_name.setText(mList.get(position).getName());
        if (jifen == null) {
            holder.item_jifen_get_score.setText("");
        } else {
            holder.item_jifen_get_score.setText("+" + jifen + "积分");
        }
        if ("0".equals(mList.get(position).getChecked())) {
            holder.item_jifen_get_state.setBackgroundResource(R.drawable.bg_theme_corner30);
            holder.item_jifen_get_state.setText("去完成");
        } else {
            holder.item_jifen_get_state.setBackgroundResource(R.drawable.bg_dd_corner30);
            holder.item_jifen_get_state.setText("已完成");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Sets the points per video shown on every row. The caller notifies the adapter afterwards.
     */
    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_jifen_get_name)
        TextView item_jifen_get_name;
        @BindView(R.id.item_jifen_get_score)
        TextView item_jifen_get_score;
        @BindView(R.id.item_jifen_get_state)
        TextView item_jifen_get_state;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
