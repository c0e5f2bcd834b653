/*
 * Immutable holder that pairs an id with a Long timestamp, an int expiration value and a tip
 * string; the constructor sets all four fields, and only getters are exposed, so a value can't
 * change after it is built.
 */
package com.alteria.water.bean;

/**
 * 用于保持bean对象的实体类
 */
public class MMKVBean {

    private String id;
    private Long currentTimestamp;
    private int ExpirationTime;
    private String tip;

    public MMKVBean(String id, Long currentTimestamp, int expirationTime, String tip) {
        this.id = id;
        this.currentTimestamp = currentTimestamp;
        // The field name starts with a capital letter, so it differs from the parameter and is
        // assigned here without this.
        ExpirationTime = expirationTime;
        this.tip = tip;
    }

    public String getId() {
        return id;
    }

    public Long getCurrentTimestamp() {
        return currentTimestamp;
    }

    public int getExpirationTime() {
        return ExpirationTime;
    }

    public String getTip() {
        return tip;
    }
}
