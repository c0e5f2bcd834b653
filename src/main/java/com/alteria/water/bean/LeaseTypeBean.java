package com.alteria.water.bean;

import java.util.List;

/**
 * Reply of Lease/lease_type (MyUrl.leaseType), read by WaterPurifierLeaseHomeFragment: code, msg
 * and the list of lease types, each with the id sent as type_id to Lease/lease_goods and the name
 * shown on its tab.
 */
public class LeaseTypeBean {

    private int code;
    private String msg;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
