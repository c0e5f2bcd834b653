/*
 * Holds a confirm-order response: code, msg and a data object pairing one address object with one
 * goods object. Both nested classes keep only strings, including id, score and num, so values that
 * look numeric come back as text. Nothing links the two nested objects; either can be null while
 * the other is set, so the caller must check each before reading.
 */
package com.alteria.water.bean;

public class IntegralConfirmOrderActivityBean {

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
         * address_info and goods_info are separate fields with separate setters and can be set in
         * any order.
         */
        private AddressInfoBean address_info;
        private GoodsInfoBean goods_info;

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public void setAddress_info(AddressInfoBean address_info) {
            this.address_info = address_info;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        public static class AddressInfoBean {

            /**
             * The address id is a string, unlike the int ids in some other beans of this package.
             */
            private String id;
            private String name;
            private String mobile;
            /**
             * address and address_detail are two separate strings; this class never joins them, so
             * a full address line is built by whoever reads them.
             */
            private String address;
            private String address_detail;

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
        }

        public static class GoodsInfoBean {

            private String name;
            private String image;
            /**
             * score and num are both strings; a product such as score times num is not computed
             * here and needs both parsed, e.g. "50" and "2" parse to 50 and 2, giving 100.
             */
            private String score;
            private String num;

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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
