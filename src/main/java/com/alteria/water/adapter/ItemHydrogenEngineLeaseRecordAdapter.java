/*
 * Lists the maintenance items of one lease record, one row per UpkeepDTOBean, each with a title
 * and a status control. Status 0 shows an enabled confirm-replacement control in the layout's own
 * style. Any other status shows a disabled, transparent, green replaced label. The ViewHolder
 * saves the control's original background and text colours when it is created, so a recycled row
 * can switch back from the replaced style. Taps on the control go to the listener set by
 * setOnItemClickListener.
 */
package com.alteria.water.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.bean.UpkeepDTOBean;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

public class ItemHydrogenEngineLeaseRecordAdapter extends RecyclerView.Adapter<ItemHydrogenEngineLeaseRecordAdapter.ViewHolder> {
    String owiner;
    List<UpkeepDTOBean> mList;
    Context mContext;

    public ItemHydrogenEngineLeaseRecordAdapter(List<UpkeepDTOBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout._item_hydrogen_engine_lease_record_item_view,parent,false));

    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The listener is attached on every bind but fires only while the view is enabled, which
        // means only on status 0 rows. It receives the position captured at bind time.
        holder.hydrogen_engine_lease_record_item_status.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v,position);
        });
        holder.hydrogen_engine_lease_record_item_titlt.setText(mList.get(position).getTitle());
        if(mList.get(position).getStatus()==0){
            holder.hydrogen_engine_lease_record_item_status.setText("确认更换");
            holder.hydrogen_engine_lease_record_item_status.setEnabled(true);
            // newDrawable gives each bind its own drawable built from the saved state, so rows do
            // not share one drawable instance; if the layout had no background, none is set.
            holder.hydrogen_engine_lease_record_item_status.setBackground(holder.statusBackground == null ? null : holder.statusBackground.newDrawable(holder.itemView.getResources()));
            holder.hydrogen_engine_lease_record_item_status.setTextColor(holder.statusTextColors);
        }else {
            holder.hydrogen_engine_lease_record_item_status.setEnabled(false);
            holder.hydrogen_engine_lease_record_item_status.setBackgroundColor(Color.TRANSPARENT);
            holder.hydrogen_engine_lease_record_item_status.setText("已更换");
            holder.hydrogen_engine_lease_record_item_status.setTextColor(Color.GREEN);
        }
    }
    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hydrogen_engine_lease_record_item_titlt)
        TextView hydrogen_engine_lease_record_item_titlt;
        @BindView(R.id.hydrogen_engine_lease_record_item_status)
        TextView hydrogen_engine_lease_record_item_status;
        /**
         * Snapshot of the status view's background as the layout defines it, taken once in the
         * constructor before any bind changes it.
         */
        Drawable.ConstantState statusBackground;
        ColorStateList statusTextColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This has to run after ButterKnife.bind, which fills the status field read here.
            Drawable background = hydrogen_engine_lease_record_item_status.getBackground();
            statusBackground = background == null ? null : background.getConstantState();
            statusTextColors = hydrogen_engine_lease_record_item_status.getTextColors();

        }
    }
}
