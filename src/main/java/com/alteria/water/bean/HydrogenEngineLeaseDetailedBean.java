/*
 * Holds a detail response: code and msg around a single data object with a name, content text,
 * money and deposit strings, a min_duration int and a string list called atlas.
 */
package com.alteria.water.bean;

import java.util.List;

public class HydrogenEngineLeaseDetailedBean {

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

        private String name;
        private String content;
        /**
         * money and deposit are separate strings; nothing here adds or compares them, and either
         * may be null.
         */
        private String money;
        private String deposit;
        /**
         * An int defaulting to 0 when unset, which a reader cannot tell apart from a real 0; this
         * class does not fix its unit.
         */
        private int min_duration;
        /**
         * The same list reference goes in and comes out; it is null when unset.
         */
        private List<String> atlas;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public int getMin_duration() {
            return min_duration;
        }

        public void setMin_duration(int min_duration) {
            this.min_duration = min_duration;
        }

        public List<String> getAtlas() {
            return atlas;
        }

        public void setAtlas(List<String> atlas) {
            this.atlas = atlas;
        }
    }
}
