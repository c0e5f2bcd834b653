/*
 * Shows a row of score cells, each a text view whose background color marks whether its
 * ProgressBean is selected. The list is typed as List<?>, and each element is cast to ProgressBean
 * when bound. To change the selection, the caller updates isSelect and notifies the adapter.
 */
package com.alteria.water.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.bean.ProgressBean;

import java.util.List;

public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ViewHolder> {

    /**
     * Every element must be a ProgressBean, since onBindViewHolder casts each one.
     */
    private List<?> mList;
    private Context mContext;

    public ProgressAdapter(List<?> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's own context, not the parent's, so the theme comes from the
        // context passed to the constructor.
        View view = LayoutInflater.from(mContext).inflate(R.layout._progress_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // An element of any other type throws ClassCastException here.
        ProgressBean bean = (ProgressBean) mList.get(position);
        viewHolder.item_progress_tv.setText(bean.getScore());

        // Both branches set a color so a recycled cell never keeps the background of the bean it
        // showed before.
        if (bean.isSelect) {
            viewHolder.item_progress_tv.setBackgroundColor(Color.parseColor("#2F80EC"));
        } else {
            viewHolder.item_progress_tv.setBackgroundColor(Color.parseColor("#cccccc"));
        }

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_progress_tv)
        TextView item_progress_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
