// Stand-in for the WeChat open SDK client (not served): see WXAPIFactory.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

/**
 * Unlike the WeChat SDK client, this stub answers requests inside the app: sendReq starts the
 * app's own wxapi activity with an answer it builds itself in Intent extras, and handleIntent
 * turns those extras back into the matching response for the handler.
 */
class LocalWXApi implements IWXAPI {

    private static final String TAG = "WXAPI";
    /** The level this stand-in reports: it answers shares to chats and to moments alike. */
    private static final int SUPPORTED_API = 0x27000D00;

    private static final String EXTRA_TYPE = "wx_answer_type";
    private static final String EXTRA_ERR_CODE = "wx_answer_err_code";
    private static final String EXTRA_TRANSACTION = "wx_answer_transaction";
    private static final String EXTRA_AUTH_CODE = "wx_answer_auth_code";
    private static final String EXTRA_AUTH_STATE = "wx_answer_auth_state";
    private static final String EXTRA_PREPAY_ID = "wx_answer_prepay_id";

    private final Context context;
    private String appId;

    LocalWXApi(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public void unregisterApp() {
        appId = null;
    }

    @Override
    public boolean isWXAppInstalled() {
        // Always true in this stub, unlike the SDK, which reports whether WeChat is installed.
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return SUPPORTED_API;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        Bundle answer = new Bundle();
        String activity;
        if (req instanceof PayReq) {
            answer.putInt(EXTRA_ERR_CODE, WXAPIFactory.testPayAnswersPaid
                    ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
            answer.putString(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            activity = ".wxapi.WXPayEntryActivity";
        } else if (req instanceof SendAuth.Req) {
            answer.putInt(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            // The code is a random 32-character hex string, not one issued by WeChat.
            answer.putString(EXTRA_AUTH_CODE, UUID.randomUUID().toString().replace("-", ""));
            answer.putString(EXTRA_AUTH_STATE, ((SendAuth.Req) req).state);
            activity = ".wxapi.WXEntryActivity";
        } else if (req instanceof SendMessageToWX.Req) {
            answer.putInt(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            activity = ".wxapi.WXEntryActivity";
        } else {
            Log.w(TAG, "request type " + req.getType() + " cannot be run here; not sent");
            return false;
        }
        answer.putInt(EXTRA_TYPE, req.getType());
        answer.putString(EXTRA_TRANSACTION, req.transaction);

        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(pkg, pkg + activity);
        intent.putExtras(answer);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                PayResp payResp = new PayResp();
                payResp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                resp = payResp;
                break;
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                authResp.state = intent.getStringExtra(EXTRA_AUTH_STATE);
                resp = authResp;
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
