/*
 * Full-screen PopupWindow listing agents from the given AgentListBean list in a RecyclerView
 * through DialogAgentAdapter. ButterKnife fills the two view fields through
 * DialogAgentHint_ViewBinding, so binding must follow inflation and come before any use of them.
 * Choosing a row reports its position to the listener and dismisses; apart from that only the
 * close icon dismisses it, because the root consumes all other touches.
 */
package com.alteria.water.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.adapter.DialogAgentAdapter;
import com.alteria.water.bean.AgentListBean;

import java.util.List;

//代理商选择的弹窗
public class DialogAgentHint extends PopupWindow {
    @BindView(R.id.agent_dialog_rv)
    RecyclerView agent_dialog_rv;
    @BindView(R.id.agent_dialog_close)
    ImageView agent_dialog_close;

    private String type = "1";
    private String moneyPackage, idPackage;
    private DialogAgentAdapter adapter;

    public DialogAgentHint(Context mContext, List<AgentListBean.DataAgentDTO> mList, final setOnDialogClickListener onDialogClick) {
        super(mContext);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.agent_dialog, null);
        // agent_dialog_rv and agent_dialog_close are null until this call, so every line below
        // depends on it running first.
        ButterKnife.bind(this, view);

        // A vertical LinearLayoutManager is set before the adapter so the list can lay out its
        // rows.
        agent_dialog_rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DialogAgentAdapter(mList, mContext);  //适配器
        agent_dialog_rv.setAdapter(adapter);

        // The position i is passed on unchanged; the caller maps it back to the list it supplied,
        // then the popup closes.
        adapter.setOnItemClickListener((view1, i) -> {
            onDialogClick.onClick(i);
            dismiss();
        });

        agent_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Transparent rather than dimmed like the sibling dialogs, and animated with the bottom
        // style.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.pupopWindowBottomAnimation);
        showAtLocation(view, Gravity.CENTER, 0, 0);

        //拦截触摸，点击空白处不关闭
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }


    public interface setOnDialogClickListener {
        void onClick(int i);
    }
}
