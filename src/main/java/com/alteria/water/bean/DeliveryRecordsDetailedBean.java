/*
 * Models one delivery record in detail: an int code and msg, plus a data object with the order's
 * fields, the name, address and mobile it goes to, several fees, and three nested objects named
 * delivery, watercate and comment. Every class only stores and returns values, and no logic ties
 * fields together; for example, money is not computed here from send_fee, deposit_fee or
 * balance_fee. Unset ints and longs read as 0 and unset objects as null, which matters most for
 * the nested objects a record may lack.
 */
package com.alteria.water.bean;

public class DeliveryRecordsDetailedBean {

    /**
     * code and msg sit beside data at the top level; data can be null even when code is set, since
     * nothing here ties them together.
     */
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

        private int id;
        private String order_sn;
        /**
         * num and deposit_num are separate ints, and nothing here keeps them in any relation to
         * each other.
         */
        private int num;
        /**
         * Status is kept as a raw int; this class has no constants or checks for allowed values,
         * so any int is accepted.
         */
        private int send_status;
        /**
         * A long with no unit conversion here; whatever formats it must know the unit the sender
         * uses.
         */
        private long createtime;
        private String user_name;
        private String user_address;
        private String user_mobile;
        private String remark;
        /**
         * The four money fields are strings, so they keep the received text exactly; summing or
         * comparing them needs parsing, and any one that was never set is null.
         */
        private String send_fee;
        private String deposit_fee;
        private String money;
        private String balance_fee;
        private int deposit_num;
        /**
         * These three nested objects are null unless set, so code reading, say,
         * getComment().getContent() must check getComment() first.
         */
        private DeliveryDTO delivery;
        private WatercateDTO watercate;
        private CommentDTO comment;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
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

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_address() {
            return user_address;
        }

        public void setUser_address(String user_address) {
            this.user_address = user_address;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSend_fee() {
            return send_fee;
        }

        public void setSend_fee(String send_fee) {
            this.send_fee = send_fee;
        }

        public String getDeposit_fee() {
            return deposit_fee;
        }

        public void setDeposit_fee(String deposit_fee) {
            this.deposit_fee = deposit_fee;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getBalance_fee() {
            return balance_fee;
        }

        public void setBalance_fee(String balance_fee) {
            this.balance_fee = balance_fee;
        }

        public int getDeposit_num() {
            return deposit_num;
        }

        public void setDeposit_num(int deposit_num) {
            this.deposit_num = deposit_num;
        }

        public DeliveryDTO getDelivery() {
            return delivery;
        }

        public void setDelivery(DeliveryDTO delivery) {
            this.delivery = delivery;
        }

        public WatercateDTO getWatercate() {
            return watercate;
        }

        public void setWatercate(WatercateDTO watercate) {
            this.watercate = watercate;
        }

        public CommentDTO getComment() {
            return comment;
        }

        public void setComment(CommentDTO comment) {
            this.comment = comment;
        }

        /**
         * Holds a name and mobile for the delivery side of the record, both strings that stay null
         * when absent.
         */
        public static class DeliveryDTO {

            private String name;
            private String mobile;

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
        }

        /**
         * Holds two strings, name and unit, with no link back to the outer record.
         */
        public static class WatercateDTO {

            private String name;
            private String unit;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * The levels are float: they are posted as RatingBar values ("4.0") by DeliveryRecordsEvaluateActivity.
         */
        public static class CommentDTO {

            private String content;
            /**
             * A float left unset reads as 0.0, the same as a zero rating.
             */
            private float goods_level;
            private float service_level;
            private float send_level;
            /**
             * Separate from the outer record's createtime; the two are set independently and may
             * differ.
             */
            private long createtime;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public float getGoods_level() {
                return goods_level;
            }

            public void setGoods_level(float goods_level) {
                this.goods_level = goods_level;
            }

            public float getService_level() {
                return service_level;
            }

            public void setService_level(float service_level) {
                this.service_level = service_level;
            }

            public float getSend_level() {
                return send_level;
            }

            public void setSend_level(float send_level) {
                this.send_level = send_level;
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
