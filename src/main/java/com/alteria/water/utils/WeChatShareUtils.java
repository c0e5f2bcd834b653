/*
 * Wraps the WeChat Open SDK for an Android app. It registers the app, sends text, image and
 * web-page share requests, sends payment, mini-program and OAuth login requests, and runs the
 * OAuth token and user-info HTTP exchange. getInstance must run first: it reuses one static
 * instance, unregisters any earlier IWXAPI, stores the given Context and registers again, which
 * also refreshes the install flag that the share and login paths check. Every share entry point
 * builds a media object and ends in the five-argument share, which adds the title, description and
 * a thumbnail encoded by bmpToByteArray. getWxCode, isExpireAccessToken and refreshAccessToken all
 * end in getWeChatUserInfo, which stores the profile and posts it on the "wxUserInfo" LiveEventBus
 * channel.
 */
package com.alteria.water.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatShareUtils {

    /**
     * Handle to the SDK, replaced on every getInstance call. It stays null until regToWx runs, and
     * payWx, jumpMiniProgram and isSupportWX use it without checks, so getInstance must be called
     * before them.
     */
    private IWXAPI api;
    public static WeChatShareUtils weChatShareUtils;
    /**
     * Context from the latest getInstance call; the Glide load in shareNetWorkImageUrl uses it.
     */
    private Context context;
    /**
     * Set only by regToWx. It stays false until the first registration, so every guarded share or
     * login call returns early before then.
     */
    private boolean isWxInstall = false;
    private static final String id = "xxxxxx";
    private static final String pageUrl = "xxxxxx";
    /**
     * 微信支持的版本号，用于判断是否夸版本支持调用微信
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 654314752;

    public WeChatShareUtils() {
    }

    /**
     * Creates the instance lazily, then re-registers on every call, so the instance always carries
     * the latest Context and install state.
     */
    public static WeChatShareUtils getInstance(Context context) {
        if (weChatShareUtils == null) {
            weChatShareUtils = new WeChatShareUtils();
        }
        // On the very first call no api exists yet, so there is nothing to unregister.
        if (null != weChatShareUtils.api) {
            weChatShareUtils.api.unregisterApp();
        }
        weChatShareUtils.context = context;
        weChatShareUtils.regToWx();
        return weChatShareUtils;
    }

    /**
     * 初始化微信参数
     */
    private void regToWx() {
        //通过WXAPIFactory工厂获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Install state is captured once per registration. If WeChat is installed later, share
        // calls keep returning false until getInstance runs again.
        isWxInstall = api.isWXAppInstalled();
        if (!isWxInstall) {
            ToastUtils.showToast("未安装微信，功能无法使用");
        }
    }


    /**
     * 分享文字
     *
     * @param text  要分享的文字
     * @param scene 目标选择（朋友圈 or 会话）
     * @return 分享结果
     */
    public boolean shareText(String text, int scene) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        // Goes through the three-argument overload, so the same text also becomes
        // message.description and no thumbnail is attached.
        return share(textObj, text, scene);
    }

    /**
     * 分享图片
     *
     * @param bmp   图片的Bitmap
     * @param scene 目标选择（朋友圈 or 会话）
     * @return 分享结果
     */
    public boolean sharePic(Bitmap bmp, int scene) {
        WXImageObject wxImageObject = new WXImageObject(bmp);
        // Scales to exactly 300x300, whatever the aspect ratio. createScaledBitmap can return the
        // source itself when the size already matches (for example a 300x300 input), which is why
        // the source is recycled only when a new bitmap came back.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 300, 300, true);
        if (thumbBmp != bmp) {
            bmp.recycle();
        }
        // No title or description is set. The install check happens inside share, after the
        // scaling and recycling above.
        return share(wxImageObject, thumbBmp, scene);
    }

    /**
     * 分享 Url
     *
     * @param url         url
     * @param title       分享标题
     * @param thumb       分享图片的Bitmap
     * @param description 描述
     * @param scene       目标选择（朋友圈 or 会话）
     * @return 分享结果
     */
    public boolean shareUrl(String url, String title, Bitmap thumb, String
            description, int scene) {
        // Checked before scaling, so the caller's thumb is not recycled when nothing will be sent.
        if (!isWxInstall) {
            return false;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        if (thumbBmp != thumb) {
            thumb.recycle();
        }
        return share(webpageObject, title, thumbBmp, description, scene);
    }

    /**
     * Loads the thumbnail from imgUrl on a background thread, then builds and sends the web-page
     * share on the main thread. The share result is discarded and nothing is returned to the
     * caller.
     */
    public void shareNetWorkImageUrl(final String url, final String imgUrl, final String title
            , final String description, final int scene) {
        Logger.e(">>>>>>", "" + url + "===" + imgUrl);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap bitmap = null;
                try {
                    // get() blocks the background thread until Glide finishes the 100x100 load. A
                    // failed or interrupted load leaves bitmap null.
                    bitmap = Glide.with(context).asBitmap().load(imgUrl).submit(100, 100).get();
                    return bitmap;
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A failed image load or a missing WeChat drops the share silently.
                if (!isWxInstall || bitmap == null) {
                    return;
                }
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = url;
                // Upscales the loaded image to the same 150x150 thumbnail size used by shareUrl.
                // The loaded bitmap is recycled once the copy exists.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                bitmap.recycle();
                share(webpageObject, title, thumbBmp, description, scene);
            }
        }.execute();

    }

    /**
     * 发起支付
     *
     * @param partnerId 商家向财付通申请的商家id
     * @param prepayId  预支付订单
     * @param nonceStr  随机串，防重发
     * @param timeStamp 时间戳，防重发
     * @param sign      商家根据财付通文档填写的数据和签名
     */
    public void payWx(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        // Fixed package value. Every other field is taken unchanged from the caller, and this
        // method neither checks the install flag nor returns the sendReq result.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        api.sendReq(request);
    }

    /**
     * Image overload: a thumbnail only, with no title or description.
     */
    private boolean share(WXMediaMessage.IMediaObject mediaObject, Bitmap thumb, int scene) {
        return share(mediaObject, null, thumb, null, scene);
    }

    /**
     * Text overload: a description only, with no title or thumbnail.
     */
    private boolean share(WXMediaMessage.IMediaObject mediaObject, String description, int scene) {
        return share(mediaObject, null, null, description, scene);
    }

    /**
     * Returns false without WeChat; otherwise it returns what sendReq reports. A null title,
     * description or thumb leaves that message field unset.
     */
    private boolean share(WXMediaMessage.IMediaObject mediaObject, String title, Bitmap thumb,
                          String description, int scene) {
        if (!isWxInstall) {
            return false;
        }
        WXMediaMessage message = new WXMediaMessage(mediaObject);
        if (title != null) {
            message.title = title;
        }
        if (description != null) {
            message.description = description;
        }
        if (thumb != null) {
            // needRecycle is true, so the thumbnail is recycled during encoding and callers must
            // not use it after share.
            message.thumbData = bmpToByteArray(thumb, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds identifies the request, so two shares in the same
        // millisecond get the same transaction value.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        return api.sendReq(req);
    }


    /**
     * Launches the release build of the mini program named by wcId at path par. There is no
     * install check, and the sendReq result is returned.
     */
    public boolean jumpMiniProgram(String wcId, String par) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wcId; // 填小程序原始id
        req.path = par;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        return api.sendReq(req);
    }

    /**
     * 检查微信版本信息
     */
    public boolean isSupportWX() {
        int supportVersion = api.getWXAppSupportAPI();
        // True when the API level reported by WeChat is at or above the threshold constant.
        return supportVersion >= TIMELINE_SUPPORTED_VERSION;
    }

    /**
     * 生成微信所需的图片，需要特殊处理
     *
     * @param bmp         原图的Bitmap
     * @param needRecycle 是否及时回收
     * @return 适应于微信分享的byte数组
     */
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // 按短边裁成正方形
        int i;
        // i and j both take the shorter side, so the output is a square of side min(width,
        // height). For example, 400x300 gives 300x300 and 200x500 gives 200x200.
        int j;
        if (bmp.getHeight() > bmp.getWidth()) {
            i = bmp.getWidth();
            j = bmp.getWidth();
        } else {
            i = bmp.getHeight();
            j = bmp.getHeight();
        }

        // RGB_565 has no alpha channel, so only colour is kept in the square copy.
        Bitmap localBitmap = Bitmap.createBitmap(i,
                j, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);

        while (true) {
            // The source and destination rects are identical, so the top-left square is copied
            // without scaling. For a 400x300 input, columns 0 to 299 are kept and the rest is cut
            // off.
            localCanvas.drawBitmap(bmp, new Rect(0, 0, i, j),
                    new Rect(0, 0, i, j), null);
            // The source is recycled only after the draw, leaving the square copy as the only
            // surviving pixels.
            if (needRecycle)
                bmp.recycle();
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    localByteArrayOutputStream);
            // The square copy is recycled as soon as it has been compressed at JPEG quality 100;
            // the byte array no longer depends on it.
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (Exception e) {
            }
            i = bmp.getHeight();
            j = bmp.getHeight();
        }
    }

    public void loginWx() {
        if (!isWxInstall) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for user-info scope, which the later sns/userinfo request relies on. Without WeChat
        // installed, the method returns before sending.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * These four keys are shared by unBindWx, getWxCode, getWeChatUserInfo and refreshAccessToken.
     */
    private final String WEIXIN_ACCESS_TOKEN_KEY = "wx_token"; // 存储的Key
    private final String WEIXIN_OPENID_KEY = "wx_openid"; // 存储的Key
    private final String WEIXIN_REFRESH_TOKEN_KEY = "refresh_token"; // 存储的Key
    private final String WEIXIN_UNION_ID = "unionid"; // 存储的Key

    //下载获取用户信息
    public void getWxToken(String code) {
        SharedPreferenceUtil.getStringData(WEIXIN_ACCESS_TOKEN_KEY);
        SharedPreferenceUtil.getStringData(WEIXIN_OPENID_KEY);
        // Always exchanges the given code afresh through getWxCode.
        getWxCode(code);
    }

    public void unBindWx() {
        // Clearing means writing empty strings. refreshAccessToken treats an empty refresh token
        // as absent and sends nothing.
        SharedPreferenceUtil.SaveData(WEIXIN_ACCESS_TOKEN_KEY, "");
        SharedPreferenceUtil.SaveData(WEIXIN_OPENID_KEY, "");
        SharedPreferenceUtil.SaveData(WEIXIN_REFRESH_TOKEN_KEY, "");
        SharedPreferenceUtil.SaveData(WEIXIN_UNION_ID, "");
    }

    public void getWxCode(String code) {
        HttpParams params = new HttpParams();
        params.put("appid", "YOUR_WECHAT_APP_ID", new boolean[0]);
        params.put("secret", "YOUR_WECHAT_APP_SECRET", new boolean[0]);
        params.put("code", code, new boolean[0]);
        params.put("grant_type", "authorization_code", new boolean[0]);
        // Exchanges the login code for tokens at the OAuth access_token endpoint, using the app id
        // and secret.
        OkgoUtils.getRequest("https://api.weixin.qq.com/sns/oauth2/access_token", "wx", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.e("通过code获取微信token onSuccess：", "" + response.code());
                try {
                    // getString throws JSONException when a key is missing, such as a reply
                    // without access_token. In that case nothing is saved and no profile request
                    // is made.
                    JSONObject object = new JSONObject(response.body());
                    String access_token = object.getString("access_token");
                    String openid = object.getString("openid");
                    String refresh_token = object.getString("refresh_token");
                    // All three tokens are saved before the profile request, so later refreshes
                    // can read the stored refresh token.
                    SharedPreferenceUtil.SaveData(WEIXIN_ACCESS_TOKEN_KEY, access_token);
                    SharedPreferenceUtil.SaveData(WEIXIN_OPENID_KEY, openid);
                    SharedPreferenceUtil.SaveData(WEIXIN_REFRESH_TOKEN_KEY, refresh_token);
                    getWeChatUserInfo(access_token, openid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("通过code获取微信token onError：", "" + response.body());
            }
        });
    }

    /**
     * 获取用户个人信息（UnionID机制）
     */
    public void getWeChatUserInfo(String accessToken, String openId) {
        HttpParams params = new HttpParams();
        params.put("access_token", accessToken, new boolean[0]);
        params.put("openid", openId, new boolean[0]);
        OkgoUtils.getRequest("https://api.weixin.qq.com/sns/userinfo", "wx", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.e("获取用户个人信息 onSuccess：", "" + response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    // The raw body is saved before unionid is parsed. A reply without unionid
                    // keeps this entry but saves no union id and posts no event.
                    SharedPreferenceUtil.SaveData("wx_userInfo", response.body());
                    SharedPreferenceUtil.SaveData(WEIXIN_UNION_ID, object.getString("unionid"));
                    // Subscribers to "wxUserInfo" receive the raw JSON string, not a parsed
                    // object.
                    LiveEventBus.get().with("wxUserInfo").post(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("获取用户个人信息 onError：", "" + response.body());
            }
        });
    }

    /**
     * 自动续token
     */
    public void isExpireAccessToken(final String accessToken, final String openId) {
        HttpParams params = new HttpParams();
        params.put("access_token", accessToken, new boolean[0]);
        params.put("openid", openId, new boolean[0]);
        // Checks whether the token is still valid. errcode 0 leads to a profile fetch with the
        // same token, and any other code leads to a refresh.
        OkgoUtils.getRequest("https://api.weixin.qq.com/sns/auth", "wx", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.e("判断accesstoken是否过期 onSuccess：", "" + response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    // A reply without errcode throws JSONException, which is caught, so neither
                    // branch runs.
                    if (object.getInt("errcode") == 0) {
                        getWeChatUserInfo(accessToken, openId);
                    } else {
                        refreshAccessToken(accessToken);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("判断accesstoken是否过期 onError：", "" + response.body());
            }
        });
    }

    /**
     * 刷新access_token
     */
    public void refreshAccessToken(String refreshToken) {
        // The refresh token is read from SharedPreferenceUtil, not taken from the refreshToken
        // argument.
        String refresh_token = SharedPreferenceUtil.getStringData(WEIXIN_REFRESH_TOKEN_KEY);
        // Nothing stored, for example after unBindWx, means no request is sent.
        if (TextUtils.isEmpty(refresh_token)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("appid", "YOUR_WECHAT_APP_ID", new boolean[0]);
        params.put("grant_type", "refresh_token", new boolean[0]);
        params.put("refresh_token", refresh_token, new boolean[0]);
        OkgoUtils.getRequest("https://api.weixin.qq.com/sns/oauth2/refresh_token", "wx", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.e("刷新微信授权token onSuccess：", "" + response.code());
                try {
                    JSONObject object = new JSONObject(response.body());
                    String accessToken = object.getString("access_token");
                    String openid = object.getString("openid");
                    String newRefreshToken = object.getString("refresh_token");
                    // The new trio overwrites the stored values, then the profile is fetched, the
                    // same ending as getWxCode.
                    SharedPreferenceUtil.SaveData(WEIXIN_ACCESS_TOKEN_KEY, accessToken);
                    SharedPreferenceUtil.SaveData(WEIXIN_OPENID_KEY, openid);
                    SharedPreferenceUtil.SaveData(WEIXIN_REFRESH_TOKEN_KEY, newRefreshToken);
                    getWeChatUserInfo(accessToken, openid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("刷新微信授权token onError：", "" + response.body());
            }
        });
    }

}
