/*
 * Unlike its sibling beans, data here is a List of DataDTO itself rather than an object wrapping a
 * list, so entries are read as getData().get(i). Each entry has an int id, name, remark and money
 * as Strings, and a select flag.
 */
package com.alteria.water.bean;

import java.util.List;

public class WaterDeliveryHomePackageBean {

    private int code;
    private String msg;
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private int id;
        private String name;
        private String remark;
        /**
         * money is text, so amounts compare as text unless parsed: "9.9" sorts after "10".
         */
        private String money;
        /**
         * Starts false; setSelect changes only this entry, so keeping one entry selected at a time
         * falls to the caller.
         */
        private boolean select;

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
