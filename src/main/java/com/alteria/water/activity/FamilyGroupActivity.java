/*
 * Shows the signed-in user's family group and sends the member actions to the server. initDate
 * posts the stored login token and, on a success code, either fills the header, the member list
 * shared with FamilyGroupAdapter and the owner-only controls, or shows the second panel when there
 * is no group or no members. An expired-token code sends the user to log in again. Each change
 * request reloads through initDate on success. Dissolve and leave go through the
 * "updateFamilyGroupActivity" bus event, so a button confirmation posts a code that the observer
 * from onCreate confirms a second time before the request is sent.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.adapter.FamilyGroupAdapter;
import com.alteria.water.bean.FamilyGroupActivityBean;
import com.alteria.water.dialog.BasicDialogFragment;
import com.alteria.water.dialog.CreateFamilyDialogActivity;
import com.alteria.water.dialog.DialogHint;
import com.alteria.water.dialog.FamilyInvitationFamilyDialogActivity;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.OnItemClickListener;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家庭组首页
 */
public class FamilyGroupActivity extends BaseActivity {

    /**
     * Placeholder for an empty member list, toggled in initDate.
     */
    @BindView(R.id.iv_no_data)
    LinearLayout ivNoData;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_yaoqing)
    TextView btnYaoqing;
    @BindView(R.id.tv_renshu)
    TextView tvRenshu;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    /**
     * Its text is set in initDate from is_family: the dissolve label for the owner, the leave
     * label for anyone else.
     */
    @BindView(R.id.btn_jiesan)
    TextView btnJiesan;
    @BindView(R.id.btn_add_watercard)
    TextView btnAddWatercard;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Shown only when is_family is "1".
     */
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    /**
     * llItem1 is the group panel and llItem2 the panel shown otherwise; each branch that touches
     * them sets one visible and the other gone.
     */
    @BindView(R.id.ll_item_1)
    LinearLayout llItem1;
    @BindView(R.id.ll_item_2)
    LinearLayout llItem2;

    /**
     * The same list instance is handed to the adapter in initView, so initDate refills it in place
     * with clear then addAll and calls notifyDataSetChanged; assigning a new list here would leave
     * the adapter drawing the old rows.
     */
    private List<FamilyGroupActivityBean.DataBean.ListBean> mList = new ArrayList<>();
    private FamilyGroupAdapter mAdapter;
    /**
     * Compared only against "1", which means owner. It stays null until a response with members
     * arrives, and null takes the non-owner path, so the button would offer leaving rather than
     * dissolving.
     */
    private String is_family;//是否为户主
    /**
     * Set to 1 or 2 by bus events "3" and "4" and reset to 0 after each reload that fills the
     * group panel.
     */
    private int introType = 0;

    @Override
    public int setBaseView() {
        return R.layout.activity_family_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView and initDate, which use recycleView and the panels.
        ButterKnife.bind(this);
        initView();
        initDate();

        // The observer is tied to this activity's lifecycle. Codes: "1" confirm then dissolve, "2"
        // confirm then leave, "3" show the group panel then reload, "4" reload only.
        LiveEventBus.get().with("updateFamilyGroupActivity", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // "1" is posted by the owner's confirmation in onViewClicked, so this dialog is
                // the second confirmation and the only one that sends the request.
                if ("1".equals(s)) {
                    new DialogHint(mContext, "确认", "您真的确认解散群组吗?", new DialogHint.setOnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            delFamilyGroup();
                        }
                    });
                } else if ("2".equals(s)) {
                    new DialogHint(mContext, "确认", "您真的确认退出群组吗?", new DialogHint.setOnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            goOutFamilyGroup();
                        }
                    });
                } else if ("3".equals(s)) {
                    // The group panel is shown before the reload answers; initDate may switch back
                    // to llItem2 if the response has no group or no members.
                    introType = 1;
                    llItem1.setVisibility(View.VISIBLE);
                    llItem2.setVisibility(View.GONE);
                    initDate();
                } else if ("4".equals(s)) {
                    introType = 2;
                    initDate();
                }
            }
        });
    }

    @OnClick({R.id.btn_yaoqing, R.id.btn_jiesan,  R.id.btn_add_watercard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the invitation screen.
            case R.id.btn_yaoqing:
                startActivity(new Intent(FamilyGroupActivity.this, FamilyInvitationFamilyDialogActivity.class));
                break;
            case R.id.btn_jiesan://解散群组   如果是户主   解散  不是则退出此群
                // For example is_family "1" leads to dissolving, while "0" or null leads to
                // leaving.
                if ("1".equals(is_family)) {//是户主
                    new DialogHint(mContext, "确认", "是否确认解散群组?", new DialogHint.setOnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Posting after 500 ms delivers "1" to the observer in onCreate, which
                            // shows the next dialog.
                            LiveEventBus.get().with("updateFamilyGroupActivity").postDelay("1", 500);
                        }
                    });
                } else {//不是
                    new DialogHint(mContext, "确认", "是否确认退出群组?", new DialogHint.setOnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            LiveEventBus.get().with("updateFamilyGroupActivity").postDelay("2", 500);
                        }
                    });

                }
                break;
            // Opens the create-family screen.
            case R.id.btn_add_watercard:
                startActivity(new Intent(FamilyGroupActivity.this, CreateFamilyDialogActivity.class));
                break;
        }

    }

    /**
     * Inflates the create-family layout and shows it in a BasicDialogFragment tagged
     * "pw_createfamily_dialog".
     */
    public void initCreateFamilyDialog() {
        View view = getLayoutInflater().inflate(R.layout.pw_createfamily_dialog, null);
        EditText et_phone;//手机号码
        TextView tv_confirm;//确定

        et_phone = view.findViewById(R.id.et_phone);
        tv_confirm = view.findViewById(R.id.pw_dialog_confirm);


        BasicDialogFragment dialogFragment = new BasicDialogFragment(view);
        dialogFragment.show(getSupportFragmentManager(), "pw_createfamily_dialog");

    }

    /**
     * The adapter draws mList; tapping a row asks for confirmation and then removes that row's
     * member through delFamilyPersion.
     */
    private void initView() {
        mAdapter = new FamilyGroupAdapter(mList, mContext);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The member id is taken when the row is clicked, so a reload of mList while the
                // dialog is open does not change which member is removed.
                final String userId = mList.get(position).getUserId();
                Logger.e("删除家庭组成员id", userId);
                new DialogHint(mContext, "确认", "是否确认删除?", new DialogHint.setOnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        delFamilyPersion(userId);
                    }
                });
            }
        });
    }

    /**
     * Loads the group page for the stored token. For example, a success code with info and three
     * members shows llItem1 with three rows; info with an empty list, no info, or any other
     * non-expired code all show llItem2.
     */
    private void initDate() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.familyIndex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("家庭组首页数据", response.body());
                FamilyGroupActivityBean bean = new Gson().fromJson(response.body(), FamilyGroupActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    if (bean.getData().getInfo() != null) {//有家庭组  也有可能有成员列表
                        // A group with no members is shown like no group, and is_family and the
                        // header keep the values from any earlier load.
                        if (bean.getData().getList().isEmpty()) {
                            llItem1.setVisibility(View.GONE);
                            llItem2.setVisibility(View.VISIBLE);
                        } else {
                            // This is the only place is_family is updated.
                            is_family = bean.getData().getInfo().getIs_family();
                            llItem1.setVisibility(View.VISIBLE);
                            llItem2.setVisibility(View.GONE);
                            tvTitle.setText(bean.getData().getInfo().getFamily_name() + "的家庭组");
                            tvJifen.setText(bean.getData().getInfo().getScore());
                            tvRenshu.setText(bean.getData().getInfo().getFamily_count());

                            mList.clear();
                            mList.addAll(bean.getData().getList());
                            // The owner flag is passed before notifyDataSetChanged so the redrawn
                            // rows use it.
                            mAdapter.setFamilyOwiner(is_family);//1是户主
                            mAdapter.notifyDataSetChanged();

                            //判断成员是否为空
                            if (mList.size() == 0) {
                                ivNoData.setVisibility(View.VISIBLE);
                            } else {
                                ivNoData.setVisibility(View.GONE);
                            }

                            // Only the owner sees the add area, and the shared button reads as
                            // dissolve or leave to match the action onViewClicked takes.
                            if ("1".equals(is_family)) {//是户主
                                llAdd.setVisibility(View.VISIBLE);
                                btnJiesan.setText("解散组");
                            } else {
                                llAdd.setVisibility(View.GONE);
                                btnJiesan.setText("退出组");
                            }

                            introType = 0;
                        }
                    } else {//没有家庭组
                        llItem1.setVisibility(View.GONE);
                        llItem2.setVisibility(View.VISIBLE);

                    }
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {//token失效重新登录
                    // Expired token: hands off to the re-login flow without touching the panels.
                    UtilBox.anewLogin(mContext);
                } else {
                    llItem1.setVisibility(View.GONE);
                    llItem2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failure only shows a toast; panels and the list keep their previous
                // state.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 创建家庭组
     */
    private void creatFamilyGroup(String family_name) {
        // Sends the token and the chosen name; on success it notifies "updateMyCenterActivity"
        // with an empty payload, reloads, and shows the server message.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("family_name", family_name);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.addFamily, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("创建家庭组", response.body());
                FamilyGroupActivityBean bean = new Gson().fromJson(response.body(), FamilyGroupActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    LiveEventBus.get().with("updateMyCenterActivity").post("");
                    initDate();
                    ToastUtils.showToast(bean.getMsg());
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {//token失效重新登录
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 删除家庭组成员
     */
    private void delFamilyPersion(String id) {
        // The id is the member's userId captured when the row was tapped.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("id", id);//成员id

        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.delFamily, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("删除家庭组成员", response.body());
                FamilyGroupActivityBean bean = new Gson().fromJson(response.body(), FamilyGroupActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Reloading refills mList so the removed member drops out of the list.
                    initDate();
                    ToastUtils.showToast(bean.getMsg());
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {//token失效重新登录
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 解散家庭组
     */
    private void delFamilyGroup() {
        // Sends only the token, with no group id.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));

        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.destroyFamily, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("解散家庭组", response.body());
                FamilyGroupActivityBean bean = new Gson().fromJson(response.body(), FamilyGroupActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Notifies "updateMyCenterActivity", then reloads so initDate picks the panel
                    // from the new response.
                    LiveEventBus.get().with("updateMyCenterActivity").post("");
                    initDate();
                    ToastUtils.showToast(bean.getMsg());
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {//token失效重新登录
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 退出家庭组
     */
    private void goOutFamilyGroup() {
        // Sends only the token; on success it notifies "updateMyCenterActivity", shows the
        // message, then reloads.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.returnFamily, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("解散家庭组", response.body());
                FamilyGroupActivityBean bean = new Gson().fromJson(response.body(), FamilyGroupActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    LiveEventBus.get().with("updateMyCenterActivity").post("");
                    ToastUtils.showToast(bean.getMsg());
                    initDate();
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {//token失效重新登录
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    @Override
    public String setTitleText() {
        return "家庭组";
    }


}
