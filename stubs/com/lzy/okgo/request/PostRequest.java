// Stand-in for the OkGo HTTP library (not served): POST with a form, multipart, JSON, text, bytes or file body.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Body choice: upJson/upString/upBytes/upFile send that body as it is (params then go into the
 * query string); otherwise file params or isMultipart(true) give multipart/form-data, else a
 * url-encoded form.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain;charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();
    private boolean multipart;
    private RequestBody rawBody;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        rawBody = RequestBody.create(JSON, json);
        return this;
    }

    public PostRequest<T> upString(String content) {
        rawBody = RequestBody.create(TEXT, content);
        return this;
    }

    public PostRequest<T> upBytes(byte[] bytes) {
        rawBody = RequestBody.create(STREAM, bytes);
        return this;
    }

    public PostRequest<T> upFile(File file) {
        rawBody = RequestBody.create(STREAM, file);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        fileParams.put(key, files);
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        List<File> list = fileParams.get(key);
        if (list == null) {
            list = new ArrayList<>();
            fileParams.put(key, list);
        }
        list.addAll(files);
        return this;
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        multipart = isMultipart;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (rawBody != null) {
            // With a raw body, this stub always puts the params into the URL's query string. Real
            // OkGo leaves them out of the URL unless isSpliceUrl(true) is called, and this stub
            // has no such switch.
            return builder.url(urlWithParams()).post(rawBody);
        }
        builder.url(url);
        if (multipart || !fileParams.isEmpty()) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    body.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = type == null ? STREAM : MediaType.parse(type);
                    body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            return builder.post(body.build());
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
            }
        }
        return builder.post(form.build());
    }
}
