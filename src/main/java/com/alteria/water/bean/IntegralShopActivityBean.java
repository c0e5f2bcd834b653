/*
 * Holds a points-shop reply: code and msg beside a data object whose goods_list carries one
 * GoodsListBean per item, each with an id, name, image and score, all kept as Strings. Getters
 * hand back the stored references, so the list from getGoods_list is the same object the bean
 * holds and changes to it show up here.
 */
package com.alteria.water.bean;

import java.util.List;

public class IntegralShopActivityBean {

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
         * Null until setGoods_list is called, so readers have to check it before iterating.
         */
        private List<GoodsListBean> goods_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class GoodsListBean {

            private String id;
            private String name;
            private String image;
            /**
             * score is text, so comparing or summing points means parsing it first.
             */
            private String score;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
