/*
 * Static helpers that each build one OkGo request (GET, POST, JSON or string body, file upload or
 * download), attach the caller's tag, headers and parameters, and run it asynchronously into the
 * given callback. Most overloads take headers from the caller. The four-argument getRequest and
 * upJson build headers themselves from the login token read through SharedPreferenceUtil, storing
 * them in the shared static headermap. The two cache variants read and write OkGo's cache under a
 * caller key, and clearOkgoCahce empties that whole cache.
 */
package com.alteria.water.utils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * OkGo的封装类
 */

public class OkgoUtils {
    /**
     * Overwritten by the four-argument getRequest and by upJson, so it only holds the headers from
     * the latest of those calls; overloads with a headermap parameter shadow it and never touch
     * it.
     */
    public static HttpHeaders headermap;

    /**
     * The tag groups the request so OkGo can later cancel it by that tag.
     */
    public static void getRequest(String url, Object tag, HttpHeaders headermap, HttpParams params, StringCallback stringCallback) {


        OkGo.<String>get(url)
                .tag(tag)
                .headers(headermap)
                .params(params)
                .execute(stringCallback);
    }

    /**
     * Headers are rebuilt on every call: Platform is always "App", and Authorization carries the
     * stored login token only when one exists.
     */
    public static void getRequest(String url, Object tag, HttpParams params, StringCallback stringCallback) {
        String stringData = SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN);
        headermap = new HttpHeaders();
        // getStringData returns "" for a missing key, so a user with no saved token gets no
        // Authorization header.
        if (stringData != null && !"".equals(stringData)) {
            headermap.put("Authorization", stringData);
        }
        headermap.put("Platform", "App");
        OkGo.<String>get(url)
                .tag(tag)
                .headers(headermap)
                .params(params)
                .execute(stringCallback);
    }


    /**
     * FIRST_CACHE_THEN_REQUEST delivers any response cached under cacheKey first, then fetches
     * from the network, so the callback can be fed twice for one call.
     */
    public static void getRequestWithCache(String url, Object tag, String cacheKey, HttpHeaders headermap, Map<String, String> map, StringCallback stringCallback) {
        OkGo.<String>get(url)
                .tag(tag)
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers(headermap)
                .params(map)
                .execute(stringCallback);
    }


    public static void postRequest(String url, Object tag, HttpHeaders headermap, Map<String, String> map, StringCallback stringCallback) {
        // The map is sent as form parameters.
        OkGo.<String>post(url).tag(tag).headers(headermap).params(map).execute(stringCallback);
    }

    /**
     * No headers are set here, so unlike the four-argument getRequest no token or Platform header
     * is sent.
     */
    public static void postRequest(String url, Object tag, HttpParams params, StringCallback stringCallback) {
        OkGo.<String>post(url).tag(tag).params(params).execute(stringCallback);
    }

    /**
     * Same cache-then-network behaviour as getRequestWithCache, but as a POST.
     */
    public static void postRequestWithCache(String url, Object tag, String cacheKey, HttpHeaders headermap, Map<String, String> map, StringCallback stringCallback) {
        OkGo.<String>post(url)
                .tag(tag)
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers(headermap)
                .params(map)
                .execute(stringCallback);
    }

    /**
     * The map is serialized with Gson and sent as the body; headers are built only when a token
     * exists, never include Platform, and no tag is set.
     */
    public static void upJson(String url, Map map, StringCallback stringCallback) {
        String json = new Gson().toJson(map);
        String stringData = SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN);
        if (stringData != null && !"".equals(stringData)) {
            headermap = new HttpHeaders();
            headermap.put("Authorization", stringData);
            OkGo.<String>post(url).upJson(json).headers(headermap).execute(stringCallback);
        } else {
            OkGo.<String>post(url).upJson(json).execute(stringCallback);
        }

    }

    public static void upString(String url, Object tag, HttpHeaders headers, String content, final StringCallback stringCallback) {

        OkGo.<String>post(url).tag(tag).headers(headers).upString(content).execute(stringCallback);
    }

    public static void upBytes(String url, Object tag, HttpHeaders headers, byte[] file, final StringCallback stringCallback) {
        OkGo.<String>post(url)
                .tag(tag)
                .headers(headers)
                .upBytes(file).execute(stringCallback);
    }

    /**
     * fileName becomes the multipart field name the file is sent under.
     */
    public static void upFile(String url, Object tag, String fileName, File file, StringCallback stringCallback) {

        OkGo.<String>post(url)
                .tag(tag)
                .params(fileName, file)
                .isMultipart(true) // 强制使用multipart/form-data表单上传
                .execute(stringCallback);
    }

    public static void upFile(String url, Object tag, HttpHeaders headermap, Map<String, String> params, File file, StringCallback stringCallback) {
        // upFile sends the file itself as the request body rather than as a named form field.
        OkGo.<String>post(url).tag(tag).headers(headermap).params(params).upFile(file).execute(stringCallback);
    }

    public static void upListFile(String url, Object tag, HttpHeaders headermap, Map<String, String> params, String fileKey, List<File> files, StringCallback stringCallback) {

        // Every file in the list is added under the same fileKey.
        OkGo.<String>post(url).headers(headermap).tag(tag).params(params).addFileParams(fileKey, files).execute(stringCallback);
    }

    public static void downLoad(String url, Object tag, HttpHeaders headermap, Map<String, String> params, FileCallback fileCallback) {
        // The FileCallback decides where the downloaded body is written and receives the resulting
        // File.
        OkGo.<File>get(url)
                .tag(tag)
                .headers(headermap)
                .params(params)
                .execute(fileCallback);
    }

    /**
     * Sends no tag, headers or parameters.
     */
    public static void downLoad(String url, FileCallback fileCallback) {
        OkGo.<File>get(url)
                .execute(fileCallback);
    }

    /**
     * An instance method, so a caller needs an OkgoUtils object; it clears every cached response,
     * not just one key, and returns the cache manager's result.
     */
    public boolean clearOkgoCahce() {

        return CacheManager.getInstance().clear();

    }

}
