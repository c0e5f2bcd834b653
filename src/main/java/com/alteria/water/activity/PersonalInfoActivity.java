/*
 * Shows the signed-in user's profile and links or unlinks a WeChat account. initDate posts the
 * stored login token to the user-info endpoint and fills the bound views. bindWechat and
 * unbindWechat post to their own endpoints and, on success, publish an updatePersonalInfoActivity
 * event that this activity observes, so the profile reloads through initDate. The WeChat flow runs
 * through events: a click calls loginWx, a string arriving on wxLogin is handed to getWxToken, and
 * JSON arriving on wxUserInfo becomes the bind request. Each of the three responses branches on
 * its code: the success code acts, the second code sends the user to log in again, and any other
 * code shows the server message.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.BindWechatBean;
import com.alteria.water.bean.MyCenterActivityBean;
import com.alteria.water.dialog.DialogHint;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.alteria.water.utils.WeChatShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalInfoActivity extends BaseActivity
{
    @BindView(R.id.btn_head)
    ImageView btnHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_xingqu)
    TextView tvXingqu;
    @BindView(R.id.personal_wx_status)
    TextView personal_wx_status;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_edit_persion)
    LinearLayout btnEditPersion;
    @BindView(R.id.btn_address)
    LinearLayout btnAddress;

    /**
     * Id of the linked WeChat account as text, set by initDate: empty when the profile has no
     * wechat object. unbindWechat sends it as wechat_id.
     */
    private String wechatId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's views. initDate and the event callbacks
        // below write to those fields, so binding comes before them.
        ButterKnife.bind(this);
        // Loads the profile once at start. In this class, later reloads happen only through the
        // updatePersonalInfoActivity event.
        initDate();

        // Each observer is tied to this activity's lifecycle through observe(this, ...). The
        // payload of this event is ignored: any post, such as the empty string sent after a bind
        // or unbind, triggers a fresh profile load.
        LiveEventBus
                .get()
                .with("updatePersonalInfoActivity", String.class)
                .observe(this, new Observer<String>()
                {
                    @Override
                    public void onChanged(String s)
                    {
                        initDate();
                    }
                });

        LiveEventBus
                .get()
                .with("wxLogin", String.class)
                .observe(this, new Observer<String>()
                {
                    @Override
                    public void onChanged(String str)
                    {
                        // The string carried by wxLogin goes straight to getWxToken, and this
                        // activity does nothing further with it.
                        WeChatShareUtils
                                .getInstance(PersonalInfoActivity.this)
                                .getWxToken(str);
                    }
                });

        LiveEventBus
                .get()
                .with("wxUserInfo", String.class)
                .observe(this, new Observer<String>()
                {
                    @Override
                    public void onChanged(String s)
                    {
                        // The wxUserInfo payload must be JSON matching BindWechatBean, because its
                        // fields become the bindWechat request.
                        BindWechatBean wxBean = new Gson()
                                .fromJson(s, BindWechatBean.class);
                        bindWechat(wxBean);
                    }
                });
    }


    @OnClick({R.id.btn_edit_persion, R.id.btn_address, R.id.btn_head, R.id.personal_wx})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_edit_persion:
                startActivity(new Intent(mContext, PersonalInfoEditActivity.class));
                break;
            case R.id.btn_address:
                startActivity(new Intent(mContext, AddressManageListActivity.class));
                break;
            case R.id.personal_wx:
                // The status text doubles as the link state. initDate writes this unlinked label
                // when the profile has no wechat object and the nickname otherwise. A click on the
                // label therefore starts WeChat login, and a click on a nickname asks the user to
                // confirm unlinking.
                if ("未绑定".equals(personal_wx_status.getText().toString()))
                {
                    WeChatShareUtils
                            .getInstance(PersonalInfoActivity.this)
                            .loginWx();
                }
                else
                {
                    // unbindWechat runs only from the dialog's confirm callback, not on the click
                    // itself.
                    new DialogHint(this,
                            "确定",
                            "确定解除绑定微信？",
                            dialogView -> {
                                unbindWechat();
                            });
                }
                break;


        }
    }

    /**
     * 获取个人信息
     */
    private void initDate()
    {
        // The request carries only the saved login token; the server works out the user from it.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // Only the key names are logged, not the token value.
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.Userindex, map, new StringCallback()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                Logger.d("取出个人信息", response.body());
                MyCenterActivityBean bean = new Gson().fromJson(response.body(), MyCenterActivityBean.class);
                // The profile fields are read only when the code equals the success code. Anything
                // else leaves the views as they were.
                if (Contans.LOGIN_CODE1 == bean.getCode())
                {
                    GlideUtil.ShowCircleImg(mContext, bean.getData().getUserinfo().getAvatar(), btnHead);
                    tvName.setText(bean.getData().getUserinfo().getUsername());
                    tvPhone.setText(bean.getData().getUserinfo().getMobile());
                    // Gender text: the value "0" gives 男. Any other value, including null, gives
                    // 女, so "1" shows 女.
                    tvSex.setText("0".equals(bean.getData().getUserinfo().getGender()) ? "男" : "女");
                    List<String> list = new ArrayList<>();
                    String hobby = "";
                    if (list.size() > 0)
                    {
                        String ff = "";
                        for (int i = 0; i < list.size(); i++)
                        {
                            ff = ff + list.get(i) + "、";
                        }
                        hobby = ff.substring(0, ff.length() - 1);
                    }

                    tvXingqu.setText(hobby);
                    // A missing wechat object marks the account as unlinked. wechatId is reset to
                    // empty so that it does not keep an id from an earlier load.
                    if (bean.getData().getUserinfo().getWechat() == null)
                    {
                        personal_wx_status.setText("未绑定");
                        wechatId = "";
                    }
                    else
                    {
                        // Prefixing an empty string turns the id, whatever its type, into text for
                        // the unbind request map.
                        wechatId = "" + bean.getData().getUserinfo().getWechat().getId();
                        personal_wx_status.setText(bean.getData().getUserinfo().getWechat().getNickname());
                    }


                }
                else if (Contans.LOGIN_CODE2 == bean.getCode())
                {
                    // The second code sends the user to log in again instead of updating the
                    // screen.
                    UtilBox.anewLogin(mContext);
                }
                else
                {
                    ToastUtils.showToast(bean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                // On a failed request the body is not parsed; only a generic error text from the
                // string resources is shown.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 绑定微信
     */
    private void bindWechat(BindWechatBean bean)
    {
        Map<String, String> map = new HashMap<>();
        // Every WeChat field from the bean is copied under the name the bind endpoint reads, next
        // to the login token.
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("openid", bean.getOpenid());
        map.put("nickname", bean.getNickname());
        // Prefixing an empty string turns sex and privilege into text, so an int such as 1 is sent
        // as "1".
        map.put("sex", "" + bean.getSex());
        map.put("province", bean.getProvince());
        map.put("city", bean.getCity());
        map.put("country", bean.getCountry());
        map.put("headimgurl", bean.getHeadimgurl());
        map.put("privilege", "" + bean.getPrivilege());
        map.put("unionid", bean.getUnionid());
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.bindWechat, map, new StringCallback()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                Logger.d("绑定微信", response.body());
                MyCenterActivityBean bean = new Gson().fromJson(response.body(), MyCenterActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode())
                {
                    // On success, posting updatePersonalInfoActivity reaches the observer in
                    // onCreate. That observer reruns initDate, so the status shows the new
                    // nickname.
                    LiveEventBus
                            .get()
                            .with("updatePersonalInfoActivity")
                            .post("");
                }
                else if (Contans.LOGIN_CODE2 == bean.getCode())
                {
                    UtilBox.anewLogin(mContext);
                }
                else
                {
                    ToastUtils.showToast(bean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 解绑微信
     */
    private void unbindWechat()
    {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // wechatId comes from the last successful initDate, so the id sent is the one the screen
        // currently shows.
        map.put("wechat_id", wechatId);
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.unbindWechat, map, new StringCallback()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                Logger.d("解除绑定微信", response.body());
                MyCenterActivityBean bean = new Gson().fromJson(response.body(), MyCenterActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode())
                {
                    // This is the same refresh as after binding. Once the reload finds no wechat
                    // object, the status returns to the unlinked label.
                    LiveEventBus
                            .get()
                            .with("updatePersonalInfoActivity")
                            .post("");

                }
                else if (Contans.LOGIN_CODE2 == bean.getCode())
                {
                    UtilBox.anewLogin(mContext);
                }
                else
                {
                    ToastUtils.showToast(bean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    @Override
    public int setBaseView()
    {
        // The layout resource this activity supplies through the BaseActivity override.
        return R.layout.activity_personal_info;
    }

    @Override
    public String setTitleText()
    {
        // The title text this activity supplies through the BaseActivity override.
        return "个人资料";
    }
}
