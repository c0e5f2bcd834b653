/*
 * Maps each goods entry of the caller's list to a grid cell showing its image, name and points. No
 * click handling is set here, so the adapter does not report taps on its cells. The list is held
 * by reference and its size gives the cell count.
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
import com.alteria.water.bean.MainNewActivityBean;
import com.alteria.water.utils.Glide.GlideUtil;

import java.util.List;

/**
 * Grid of points goods built from the new shop list: picture, name and price in points.
 */
public class JifenGoodsListNewAdapter extends RecyclerView.Adapter<JifenGoodsListNewAdapter.ViewHolder> {

    /**
     * Shared with the caller, who changes it and then notifies the adapter.
     */
    List<MainNewActivityBean.DataBean.GoodsListBean> mList;
    Context mContext;

    public JifenGoodsListNewAdapter(List<MainNewActivityBean.DataBean.GoodsListBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jifen_goods, parent, false);
        return new ViewHolder(view);
    }

    /**
     * SetTextI18n is suppressed because the points label is concatenated rather than taken from a
     * resource.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideUtil.ShowImage(mContext, mList.get(position).getImage(), holder.item_jifen_goods_pic);
        holder.item_jifen_goods_name.setText(mList.get(position).getName());
        // "积分" is appended to the score: a score of 120 shows as "120积分".
        holder.item_jifen_goods_score.setText(mList.get(position).getScore() + "积分");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_jifen_goods_pic)
        ImageView item_jifen_goods_pic;
        @BindView(R.id.item_jifen_goods_name)
        TextView item_jifen_goods_name;
        @BindView(R.id.item_jifen_goods_score)
        TextView item_jifen_goods_score;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView before the first bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
