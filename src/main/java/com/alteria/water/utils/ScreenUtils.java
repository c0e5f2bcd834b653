/*
 * Reports screen and app window sizes in pixels through static getters that each read the
 * WindowManager from a static Application. getInstance must run first to store that Application;
 * before that, any getter throws NullPointerException on the null context. Screen sizes use the
 * real display size on API 17 and up, while the App variants use getSize, which leaves out areas
 * such as the navigation bar. Each getter returns -1 when the window service is unavailable.
 */
package com.alteria.water.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

//获取屏幕宽高
public class ScreenUtils {
    private static Application context = null;
    /**
     * The instance holds no state of its own; context is static and shared.
     */
    public static ScreenUtils weChatShareUtils = null;

    /**
     * The stored Application is replaced on every call, even when the instance already exists.
     */
    public static ScreenUtils getInstance(Application application) {
        if (weChatShareUtils == null) {
            weChatShareUtils = new ScreenUtils();
        }

        context = application;
        return weChatShareUtils;
    }

    //获取屏幕宽度:像素px
    public static int getScreenWidth() {
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (mWindowManager == null) {
            return -1;
        } else {
            Point point = new Point();
            // getRealSize exists only from API 17, so older devices fall back to getSize.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mWindowManager.getDefaultDisplay().getRealSize(point);
            } else {
                mWindowManager.getDefaultDisplay().getSize(point);
            }

            return point.x;
        }
    }

    //获取屏幕高度:像素px
    public static int getScreenHeight() {
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (mWindowManager == null) {
            return -1;
        } else {
            Point point = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mWindowManager.getDefaultDisplay().getRealSize(point);
            } else {
                mWindowManager.getDefaultDisplay().getSize(point);
            }

            return point.y;
        }
    }

    //获取App屏幕宽度:像素px
    public static int getAppScreenWidth() {
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (mWindowManager == null) {
            return -1;
        } else {
            Point point = new Point();
            // getSize returns the area usable by the app, so on a 1080x2400 display with a
            // navigation bar the height can be below getScreenHeight's 2400.
            mWindowManager.getDefaultDisplay().getSize(point);
            return point.x;
        }
    }

    //获取App屏幕高度:像素px
    public static int getAppScreenHeight() {
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (mWindowManager == null) {
            return -1;
        } else {
            Point point = new Point();
            mWindowManager.getDefaultDisplay().getSize(point);
            return point.y;
        }
    }
}
