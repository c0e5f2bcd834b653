/*
 * Holds a reply whose data gives device_type, device_name and agent_phone as Strings plus a
 * water_list of rows, each a name with a price_score. All values are text and no field is checked,
 * so an unset water_list reads as null rather than as an empty list.
 */
package com.alteria.water.bean;

import java.util.List;

public class SaoWaterDesActivityBean {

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
         * device_type is a String, so any test of it compares text rather than numbers.
         */
        private String device_type;
        private String device_name;
        /**
         * agent_phone is kept as given, with no format check.
         */
        private String agent_phone;
        private List<WaterListBean> water_list;

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getAgent_phone() {
            return agent_phone;
        }

        public void setAgent_phone(String agent_phone) {
            this.agent_phone = agent_phone;
        }

        public List<WaterListBean> getWater_list() {
            return water_list;
        }

        public void setWater_list(List<WaterListBean> water_list) {
            this.water_list = water_list;
        }

        public static class WaterListBean {

            private String name;
            /**
             * price_score is a String, so any total across water_list rows needs each value parsed
             * first.
             */
            private String price_score;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice_score() {
                return price_score;
            }

            public void setPrice_score(String price_score) {
                this.price_score = price_score;
            }
        }
    }
}
