/*
 * Displays a caller-owned list of address beans in a RecyclerView, one inflated
 * item_address_manage_list row each. The constructor keeps the list reference rather than copying
 * it, so the caller changes the list and must notify the adapter itself. setOnItemClickListener
 * must be called before any row is tapped, since the three click lambdas call the listener
 * directly.
 */
package com.alteria.water.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.bean.AddressManageListActivityBean;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

/**
 * Lists shipping addresses: consignee, phone and the full address, with edit and delete buttons.
 * The row body (ll_item), btn_edit and btn_iv_del all report to the same listener; the receiver
 * tells them apart by the view id.
 */
public class AddressManageListAdapter extends RecyclerView.Adapter<AddressManageListAdapter.ViewHolder> {

    /**
     * Receives every tap on a row's body, edit or delete button together with the row's position.
     */
    OnItemClickListener onItemClickListener;
    List<AddressManageListActivityBean.DataBean.AddressListBean> mList;
    Context mContext;

    public AddressManageListAdapter(List<AddressManageListActivityBean.DataBean.AddressListBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the adding to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_manage_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Listeners are reset on every bind because holders are recycled. The position is the
        // bind-time index, so after an insert or removal the rows must be rebound or a tap reports
        // a stale index.
        holder.ll_item.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        holder.btn_edit.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        holder.btn_iv_del.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        holder.item_address_name.setText(mList.get(position).getName());
        holder.item_address_phone.setText(mList.get(position).getMobile());
        // address is the picked region and address_detail the street part typed by the user.
        holder.item_address_des.setText(mList.get(position).getAddress() + " " + mList.get(position).getAddress_detail());
    }

    @Override
    public int getItemCount() {
        // Counts the shared list as it is now, so rows the caller adds appear after a notify call.
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.item_address_name)
        TextView item_address_name;
        @BindView(R.id.item_address_phone)
        TextView item_address_phone;
        @BindView(R.id.item_address_des)
        TextView item_address_des;
        @BindView(R.id.btn_edit)
        TextView btn_edit;
        @BindView(R.id.btn_iv_del)
        ImageView btn_iv_del;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
