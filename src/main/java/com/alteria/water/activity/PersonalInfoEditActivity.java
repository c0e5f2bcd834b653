/*
 * Lets the signed-in user edit their profile: name, gender, avatar and a set of hobby tags. On
 * creation the screen binds its views, prepares the gender options and the tag adapter, then loads
 * the current profile from the server using the stored token. Changing the avatar goes through a
 * permission request, a single-image gallery pick with cropping, and an upload; the URL the upload
 * returns is kept in a field. Gender goes through an options picker that records an id string.
 * Submitting checks name and gender, sends the profile, posts refresh events and closes the
 * screen.
 */
package com.alteria.water.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.CardBean;
import com.alteria.water.bean.MyCenterActivityBean;
import com.alteria.water.bean.PicUpLoadBean;
import com.alteria.water.dialog.DialogPermissionHint;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Glide.GlideEngine;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.ImageFileCropEngine;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

//编辑资料
public class PersonalInfoEditActivity extends BaseActivity {
    /**
     * Shows the avatar as a circular image and also starts the permission and picker flow when
     * tapped.
     */
    @BindView(R.id.btn_head)
    ImageView btnHead;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_sex)
    LinearLayout btnSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.btn_comit)
    LinearLayout btnComit;

    /**
     * A new picker is built on every gender tap by initOptionPicker, so show() must always follow
     * that call.
     */
    private OptionsPickerView pvOptions;
    /**
     * Hobby items behind the tag adapter; positions held in set index into this list, so its order
     * must stay the same between selection and submit.
     */
    private List<MyCenterActivityBean.DataBean.HobbyListBean> mList = new ArrayList<>();
    /**
     * Gender choices with ids 0 and 1; the id of the picked item becomes sex.
     */
    private List<CardBean> mListSex = new ArrayList<>();
    /**
     * Positions currently selected in the tag layout, replaced as a whole on every selection
     * change.
     */
    private Set<Integer> set = new HashSet<>();
    /**
     * URL of the avatar to submit: first set from the loaded profile, then replaced by the full
     * URL returned from each successful upload.
     */
    private String avatar;
    /**
     * Gender as an id string such as "0" or "1"; it stays null until the profile loads or the
     * picker is used, and the submit check rejects it while empty.
     */
    private String sex;

    /**
     * Hint dialog built only when a needed permission is not yet granted; both permission
     * callbacks dismiss it if it exists.
     */
    DialogPermissionHint dialogPermissionHint;

    @Override
    public int setBaseView() {
        return R.layout.activity_personal_info_edit;
    }

    @Override
    public String setTitleText() {
        return "编辑资料";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView and initDate touch them.
        ButterKnife.bind(this);
        initView();  //初始化视图
        initDate();  //初始化数据

    }


    /**
     * Must run before initDate, because the profile callback applies its selection through the
     * adapter set here.
     */
    private void initView() {
        mListSex.add(new CardBean(0, "男"));
        mListSex.add(new CardBean(1, "女"));

        // The adapter holds a reference to mList, so the items in that list are what the tags
        // render.
        idFlowlayout.setAdapter(new TagAdapter<MyCenterActivityBean.DataBean.HobbyListBean>(mList) {
            @Override
            public View getView(FlowLayout parent, int position, MyCenterActivityBean.DataBean.HobbyListBean s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_tv,
                        idFlowlayout, false);
                tv.setText(s.getName());
                return tv;
            }
        });
        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Logger.d("选择了", "choose:" + selectPosSet.toString());
                // Copies the layout's selection into set so the submit step can read it after this
                // callback returns.
                set.clear();
                set.addAll(selectPosSet);
            }
        });
    }

    @OnClick({R.id.btn_comit, R.id.btn_head, R.id.btn_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_comit:
                // Checks run in order, empty name first and then missing gender; only when both
                // pass are the hobby flags rewritten and the update sent.
                if (TextUtils.isEmpty(tvName.getText().toString())) {
                    ToastUtils.showToast("请输入名称");
                } else if (TextUtils.isEmpty(sex)) {
                    ToastUtils.showToast("请选择性别");
                } else {
                    // Every flag is cleared first so only the currently selected positions end up
                    // as "1"; for example, a selection of {0, 2} in a list of four marks items 0
                    // and 2 and leaves items 1 and 3 at "0".
                    for (MyCenterActivityBean.DataBean.HobbyListBean bean : mList) {
                        bean.setIs_check("0");
                    }
                    if (set.size() > 0) {
                        List<Integer> myList = new ArrayList<>();
                        myList.addAll(set);
                        for (int i = 0; i < myList.size(); i++) {
                            mList.get(myList.get(i)).setIs_check("1");
                        }
                    }
                    updateDate();
                }
                break;
            case R.id.btn_head:
                XXPermissions request =
                        XXPermissions.with(PersonalInfoEditActivity.this);
                // From Android 11 the request asks for the camera and all-files access; earlier
                // versions ask for the camera plus storage read and write.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    request.permission(Manifest.permission.CAMERA)
                            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    // The hint dialog is built only when the camera or the storage permission is
                    // missing, so a request that is already fully granted shows no explanation.
                    if (ContextCompat.checkSelfPermission(PersonalInfoEditActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(PersonalInfoEditActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        dialogPermissionHint = new DialogPermissionHint(this, "当您使用App时会使用存储空间/照片和相机录制视频权限，将用于在编辑资料上传头像、邀请好友保存邀请码、扫一扫等场景中读取和写入相册和文件内容。不授权上述权限，不影响APP其他功能使用。");
                    }
                } else {
                    request.permission(Manifest.permission.CAMERA)
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (ContextCompat.checkSelfPermission(PersonalInfoEditActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(PersonalInfoEditActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        dialogPermissionHint = new DialogPermissionHint(this, "当您使用App时会使用存储空间/照片和相机录制视频权限，将用于在编辑资料上传头像、邀请好友保存邀请码、扫一扫等场景中读取和写入相册和文件内容。不授权上述权限，不影响APP其他功能使用。");
                    }
                }
                // The callback runs after the user answers the system prompts, and both outcomes
                // dismiss the hint dialog.
                request.request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (dialogPermissionHint != null) {
                                dialogPermissionHint.dismiss();
                            }

                            // all is false when only some permissions were granted; in that case
                            // the picker stays closed and a toast asks the user to enable them.
                            if (all) {

                                // Opens the gallery for images only with a limit of one, preview
                                // turned off and a crop engine attached.
                                PictureSelectionModel pictureSelectionModel = PictureSelector.create(PersonalInfoEditActivity.this)
                                        .openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1);
                                ImageFileCropEngine imageFileCropEngine = new ImageFileCropEngine();
                                PictureSelectionModel pictureSelectionModel1 = pictureSelectionModel.setSelectorUIStyle(imageFileCropEngine.setStyle(PersonalInfoEditActivity.this)).isPreviewImage(false).isMaxSelectEnabledMask(true);
                                pictureSelectionModel1.setCropEngine(new ImageFileCropEngine()).setImageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        Logger.e("选取图片", result + "requestCode：");

                                        // At most one image can be picked, so only the first entry
                                        // is read; the cropped path is used when a crop was made,
                                        // otherwise the original file path.
                                        LocalMedia localMedia = result.get(0);

                                        if (localMedia.isCut()){
                                            upFile(localMedia.getCutPath());
                                        } else {
                                            upFile(localMedia.getRealPath());
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });

                            } else {
                                ToastUtils.showToast("请打开权限，否则无法编辑头像");
                            }

                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ToastUtils.showToast("开启读写文件权限失败,无法保存。");
                            if (dialogPermissionHint != null) {
                                dialogPermissionHint.dismiss();
                            }
                        }
                    });
                break;
            case R.id.btn_sex:
                UtilBox.hintKeyboard(this);
                initOptionPicker(mListSex, tvSex);
                pvOptions.show();
                break;
        }
    }

    /**
     * Builds a fresh single-column picker over the given list. On selection it writes the item's
     * label into tv and, only when tv is the gender view, stores the item's id in sex. For
     * example, picking "女" at position 1 sets sex to "1" and shows 女.
     */
    private void initOptionPicker(final List<CardBean> mListSex, final TextView tv) {// 条件选择器初始化
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mListSex.get(options1).getPickerViewText();
                if (tv.getId() == R.id.tv_sex) {
                    sex = mListSex.get(options1).getId() + "";
                }
                tv.setText(tx);
            }
        }).isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();
        // The options form the picker's only level, so options1 is the only position the callback
        // reads.
        pvOptions.setPicker(mListSex);
    }

    /**
     * 得到调用系统照相机拍照或者调用图库获取的图片地址以后运行的方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results for the picker's request code, preferring the compressed
        // file, then the cropped one, then the original path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                    if (result.get(0).isCompressed()) {
                        upFile(result.get(0).getCompressPath());
                    } else if (result.get(0).isCut()) {
                        upFile(result.get(0).getCutPath());
                    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        upFile(result.get(0).getPath());
                    } else {
                        upFile(result.get(0).getPath());
                    }
                    break;
            }
        }
    }

    /**
     * 图片上传
     */
    private void upFile(String filePash) {

        // The progress dialog stays up until the upload callback runs, whether the upload succeeds
        // or fails.
        UtilBox.showDialog(mContext, "");
        // Sends the image as the multipart form field named "file".
        OkgoUtils.upFile(MyUrl.Commonqiniu, mContext, "file",
                new File(filePash), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UtilBox.dismissDialog();
                        Logger.d("上传图片", response.body());
                        PicUpLoadBean bean = new Gson().fromJson(response.body(), PicUpLoadBean.class);
                        // Only the success code updates avatar and the displayed image; any other
                        // code keeps the previous avatar and shows the server's message.
                        if (Contans.LOGIN_CODE1 == bean.getCode()) {
                            avatar = bean.getData().getFullurl();
                            GlideUtil.ShowCircleImg(mContext, bean.getData().getFullurl(), btnHead);
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UtilBox.dismissDialog();
                        ToastUtils.showToast(getResources().getString(R.string.errintent));
                    }
                });
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // The request body carries only the stored login token.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));

        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.Userindex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出个人信息", response.body());
                MyCenterActivityBean bean = new Gson().fromJson(response.body(), MyCenterActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Fills the avatar, name, phone and gender from the profile so later edits
                    // start from the server's values; any gender other than "0" is displayed as 女.
                    avatar = bean.getData().getUserinfo().getAvatar();
                    GlideUtil.ShowCircleImg(mContext, avatar, btnHead);
                    tvName.setText(bean.getData().getUserinfo().getUsername());
                    tvPhone.setText(bean.getData().getUserinfo().getMobile());
                    sex = bean.getData().getUserinfo().getGender();
                    tvSex.setText("0".equals(sex) ? "男" : "女");

                    mList.clear();
                    set.clear();

                    if (mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            if ("1".equals(mList.get(i).getIs_check())) {
                                set.add(i);
                            }
                        }
                    }
                    // Applies the selection set to the tag adapter so the flow layout shows those
                    // tags as selected.
                    idFlowlayout.getAdapter().setSelectedList(set);
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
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
     * 修改数据
     */
    private void updateDate() {
        // Sends the token, the current name text, the avatar URL and the gender id; avatar is
        // still the URL loaded with the profile if no upload has succeeded since.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("username", tvName.getText().toString());
        map.put("avatar", avatar);
        map.put("gender", sex);

        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.profile, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("更新个人信息", response.body());
                MyCenterActivityBean bean = new Gson().fromJson(response.body(), MyCenterActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    ToastUtils.showToast(bean.getMsg());
                    // Posts empty events on three channels that other screens can observe; the
                    // screen closes only after these are posted, and only on the success code.
                    LiveEventBus.get().with("updatePersonalInfoActivity").post("");
                    LiveEventBus.get().with("updateMyCenterActivity").post("");
                    LiveEventBus.get().with("updateMainNewActivity").post("");

                    finish();

                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network failure the screen stays open, so the user can submit again.
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });

    }


}
