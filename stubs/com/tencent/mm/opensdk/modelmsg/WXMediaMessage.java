// Stand-in for the WeChat share message of the WeChat open SDK (not served).
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    /** The shared content: text, picture or web page. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
