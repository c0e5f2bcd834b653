/*
 * Holds a status code, a message and one DataBean with seventeen values about a card and its
 * owner. Most values are Strings, including amounts such as money and buy_money; electron and
 * user_coupon_num are ints and aging_end_time is a long. No field is computed or validated: each
 * getter returns exactly what its setter stored, and an unset field reads as null, 0 or 0L.
 */
package com.alteria.water.bean;

public class WaterCardManageActivityBean {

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

        private String id;
        private String number;
        /**
         * money and buy_money are text, so arithmetic on them needs a parse first, e.g. new
         * BigDecimal("12.50").add(new BigDecimal("3")) gives 15.50; Double.parseDouble on a null
         * value throws NullPointerException.
         */
        private String money;
        private String buy_money;
        private String username;
        private String avatar;
        /**
         * createtime is a String here, while the list rows in WaterCardManageActivityBean2 keep
         * createtime as a long, so the two cannot be compared without conversion.
         */
        private String createtime;
        private String score;
        /**
         * score and scoreratio are both text, so any product of the two must parse each first,
         * e.g. "100" and "0.5" parse to 100.0 and 0.5 and multiply to 50.0 as doubles.
         */
        private String scoreratio;
        /**
         * watercard_open and scan_open are Strings, not booleans, so a test on them compares text,
         * and an unset value is null.
         */
        private String watercard_open;
        private String scan_open;
        /**
         * electron is an int that reads 0 when never set, which cannot be told apart from an
         * explicit 0.
         */
        private int electron;
        private String coupon_id;
        private int user_coupon_num;
        private String aging_type;
        private String aging_money;
        /**
         * aging_end_time is a long that stays 0 when unset, and aging_money beside it is text.
         */
        private long aging_end_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getBuy_money() {
            return buy_money;
        }

        public void setBuy_money(String buy_money) {
            this.buy_money = buy_money;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScoreratio() {
            return scoreratio;
        }

        public void setScoreratio(String scoreratio) {
            this.scoreratio = scoreratio;
        }

        public String getWatercard_open() {
            return watercard_open;
        }

        public void setWatercard_open(String watercard_open) {
            this.watercard_open = watercard_open;
        }

        public String getScan_open() {
            return scan_open;
        }

        public void setScan_open(String scan_open) {
            this.scan_open = scan_open;
        }

        public int getElectron() {
            return electron;
        }

        public void setElectron(int electron) {
            this.electron = electron;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public int getUser_coupon_num() {
            return user_coupon_num;
        }

        public void setUser_coupon_num(int user_coupon_num) {
            this.user_coupon_num = user_coupon_num;
        }

        public String getAging_type() {
            return aging_type;
        }

        public void setAging_type(String aging_type) {
            this.aging_type = aging_type;
        }

        public String getAging_money() {
            return aging_money;
        }

        public void setAging_money(String aging_money) {
            this.aging_money = aging_money;
        }

        public long getAging_end_time() {
            return aging_end_time;
        }

        public void setAging_end_time(long aging_end_time) {
            this.aging_end_time = aging_end_time;
        }
    }
}
