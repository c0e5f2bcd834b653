/*
 * Holds a list reply whose rows sit at data.data, each DataDTO2 row with an int id, a name, three
 * money amounts as Strings (pay_money, card_money, give_money), a remark and a select flag. The
 * outer DataDTO only wraps the list, so the rows are reached with getData().getData().
 */
package com.alteria.water.bean;

import java.util.List;

public class PurchaseWaterCardPackageBean {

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

    /**
     * A wrapper named DataDTO whose own field is also named data; DataDTO2 is the row type, so the
     * two names differ only by the suffix.
     */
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
            /**
             * The amounts are text, so any sum such as pay_money plus give_money needs each value
             * parsed first.
             */
            private String pay_money;
            private String card_money;
            private String give_money;
            private String remark;
            /**
             * select starts false unless set; setSelect lets a holder mark a row, and the flag
             * lives only in this object.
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

            public String getPay_money() {
                return pay_money;
            }

            public void setPay_money(String pay_money) {
                this.pay_money = pay_money;
            }

            public String getCard_money() {
                return card_money;
            }

            public void setCard_money(String card_money) {
                this.card_money = card_money;
            }

            public String getGive_money() {
                return give_money;
            }

            public void setGive_money(String give_money) {
                this.give_money = give_money;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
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
