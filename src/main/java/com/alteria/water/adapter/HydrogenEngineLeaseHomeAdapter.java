/*
 * Shows lease offers as rows with a thumbnail, a name and a price in yuan. Each row tap is handed
 * to the listener together with the row's position. The list is the caller's own and is read at
 * bind time, so the caller must notify the adapter after changing it.
 */
package com.alteria.water.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.bean.HydrogenEngineLeaseBean;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

public class HydrogenEngineLeaseHomeAdapter extends RecyclerView.Adapter<HydrogenEngineLeaseHomeAdapter.ViewHolder> {
    List<HydrogenEngineLeaseBean.DataHydrogenEngineLeaseBeanDTO> mList;
    Context mContext;
    OnItemClickListener onItemClickListener;
    String owiner;

    public HydrogenEngineLeaseHomeAdapter(List<HydrogenEngineLeaseBean.DataHydrogenEngineLeaseBeanDTO> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout._item_hydrogen_engine_lease_home_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The whole row is clickable. The listener is called without a null check, so
        // setOnItemClickListener has to come before any tap.
        holder.itemView.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        // Image loading uses the context passed to the constructor, not the parent's.
        GlideUtil.ShowImage(mContext,mList.get(position).getThumbnail(),holder.hydrogen_engine_lease_home_pic);
        holder.hydrogen_engine_lease_home_title.setText(mList.get(position).getName());
        // A money value of 199 is shown as 199元.
        holder.hydrogen_engine_lease_home_content.setText(""+mList.get(position).getMoney()+"元");
    }


    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, as its size is read here directly.
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hydrogen_engine_lease_home_pic)
        ImageView hydrogen_engine_lease_home_pic;
        @BindView(R.id.hydrogen_engine_lease_home_title)
        TextView hydrogen_engine_lease_home_title;
        @BindView(R.id.hydrogen_engine_lease_home_content)
        TextView hydrogen_engine_lease_home_content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
