package com.alteria.water.bean;

/**
 * One choice of the sex picker in PersonalInfoEditActivity (id 0 = 男, 1 = 女).
 */
public class CardBean {

    private int id;
    private String name;

    public CardBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getPickerViewText() {
        return name;
    }

    /**
     * The OptionsPickerView labels its items with toString().
     */
    @Override
    public String toString() {
        return name;
    }
}
