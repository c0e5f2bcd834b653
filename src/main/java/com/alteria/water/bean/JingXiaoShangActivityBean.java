/*
 * Holds a reply whose data carries its own msg string and an agent_info object with an id and a
 * username. DataBean and AgentInfoBean are plain get/set holders, so an unset agent_info leaves
 * getAgent_info returning null.
 */
package com.alteria.water.bean;

public class JingXiaoShangActivityBean {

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
         * Separate from the outer msg: the top level and data each keep their own msg, and setting
         * one does not touch the other.
         */
        private String msg;
        private AgentInfoBean agent_info;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public AgentInfoBean getAgent_info() {
            return agent_info;
        }

        public void setAgent_info(AgentInfoBean agent_info) {
            this.agent_info = agent_info;
        }

        public static class AgentInfoBean {

            private String id;
            private String username;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
