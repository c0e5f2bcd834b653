// Stand-in for the OkGo HTTP library (not served): builder shared by GET and POST, sent with okhttp3.
package com.lzy.okgo.request;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {

    private static final String TAG = "OkGo";

    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.headersMap.putAll(headers.headersMap);
        }
        return (R) this;
    }

    public R params(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    this.params.put(entry.getKey(), value, false);
                }
            }
        }
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                this.params.put(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Builds the okhttp request (method, url, body); headers and tag are added by execute(). */
    protected abstract okhttp3.Request.Builder generateRequest() throws IOException;

    /** url with every param appended to the query. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build();
    }

    /** Sends the request asynchronously; the callback's onSuccess/onError run on the main thread. */
    public void execute(final AbsCallback<T> callback) {
        // No onStart, onFinish or progress callbacks are made, unlike the library, which reports
        // these around every request.
        final okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = generateRequest();
            for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            request = builder.tag(tag).build();
        } catch (Exception e) {
            postError(callback, -1, e);
            return;
        }
        // Without a cacheKey, the key is the final request URL, so POST form fields are not part
        // of it; the library builds its default key from the URL plus all params.
        final String key = cacheMode == null ? null : (cacheKey != null ? cacheKey : request.url().toString());
        if (key == null) {
            enqueue(request, callback, null);
            return;
        }
        OkGo.getInstance().getOkHttpClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                byte[] cached = CacheManager.getInstance().get(key);
                if (cached != null) {
                    okhttp3.Response raw = new okhttp3.Response.Builder()
                            .request(request)
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("cache")
                            .body(ResponseBody.create(null, cached))
                            .build();
                    // The cached copy goes through convertResponse to onSuccess with code 200,
                    // just like a fresh answer, while the library hands it to a separate
                    // onCacheSuccess callback.
                    deliver(raw, callback, null);
                }
                enqueue(request, callback, key);
            }
        });
    }

    private void enqueue(okhttp3.Request request, final AbsCallback<T> callback, final String cacheKey) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, -1, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                deliver(response, callback, cacheKey);
            }
        });
    }

    /** Converts raw (on the calling background thread) and posts the result; stores a 200 body under cacheKey. */
    private void deliver(okhttp3.Response raw, AbsCallback<T> callback, String cacheKey) {
        final int code = raw.code();
        try {
            if (code == 404 || code >= 500) {
                postError(callback, code, new IOException("HTTP " + code + " for " + raw.request().url()));
                return;
            }
            byte[] bytes = null;
            if (cacheKey != null && code == 200) {
                ResponseBody body = raw.body();
                bytes = body.bytes();
                raw = raw.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
            }
            final T result = callback.convertResponse(raw);
            if (bytes != null) {
                CacheManager.getInstance().put(cacheKey, bytes);
            }
            final AbsCallback<T> target = callback;
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    target.onSuccess(new Response<>(code, result));
                }
            });
        } catch (Throwable e) {
            postError(callback, code, e);
        } finally {
            raw.close();
        }
    }

    private void postError(final AbsCallback<T> callback, final int code, Throwable e) {
        Log.w(TAG, "request failed: " + url, e);
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new Response<T>(code, null));
            }
        });
    }
}
