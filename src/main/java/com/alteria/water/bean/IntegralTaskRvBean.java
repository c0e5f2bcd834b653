package com.alteria.water.bean;

/**
 * One step of the video task progress row: its label and whether it is already reached.
 */
public class IntegralTaskRvBean {

    private String tip;
    private boolean select;

    public IntegralTaskRvBean(String tip, boolean select) {
        this.tip = tip;
        this.select = select;
    }

    public String getTip() {
        return tip;
    }

    public boolean isSelect() {
        return select;
    }
}
