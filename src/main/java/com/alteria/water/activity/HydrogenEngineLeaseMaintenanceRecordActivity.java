/*
 * Lists maintenance records passed in the launching intent and lets the user confirm one row at a
 * time. Tapping a row opens a confirmation dialog, and the dialog's callback stores the row
 * position in mCumClick before sending that record's id with the saved login token. On a success
 * code the row's status is set to 1 locally, only that row is redrawn, and the row index is posted
 * on the "LeaseRecord" event channel. LOGIN_CODE2 sends the user to log in again; any other code
 * shows the server message.
 */
package com.alteria.water.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.adapter.ItemHydrogenEngineLeaseRecordAdapter;
import com.alteria.water.bean.PublicBean;
import com.alteria.water.bean.UpkeepDTOBean;
import com.alteria.water.dialog.DialogHint;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HydrogenEngineLeaseMaintenanceRecordActivity extends BaseActivity {

    @BindView(R.id.hydrogen_engine_lease_maintenance_record_back)
    RelativeLayout hydrogen_engine_lease_maintenance_record_back;
    @BindView(R.id.iv_no_data)
    LinearLayout iv_no_data;
    @BindView(R.id.hydrogen_engine_lease_maintenance_record_rv)
    RecyclerView hydrogen_engine_lease_maintenance_record_rv;
    /**
     * The same list instance is handed to the adapter, so changing an element in place and
     * notifying the adapter updates the screen.
     */
    ArrayList<UpkeepDTOBean> list;
    private ItemHydrogenEngineLeaseRecordAdapter mAdp;
    /**
     * -1 until the first confirmation; afterwards it holds the position of the row whose
     * confirmation was requested most recently.
     */
    int mCumClick = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The status bar is made translucent, so the header gets a top margin equal to the status
        // bar height and a fixed 50dp height to sit below it.
        StatusBarCompat.translucentStatusBar(this);
        int h = StatusBarCompat.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, UtilBox.dip2px(50,this));
        params.setMargins(0,h,0,0);
        hydrogen_engine_lease_maintenance_record_back.setLayoutParams(params);

        // An empty list shows the no-data view, but the RecyclerView is still given an adapter
        // over the empty list.
        list = getIntent().getParcelableArrayListExtra("dataList");
        if (list.isEmpty()) {
            iv_no_data.setVisibility(View.VISIBLE);
        } else {
            iv_no_data.setVisibility(View.GONE);
        }
        hydrogen_engine_lease_maintenance_record_rv.setLayoutManager(new LinearLayoutManager(this));
        mAdp = new ItemHydrogenEngineLeaseRecordAdapter(list,this);
        hydrogen_engine_lease_maintenance_record_rv.setAdapter(mAdp);
        // A row click only opens the dialog; the request is sent from the dialog's click callback,
        // not from the row click itself.
        mAdp.setOnItemClickListener((view, position) -> {
            new DialogHint(this, "确认", "确认已经更换？",new DialogHint.setOnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    mCumClick = position;
                    // The record id is turned into a string by concatenation because the request
                    // map carries string values.
                    httpSetChange(list.get(position).getId()+"");
                }
            });
        });
        findViewById(R.id.btn_back).setOnClickListener(view -> {
            finish();
        });

    }


    /**
     * 维保记录点击上传时使用的接口
     */
    final void httpSetChange(String up_id){
        // Takes a snapshot of the position when the request starts, so the callback updates the
        // row that was confirmed. Example: confirm row 2, then row 5 before the first reply; the
        // first reply still marks row 2.
        final int click = mCumClick;
        Map map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("up_id",up_id);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.leaseConfirmUpkeep, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PublicBean publicBean = new Gson().fromJson(response.body(), PublicBean.class);
                if (Contans.LOGIN_CODE1 == (publicBean.getCode())) {
                    ToastUtils.showToast("成功");
                    // The status is changed locally instead of reloading, and notifyItemChanged
                    // redraws just that one row.
                    list.get(click).setStatus(1);
                    mAdp.notifyItemChanged(click);
                    // The row position, not the record id, is posted, so receivers must rely on
                    // the same list order.
                    LiveEventBus.get().with("LeaseRecord").post(click);
                } else if (Contans.LOGIN_CODE2 == (publicBean.getCode())) {
                    UtilBox.anewLogin(HydrogenEngineLeaseMaintenanceRecordActivity.this);
                } else {
                    ToastUtils.showToast(publicBean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network failure only a generic error toast is shown, and the list and row
                // status stay unchanged.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }
    @Override
    public int setBaseView() {
        // Layout resource id supplied to BaseActivity.
        return R.layout.activity_hydrogen_engine_lease_maintenance_record;
    }

    @Override
    public String setTitleText() {
        return null;
    }


}
