// Stand-in for the WeChat web page share content of the WeChat open SDK (not served).
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
