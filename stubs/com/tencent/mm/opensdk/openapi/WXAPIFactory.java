// Stand-in for the WeChat open SDK factory (not served). WeChat sign-in, billing and sharing are not rebuilt: the
// client counts WeChat as installed and answers each request the way WeChat does, by starting the app's
// <package>.wxapi.WXEntryActivity (or .wxapi.WXPayEntryActivity for pay) with the answer in the Intent extras, which
// IWXAPI.handleIntent reads back. Pay answers "unpaid" (user cancelled), sign-in answers with a fresh authorisation
// code, share answers sent. Mini programs cannot be run here: that request is not sent and gets no answer.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    /** Test-only: when true, pay requests are answered "paid" (ERR_OK) instead of cancelled. */
    static boolean testPayAnswersPaid = false;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWXApi(context, appId);
    }
}
