/*
 * Shows the signed-in user's invite QR code and lets the user share the invite link or save the
 * invite card as an image. On create, initDate posts the login token to the share-image endpoint.
 * On a success code it builds a link from the returned share code and user id, stores it in
 * shareURL and draws it as a QR bitmap into ivErweiam. The share button passes shareURL to the
 * share utility, and shareURL stays null until that response arrives. The save button asks for
 * storage permission and, only if every requested permission is granted, saves a snapshot of
 * reItem to the gallery. The title bar's extra text opens the invite history list.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.ShareErweimaActivityBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.PermissionsChecker;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.SnackBarUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.alteria.water.utils.WeChatShareUtils;
import com.alteria.water.view.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareErweimaActivity extends BaseActivity {
    /**
     * Written only on the success path of initDate and read by the share button.
     */
    private String shareURL;

    @BindView(R.id.re_item)
    RelativeLayout reItem;
    @BindView(R.id.iv_erweiam)
    ImageView ivErweiam;
    @BindView(R.id.btn_comit)
    TextView btnComit;
    @BindView(R.id.iv_bg)
    RoundImageView ivBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initDate and before any click, because both use the bound
        // views.
        ButterKnife.bind(this);
        setMoreText("邀请记录");
        initDate();
    }

    /**
     * 标题栏更多按钮回调
     */

    @Override
    public void moretextListener() {
        Intent intent = new Intent(mContext, ShareHistoryListActivity.class);
        startActivity(intent);
    }

    /**
     * btn_Wxchat has no bound field; it is wired for clicks only.
     */
    @OnClick({R.id.btn_Wxchat, R.id.btn_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 分享到微信
            case R.id.btn_Wxchat:
                WeChatShareUtils util = WeChatShareUtils.getInstance(this);
                // The logo bitmap is decoded from resources again on every tap, and shareURL is
                // sent exactly as the last response left it.
                util.shareUrl(shareURL, "清沐蓝为健康而生", BitmapFactory.decodeResource(getResources(), R.mipmap.qmllogo), "清沐蓝是社区直饮水售卖平台，使用先进的过滤系统满足社区直饮水的需求， 是一款性能流畅 功能人性化值得信赖的社区饮水app",
                        0);
                break;
            case R.id.btn_comit:
                // 申请存储权限后保存邀请码图片
                XXPermissions permissions = XXPermissions.with(this);
                // On API 30 and above only MANAGE_EXTERNAL_STORAGE is requested; older versions
                // request both the read and the write permission instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    permissions.permission(Permission.MANAGE_EXTERNAL_STORAGE);
                    // The explanation snackbar appears only when the storage permission is not
                    // granted yet. It does not hold back the request below.
                    if (new PermissionsChecker(this).lacksPermissions(Permission.MANAGE_EXTERNAL_STORAGE)) {
                        SnackBarUtil.show(this, reItem, "存储空间/照片权限说明：", "用于在编辑资料上传头像、邀请好友保存邀请码等场景中读取和写入相册和文件内容");
                    }
                } else {
                    permissions.permission(Permission.READ_EXTERNAL_STORAGE).permission(Permission.WRITE_EXTERNAL_STORAGE);
                    // The explanation is shown only when neither read nor write is granted. If
                    // just one of them is already held, the request still goes out but without the
                    // snackbar.
                    if (ContextCompat.checkSelfPermission(this, Permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        SnackBarUtil.show(this, reItem, "存储空间/照片权限说明：", "用于在编辑资料上传头像、邀请好友保存邀请码等场景中读取和写入相册和文件内容");
                    }
                }
                // The request is asynchronous, and the outcome arrives in one of the two callbacks
                // after the user answers.
                permissions.request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the permissions were granted; in that
                        // case nothing is saved.
                        if (!all) {
                            ToastUtils.showToast("请打开存储权限，否则无法使用此功能");
                        } else {
                            try {
                                // Renders reItem, the card that holds the QR code and background,
                                // into a bitmap and stores it. Any exception thrown while
                                // snapshotting or saving shows the retry toast.
                                UtilBox.saveImageToGallery(ShareErweimaActivity.this, UtilBox.SaveViewSnapshot(reItem));
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast("保存失败，请关闭本页面然后重新尝试");
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The never flag is not checked, so a permanent denial gets the same toast
                        // as a one-time one.
                        ToastUtils.showToast("开启读写文件权限失败,无法保存。");
                    }
                });
                break;

        }
    }

    /**
     * 获取分享码并生成二维码
     */
    private void initDate() {
        // Only the token is sent; the server identifies the user from it.
        Map map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.shareImage, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出分享图片", response.body());
                ShareErweimaActivityBean bean = new Gson().fromJson(response.body(), ShareErweimaActivityBean.class);
                // A code equal to LOGIN_CODE1 takes the success path, LOGIN_CODE2 sends the user
                // to log in again, and any other code shows the server's message.
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // The share code and user id become query parameters. For example, share code
                    // AB12 and user id 7 end the link with ShareCode=AB12&userID=7.
                    shareURL = "http://water-share.example/#/pages/user-register/user-register?ShareCode=" + bean.getData().getShareCode() + "&userID=" + bean.getData().getUserId();
                    //生成二维码
                    try {
                        // Encodes shareURL into a 300 by 300 bitmap with the default build
                        // options.
                        Bitmap bitmap = ScanUtil.buildBitmap(
                                shareURL,
                                3,
                                300, 300,
                                new HmsBuildBitmapOption.Creator().create());
                        ivErweiam.setImageBitmap(bitmap);
                    } catch (WriterException e) {
                        ToastUtils.showToast("二维码生成失败");
                        // After the toast the WriterException is rethrown unchecked, so it leaves
                        // the callback.
                        throw new RuntimeException(e);
                    }
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network error shareURL keeps its previous value, which is null on first
                // load.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_share_erweima;
    }

    @Override
    public String setTitleText() {
        return "邀请好友";
    }

}
