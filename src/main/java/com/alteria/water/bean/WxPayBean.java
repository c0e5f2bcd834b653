/*
 * Holds a status code and message plus DataDTO with five values: partnerid, prepayid, noncestr and
 * sign as Strings and timestamp as a long. Setters store and getters return the values unchanged,
 * with no signing or checking here.
 */
package com.alteria.water.bean;

public class WxPayBean {

    private int code;
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is the only non-text value; where a String is needed, String.valueOf turns
         * 1234567890L into "1234567890", and an unset value becomes "0".
         */
        private long timestamp;
        /**
         * sign is stored as set; this class does not compute or verify it.
         */
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
