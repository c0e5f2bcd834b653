package com.alteria.water.bean;

/**
 * Login request posted by the shop web page (JavascriptInterface loginApp).
 */
public class ShopLoginBean {

    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
