package com.alteria.water.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * Android 8.0 refuses a fixed screen orientation for translucent or floating activities and
 * throws while creating them. Such activities clear their orientation before super.onCreate.
 */
public class Android8FullBug {

    public static boolean isTranslucentOrFloating(Activity activity) {
        return windowFlag(activity, android.R.attr.windowIsTranslucent)
                || windowFlag(activity, android.R.attr.windowIsFloating)
                || windowFlag(activity, android.R.attr.windowSwipeToDismiss);
    }

    /**
     * Sets the activity's requested orientation to unspecified in its ActivityInfo.
     */
    public static void fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info != null) {
                info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
        } catch (Exception e) {
            Logger.e("Android8FullBug", "" + e);
        }
    }

    private static boolean windowFlag(Activity activity, int attr) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }
}
