/*
 * Holds a list reply of lease records: code, msg and data, where each
 * DataHydrogenEngineLeaseRecordDTO row gives a status number, two long time values, total_money
 * and deposit as text, an agent with username and mobile, a goods name and an upkeep list.
 * AgentDTO and GoodsDTO are reached only through their row, so a row without agent or goods
 * returns null from getAgent or getGoods.
 */
package com.alteria.water.bean;

import java.util.List;

public class LeaseRecordBean {

    private int code;
    private String msg;
    /**
     * Unlike most replies in this package, data is the list itself rather than an object wrapping
     * it; it is null until set.
     */
    private List<DataHydrogenEngineLeaseRecordDTO> data;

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

    public List<DataHydrogenEngineLeaseRecordDTO> getData() {
        return data;
    }

    public void setData(List<DataHydrogenEngineLeaseRecordDTO> data) {
        this.data = data;
    }

    public static class DataHydrogenEngineLeaseRecordDTO {

        /**
         * status is a bare int that stays 0 until setStatus runs, so 0 is also what an unset row
         * reports.
         */
        private int status;
        /**
         * updatetime and endtime are longs that start at 0 when never set; this class fixes no
         * unit for them.
         */
        private long updatetime;
        private long endtime;
        /**
         * Money amounts are Strings, so they keep whatever formatting they were given and must be
         * parsed before any arithmetic.
         */
        private String total_money;
        private String deposit;
        private AgentDTO agent;
        private GoodsDTO goods;
        private List<UpkeepDTOBean> upkeep;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public AgentDTO getAgent() {
            return agent;
        }

        public void setAgent(AgentDTO agent) {
            this.agent = agent;
        }

        public GoodsDTO getGoods() {
            return goods;
        }

        public void setGoods(GoodsDTO goods) {
            this.goods = goods;
        }

        public List<UpkeepDTOBean> getUpkeep() {
            return upkeep;
        }

        public void setUpkeep(List<UpkeepDTOBean> upkeep) {
            this.upkeep = upkeep;
        }

        public static class AgentDTO {

            private String username;
            private String mobile;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        public static class GoodsDTO {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
