/*
 * Shows text in one reused Toast with a custom layout, placed bottom-centre 150 pixels above the
 * bottom edge. The Toast, its view and its text view are created on the first call from the
 * application context and kept in static fields, so later calls only change the text and show
 * again.
 */
package com.alteria.water.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.water.MyApplication;
import com.alteria.water.R;

public class ToastUtils {
    private static Toast toast;
    private static View view;
    private static TextView textView_toast;

    public static void showToast(String content) {
        if (toast == null) {
            toast = new Toast(MyApplication.getApp().getApplicationContext());
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 150);
            toast.setDuration(Toast.LENGTH_SHORT);
            view = LayoutInflater.from(MyApplication.getApp().getApplicationContext()).inflate(R.layout.item_toast, null);
            textView_toast = view.findViewById(R.id.textView_toast);
            textView_toast.setText(content);
        } else {
            textView_toast.setText(content);
        }
        toast.setView(view);
        toast.show();
    }
}
