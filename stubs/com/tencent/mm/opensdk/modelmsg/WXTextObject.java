// Stand-in for the WeChat text share content of the WeChat open SDK (not served).
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
