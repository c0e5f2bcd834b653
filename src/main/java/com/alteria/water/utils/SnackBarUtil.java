/*
 * Shows a long Snackbar pinned to the top just below the status bar, with its default look removed
 * (no elevation, transparent background, no padding) and a custom layout holding a title and a tip
 * added inside. After showing it, it records "permissionSave" as true in storage. Any exception
 * while building or showing is swallowed, so a failure shows nothing and leaves that flag
 * unchanged.
 */
package com.alteria.water.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.alteria.water.R;

/**
 * <pre>
 *     desc   : SnackBar工具类
 * </pre>
 */
public class SnackBarUtil {

    public static void show(Activity activity, View v, String title, String text) {
        try {

            // The text is empty because all visible content comes from the inflated custom layout.
            Snackbar snackbar = Snackbar.make(v, "", Snackbar.LENGTH_LONG);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setElevation exists only from API 21; without a shadow the transparent
                // background stays invisible.
                snackbar.getView().setElevation(0);
            }

            snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
            snackbar.getView().setPadding(0, 0, 0, 0);

            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;  // 水平居中，顶部对齐
            // The top margin equals the status bar height, so the bar sits just under the status
            // bar instead of behind it.
            params.topMargin = StatusBarCompat.getStatusBarHeight(activity);
            snackbarLayout.setLayoutParams(params);

            View mView = LayoutInflater.from(activity).inflate(R.layout.snack_bar_layout, null);
            TextView snackbar_title = mView.findViewById(R.id.snacl_bar_title);
            TextView snackbar_tip = mView.findViewById(R.id.snacl_bar_tip);
            snackbar_title.setText(title);
            snackbar_tip.setText(text);

            snackbarLayout.addView(mView);
            snackbar.show();
            // Reached only after show() returns, so an exception above leaves the flag unset.
            SharedPreferenceUtil.SaveData("permissionSave", true);
        } catch (Exception e) {
            // ignore all exception
        }
    }
}
