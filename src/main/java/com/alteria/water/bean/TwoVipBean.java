package com.alteria.water.bean;

/**
 * One entry of the water card menu in TwoVipFragment: its title and the drawable id of its icon.
 */
public class TwoVipBean {

    private String title;
    private int icon;

    public TwoVipBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
