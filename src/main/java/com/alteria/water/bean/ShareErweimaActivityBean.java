/*
 * Holds a status code, a message and a nested DataBean with two String values; nothing is
 * validated, and the nested values are reachable only through getData.
 */
package com.alteria.water.bean;

public class ShareErweimaActivityBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so getData().getShareCode() throws NullPointerException on an
     * instance whose data was never set.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String shareCode;
        private String userId;

        public String getShareCode() {
            return shareCode;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
