package com.alteria.water.bean;

import java.util.List;

/**
 * Reply of User/orderList (the user's points orders), read by OrderListActivity: code, msg and
 * data.order_list, one row per order with the goods name, image, points, quantity and the order
 * time in seconds.
 */
public class OrderListActivityBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public static class OrderListBean {
            private String name;
            private String image;
            private String score;
            private String num;
            private long createtime;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getScore() {
                return score;
            }

            public String getNum() {
                return num;
            }

            public long getCreatetime() {
                return createtime;
            }
        }
    }
}
