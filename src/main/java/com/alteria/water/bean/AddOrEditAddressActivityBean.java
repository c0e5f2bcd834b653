/*
 * Holds one address reply: a result code and message, plus data.info with a single address's
 * contact name, phone, address text, default flag and house link. The classes carry no logic.
 * Every getter returns the field as stored and every setter replaces it, so anything never set
 * reads as null, or 0 for code.
 */
package com.alteria.water.bean;

import java.util.List;

/**
 * The outer wrapper; code and msg sit beside data at the top level.
 */
public class AddOrEditAddressActivityBean {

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
     * Holds only info, which is null when no address was set.
     */
    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Every field here is a String, ids and the default flag included, so is_default has to be
         * compared as text rather than tested as a boolean.
         */
        public static class InfoBean {

            private String id;
            private String name;
            private String mobile;
            private String address;
            private String address_detail;
            private String is_default;
            /**
             * house_id is a single id, while house_detail beside it holds a list of text items.
             */
            private String house_id;
            private List<String> house_detail;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddress_detail() {
                return address_detail;
            }

            public void setAddress_detail(String address_detail) {
                this.address_detail = address_detail;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }

            public String getHouse_id() {
                return house_id;
            }

            public void setHouse_id(String house_id) {
                this.house_id = house_id;
            }

            /**
             * Returns the stored list itself, so changes made through it change this bean.
             */
            public List<String> getHouse_detail() {
                return house_detail;
            }

            public void setHouse_detail(List<String> house_detail) {
                this.house_detail = house_detail;
            }
        }
    }
}
