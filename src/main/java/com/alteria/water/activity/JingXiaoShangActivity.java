/*
 * Lets the user see which dealer is bound to the account, and bind or rebind one by scanning a QR
 * code. On create it loads the dealer details and shows one of two panels. Either button requests
 * camera permission and opens the scanner. The scanned text then goes through a precheck request,
 * a confirmation dialog and the bind request. Every request carries the stored login token, and
 * each successful change reloads the details.
 */
package com.alteria.water.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huawei.hms.ml.scan.HmsScan;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.JingXiaoShangActivityBean;
import com.alteria.water.dialog.DialogHint;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.PermissionsChecker;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.SnackBarUtil;
import com.alteria.water.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 经销商管理
 * */
public class JingXiaoShangActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ll_item_1)
    LinearLayout llItem1;
    @BindView(R.id.ll_item_2)
    LinearLayout llItem2;
    @BindView(R.id.btn_bang)
    TextView btnBang;
    @BindView(R.id.btn_huanbang)
    TextView btnHuanbang;
    private String state;

    @Override
    public int setBaseView() {
        return R.layout.activity_jing_xiao_shang;
    }

    @Override
    public String setTitleText() {
        return "经销商";
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity is started,
     * which the Activity Result API requires; registering it later, for example from a click,
     * throws.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only an OK result is read, so a cancelled scan sends no request. The scanner
                    // is expected to put an HmsScan under SCAN_RESULT, and its originalValue, the
                    // raw decoded text, is sent as the dealer code.
                    if (result.getResultCode() == RESULT_OK) {
                        // 处理返回的数据
                        HmsScan obj = result.getData().getParcelableExtra("SCAN_RESULT");
                        if (obj != null) {
                            String str = obj.originalValue;
                            checkDate(str);
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initDate();
    }

    @OnClick({R.id.btn_bang, R.id.btn_huanbang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both buttons take the same path; whether the scan binds or rebinds is decided by the
            // server requests that follow.
            case R.id.btn_bang:
                getCameraPer();
                break;

            case R.id.btn_huanbang:
                getCameraPer();
                break;
        }
    }

    /**
     * The explanatory snackbar appears only while the camera permission is still missing, but the
     * permission request runs either way, so the scanner is only ever opened from the grant
     * callback.
     */
    private void getCameraPer() {
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(JingXiaoShangActivity.this); // 权限检测器
        if (mPermissionsChecker.lacksPermissions(Manifest.permission.CAMERA)) {
            SnackBarUtil.show(this, llItem2, "相机权限说明：", "用于扫码识别经销商二维码操作");
        }
        XXPermissions.with(this).permission(Permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The scanner opens only when every requested permission was granted; otherwise a
                // toast asks the user to enable the camera and nothing is launched.
                if (!all) {
                    ToastUtils.showToast("请打开相机权限，否则无法使用此功能");
                    return;
                }
                launcher.launch(new Intent(JingXiaoShangActivity.this, SacnQCodeActivity.class));
            }
        });
    }

    /**
     * 获取经销商详情
     */
    private void initDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // Only the key names are logged, so the token value is not written to the log.
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.agentInfo, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出经销商详情", response.body());
                JingXiaoShangActivityBean bean = new Gson().fromJson(response.body(), JingXiaoShangActivityBean.class);
                // Any response code other than LOGIN_CODE1 shows the server's message and leaves
                // both panels unchanged.
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Treated as unbound when agent_info is missing or has no username. In that
                    // case llItem1 is shown and llItem2 hidden; otherwise llItem2 shows the dealer
                    // name and the data message rendered from HTML.
                    if (bean.getData().getAgent_info() == null || bean.getData().getAgent_info().getUsername() == null) {
                        //没有绑定经销商
                        llItem1.setVisibility(View.VISIBLE);
                        llItem2.setVisibility(View.GONE);
                    } else {
                        //已经绑定经销商
                        llItem1.setVisibility(View.GONE);
                        llItem2.setVisibility(View.VISIBLE);
                        tvName.setText(bean.getData().getAgent_info().getUsername());
                        tvDes.setText(Html.fromHtml(bean.getData().getMsg()));
                    }

                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or server failures show a generic error string instead of any details.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 绑定/换绑经销商 前置接口
     */
    private void checkDate(String code) {
        // Precheck step: sends the scanned code with the token. On success the response's
        // agent_info describes the dealer that code refers to, and its username goes into the
        // confirmation dialog.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("code", code);
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.setAgentInfo, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("绑定/换绑经销商前置", response.body());
                JingXiaoShangActivityBean bean = new Gson().fromJson(response.body(), JingXiaoShangActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Confirming calls updateDate with the same scanned code, so the binding
                    // changes only after the user accepts the named dealer.
                    new DialogHint(mContext, "确认", bean.getData().getAgent_info().getUsername(),
                            new DialogHint.setOnDialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateDate(code);
                                }
                            });
                    // The details are reloaded right after the precheck succeeds, before the user
                    // has answered the dialog.
                    initDate();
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
     * 绑定/换绑经销商
     */
    private void updateDate(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("code", code);
        Logger.d("map", map.keySet().toString());
        // Final bind step. On success it posts an empty payload on the updateMyCenterActivity
        // channel, so any LiveEventBus observer of that key can refresh. It then reloads this
        // screen's panels to show the new dealer.
        OkgoUtils.upJson(MyUrl.setAgent, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("绑定/换绑经销商", response.body());
                JingXiaoShangActivityBean bean = new Gson().fromJson(response.body(), JingXiaoShangActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    LiveEventBus.get().with("updateMyCenterActivity").post("");
                    initDate();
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
}
