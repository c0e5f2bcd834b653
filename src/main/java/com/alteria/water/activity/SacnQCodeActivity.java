/*
 * Hosts a camera scanner that looks for QR and Data Matrix codes inside a square centred on the
 * screen, and offers a gallery image as a second source to decode. Both paths end the same way:
 * the first decoded HmsScan is put under "SCAN_RESULT" with RESULT_OK and the activity finishes.
 * The RemoteView built in initHWScan is shared by every lifecycle override, each of which forwards
 * to it, so it must exist before onStart runs. The gallery path requests camera and storage
 * permissions, opens a one-image picker with a crop step, then decodes the chosen file as a
 * bitmap.
 */
package com.alteria.water.activity;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huawei.hms.hmsscankit.OnErrorCallback;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.dialog.DialogPermissionHint;
import com.alteria.water.utils.Glide.GlideEngine;
import com.alteria.water.utils.ImageFileCropEngine;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SacnQCodeActivity extends BaseActivity {

    private String TAG = "SacnQCodeActivity";
    private FrameLayout scan_qcode_fl;
    private RemoteView bRemoteView;
    private RelativeLayout scan_top;
    /**
     * Replaced in onCreate by the "tip" intent extra, which is null when the caller sends none.
     */
    private String tipCodeBottom = "将二维码放入框内，自动扫描";
    private boolean openBulb = false;
    private ImageView scan_bulb;
    /**
     * 扫描框边长(dp)
     */
    private int SCAN_FRAME_SIZE = 300;
    /**
     * 分辨率
     */
    private int mScreenWidth = 0;

    /**
     * 分辨率
     */
    private int mScreenHeight = 0;
    /**
     * Built only when the permission checks in selectPic fail, so it may stay null; both
     * permission callbacks check for null before dismissing it.
     */
    DialogPermissionHint dialogPermissionHint;
    @Override
    public int setBaseView() {
        return R.layout.activity_sacn_qcode;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(SacnQCodeActivity.this);

        // getStringExtra returns null when the intent has no "tip" extra, so the default text
        // above is lost in that case.
        tipCodeBottom = getIntent().getStringExtra("tip");
        scan_qcode_fl = (FrameLayout) findViewById(R.id.scan_qcode_fl);
        scan_top = (RelativeLayout) findViewById(R.id.scan_top);
        scan_bulb = (ImageView) findViewById(R.id.scan_bulb);
        // The status bar is made translucent above, so the 44dp top bar gets a top margin equal to
        // the status bar height to sit below it.
        int status = StatusBarCompat.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                UtilBox.dip2px(44, this));
        layoutParams.setMargins(0, status, 0, 0);
        scan_top.setLayoutParams(layoutParams);

        findViewById(R.id.scan_select_pic).setOnClickListener(view -> {
            selectPic();
        });

        findViewById(R.id.btn_back).setOnClickListener(view -> {
            finish();
        });

        scan_bulb.setOnClickListener(view -> {
            // bRemoteView is assigned by initHWScan later in onCreate, but the listener only reads
            // it on a click, which comes after onCreate returns.
            bRemoteView.switchLight();
        });
        // Must run inside onCreate: onStart, onResume, onPause, onStop and onDestroy all call
        // bRemoteView without a null check.
        initHWScan(savedInstanceState);

    }

    private void initHWScan(Bundle savedInstanceState) {
        float mDensity = this.getResources().getDisplayMetrics().density;
        mScreenWidth = this.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = this.getResources().getDisplayMetrics().heightPixels;

        // The frame size is in dp and is converted to pixels. For example, at density 3 on a
        // 1080x2340 screen, scanSize is 900 and the box spans left 90, right 990, top 720, bottom
        // 1620.
        int scanSize = (int) (SCAN_FRAME_SIZE * mDensity);

        Rect rect = new Rect();
        rect.left = mScreenWidth / 2 - scanSize / 2;
        rect.right = mScreenWidth / 2 + scanSize / 2;
        rect.top = mScreenHeight / 2 - scanSize / 2;
        rect.bottom = mScreenHeight / 2 + scanSize / 2;
        //初始化RemoteView
        bRemoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setContinuouslyScan(false).setFormat(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE).build();
        // Passing savedInstanceState lets the RemoteView restore its own state; it is then added
        // full size to the frame layout.
        bRemoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        scan_qcode_fl.addView(bRemoteView, params);
        bRemoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //check result
                if (result != null && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Logger.e("扫码：", result[0].originalValue + ";;;;");
                    // Only the first code in the array is returned, even when several are found;
                    // the caller reads the HmsScan object from the "SCAN_RESULT" extra.
                    setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result[0]));
                    finish();
                }
            }
        });
        bRemoteView.setOnErrorCallback(new OnErrorCallback() {
            @Override
            public void onError(int i) {
                // Errors are only logged; the scanner view stays open and no result is set.
                Logger.e("扫码 cuo：", i + ";;;;");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle override forwards the same event to the RemoteView so camera preview
        // starts and stops with the activity.
        bRemoteView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开启预览
        bRemoteView.onResume();
    }

    /**
     * 本地图片扫码
     */
    private void selectPic() {
        XXPermissions permissions = XXPermissions.with(this);
        // On Android 11 (API 30, R) and later, all-files access is requested instead of the
        // separate read and write storage permissions used below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            permissions.permission(Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
                // The hint dialog is kept in the field so both the grant and the deny callbacks
                // can dismiss it.
                dialogPermissionHint = new DialogPermissionHint(SacnQCodeActivity.this, "当您使用App时会使用存储空间/照片和相机录制视频权限，将用于在编辑资料上传头像、邀请好友保存邀请码、扫一扫等场景中读取和写入相册和文件内容。" +
                        "不授权上述权限，不影响APP其他功能使用。");
            }
        } else {
            permissions.permission(Permission.CAMERA)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED ) {
                dialogPermissionHint = new DialogPermissionHint(SacnQCodeActivity.this, "当您使用App时会使用存储空间/照片和相机录制视频权限，将用于在编辑资料上传头像、邀请好友保存邀请码、扫一扫等场景中读取和写入相册和文件内容。" +
                        "不授权上述权限，不影响APP其他功能使用。");
            }
        }
        permissions.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (dialogPermissionHint != null){
                    dialogPermissionHint.dismiss();
                }
                // all is true only when every requested permission was granted; a partial grant
                // shows a toast and never opens the picker.
                if (all) {
                    PictureSelectionModel pictureSelectionModel =
                            PictureSelector.create(SacnQCodeActivity.this).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1);
                    ImageFileCropEngine imageFileCropEngine = new ImageFileCropEngine();
                    // One ImageFileCropEngine instance supplies the picker's UI style, while a
                    // second instance is passed as the crop engine.
                    pictureSelectionModel.setSelectorUIStyle(imageFileCropEngine.setStyle(SacnQCodeActivity.this))
                            .isPreviewImage(false)
                            .isMaxSelectEnabledMask(true).setCropEngine(new ImageFileCropEngine()).setImageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    Logger.e("选取图片", result + "requestCode：");
                                    LocalMedia localMedia = result.get(0);
                                    // A cropped image is decoded from its cropped copy; otherwise
                                    // the original file path is used.
                                    if (localMedia.isCut()) {
                                        scanPic(localMedia.getCutPath());
                                    } else {
                                        scanPic(localMedia.getRealPath());
                                    }
                                }

                                // Cancelling the picker does nothing, so the camera scanner stays
                                // on screen.
                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    ToastUtils.showToast("请打开存储空间权限，否则无法扫描二维码");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // Shows a toast, then dismisses the hint dialog if one was built.
                ToastUtils.showToast("开启读写文件权限失败,无法保存。");
                if (dialogPermissionHint != null){
                    dialogPermissionHint.dismiss();
                }
            }
        });

    }

    /**
     * 本地图片扫码
     *
     * @param picturePath 图片路径
     */
    private void scanPic(String picturePath) {
            // picturePath comes from the picker result in selectPic and is read as a local file
            // URI.
            Bitmap bitmap = null;
            try {
                // A read failure leaves the bitmap null, which shows the "recognition failed"
                // toast.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.fromFile(new File(picturePath)));
            } catch (IOException e) {
                Logger.e(TAG, e + "");
            }
            if (bitmap == null) {
                ToastUtils.showToast("识别失败！");
                return;
            }

            // Photo mode is set because the input is a single still image; the formats match the
            // camera scanner so both sources accept the same codes.
            HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap,
                    new HmsScanAnalyzerOptions.Creator()
                            .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                            .setPhotoMode(true)
                            .create());

            // When nothing usable is decoded, the method returns without a toast and the activity
            // stays open for another try.
            if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null
                    && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                // 获取返回的二维码信息
                Logger.e("扫码2：", hmsScans[0].originalValue + ";;;;");
                setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", hmsScans[0]));
                finish();
            }
    }

    @Override
    protected void onStart() {
        super.onStart();

        bRemoteView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        bRemoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        // The RemoteView is destroyed before the activity's own teardown in super.onDestroy.
        bRemoteView.onDestroy();
        super.onDestroy();
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
