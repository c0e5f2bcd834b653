/*
 * Builds an uppercase MD5 signature from the fixed channel id, secret key and user id in the
 * pattern the class comment gives; a null userId is concatenated as the text "null".
 */
package com.alteria.water.utils;

import cc.shinichi.library.tool.text.MD5Util;

/**
 * 任务墙工具类
 * 签名生成规则:
 * md5(channelId + "-" + privateKey +":sdkUserId="+sdkUserId+"&")
 */
public class TaskWallUtil {

    public static final String channelId = "YOUR_CHANNEL_ID";
    public static final String secretKey = "YOUR_SECRET_KEY";
    public static String sign(String userId){
        return  MD5Util.md5Encode(channelId +"-"+ secretKey+":sdkUserId="+userId+"&").toUpperCase();
    }
}
