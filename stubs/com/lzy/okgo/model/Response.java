// Stand-in for the OkGo HTTP library (not served): the result handed to a callback.
package com.lzy.okgo.model;

public class Response<T> {

    private final int code;
    private final T body;

    /**
     * @param code HTTP status code, or -1 when no response came back
     * @param body converted body, or null on error
     */
    public Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }
}
