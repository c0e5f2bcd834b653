// Stand-in for the WeChat open SDK event handler (not served), implemented by the app's wxapi activities.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    /** Requests coming from WeChat; the stand-in never sends any. */
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
