/*
 * Wraps code and message around DataDTO, which holds a second list named data of DataDTO2 items,
 * so items are read as getData().getData(). Each item mixes numeric types: price and deposit are
 * doubles, delivery_money is text, and id and coupon_status are ints. selectItem is a flag set on
 * the item itself, so a list of these can carry selection state alongside the item values.
 */
package com.alteria.water.bean;

import java.util.List;

public class WaterCateListBean {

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

        /**
         * The inner field reuses the name data one level below the outer data field, and the two
         * getData methods return different types.
         */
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
            private String image;
            private String unit;
            /**
             * Being doubles, price and deposit carry binary rounding: 0.1 + 0.2 evaluates to
             * 0.30000000000000004, so sums of these values can show extra digits unless formatted.
             */
            private double price;
            private double deposit;
            /**
             * Unlike price and deposit, delivery_money is a String and needs parsing before it
             * joins any sum.
             */
            private String delivery_money;
            private int coupon_status;
            /**
             * Starts false on each new item and changes only through setSelectItem.
             */
            private boolean selectItem;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getDeposit() {
                return deposit;
            }

            public void setDeposit(double deposit) {
                this.deposit = deposit;
            }

            public String getDelivery_money() {
                return delivery_money;
            }

            public void setDelivery_money(String delivery_money) {
                this.delivery_money = delivery_money;
            }

            public int getCoupon_status() {
                return coupon_status;
            }

            public void setCoupon_status(int coupon_status) {
                this.coupon_status = coupon_status;
            }

            public boolean isSelectItem() {
                return selectItem;
            }

            public void setSelectItem(boolean selectItem) {
                this.selectItem = selectItem;
            }
        }
    }
}
