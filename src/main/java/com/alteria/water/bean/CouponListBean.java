/*
 * Wraps a coupon list response: an int code and msg at the top, a data object, and inside it a
 * further list named data of entries with id, name, remark, price and a select flag. All members
 * are bare getters and setters, so reading a coupon means calling getData().getData() and checking
 * each step for null.
 */
package com.alteria.water.bean;

import java.util.List;

public class CouponListBean {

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

        private List<DataDTO2> data;

        public List<DataDTO2> getData() {
            return data;
        }

        public void setData(List<DataDTO2> data) {
            this.data = data;
        }

        public static class DataDTO2 {

            private int id;
            private String name;
            private String remark;
            /**
             * Price is a string, parsed nowhere here.
             */
            private String price;
            /**
             * The only boolean in an entry; it starts false on every new instance and changes only
             * through setSelect.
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
