/*
 * Inflates item_delivery_back_deposit once per holder and reuses it for every element of the
 * caller's list, which is stored by reference. Because binding changes nothing, only the list's
 * size matters, and no taps are handled.
 */
package com.alteria.water.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alteria.water.R;
import com.alteria.water.bean.DeliveryBackDepositBean;

import java.util.List;

/**
 * One blank card per deposit entry. DeliveryBackDepositBean carries no data, so there is nothing
 * to fill in and the holder binds no views.
 */
public class DeliveryBackDepositAdapter extends RecyclerView.Adapter<DeliveryBackDepositAdapter.ViewHolder> {

    List<DeliveryBackDepositBean> mList;
    Context mContext;

    public DeliveryBackDepositAdapter(List<DeliveryBackDepositBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_back_deposit, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Nothing is set per position, so a recycled card looks the same at every index.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The holder only wraps itemView and caches no child views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
