/*
 * Wraps code and message around DataBean, whose card_list holds CardListBean rows of two Strings,
 * number and status_text, with no parsing or lookup.
 */
package com.alteria.water.bean;

import java.util.List;

public class WaterCardShixiaoListActivityBean {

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
         * Null until setCard_list is called, so a reader must tell a missing list from an empty
         * one.
         */
        private List<CardListBean> card_list;

        public List<CardListBean> getCard_list() {
            return card_list;
        }

        public void setCard_list(List<CardListBean> card_list) {
            this.card_list = card_list;
        }

        public static class CardListBean {

            private String number;
            /**
             * The status arrives as text only; CardListBean has no numeric status field beside it.
             */
            private String status_text;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getStatus_text() {
                return status_text;
            }

            public void setStatus_text(String status_text) {
                this.status_text = status_text;
            }
        }
    }
}
