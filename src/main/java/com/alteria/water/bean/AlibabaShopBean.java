/*
 * Holds a response made of an integer code and a data object whose resultList carries item
 * entries, each with an id, title, image address, flag, minimum price and a list of service
 * strings. Every class only stores and returns values through getters and setters, with no checks
 * or conversion. An unset field therefore stays at its Java default: 0 for code, and null for
 * every object, string and list.
 */
package com.alteria.water.bean;

import java.util.List;

public class AlibabaShopBean {

    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * The getter hands back this same list reference, not a copy, so any change a caller makes
         * to it shows up in the bean.
         */
        private List<ResultListDTO> resultList;

        public List<ResultListDTO> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListDTO> resultList) {
            this.resultList = resultList;
        }

        public static class ResultListDTO {

            private String itemId;
            private String title;
            private String imgUrl;
            private String flag;
            /**
             * The price is kept as text; anything doing arithmetic must parse it and cope with
             * null or non-numeric values.
             */
            private String minPrice;
            private List<String> serviceList;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public List<String> getServiceList() {
                return serviceList;
            }

            public void setServiceList(List<String> serviceList) {
                this.serviceList = serviceList;
            }
        }
    }
}
