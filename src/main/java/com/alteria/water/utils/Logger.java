package com.alteria.water.utils;

import android.util.Log;

/**
 * Log wrapper. Null messages are logged as "null" and long ones are split, since android.util.Log
 * rejects null and cuts lines of about 4000 characters.
 */
public class Logger {

    private static final int MAX_LENGTH = 3000;

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    private static void print(int priority, String tag, String msg) {
        String text = String.valueOf(msg);
        String t = tag == null ? "Logger" : tag;
        for (int start = 0; start < text.length() || start == 0; start += MAX_LENGTH) {
            int end = Math.min(text.length(), start + MAX_LENGTH);
            Log.println(priority, t, text.substring(start, end));
        }
    }
}
