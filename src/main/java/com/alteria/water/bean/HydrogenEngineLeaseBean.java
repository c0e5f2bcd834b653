/*
 * Holds a list response where data is directly a list of items, each with an int id, name,
 * thumbnail and money string, rather than an object wrapping the list as in several other beans
 * here.
 */
package com.alteria.water.bean;

import java.util.List;

public class HydrogenEngineLeaseBean {

    private int code;
    private String msg;
    /**
     * Null until set; the getter returns this list reference itself, so callers iterating it
     * should check for null first.
     */
    private List<DataHydrogenEngineLeaseBeanDTO> data;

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

    public List<DataHydrogenEngineLeaseBeanDTO> getData() {
        return data;
    }

    public void setData(List<DataHydrogenEngineLeaseBeanDTO> data) {
        this.data = data;
    }

    public static class DataHydrogenEngineLeaseBeanDTO {

        private int id;
        private String name;
        private String thumbnail;
        /**
         * money is text, never parsed here.
         */
        private String money;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
