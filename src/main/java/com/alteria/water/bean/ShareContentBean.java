/*
 * Plain mutable holder for four text values of a share request, filled through setters and read
 * back through getters with no checks or conversion.
 */
package com.alteria.water.bean;

/**
 * Share request posted by the shop web page (JavascriptInterface shareWxChartShop).
 */
public class ShareContentBean {

    /**
     * All four fields start as null, so a reader sees null for any value never set.
     */
    private String currentPage;
    private String title;
    private String des;
    private String image;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
