// Stand-in for the WeChat picture share content of the WeChat open SDK (not served).
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
}
