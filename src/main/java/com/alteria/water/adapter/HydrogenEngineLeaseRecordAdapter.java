/*
 * Shows hydrogen engine lease records in a RecyclerView, one inflated row per
 * DataHydrogenEngineLeaseRecordDTO. onBindViewHolder reads the record at the position and fills
 * the dealer, device name, start date, lease amount and deposit. It then uses the record's status
 * to choose the end date, remaining-days text, status text and visibility of the
 * maintenance-record link. Remaining days come from getDaysLeft, which compares the end time in
 * seconds with the current clock. A tap on the link goes to the listener set by
 * setOnItemClickListener, which has to be set before any row is tapped.
 */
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
import com.alteria.water.bean.LeaseRecordBean;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.OnItemClickArrListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HydrogenEngineLeaseRecordAdapter extends RecyclerView.Adapter<HydrogenEngineLeaseRecordAdapter.ViewHolder> {
    /**
     * The list is held by reference and read directly by getItemCount and every bind, so changes
     * to it show only after the caller notifies the adapter.
     */
    List<LeaseRecordBean.DataHydrogenEngineLeaseRecordDTO> mList;
    Context mContext;

    public HydrogenEngineLeaseRecordAdapter(List<LeaseRecordBean.DataHydrogenEngineLeaseRecordDTO> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout._item_hydrogen_engine_lease_record_view,parent,false));

    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Agent and goods are dereferenced without checks, so every record needs non-null
        // getAgent() and getGoods().
        holder.item_hydrogen_engine_lase_record_name.setText("经销商："+mList.get(position).getAgent().getUsername()+"-"+mList.get(position).getAgent().getMobile());
        holder.item_hydrogen_engine_lase_record_address.setText("设备名称："+mList.get(position).getGoods().getName());
        // Timestamps are in seconds; multiplying by 1000L gives the milliseconds Date expects,
        // e.g. 86400 becomes 86400000. The start column shows the update time as yyyy-MM-dd in the
        // device's default time zone.
        holder.item_hydrogen_engine_lase_record_start_date.setText(   new SimpleDateFormat("yyyy-MM-dd").format(new Date(mList.get(position).getUpdatetime()*1000L)));
        holder.item_hydrogen_engine_lase_record_price.setText("租赁金额："+mList.get(position).getTotal_money());
        holder.item_hydrogen_engine_lase_deposit_price.setText("押金金额："+mList.get(position).getDeposit());
        // Any exception raised while filling the status views is caught and ignored, so the
        // maintenance text below is still set. A status other than 0, 1 or 2 matches no branch and
        // leaves these views as a recycled holder last had them.
        try {
            if(mList.get(position).getStatus()==0){
                //0 未计时，1 生效中，2 已到期
                holder.item_hydrogen_engine_lase_record_end_date.setText("未计时");
                holder.item_hydrogen_engine_lase_record_low_date.setText("未计时");
                holder.item_hydrogen_engine_lase_record_low_status.setText("未计时");
                // The link is hidden while timing has not started, though its text is still set
                // further down.
                holder.item_hydrogen_engine_lase_record_record_more.setVisibility(View.GONE);
            }else if(mList.get(position).getStatus()==1){
                holder.item_hydrogen_engine_lase_record_end_date.setText(   new SimpleDateFormat("yyyy-MM-dd").format(new Date(mList.get(position).getEndtime()*1000L)));
                holder.item_hydrogen_engine_lase_record_low_date.setText(getDaysLeft(mList.get(position).getEndtime()));
                holder.item_hydrogen_engine_lase_record_low_status.setText("生效中");
                holder.item_hydrogen_engine_lase_record_low_date.setVisibility(View.VISIBLE);
                // Status 0 hides the link, so a holder recycled from such a row has to make it
                // visible again here.
                holder.item_hydrogen_engine_lase_record_record_more.setVisibility(View.VISIBLE);
            }else if(mList.get(position).getStatus()==2){
                holder.item_hydrogen_engine_lase_record_end_date.setText(   new SimpleDateFormat("yyyy-MM-dd").format(new Date(mList.get(position).getEndtime()*1000L)));
                holder.item_hydrogen_engine_lase_record_low_date.setText(getDaysLeft(mList.get(position).getEndtime()));
                holder.item_hydrogen_engine_lase_record_low_status.setText("已到期");
                holder.item_hydrogen_engine_lase_record_low_date.setText("已到期");
                holder.item_hydrogen_engine_lase_record_low_date.setVisibility(View.VISIBLE);
                holder.item_hydrogen_engine_lase_record_record_more.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
        // Only the link's text depends on whether the upkeep list is empty; getUpkeep() must not
        // return null.
        if(mList.get(position).getUpkeep().isEmpty()){
            holder.item_hydrogen_engine_lase_record_record_more.setText("暂无记录");
        }else {
            holder.item_hydrogen_engine_lase_record_record_more.setText("查看更多维保记录");
        }
        // The listener receives the position captured at bind time and -1 as the third argument.
        holder.item_hydrogen_engine_lase_record_record_more.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v,position,-1);
        });
    }
    OnItemClickArrListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickArrListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * 计算剩余天数
     *
     * @param timeEnd 到期时间（秒）
     */
    private String getDaysLeft(long timeEnd) {
        // Both values are in seconds, so diffTime is the remaining time in seconds and turns
        // negative once the end time has passed.
        long now = System.currentTimeMillis() / 1000l;
        long diffTime = 0l;
        diffTime = (timeEnd - now);
        if(diffTime >= 0){
            // diffTime / 86400 is long division and already truncated, so floor only turns it into
            // a double; e.g. 200000 seconds gives 2.0 days and 0 months.
            double days = Math.floor(diffTime / (24 * 60 * 60));
            int months = (int) Math.floor(days/30);
            Logger.d("时间：",timeEnd+"___"+now+"___"+diffTime+"___"+days+"___"+((int)days%30)+"___"+months+"___");
            if(months>0){
                String timeText = months+"月";
            }
        }
        // The returned count comes from this line alone: 200000 seconds gives 2. A past end time
        // gives a negative count truncated toward zero, so -100000 gives -1 and -50000 gives 0.
        int daysLeft = (int) diffTime / (24 * 60 * 60);
        return "剩余"+daysLeft+"天";
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_hydrogen_engine_lase_record_low_date)
        TextView item_hydrogen_engine_lase_record_low_date;
        @BindView(R.id.item_hydrogen_engine_lase_record_start_date)
        TextView item_hydrogen_engine_lase_record_start_date;
        @BindView(R.id.item_hydrogen_engine_lase_record_end_date)
        TextView item_hydrogen_engine_lase_record_end_date;
        @BindView(R.id.item_hydrogen_engine_lase_record_low_status)
        TextView item_hydrogen_engine_lase_record_low_status;
        @BindView(R.id.item_hydrogen_engine_lase_record_name)
        TextView item_hydrogen_engine_lase_record_name;
        @BindView(R.id.item_hydrogen_engine_lase_record_address)
        TextView item_hydrogen_engine_lase_record_address;
        @BindView(R.id.item_hydrogen_engine_lase_record_price)
        TextView item_hydrogen_engine_lase_record_price;
        @BindView(R.id.item_hydrogen_engine_lase_record_record_more)
        TextView item_hydrogen_engine_lase_record_record_more;
        @BindView(R.id.item_hydrogen_engine_lase_deposit_price)
        TextView item_hydrogen_engine_lase_deposit_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
