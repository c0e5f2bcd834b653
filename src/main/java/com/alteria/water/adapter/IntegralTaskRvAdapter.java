/*
 * Shows points steps as a row of labelled cells, coloured by whether each step has been reached.
 */
package com.alteria.water.adapter;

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
import com.alteria.water.bean.IntegralTaskRvBean;

import java.util.List;

public class IntegralTaskRvAdapter extends RecyclerView.Adapter<IntegralTaskRvAdapter.ViewHolder> {
    /**
     * Elements are cast to IntegralTaskRvBean when bound; IntegralTaskAdapter fills this list with
     * one bean per step, labelled with its point value.
     */
    private List<?> mList;
    private Context mContext;

    public IntegralTaskRvAdapter(List<?> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout._integral_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        IntegralTaskRvBean integralTaskRvBean = (IntegralTaskRvBean) mList.get(position);
        viewHolder.integral_rv_item_tv.setText(integralTaskRvBean.getTip());
        // Both branches set a colour, so a recycled cell never keeps the previous step's colour:
        // reached steps get #3D7EFE and the others get #dddddd.
        if(integralTaskRvBean.isSelect()){
            viewHolder.integral_rv_item_tv.setBackgroundColor(Color.parseColor("#3D7EFE"));
        }else {
            viewHolder.integral_rv_item_tv.setBackgroundColor(Color.parseColor("#dddddd"));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.integral_rv_item_tv)
        TextView integral_rv_item_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
