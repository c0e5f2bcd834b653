/*
 * Holds a goods-detail response: code and msg around a data object with a single goods_info
 * object, which has a name, a score string, a content string and a list of strings called
 * goodsimages.
 */
package com.alteria.water.bean;

import java.util.List;

public class IntegralGoodsDesActivityBean {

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
         * The only field of data, so getData().getGoods_info() is the path to every value, and
         * both steps can return null.
         */
        private GoodsInfoBean goods_info;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        public static class GoodsInfoBean {

            private String name;
            /**
             * score is text; any numeric use needs parsing and a null check.
             */
            private String score;
            private String content;
            /**
             * Stored and returned as the same list object; it is null when unset.
             */
            private List<String> goodsimages;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getGoodsimages() {
                return goodsimages;
            }

            public void setGoodsimages(List<String> goodsimages) {
                this.goodsimages = goodsimages;
            }
        }
    }
}
