/*
 * Lists points tasks, one row per ScoreListBean, each showing the points earned per watched video,
 * a progress display of the point steps and a state button. On every bind the adapter builds the
 * step values from adv_num and video_score and marks the first check_num steps as reached. It
 * shows those steps either in a horizontal nested list driven by IntegralTaskRvAdapter or in a
 * SegmentProgressBar. Taps on the state button go to the listener set by setOnItemClickListener.
 */
package com.alteria.water.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.bean.IntegralGetListActivityBean;
import com.alteria.water.bean.IntegralTaskRvBean;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.OnItemClickListener;
import com.alteria.water.view.SegmentProgressBar;

import java.util.ArrayList;
import java.util.List;

public class IntegralTaskAdapter extends RecyclerView.Adapter<IntegralTaskAdapter.ViewHolder> {
    /**
     * Typed as List<?>, but each element is cast to ScoreListBean when bound, so any other element
     * type fails with ClassCastException.
     */
    private List<?> mList;
    private Context mContext;

    public IntegralTaskAdapter(List<?> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout._integral_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        IntegralGetListActivityBean.DataBean.ScoreListBean bean = (IntegralGetListActivityBean.DataBean.ScoreListBean) mList.get(position);
        viewHolder.tvTip.setText("每观看一条视频可得"+bean.getVideo_score()+"积分");
        List<String> mListRv = new ArrayList<>();
        List<IntegralTaskRvBean> mListaRv = new ArrayList<>();
        // adv_num, video_score and check_num are numeric strings, and a non-numeric value throws
        // NumberFormatException from parseInt. Step i holds score*(i+1): with score 5, adv_num 3
        // and check_num 2, the steps are 5, 10 and 15, and only the first two are marked reached.
        for (int i=0;i<Integer.parseInt(bean.getAdv_num());i++){
            int num = (Integer.parseInt(bean.getVideo_score())*i )+ Integer.parseInt(bean.getVideo_score());
            mListRv.add(num+"");
            mListaRv.add(new IntegralTaskRvBean(num+"积分",i < Integer.parseInt(bean.getCheck_num())));
        }

        Logger.d("观看视频",bean.getName()+bean.getAdv_num()+"====="+mListaRv);
        // More than 10 steps go to the scrolling nested list, and 10 or fewer go to the segment
        // bar. Each branch hides the other view, so a recycled row shows just one of them. The
        // nested list gets a new adapter and layout manager on every bind.
        if(Integer.parseInt(bean.getAdv_num())>10){
            viewHolder.progress2.setVisibility(View.VISIBLE);
            viewHolder.item_integral_segment.setVisibility(View.GONE);
            IntegralTaskRvAdapter integralTaskRvAdapter = new IntegralTaskRvAdapter(mListaRv,mContext);
            viewHolder.progress2.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
            viewHolder.progress2.setAdapter(integralTaskRvAdapter);
        }else {
            viewHolder.progress2.setVisibility(View.GONE);
            viewHolder.item_integral_segment.setVisibility(View.VISIBLE);
            viewHolder.item_integral_segment.setMax(Integer.parseInt(bean.getAdv_num()));
            viewHolder.item_integral_segment.setData(mListRv,Integer.parseInt(bean.getCheck_num()));
        }
        // isLook true gives the button the to-do style and label; false gives the finished style
        // and label.
        if(bean.isLook()){
            viewHolder.stateBtn.setBackgroundResource(R.drawable.bg_theme_corner30);
            viewHolder.stateBtn.setText("去完成");
        }else {
            viewHolder.stateBtn.setBackgroundResource(R.drawable.bg_dd_corner30);
            viewHolder.stateBtn.setText("已完成");
        }
        viewHolder.stateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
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
        @BindView(R.id.item_integral_segment)
        SegmentProgressBar item_integral_segment;
        @BindView(R.id.progress2)
        RecyclerView progress2;
        @BindView(R.id.item_integral_video_des)
        TextView tvTip;
        @BindView(R.id.item_integral_video_state)
        TextView stateBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
