// Stand-in for the OkGo HTTP library (not served): base of the callbacks given to execute().
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * convertResponse runs on a background thread; onSuccess and onError run on the main thread.
 * HTTP 404 and 5xx, network failures and conversion failures go to onError with a null body;
 * every other status goes through convertResponse to onSuccess.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
