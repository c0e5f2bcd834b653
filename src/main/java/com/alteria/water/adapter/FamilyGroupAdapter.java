/*
 * Turns a list of family group members into RecyclerView rows, one per member. The caller passes
 * in the list, then sets the listener and the owner flag. onBindViewHolder reads all three on each
 * bind, so changes to them show only after the caller notifies the adapter. The adapter itself
 * never changes the list; a delete tap only hands the row's position to the listener.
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
import com.alteria.water.bean.FamilyGroupActivityBean;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

/**
 * Lists family group members: avatar, name and phone. Only the group owner gets a delete button on
 * each row; tapping it reports the row's position.
 */
public class FamilyGroupAdapter extends RecyclerView.Adapter<FamilyGroupAdapter.ViewHolder> {

    /**
     * The is_family value of the group info: "1" means the current user owns the group.
     */
    String owiner;
    /**
     * Must be set before a delete button is tapped, because the click handler calls it without a
     * null check.
     */
    OnItemClickListener onItemClickListener;
    /**
     * Kept by reference, not copied. getItemCount reads its size on each call, so the caller's
     * list is the one source of rows.
     */
    List<FamilyGroupActivityBean.DataBean.ListBean> mList;
    Context mContext;

    public FamilyGroupAdapter(List<FamilyGroupActivityBean.DataBean.ListBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's size attributes take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A new handler is set on every bind, so a recycled row reports the position of its
        // current bind and not the one it showed before.
        holder.item_family_group_del.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        GlideUtil.ShowCircleImg(mContext, mList.get(position).getAvatar(), holder.item_family_group_head);
        holder.item_family_group_name.setText(mList.get(position).getUsername());
        holder.item_family_group_phone.setText(mList.get(position).getMobile());
        // Visibility is set in both branches because a recycled row keeps whatever its last bind
        // left. A null flag counts as not owner, and GONE also frees the button's space.
        if ("1".equals(owiner)) {
            holder.item_family_group_del.setVisibility(View.VISIBLE);
        } else {
            holder.item_family_group_del.setVisibility(View.GONE);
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
     * Sets the owner flag used for the next bind. The caller notifies the adapter afterwards.
     */
    public void setFamilyOwiner(String owiner) {
        this.owiner = owiner;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_family_group_head)
        ImageView item_family_group_head;
        @BindView(R.id.item_family_group_name)
        TextView item_family_group_name;
        @BindView(R.id.item_family_group_phone)
        TextView item_family_group_phone;
        @BindView(R.id.item_family_group_del)
        ImageView item_family_group_del;

        public ViewHolder(View itemView) {
            super(itemView);
            // Resolves the ButterKnife binding class for this holder and fills the four fields
            // before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
