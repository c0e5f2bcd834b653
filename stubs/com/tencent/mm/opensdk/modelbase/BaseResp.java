// Stand-in for the WeChat open SDK answer base (not served): the result WeChat hands back to the app's wxapi activity.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String transaction;

    /** One of the ConstantsAPI.COMMAND_* values. */
    public abstract int getType();
}
