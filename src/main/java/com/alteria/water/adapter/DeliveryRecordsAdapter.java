/*
 * Renders a list of delivery records into RecyclerView rows inflated from _item_delivery_records.
 * onBindViewHolder forwards taps on the row, the evaluate view and the call-phone icon to one
 * OnItemClickListener with the bound position. The listener therefore has to tell the three apart
 * by the view it receives. The send status picks the status text and which of five views are
 * visible. The other texts come from the record's water category, courier, number, money, creation
 * time and confirm code.
 */
package com.alteria.water.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.bean.DeliveryRecordsBean;
import com.alteria.water.utils.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DeliveryRecordsAdapter extends RecyclerView.Adapter<DeliveryRecordsAdapter.ViewHolder> {
    List<DeliveryRecordsBean.DataDTO.DeliveryRecordsDataDTO> mList;
    Context mContext;
    String owiner;
    private String type;
    OnItemClickListener onItemClickListener;


    /**
     * The list passed in is stored as the adapter's data; getItemCount and onBindViewHolder both
     * read it directly.
     */
    public DeliveryRecordsAdapter(List<DeliveryRecordsBean.DataDTO.DeliveryRecordsDataDTO> list, Context context, String type) {
        this.mList = list;
        this.type = type;
        mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout._item_delivery_records, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // setOnItemClickListener must be called before any row is tapped, since these lambdas call
        // the listener directly. The position is captured at bind time.
        holder.item_delivery_records_cl.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        holder.item_delivery_records_evaluate.setOnClickListener(view ->
                onItemClickListener.onItemClick(view, position));
        holder.item_delivery_records_call_phone.setOnClickListener(view ->
                onItemClickListener.onItemClick(view, position));
        //配送状态 0待配送 1配送中 2待评价 其他已完成
        if (mList.get(position).getSend_status() == 0) {
            holder.item_delivery_records_status.setText("待配送");
            holder.item_delivery_records_person.setVisibility(View.GONE);
            holder.item_delivery_records_call_phone.setVisibility(View.GONE);
            holder.item_delivery_records_code.setVisibility(View.GONE);
            holder.item_delivery_records_code_tip.setVisibility(View.GONE);
            holder.item_delivery_records_evaluate.setVisibility(View.GONE);
        } else if (mList.get(position).getSend_status() == 1) {
            holder.item_delivery_records_status.setText("配送中");
            holder.item_delivery_records_person.setVisibility(View.VISIBLE);
            holder.item_delivery_records_call_phone.setVisibility(View.VISIBLE);
            holder.item_delivery_records_code.setVisibility(View.VISIBLE);
            holder.item_delivery_records_code_tip.setVisibility(View.VISIBLE);
            holder.item_delivery_records_evaluate.setVisibility(View.GONE);
        } else if (mList.get(position).getSend_status() == 2) {
            holder.item_delivery_records_status.setText("待评价");
            holder.item_delivery_records_person.setVisibility(View.VISIBLE);
            holder.item_delivery_records_call_phone.setVisibility(View.GONE);
            holder.item_delivery_records_evaluate.setVisibility(View.VISIBLE);
            holder.item_delivery_records_code.setVisibility(View.GONE);
            holder.item_delivery_records_code_tip.setVisibility(View.GONE);
        } else {
            holder.item_delivery_records_status.setText("已完成");
            holder.item_delivery_records_person.setVisibility(View.VISIBLE);
            holder.item_delivery_records_call_phone.setVisibility(View.GONE);
            holder.item_delivery_records_evaluate.setVisibility(View.GONE);
            holder.item_delivery_records_code.setVisibility(View.GONE);
            holder.item_delivery_records_code_tip.setVisibility(View.GONE);
        }
        holder.item_delivery_records_title.setText(mList.get(position).getWatercate().getName());
        // With no courier name, only the bare label is shown and the mobile number is skipped,
        // even if one exists.
        if (TextUtils.isEmpty(mList.get(position).getDelivery().getName())) {
            holder.item_delivery_records_person.setText("配送员：");
        } else {
            holder.item_delivery_records_person.setText("配送员："+ mList.get(position).getDelivery().getName()+" "+mList.get(position).getDelivery().getMobile());
        }
        // The number and unit are joined without a separator. For example, a number of 5 and a
        // unit U gives "配送数量：5U".
        holder.item_delivery_records_num.setText("配送数量：" + mList.get(position).getNum() + mList.get(position).getWatercate().getUnit());
        holder.item_delivery_records_money.setText("支付：" + mList.get(position).getMoney() + "元");
        // createtime is in seconds and is multiplied by 1000L to get the milliseconds that Date
        // expects. For example, 1000 becomes 1,000,000 ms. The long multiplier keeps the product
        // from overflowing as an int. The format uses the device's default time zone.
        holder.item_delivery_records_date.setText("创建时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mList.get(position).getCreatetime() * 1000L)));
        // The confirm code text is set for every status, but the view is visible only in the
        // status-1 branch.
        holder.item_delivery_records_code.setText(mList.get(position).getConfirm_code());


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The same listener instance serves all three click targets in every row.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;

    }

    /**
     * Fields are package-private so the binding class in the same package can assign and clear
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_delivery_records_cl)
        ConstraintLayout item_delivery_records_cl;
        @BindView(R.id.item_delivery_records_money)
        TextView item_delivery_records_money;
        @BindView(R.id.item_delivery_records_person)
        TextView item_delivery_records_person;
        @BindView(R.id.item_delivery_records_num)
        TextView item_delivery_records_num;
        @BindView(R.id.item_delivery_records_status)
        TextView item_delivery_records_status;
        @BindView(R.id.item_delivery_records_title)
        TextView item_delivery_records_title;
        @BindView(R.id.item_delivery_records_date)
        TextView item_delivery_records_date;
        @BindView(R.id.item_delivery_records_code_tip)
        TextView item_delivery_records_code_tip;
        @BindView(R.id.item_delivery_records_code)
        TextView item_delivery_records_code;
        @BindView(R.id.item_delivery_records_evaluate)
        TextView item_delivery_records_evaluate;
        @BindView(R.id.item_delivery_records_call_phone)
        ImageView item_delivery_records_call_phone;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
