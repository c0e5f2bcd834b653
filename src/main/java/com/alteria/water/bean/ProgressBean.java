/*
 * Pairs a selected flag with a score string; both fields are public, so callers may change them
 * directly as well as read them through the getters.
 */
package com.alteria.water.bean;

public class ProgressBean {

    public ProgressBean(boolean isSelect, String score) {
        this.isSelect = isSelect;
        this.score = score;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSelect;
    public String score;

    public String getScore() {
        return score;
    }
}
