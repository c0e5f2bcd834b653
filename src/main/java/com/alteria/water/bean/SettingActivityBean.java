/*
 * Holds a reply whose data carries newversion, downloadurl, content and enforce, all Strings,
 * beside code and msg; data is null until set.
 */
package com.alteria.water.bean;

public class SettingActivityBean {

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

    public static class DataBean {

        /**
         * newversion is text, so a plain String compare orders "1.10" before "1.9"; ordering
         * versions needs more than compareTo.
         */
        private String newversion;
        private String downloadurl;
        private String content;
        /**
         * enforce is a String rather than a boolean, so deciding whether it is on means comparing
         * text, and it is null when never set.
         */
        private String enforce;

        public String getNewversion() {
            return newversion;
        }

        public void setNewversion(String newversion) {
            this.newversion = newversion;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEnforce() {
            return enforce;
        }

        public void setEnforce(String enforce) {
            this.enforce = enforce;
        }
    }
}
