/*
 * Holds a goods-list reply in which data is a DataDataNewShopGoodsBeanDTODTO carrying a cdn_url
 * string and an inner data list of DataDTO rows, each with id, spu_id, title, image and a list of
 * price strings. cdn_url sits once at the wrapper level rather than on each row.
 */
package com.alteria.water.bean;

import java.util.List;

public class NewShopGoodsBean {

    private int code;
    private String msg;
    private DataDataNewShopGoodsBeanDTODTO data;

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

    public DataDataNewShopGoodsBeanDTODTO getData() {
        return data;
    }

    public void setData(DataDataNewShopGoodsBeanDTODTO data) {
        this.data = data;
    }

    public static class DataDataNewShopGoodsBeanDTODTO {

        private String cdn_url;
        /**
         * Two fields named data nest here: getData() on the outer bean returns this wrapper, and
         * getData() on the wrapper returns the rows.
         */
        private List<DataDTO> data;

        public String getCdn_url() {
            return cdn_url;
        }

        public void setCdn_url(String cdn_url) {
            this.cdn_url = cdn_url;
        }

        public List<DataDTO> getData() {
            return data;
        }

        public void setData(List<DataDTO> data) {
            this.data = data;
        }

        public static class DataDTO {

            private String id;
            private String spu_id;
            private String title;
            private String image;
            /**
             * price is a list of Strings rather than one value, so a row may carry zero, one or
             * several entries and readers must check its size before indexing.
             */
            private List<String> price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSpu_id() {
                return spu_id;
            }

            public void setSpu_id(String spu_id) {
                this.spu_id = spu_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public List<String> getPrice() {
                return price;
            }

            public void setPrice(List<String> price) {
                this.price = price;
            }
        }
    }
}
