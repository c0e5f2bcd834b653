/*
 * Holds a reply whose data is a list of agents directly, not an object wrapping a list, next to
 * the usual code and msg.
 */
package com.alteria.water.bean;

import java.util.List;

public class AgentListBean {

    private int code;
    private String msg;
    private List<DataAgentDTO> data;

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

    public List<DataAgentDTO> getData() {
        return data;
    }

    public void setData(List<DataAgentDTO> data) {
        this.data = data;
    }

    /**
     * One agent: an id and a username, both kept as text.
     */
    public static class DataAgentDTO {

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
