/*
 * Holds a server reply made of an int code, a message and a nested DataBean with three strings
 * named abouttel, agreement and privacy. Any field a reply leaves out stays at its Java default, 0
 * or null, so callers must check data before reading from it.
 */
package com.alteria.water.bean;

public class XieyiActivityBean {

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
     * Holder for the reply's data object. Each getter returns its string exactly as it was set, or
     * null if it was never set.
     */
    public static class DataBean {

        private String abouttel;
        private String agreement;
        private String privacy;

        public String getAbouttel() {
            return abouttel;
        }

        public void setAbouttel(String abouttel) {
            this.abouttel = abouttel;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public String getPrivacy() {
            return privacy;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }
    }
}
