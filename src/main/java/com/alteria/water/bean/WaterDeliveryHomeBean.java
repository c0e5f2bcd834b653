/*
 * Wraps code and message around DataDTO, which holds a list of BannerListDTO entries, each with a
 * single image String, and a richDesc String.
 */
package com.alteria.water.bean;

import java.util.List;

public class WaterDeliveryHomeBean {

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
         * Null until setBannerList runs; an empty list and null are separate states, and the list
         * is stored by reference.
         */
        private List<BannerListDTO> bannerList;
        /**
         * richDesc is stored as one String, with no parsing or escaping here.
         */
        private String richDesc;

        public List<BannerListDTO> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListDTO> bannerList) {
            this.bannerList = bannerList;
        }

        public String getRichDesc() {
            return richDesc;
        }

        public void setRichDesc(String richDesc) {
            this.richDesc = richDesc;
        }

        public static class BannerListDTO {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
