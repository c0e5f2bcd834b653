/*
 * Lists the user's water delivery orders. Each item shows the order date, the number of units
 * bought, and a status label and color chosen from send_status. Views are inflated and bound per
 * item through ButterKnife. Only the action button responds to taps, passing the button and
 * position to the listener set through setOnItemClickListener.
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
import com.alteria.water.bean.WaterDeliveryMineBean;
import com.alteria.water.utils.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WaterDeliveryMineAdapter extends RecyclerView.Adapter<WaterDeliveryMineAdapter.ViewHolder> {

    String owiner;
    OnItemClickListener onItemClickListener;
    /**
     * Stored by reference, not copied; its size is the item count.
     */
    List<WaterDeliveryMineBean.DataDTO.RichOrderDTO> mList;
    Context mContext;

    public WaterDeliveryMineAdapter(List<WaterDeliveryMineBean.DataDTO.RichOrderDTO> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._item_water_delivery_mine_view, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A new formatter is made on each bind and uses the device's default time zone.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat systemDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The listener sits on the button, not the whole row, and is set again each bind so a
        // recycled holder reports its current position.
        holder.item_water_delivery_package_btn.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        // createtime is in seconds and is multiplied by 1000L to get milliseconds; the long
        // literal keeps the product in long arithmetic, so large second counts cannot overflow
        // int. For example, 86400 gives 86400000 ms, which formats as 1970-01-02 in a UTC zone.
        holder.item_water_delivery_package_title.setText(systemDateFormat.format(new Date(mList.get(position).getCreatetime() * 1000L)));
        holder.item_water_delivery_package_content.setText("购买" + mList.get(position).getNum() + "桶");
        // Statuses 0, 1 and 2 each set the label, its color and the button's visibility; any other
        // value changes none of these three views.
        if (mList.get(position).getSend_status() == 0) {//0接单中
            holder.item_water_delivery_package_status.setText("接单中");
            holder.item_water_delivery_package_status.setTextColor(Color.parseColor("#EEA800"));
            holder.item_water_delivery_package_btn.setVisibility(View.VISIBLE);
        } else if (mList.get(position).getSend_status() == 1) {
            // Status 1 keeps the button visible, like status 0.
            holder.item_water_delivery_package_status.setTextColor(Color.parseColor("#000000"));
            holder.item_water_delivery_package_status.setText("配送中");
            holder.item_water_delivery_package_btn.setVisibility(View.VISIBLE);
        } else if (mList.get(position).getSend_status() == 2) {
            holder.item_water_delivery_package_status.setText("已收货");
            holder.item_water_delivery_package_status.setTextColor(Color.parseColor("#32C484"));

            // Only status 2 hides the button, so received orders show no action.
            holder.item_water_delivery_package_btn.setVisibility(View.GONE);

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
        @BindView(R.id.item_water_delivery_package_title)
        TextView item_water_delivery_package_title;
        @BindView(R.id.item_water_delivery_package_status)
        TextView item_water_delivery_package_status;
        @BindView(R.id.item_water_delivery_package_content)
        TextView item_water_delivery_package_content;
        @BindView(R.id.item_water_delivery_package_btn)
        TextView item_water_delivery_package_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
