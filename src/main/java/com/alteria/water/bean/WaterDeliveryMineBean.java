/*
 * Wraps code and message around DataDTO, which holds four Strings, name, number, water_number and
 * date, plus a rich_order list of RichOrderDTO rows. Each row has a String id, a long createtime,
 * an int num and an int send_status.
 */
package com.alteria.water.bean;

import java.util.List;

public class WaterDeliveryMineBean {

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

        private String name;
        /**
         * number and water_number are both text; a count in water_number must be parsed before
         * arithmetic, e.g. Integer.parseInt("12") gives 12, and a null value throws
         * NumberFormatException.
         */
        private String number;
        private String water_number;
        /**
         * date is text here while each row's createtime is a long, so the two use different forms.
         */
        private String date;
        private List<RichOrderDTO> rich_order;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getWater_number() {
            return water_number;
        }

        public void setWater_number(String water_number) {
            this.water_number = water_number;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<RichOrderDTO> getRich_order() {
            return rich_order;
        }

        public void setRich_order(List<RichOrderDTO> rich_order) {
            this.rich_order = rich_order;
        }

        public static class RichOrderDTO {

            /**
             * id is a String in these rows, unlike the int ids in WaterCateListBean items.
             */
            private String id;
            private long createtime;
            private int num;
            /**
             * send_status is a plain int with no named values in this class, and like num it reads
             * 0 when unset.
             */
            private int send_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getSend_status() {
                return send_status;
            }

            public void setSend_status(int send_status) {
                this.send_status = send_status;
            }
        }
    }
}
