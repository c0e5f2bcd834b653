package com.alteria.water.utils;

/**
 * Keys and server codes shared by the whole app.
 */
public class Contans {

    /** Response code: success. */
    public static final int LOGIN_CODE1 = 1;
    /** Response code: the token is missing or no longer valid, the user must log in again. */
    public static final int LOGIN_CODE2 = 401;

    /** Storage key of the login token. */
    public static final String LOGIN_TOKEN = "token";
    /** Storage key of the logged-in user's id. */
    public static final String LOGIN_USERID = "user_id";
    /** Storage key of the switch that shows ("0" hides) the ad/video sections. */
    public static final String LOGIN_SHOW = "isShow";
    /** Storage key of the switch that shows ("0" hides) the task information. */
    public static final String LOGIN_TASK = "taskShow";
    /** Storage key of the new-shop flag, written as "newShop" at login. */
    public static final String NEW_SHOP = "newShop";

    /** Which purchase the current payment belongs to; set before paying, read in the result. */
    public static String PAY_STATUS = "";
}
