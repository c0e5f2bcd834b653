/*
 * Shows each agent bean's username in an item_dialog_agent row and reports a tap on the whole row
 * with its position. The list is the caller's own, held by reference. The listener is read at tap
 * time, so setOnItemClickListener must be called before the first tap but may come after binding.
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
import com.alteria.water.bean.AgentListBean;
import com.alteria.water.utils.OnItemClickListener;

import java.util.List;

/**
 * Lists agents by name in the agent picker dialog. Tapping a row reports its position.
 */
public class DialogAgentAdapter extends RecyclerView.Adapter<DialogAgentAdapter.ViewHolder> {

    OnItemClickListener onItemClickListener;
    List<AgentListBean.DataAgentDTO> mList;
    Context mContext;

    public DialogAgentAdapter(List<AgentListBean.DataAgentDTO> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_agent, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Reset on every bind since holders are recycled; the captured position is the bind-time
        // index, so list changes need a notify call to keep taps matching rows.
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        holder.item_dialog_agent_name.setText(mList.get(position).getUsername());
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list as it is now; after changing it, the caller notifies the
        // adapter so the rows are rebound.
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_dialog_agent_name)
        TextView item_dialog_agent_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
