/*
 * code is a plain int that reads 0 until set, and msg is null until set.
 */
package com.alteria.water.bean;

/**
 * Reply that only carries code and msg.
 */
public class PublicBean {

    private int code;
    private String msg;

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
}
