/*
 * Carries a status code and message plus one DataBean of four Strings, wx_appid, xcx_ysid,
 * pay_data and order_num, with no parsing or checks, so each value reaches a reader exactly as it
 * was set.
 */
package com.alteria.water.bean;

public class VipCenterActivityBean2 {

    private int code;
    private String msg;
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

    /**
     * All four values are Strings that start as null, and the getters and setters keep the
     * underscores of the field names.
     */
    public static class DataBean {

        private String wx_appid;
        private String xcx_ysid;
        /**
         * Kept as one opaque string; this class does not split or decode it.
         */
        private String pay_data;
        private String order_num;

        public String getWx_appid() {
            return wx_appid;
        }

        public void setWx_appid(String wx_appid) {
            this.wx_appid = wx_appid;
        }

        public String getXcx_ysid() {
            return xcx_ysid;
        }

        public void setXcx_ysid(String xcx_ysid) {
            this.xcx_ysid = xcx_ysid;
        }

        public String getPay_data() {
            return pay_data;
        }

        public void setPay_data(String pay_data) {
            this.pay_data = pay_data;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }
    }
}
