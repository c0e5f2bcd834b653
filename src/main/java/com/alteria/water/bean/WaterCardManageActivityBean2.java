/*
 * Wraps code and message around DataBean, whose orde_list holds OrdeListBean rows of memo, money
 * and createtime; XiaoFeiHistoryListActivityBean uses the same row shape, and
 * ShareHistoryListActivityBean has score in place of money.
 */
package com.alteria.water.bean;

import java.util.List;

public class WaterCardManageActivityBean2 {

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
         * The field name orde_list is used as it stands in its getter and setter; the list is null
         * until set and is stored by reference.
         */
        private List<OrdeListBean> orde_list;

        public List<OrdeListBean> getOrde_list() {
            return orde_list;
        }

        public void setOrde_list(List<OrdeListBean> orde_list) {
            this.orde_list = orde_list;
        }

        public static class OrdeListBean {

            private String memo;
            private String money;
            /**
             * money is text but createtime is a long, reading 0 when unset.
             */
            private long createtime;

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }
        }
    }
}
