/*
 * Mutable response model: an int code, a message, a time string and a nested DataBean, each
 * reached through a getter and setter pair. Plain private fields and the implicit no-argument
 * constructor suit field-based JSON mapping such as Gson, which the dialogs here use for sibling
 * beans. Under that mapping the field names, not the accessor names, must match the JSON keys, so
 * renaming a field silently leaves it at its default.
 */
package com.alteria.water.bean;

public class MainNewActivityBean2 {

    /**
     * Stays 0 when the key is absent under field-based mapping, because an int can't be null.
     */
    private int code;
    private String msg;
    private String time;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested payload holding only strings, mostly in pairs such as huawei with huaweiVersion and
     * baidu with baiduVersion, plus shop_status, is_show and task. Flag-like values such as
     * is_show are kept as text too, so callers must compare strings rather than booleans or
     * numbers; a missing key leaves the field null.
     */
    public static class DataBean {

        private String huawei;
        private String vivo;
        private String oppo;
        private String xiaomi;
        private String yingyongbao;
        /**
         * shop_status and is_show keep snake_case, which gives the accessors getShop_status and
         * getIs_show; renaming these fields to camelCase would stop them matching the keys.
         */
        private String shop_status;
        private String is_show;
        private String huaweiVersion;
        private String vivoVersion;
        private String oppoVersion;
        private String xiaomiVersion;
        private String yingyongbaoVersion;
        private String pingtai;
        private String pingtaiVersion;
        private String baidu;
        private String baiduVersion;
        /**
         * task has its own accessor pair and, like the rest, is never parsed here.
         */
        private String task;
        public String getShop_status() {
            return shop_status;
        }

        public void setShop_status(String shop_status) {
            this.shop_status = shop_status;
        }

        public String getTask() {
            return task;
        }
        public void setTask(String task) {
            this.task = task;
        }

        public String getXiaomi() {
            return xiaomi;
        }


        public String getYingyongbao() {
            return yingyongbao;
        }

        public void setYingyongbao(String yingyongbao) {
            this.yingyongbao = yingyongbao;
        }

        public String getBaidu() {
            return baidu;
        }

        public void setBaidu(String baidu) {
            this.baidu = baidu;
        }

        public String getPingtai() {
            return pingtai;
        }

        public void setPingtai(String pingtai) {
            this.pingtai = pingtai;
        }

        public String getYingyongbaoVersion() {
            return yingyongbaoVersion;
        }

        public void setYingyongbaoVersion(String yingyongbaoVersion) {
            this.yingyongbaoVersion = yingyongbaoVersion;
        }

        public String getBaiduVersion() {
            return baiduVersion;
        }

        public void setBaiduVersion(String baiduVersion) {
            this.baiduVersion = baiduVersion;
        }

        public String getPingtaiVersion() {
            return pingtaiVersion;
        }

        public void setPingtaiVersion(String pingtaiVersion) {
            this.pingtaiVersion = pingtaiVersion;
        }

        /**
         * The setter for xiaomi is placed away from its getter; member order has no effect.
         */
        public void setXiaomi(String xiaomi) {
            this.xiaomi = xiaomi;
        }

        public String getHuawei() {
            return huawei;
        }

        public void setHuawei(String huawei) {
            this.huawei = huawei;
        }

        public String getOppo() {
            return oppo;
        }

        public void setOppo(String oppo) {
            this.oppo = oppo;
        }

        public String getVivo() {
            return vivo;
        }

        public void setVivo(String vivo) {
            this.vivo = vivo;
        }

        public String getXiaomiVersion() {
            return xiaomiVersion;
        }

        public void setXiaomiVersion(String xiaomiVersion) {
            this.xiaomiVersion = xiaomiVersion;
        }

        public String getHuaweiVersion() {
            return huaweiVersion;
        }

        public void setHuaweiVersion(String huaweiVersion) {
            this.huaweiVersion = huaweiVersion;
        }

        public String getOppoVersion() {
            return oppoVersion;
        }

        public void setOppoVersion(String oppoVersion) {
            this.oppoVersion = oppoVersion;
        }

        public String getVivoVersion() {
            return vivoVersion;
        }

        public void setVivoVersion(String vivoVersion) {
            this.vivoVersion = vivoVersion;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }
    }
}
